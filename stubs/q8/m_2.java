// Stand-in for the remote config component: makes the app's one remote config.
package q8;

import android.content.Context;

public class m_2 {
    private final Context a;
    private d_2 b;

    public m_2(Context a) {
        this.a = a;
    }

    public synchronized d_2 c() {
        if (b == null) {
            b = new d_2(a);
        }
        return b;
    }
}
