// Stand-in for remote config's container: config values and their fetch time (f: the defaults' time).
package r8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class f_2 {
    public static final Date f = new Date(0L);
    public final JSONObject a;
    public final Date b;

    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        a = new JSONObject(configs.toString());
        b = fetchTime;
    }
}
