/*
 * Click handler for a status item that asks AssMob for an ad and passes a VideoPreviewCallback
 * built from the same adapter and position, so the preview opens after the ad step.
 */
package adapters;

import android.app.Activity;
import android.view.View;

import com.valvolix.pautostatussaver.app.AssMob;

import java.io.File;

public class AdClickListener implements View.OnClickListener {
    public final StatusAdapter host;
    public final int position;

    public AdClickListener(StatusAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    /**
     * host.context must be an Activity, because onClick casts it to one before calling
     * AssMob.getAd.
     */
    @Override
    public void onClick(View v) {

        File file = host.files.get(position);

        // Shows an ad first, then continues with the preview callback
        AssMob.getAd((Activity) host.context, new VideoPreviewCallback(host, position));

    }

}
