/*
 * Hands ImageDeleteListener.delete the screen's current file, storage, preferences editor and
 * adapter, together with HomeActivity.videoFiles, so both preview screens share one delete
 * routine.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

/** The video screen's delete: as the image screen's, over the shared video list. */
public class VideoDeleteListener implements View.OnClickListener {
    private final StatusVideoPreviewActivity activity;
    private final AlertDialog dialog;

    public VideoDeleteListener(StatusVideoPreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is closed even when the delete throws.
        dialog.dismiss();
        ImageDeleteListener.delete(activity, activity.currentFile, activity.storage, activity.prefsEditor, HomeActivity.videoFiles, activity.adapter);
    }
}
