// Stand-in for the mobile-ads SDK's app-open orientation parcel.
package app.ads.identity;

public final class tn {
    public tn(int orientation) {
    }
}
