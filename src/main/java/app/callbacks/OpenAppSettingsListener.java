/*
 * On click, closes the permission activity's dialog and opens the system app-details settings
 * screen for this app.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvolix.pautostatussaver.activity.PermissionActivity;

public class OpenAppSettingsListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public OpenAppSettingsListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package URI from the app's own package name, which selects this app's page in
        // the system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // The activity's requestCode field tags the result that the activity receives when the
        // user comes back from settings.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
