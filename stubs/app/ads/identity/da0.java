// Stand-in for the mobile-ads SDK's main-looper handler.
package app.ads.identity;

import android.os.Handler;
import android.os.Looper;

public final class da0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
