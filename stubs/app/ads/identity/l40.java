// Stand-in for the mobile-ads SDK's native ad: its texts name its ad unit; it has no icon.
package app.ads.identity;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import z4.c_2;

public final class l40 extends c_2 {
    public final Assets a;
    public Image c;

    public l40(String adUnitId) {
        a = new Assets(adUnitId);
    }

    public static final class Assets {
        private String headline, body, callToAction;

        /**
         * These texts are built from the ad unit id, whereas a served native ad carries the
         * advertiser's own texts.
         */
        Assets(String adUnitId) {
            headline = "Ad for " + adUnitId;
            body = "Native ad served for ad unit " + adUnitId;
            callToAction = "Open " + adUnitId;
        }

        public String t() throws RemoteException {
            return headline;
        }

        public String k() throws RemoteException {
            return body;
        }

        public String o() throws RemoteException {
            return callToAction;
        }

        public void E() throws RemoteException {
            headline = null;
            body = null;
            callToAction = null;
        }
    }

    public static final class Image {
        public Drawable b;
    }
}
