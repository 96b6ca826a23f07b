/*
 * current is public and non-final, so any code may swap the flags.
 */
package app.flags;

public final class FlagSets {
    /** The flags in force. */
    public static FlagSet current = new FlagSet(true, false);

    private FlagSets() {
    }
}
