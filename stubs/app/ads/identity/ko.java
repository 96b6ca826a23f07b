// Stand-in for the mobile-ads SDK's holder of the flag reader.
package app.ads.identity;

public final class ko {
    public static final ko d = new ko();
    public final hs c = new hs();
}
