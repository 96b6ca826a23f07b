/*
 * An immutable pair of booleans. FlagSets.current starts as FlagSet(true, false), and ConfigFlags
 * hands out whichever pair is current.
 */
package app.flags;

/** A default flag value and a secondary one. */
public final class FlagSet {
    private final boolean defaultValue;
    private final boolean secondaryValue;

    public FlagSet(boolean defaultValue, boolean secondaryValue) {
        this.defaultValue = defaultValue;
        this.secondaryValue = secondaryValue;
    }

    public boolean defaultValue() {
        return defaultValue;
    }

    public boolean secondaryValue() {
        return secondaryValue;
    }
}
