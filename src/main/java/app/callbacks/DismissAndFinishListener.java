/*
 * On click, closes the permission activity's dialog and then finishes that activity, which ends
 * the permission screen.
 */
package app.callbacks;

import android.view.View;

import com.valvolix.pautostatussaver.activity.PermissionActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public DismissAndFinishListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
