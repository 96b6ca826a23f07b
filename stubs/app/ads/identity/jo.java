// Stand-in for the mobile-ads SDK's client singleton.
package app.ads.identity;

public final class jo {
    public static final jo f = new jo();
    public final ho b = new ho();
}
