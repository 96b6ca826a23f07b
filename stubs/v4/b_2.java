// Stand-in for the mobile-ads SDK's interstitial load callback.
package v4;

import m4.l_2;

public abstract class b_2 {
    public abstract void onAdLoaded(a_2 ad);

    public abstract void onAdFailedToLoad(l_2 error);
}
