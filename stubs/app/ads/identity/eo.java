// Stand-in for the mobile-ads SDK's builder of the native ad loader for one ad unit.
package app.ads.identity;

import android.content.Context;

public final class eo {
    private final String a;

    public eo(ho clientFactory, Context context, String adUnitId, s10 adapterCreator) {
        a = adUnitId;
    }

    public ap d(Context context, boolean remote) {
        return new ap(a);
    }
}
