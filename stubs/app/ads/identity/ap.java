// Stand-in for the mobile-ads SDK's native ad loader builder (gathers listeners for one ad unit).
package app.ads.identity;

import android.os.RemoteException;

public final class ap {
    private final hr a = new hr();

    public ap(String adUnitId) {
        a.a = adUnitId;
    }

    public void b1(m40 listener) throws RemoteException {
        a.b = listener;
    }

    // The options do not change what this stand-in serves.
    public void y2(qu options) throws RemoteException {
    }

    public void Y0(en listener) throws RemoteException {
        a.c = listener;
    }

    public gr b() throws RemoteException {
        return new gr(a);
    }
}
