// Stand-in for remote config's continuation after a fetch: the fetched container is not passed on.
package p8;

import c6.h_2;
import c6.i_2;
import c6.l_2;
import r8.f_2;

public final class b_2 implements h_2<f_2, Void> {
    public static final b_2 r = new b_2();

    @Override
    public i_2<Void> a(f_2 fetched) {
        return l_2.e(null);
    }
}
