// Stand-in for the mobile-ads SDK's native ad options parcel.
package app.ads.identity;

public final class qu {
    public qu(int a, boolean b, int c, boolean d, int e, sr f, boolean g, int h) {
    }
}
