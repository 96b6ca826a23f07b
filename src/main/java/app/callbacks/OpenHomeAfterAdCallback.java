/*
 * Callback run after the splash screen's ad step. It opens the home activity and closes the splash
 * activity, so the user cannot go back to the splash.
 */
package app.callbacks;

import android.content.Intent;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.activity.SpalshActivity;
import com.valvolix.pautostatussaver.app.AssMob;

public class OpenHomeAfterAdCallback implements AssMob.MyCallback {
    public final SpalshActivity activity;

    public OpenHomeAfterAdCallback(SpalshActivity activity) {

        this.activity = activity;
    }

    @Override
    public void callbackCall() {
        Intent i = new Intent(activity, HomeActivity.class);
        activity.startActivity(i);
        activity.finish();
        // This is called after finish and uses zero for both animations, so the switch to the home
        // screen shows no transition.
        activity.overridePendingTransition(0, 0);
    }
}
