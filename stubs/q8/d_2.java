// Stand-in for Firebase remote config: default, fetched and active values kept in memory.
package q8;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.a_2;

import java.util.concurrent.Executor;

import r8.c_2;
import r8.k_2;

public class d_2 {
    public final Context a;
    /**
     * Tasks run inline on the calling thread, whereas the library runs its config tasks on a
     * background executor.
     */
    public final Executor c = Runnable::run;
    public final c_2 f = new c_2();
    public final a_2 g;
    public final k_2 h;

    public d_2(Context a) {
        this.a = a;
        g = new a_2(a, new c_2(), c);
        h = new k_2(new c_2(), f);
    }

    public String a(String key) {
        String value = k_2.c(h.c, key);
        if (value != null) {
            return value;
        }
        value = k_2.c(h.d, key);
        if (value != null) {
            return value;
        }
        k_2.d(key, "String");
        return "";
    }
}
