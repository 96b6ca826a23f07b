package listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

import java.io.File;

/**
 * Deletes the page on screen as Home's delete does, then drops it from the shared list and the
 * pager; the screen closes when no page is left.
 */
public class VideoDeleteListener implements View.OnClickListener {
    private final StatusVideoPreviewActivity activity;
    private final AlertDialog dialog;

    public VideoDeleteListener(StatusVideoPreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File file = activity.currentFile;
        if (!file.delete()) {
            Toast.makeText(activity, "Status Not Delete", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.storage.removeFavToList(file.getAbsolutePath());
        Toast.makeText(activity, "1 Status Delete Successfully", Toast.LENGTH_SHORT).show();
        // Records the time of this deletion under "when", so the next load does not copy it again.
        activity.prefsEditor.putLong("when", System.currentTimeMillis()).apply();
        int index = HomeActivity.videoFiles.indexOf(file);
        HomeActivity.videoFiles.remove(index);
        activity.adapter.notifyItemRemoved(index);
        if (HomeActivity.videoFiles.isEmpty()) {
            activity.finish();
        }
    }
}
