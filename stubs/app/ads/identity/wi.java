// Stand-in for the mobile-ads SDK's wrapper of an app-open load callback.
package app.ads.identity;

import o4.a_2;

public final class wi {
    public final a_2.a_3 a;

    public wi(a_2.a_3 a, String adUnitId) {
        this.a = a;
    }
}
