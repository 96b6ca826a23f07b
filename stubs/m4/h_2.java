// Stand-in for the mobile-ads SDK's banner view: a load answers later on the main looper.
package m4;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.identity.da0;

public class h_2 extends FrameLayout {
    private String unitId;
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdSize(g_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.a * density));
        setMinimumHeight(Math.round(size.b * density));
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        final String id = unitId;
        da0.b.post(() -> {
            if (listener == null) {
                return;
            }
            // A missing unit id fails through the listener; AdView.loadAd throws
            // IllegalStateException when size or unit id is unset.
            if (TextUtils.isEmpty(id)) {
                listener.onAdFailedToLoad(new l_2("No ad unit id: no ad to serve."));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
