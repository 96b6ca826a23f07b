/*
 * Click handler for a dialog on the image preview screen; it only dismisses the dialog, leaving
 * files and pages as they were.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity;

public class ImageCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public ImageCancelListener(StatusImagePreviewActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
