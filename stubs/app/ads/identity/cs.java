// Stand-in for a mobile-ads SDK flag: a key with its default value.
package app.ads.identity;

public final class cs<T> {
    public final String a;
    public final T b;

    public cs(String a, T b) {
        this.a = a;
        this.b = b;
    }
}
