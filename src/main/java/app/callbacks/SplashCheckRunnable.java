package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.valvolix.pautostatussaver.activity.Info1Activity;
import com.valvolix.pautostatussaver.activity.PermissionActivity;
import com.valvolix.pautostatussaver.activity.SpalshActivity;
import com.valvolix.pautostatussaver.app.AssMob;

import java.util.Arrays;

public class SplashCheckRunnable implements Runnable {
    public final SpalshActivity activity;

    public SplashCheckRunnable(SpalshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While slot 1's interstitial is still loading, the launch task is posted again after
        // 1000 ms; once it has loaded, or its load has failed, the user goes on (getAd then
        // shows the ad, or calls back at once when there is none).
        if (AssMob.interstitialAd != null || !AssMob.interLoading1) {

            // A missing permission list counts as all granted
            boolean allGranted = activity.permissions == null || Arrays.stream(activity.permissions).allMatch(permission -> ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            if (allGranted) {
                AssMob.getAd(activity, new OpenHomeAfterAdCallback(activity));
            } else {
                // Any missing permission sends the user to the permission screen (on a first run
                // through the onboarding pages first), opened from the static current activity.
                Intent i = new Intent(SpalshActivity.currentActivity, SpalshActivity.storage.getAppFirstTime() ? Info1Activity.class : PermissionActivity.class);
                SpalshActivity.currentActivity.startActivity(i);
                SpalshActivity.currentActivity.finish();
            }
        } else {
            activity.handler.postDelayed(activity.launchTask, 1000);
        }
    }
}
