// Stand-in for the mobile-ads SDK's initialisation status.
package app.ads.identity;

import r4.a_2;

public final class xq implements a_2 {
    public xq(ar manager) {
    }
}
