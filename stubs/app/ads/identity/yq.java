// Stand-in for the mobile-ads SDK's task that tells a listener the stored initialisation status.
package app.ads.identity;

import r4.b_2;

public final class yq implements Runnable {
    private final ar a;
    private final b_2 b;

    public yq(ar a, b_2 b, int kind) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.g);
    }
}
