/*
 * When clicked, closes the confirm dialog and deletes every file in the home screen's shared
 * static selection, dropping each deleted path from the stored favourites. It then saves the time,
 * clears the selection and reloads the status list.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.valvolix.pautostatussaver.activity.HomeActivity;

import java.io.File;

public class DeleteStatusesListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public DeleteStatusesListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        int deletedCount = 0;
        for (File file : HomeActivity.selectedFiles) {
            // A failed delete shows its own toast but the loop goes on, and the final toast counts
            // only successes: with 3 files selected and 1 failure, it reports 2.
            if (file.delete()) {
                HomeActivity.storage.removeFavToList(file.getAbsolutePath());
                deletedCount++;
                continue;
            }
            Toast.makeText(activity, "Status Not Delete", Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(activity, deletedCount + " Status Delete Successfully", Toast.LENGTH_SHORT).show();
        // Stores the deletion time under the key "when" through the activity's preferences editor.
        activity.prefsEditor.putLong("when", System.currentTimeMillis());
        activity.prefsEditor.commit();
        activity.prefsEditor.apply();
        HomeActivity.selectAllCheckBox.setChecked(false);
        // The selection is cleared before the count refresh and the reload, so both see an empty
        // selection.
        HomeActivity.selectedFiles.clear();
        HomeActivity.updateSelectedCount();
        activity.loadStatuses(false);
        HomeActivity.hideDeleteMode();
    }
}
