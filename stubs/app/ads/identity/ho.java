// Stand-in for the mobile-ads SDK's client factory (nothing remote to create here).
package app.ads.identity;

public final class ho {
}
