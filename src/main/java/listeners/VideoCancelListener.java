/*
 * Closes the video preview's dialog on click and does nothing else; the activity passed to the
 * constructor is not stored.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

public class VideoCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public VideoCancelListener(StatusVideoPreviewActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
