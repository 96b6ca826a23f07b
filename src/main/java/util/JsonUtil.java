/*
 * Gets or creates nested JSONObject children, for writing into nested paths.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The child object under name, created and put in parent when absent. */
    public static JSONObject getObject(JSONObject parent, String name) throws JSONException {
        JSONObject child = parent.optJSONObject(name);
        // optJSONObject also returns null when name holds a value that is not an object, and put
        // then replaces that value.
        if (child == null) {
            child = new JSONObject();
            parent.put(name, child);
        }
        return child;
    }
}
