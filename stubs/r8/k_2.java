// Stand-in for remote config's value reader over the active (c) and default (d) caches.
package r8;

import android.util.Log;

import java.util.regex.Pattern;

public class k_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);
    public final c_2 c;
    public final c_2 d;

    public k_2(c_2 c, c_2 d) {
        this.c = c;
        this.d = d;
    }

    public static String c(c_2 cache, String key) {
        f_2 container = cache.a;
        if (container == null || !container.a.has(key)) {
            return null;
        }
        return container.a.optString(key);
    }

    public static f_2 b(c_2 cache) {
        return cache.a;
    }

    public static void d(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    // Tells value-read listeners of an active value; none are registered here.
    public void a(String key, f_2 container) {
    }
}
