// Stand-in for remote config's activate step: a fetched container newer than the active one becomes active.
package q8;

import c6.h_2;
import c6.i_2;
import c6.l_2;
import r8.f_2;

public final class b_2 implements h_2<Void, Boolean> {
    private final d_2 config;

    public b_2(d_2 config) {
        this.config = config;
    }

    @Override
    public i_2<Boolean> a(Void unused) {
        f_2 fetched = config.g.e.a;
        f_2 active = config.h.c.a;
        if (fetched == null || (active != null && !fetched.b.after(active.b))) {
            return l_2.e(false);
        }
        config.h.c.c(fetched);
        return l_2.e(true);
    }
}
