// Stand-in for remote config's cache of one config container (kept in memory here).
package r8;

import c6.i_2;
import c6.l_2;

public class c_2 {
    public volatile f_2 a;

    public i_2<f_2> b() {
        return l_2.e(a);
    }

    public i_2<f_2> c(f_2 container) {
        a = container;
        return l_2.e(container);
    }
}
