package app.ads.identity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import adid.AdIdClient;
import util.JsonUtil;
import util.Logger;

/**
 * Writes either the advertising ID or the SSAID into the payload's "pii" object, never both.
 */
public final class AdIdJsonWriter implements ObjectConsumer {
    public final AdIdClient.AdInfo adInfo;
    public final String ssaid;

    public AdIdJsonWriter(AdIdClient.AdInfo adInfo, String str) {
        this.adInfo = adInfo;
        this.ssaid = str;
    }

    @Override
    public final void putAdIds(Object obj) {
        try {
            JSONObject jSONObjectE = JsonUtil.getObject((JSONObject) obj, "pii");
            AdIdClient.AdInfo adInfo = this.adInfo;
            if (adInfo == null || TextUtils.isEmpty(adInfo.adId)) {
                // No advertising ID available: fall back to the SSAID
                jSONObjectE.put("pdid", this.ssaid);
                jSONObjectE.put("pdidtype", "ssaid");
            } else {
                jSONObjectE.put("rdid", this.adInfo.adId);
                // is_lat is sent only alongside the advertising ID.
                jSONObjectE.put("is_lat", this.adInfo.limitAdTracking);
                jSONObjectE.put("idtype", "adid");
            }
        } catch (JSONException e) {
            // Errors are only logged, so keys put before the failure stay in the payload.
            Logger.log("Failed putting Ad ID.", e);
        }
    }
}
