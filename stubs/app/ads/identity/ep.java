// Stand-in for the mobile-ads SDK's app-open ad manager: a load answers later on the main looper.
package app.ads.identity;

import android.os.RemoteException;
import android.text.TextUtils;

import m4.l_2;

public final class ep {
    private final String a;
    private wi b;

    public ep(String adUnitId) {
        a = adUnitId;
    }

    // The orientation does not change what this stand-in serves.
    public void p2(tn orientation) throws RemoteException {
    }

    public void V0(wi callback) throws RemoteException {
        b = callback;
    }

    public void I3(uq request) throws RemoteException {
        final wi callback = b;
        da0.b.post(() -> {
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(a)) {
                callback.a.onAdFailedToLoad(new l_2("No ad unit id: no ad to serve."));
            } else {
                callback.a.onAdLoaded(new o4.a_2());
            }
        });
    }
}
