// Stand-in for the mobile-ads SDK's flags and their reader (every flag keeps its default here).
package app.ads.identity;

import android.content.Context;

public final class hs {
    public static final cs<Boolean> n3 = new cs<>("initialization_enabled", Boolean.TRUE);

    // There is no flag service to load from: every flag keeps its default.
    public static void c(Context context) {
    }

    public <T> T a(cs<T> flag) {
        return flag.b;
    }
}
