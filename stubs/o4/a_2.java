// Stand-in for the mobile-ads SDK's app-open ad and its load callback: shown as the interstitial is.
package o4;

import android.app.Activity;

import m4.k_2;
import m4.l_2;

public class a_2 extends v4.a_2 {
    public void a(k_2 callback) {
        b(callback);
    }

    public void b(Activity activity) {
        d(activity);
    }

    public abstract static class a_3 {
        public abstract void onAdLoaded(a_2 ad);

        public abstract void onAdFailedToLoad(l_2 error);
    }
}
