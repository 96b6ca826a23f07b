/*
 * On click, this only dismisses the given alert dialog. The home activity passed to the
 * constructor is accepted but not kept.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(HomeActivity homeActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
