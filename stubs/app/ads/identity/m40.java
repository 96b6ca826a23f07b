// Stand-in for the mobile-ads SDK's wrapper of a native-ad-loaded listener.
package app.ads.identity;

import z4.c_2;

public final class m40 {
    public final c_2.c_3 a;

    public m40(c_2.c_3 a) {
        this.a = a;
    }
}
