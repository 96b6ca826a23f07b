// Stand-in for the mobile-ads SDK's ad request.
package app.ads.identity;

public final class uq {
    public uq(tq builder) {
    }
}
