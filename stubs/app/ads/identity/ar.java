// Stand-in for the mobile-ads SDK's settings manager (initialisation state and its listeners).
package app.ads.identity;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import r4.a_2;
import r4.b_2;

public final class ar {
    private static ar instance;
    public final Object b = new Object();
    public final ArrayList<b_2> a = new ArrayList<>();
    public boolean d, e;
    public Service c;
    public a_2 g;

    public static synchronized ar b() {
        if (instance == null) {
            instance = new ar();
        }
        return instance;
    }

    public a_2 a() {
        return new xq(this);
    }

    public void d(Context context) {
        if (c == null) {
            c = new Service();
        }
    }

    public String c() {
        return "1.0.0";
    }

    /** The SDK's service side: initialising it tells the registered listener on the main looper. */
    public static final class Service {
        private zq listener;

        public void Z1(zq listener) throws RemoteException {
            this.listener = listener;
        }

        // No mediation adapters are served here.
        public void g2(s10 adapterCreator) throws RemoteException {
        }

        public void i() throws RemoteException {
            if (listener != null) {
                da0.b.post(listener);
            }
        }

        // No app id or start-up runnable is used by this stand-in.
        public void W0(String appId, o5.b_2<?> wrapper) throws RemoteException {
        }
    }
}
