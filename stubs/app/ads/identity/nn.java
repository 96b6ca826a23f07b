// Stand-in for the mobile-ads SDK's ad size parcel of an app-open ad.
package app.ads.identity;

public final class nn {
    public static nn r() {
        return new nn();
    }
}
