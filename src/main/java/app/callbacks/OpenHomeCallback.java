/*
 * Ad callback for the permission screen that starts the home activity and then finishes the
 * permission activity, which removes it from the back stack.
 */
package app.callbacks;

import android.content.Intent;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.activity.PermissionActivity;
import com.valvolix.pautostatussaver.app.AssMob;

public final class OpenHomeCallback implements AssMob.MyCallback {
    public final PermissionActivity activity;

    public OpenHomeCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void  callbackCall() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
