/*
 * A mutable int cell whose value callers read and overwrite directly.
 */
package app.services;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
