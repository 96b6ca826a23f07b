/*
 * Writes warning-level Android log entries under the tag "Ads".
 */
package util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
