// Stand-in for the mobile-ads SDK's native ad loader: a load answers later on the main looper.
package app.ads.identity;

import android.os.RemoteException;
import android.text.TextUtils;

import m4.l_2;

public final class gr {
    private final hr a;

    public gr(hr a) {
        this.a = a;
    }

    public void u0(uq request) throws RemoteException {
        da0.b.post(() -> {
            if (TextUtils.isEmpty(a.a)) {
                if (a.c != null) {
                    a.c.a.onAdFailedToLoad(new l_2("No ad unit id: no ad to serve."));
                }
            } else if (a.b != null) {
                a.b.a.onNativeAdLoaded(new l40(a.a));
            }
        });
    }
}
