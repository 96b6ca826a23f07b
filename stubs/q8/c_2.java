// Stand-in for remote config's task that applies settings: stores the minimum fetch interval.
package q8;

import java.util.concurrent.Callable;

public final class c_2 implements Callable<Void> {
    private final d_2 a;
    private final i_2 b;

    public c_2(d_2 a, i_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Void call() {
        a.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", b.a).apply();
        return null;
    }
}
