// Stand-in for the mobile-ads SDK's logger.
package u4;

import android.util.Log;

public final class h1_2 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void k(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void l(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
