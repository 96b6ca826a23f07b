// Stand-in for the mobile-ads SDK's builder of the app-open ad manager for one ad unit.
package app.ads.identity;

import android.content.Context;

public final class bo {
    private final String a;

    public bo(ho clientFactory, Context context, nn adSize, String adUnitId, s10 adapterCreator) {
        a = adUnitId;
    }

    public ep d(Context context, boolean remote) {
        return new ep(a);
    }
}
