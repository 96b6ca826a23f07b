// Stand-in for remote config's continuation after defaults are stored: the container is not passed on.
package i4;

import c6.h_2;
import c6.i_2;
import c6.l_2;
import r8.f_2;

public final class m_2 implements h_2<f_2, Void> {
    public static final m_2 r = new m_2();

    @Override
    public i_2<Void> a(f_2 stored) {
        return l_2.e(null);
    }
}
