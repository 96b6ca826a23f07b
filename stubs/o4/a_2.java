// Stand-in for the mobile-ads SDK's app-open ad and its load callback.
package o4;

import android.app.Activity;

import app.ads.identity.da0;
import m4.k_2;
import m4.l_2;

public class a_2 {
    private k_2 callback;

    public void a(k_2 callback) {
        this.callback = callback;
    }

    // Nothing is drawn: the ad reports showed and then dismissed to the callback set by then.
    public void b(Activity activity) {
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

    public abstract static class a_3 {
        public abstract void onAdLoaded(a_2 ad);

        public abstract void onAdFailedToLoad(l_2 error);
    }
}
