// Stand-in for the mobile-ads SDK's video options parcel.
package app.ads.identity;

import m4.r_2;

public final class sr {
    public sr(r_2 options) {
    }
}
