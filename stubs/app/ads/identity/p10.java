// Stand-in for the mobile-ads SDK's mediation start-up (no mediation adapters here).
package app.ads.identity;

import android.content.Context;

public final class p10 {
    public static p10 b;

    public void a(Context context, String appId) {
    }
}
