// Stand-in for the mobile-ads SDK's mediation adapter creator.
package app.ads.identity;

public final class s10 {
}
