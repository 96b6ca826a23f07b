/*
 * Exposes one shared instance whose defaultDimension wraps the system display density.
 */
package app.platform;

import android.content.res.Resources;

import app.model.Dimension;

public class PlatformDefaults {
    public static final PlatformDefaults implementation = new PlatformDefaults();

    /** The platform's display density in dots per inch. */
    public Dimension defaultDimension() {
        return new Dimension() {
            @Override
            public int getValue() {
                // Read anew on each getValue call, so it reflects the system metrics at call time.
                return Resources.getSystem().getDisplayMetrics().densityDpi;
            }
        };
    }
}
