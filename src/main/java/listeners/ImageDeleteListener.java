/*
 * The dialog is dismissed before deleting, so it is gone whatever the result. The static delete
 * works on the list and adapter passed in, here HomeActivity.imageFiles and the activity's
 * adapter, so Home sees the removal too.
 */
package listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;
import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity;

import java.io.File;
import java.util.List;

/**
 * Deletes the page on screen as Home's delete does, then drops it from the shared list and
 * refreshes the pager; the screen closes when no page is left.
 */
public class ImageDeleteListener implements View.OnClickListener {
    private final StatusImagePreviewActivity activity;
    private final AlertDialog dialog;

    public ImageDeleteListener(StatusImagePreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        delete(activity, activity.currentFile, activity.storage, activity.prefsEditor, HomeActivity.imageFiles, activity.adapter);
    }

    /**
     * Package-private and static, so other listeners in this package can run the same steps with
     * their own list and adapter.
     */
    static void delete(Activity activity, File file, StorageAss storage, SharedPreferences.Editor editor,
                       List<File> files, RecyclerView.Adapter<?> adapter) {
        // If the file cannot be deleted, nothing else changes: favourites, list and pager stay as
        // they were.
        if (!file.delete()) {
            Toast.makeText(activity, "Status Not Delete", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is dropped from favourites as well, so no favourite entry points at the deleted
        // file.
        storage.removeFavToList(file.getAbsolutePath());
        Toast.makeText(activity, "1 Status Delete Successfully", Toast.LENGTH_SHORT).show();
        // Records the time of this deletion under "when", so the next load does not copy it again.
        editor.putLong("when", System.currentTimeMillis()).apply();
        // Removed before notifying, so the adapter sees the new size; File.equals compares paths.
        files.remove(file);
        // The pages are not recyclable, so a removed page would stay on screen: refresh the whole
        // pager, as the favourites preview does, and its page callback names the page now shown.
        adapter.notifyDataSetChanged();
        // Checked after the refresh, so deleting the last page closes the screen.
        if (files.isEmpty()) {
            activity.finish();
        }
    }
}
