// Stand-in for remote config's fetch step: reuses a fetch younger than the minimum interval, else asks the backend.
package r8;

import com.google.firebase.remoteconfig.internal.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import c6.i_2;
import c6.l_2;

public final class g_2 implements c6.a_2<f_2, i_2<f_2>> {
    private final a_2 handler;
    private final long minimumFetchInterval;

    public g_2(a_2 handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public i_2<f_2> a(i_2<f_2> lastFetch) throws JSONException {
        f_2 last = lastFetch.o() ? lastFetch.l() : null;
        if (last != null && new Date().getTime() - last.b.getTime() < minimumFetchInterval * 1000L) {
            return l_2.e(last);
        }
        // There is no backend here, so the fetch finds no remote values.
        return handler.e.c(new f_2(new JSONObject(), new Date(), new JSONArray(), new JSONObject()));
    }
}
