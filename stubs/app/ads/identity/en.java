// Stand-in for the mobile-ads SDK's wrapper of an AdListener.
package app.ads.identity;

import m4.c_2;

public final class en {
    public final c_2 a;

    public en(c_2 a) {
        this.a = a;
    }
}
