// Stand-in for the mobile-ads SDK's request parcel factory (the request itself is passed on).
package app.ads.identity;

import android.content.Context;

public final class mn {
    public static final mn a = new mn();

    public uq a(Context context, uq request) {
        return request;
    }
}
