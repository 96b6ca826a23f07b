/*
 * get reads FlagSets.current on every call, so reassigning that field changes what INSTANCE
 * returns.
 */
package app.config;

import app.flags.FlagSet;
import app.flags.FlagSets;

/** Gives the flag set in force. */
public final class ConfigFlags {
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    public FlagSet get() {
        return FlagSets.current;
    }
}
