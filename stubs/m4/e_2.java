// Stand-in for the mobile-ads SDK's ad loader (its request factory, context and native loader).
package m4;

import android.content.Context;

import app.ads.identity.gr;
import app.ads.identity.mn;

public class e_2 {
    public final mn a;
    public final Context b;
    public final gr c;

    public e_2(Context b, gr c, mn a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
