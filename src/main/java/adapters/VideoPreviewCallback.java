/*
 * When AssMob calls back, opens StatusVideoPreviewActivity from the adapter's context and passes
 * the tapped position under the extra "pos".
 */
package adapters;

import android.content.Intent;

import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

public class VideoPreviewCallback implements AssMob.MyCallback {
    private final StatusAdapter adapter;
    private final int position;

    public VideoPreviewCallback(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void callbackCall() {
        Intent intent = new Intent(adapter.context, StatusVideoPreviewActivity.class);
        intent.putExtra("pos", position);
        // If context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity, and this intent does not set it.
        adapter.context.startActivity(intent);
    }
}
