/*
 * slots start as all null; the array's length never changes, though its entries can.
 */
package app.services;

/** A buffer of a fixed number of slots. */
public final class FixedBuffer {
    public final Object[] slots;

    public FixedBuffer(int capacity) {
        this.slots = new Object[capacity];
    }
}
