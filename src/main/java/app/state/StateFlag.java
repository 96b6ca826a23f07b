/*
 * An immutable wrapper around one boolean, fixed at construction.
 */
package app.state;

public final class StateFlag {
    public final boolean active;

    public StateFlag(boolean active) {
        this.active = active;
    }
}
