// Stand-in for the mobile-ads SDK's initialisation listener: marks the SDK ready and tells the queued listeners.
package app.ads.identity;

import java.util.ArrayList;

import r4.b_2;

public final class zq implements Runnable {
    private final ar a;

    public zq(ar a) {
        this.a = a;
    }

    @Override
    public void run() {
        ArrayList<b_2> listeners;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            listeners = new ArrayList<>(a.a);
            a.a.clear();
        }
        for (b_2 listener : listeners) {
            listener.onInitializationComplete(a.a());
        }
    }
}
