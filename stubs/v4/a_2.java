// Stand-in for the mobile-ads SDK's interstitial ad: loads and shows answer on the main looper.
package v4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ads.identity.da0;
import m4.f_2;
import m4.k_2;
import m4.l_2;

public class a_2 {
    private k_2 callback;

    /**
     * A null or empty ad unit id reports a load failure in this stub, where the real SDK's load
     * throws on null.
     */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        da0.b.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                loadCallback.onAdFailedToLoad(new l_2("No ad unit id: no ad to serve."));
            } else {
                loadCallback.onAdLoaded(new a_2());
            }
        });
    }

    public void b(k_2 callback) {
        this.callback = callback;
    }

    // Nothing is drawn: the ad reports showed and then dismissed to the callback set by then.
    public void d(Activity activity) {
        da0.b.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        da0.b.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
