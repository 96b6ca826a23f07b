/*
 * Writes ad identifiers into the object fetched under "pii" in a JSON payload: the advertising ID,
 * its limit-tracking flag and type "adid" when present, otherwise the SSAID with type "ssaid".
 * JSON errors are logged, not thrown.
 */
package app.ads.identity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import adid.AdIdClient;
import util.JsonUtil;
import util.Logger;

public final class AdIdJsonWriter implements ObjectConsumer {
    public final AdIdClient.AdInfo adInfo;
    public final String ssaid;

    public AdIdJsonWriter(AdIdClient.AdInfo adInfo, String ssaid) {
        this.adInfo = adInfo;
        this.ssaid = ssaid;
    }

    @Override
    public final void putAdIds(Object payload) {
        try {
            JSONObject pii = JsonUtil.getObject((JSONObject) payload, "pii");
            // Both a null adInfo and an empty adId take the SSAID branch, so the payload gets
            // either rdid keys or pdid keys, never both.
            if (this.adInfo == null || TextUtils.isEmpty(this.adInfo.adId)) {
                // No advertising ID available: fall back to the SSAID
                pii.put("pdid", this.ssaid);
                pii.put("pdidtype", "ssaid");
            } else {
                pii.put("rdid", this.adInfo.adId);
                pii.put("is_lat", this.adInfo.limitAdTracking);
                pii.put("idtype", "adid");
            }
        } catch (JSONException e) {
            Logger.log("Failed putting Ad ID.", e);
        }
    }
}
