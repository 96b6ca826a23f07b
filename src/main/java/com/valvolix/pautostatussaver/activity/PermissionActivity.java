package com.valvolix.pautostatussaver.activity;

import a0.b_2;
import a0.c_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import b0.a_2;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.app.AssMob;

import java.util.Arrays;
import java.util.Objects;

import app.callbacks.DismissAndFinishListener;
import app.callbacks.OpenAppSettingsListener;
import app.callbacks.OpenHomeCallback;

/**
 * Asks for storage write access, then calls AssMob.getAd with an OpenHomeCallback. On refusal it
 * shows a dialog offering app settings or exit.
 */
public class PermissionActivity extends Activity {
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 0 is the value Android uses for a granted permission result. The same value serves as the
     * transparent color below.
     */
    public static final int DEFAULT_VALUE = 0;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public int requestCode = 101010;

    @Override
    public void onRequestPermissionsResult(int code, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(code, requested, grantResults);
        int grantedCount = 0;
        // Counts granted entries only for the request code the Allow button uses.
        if (code == 10011) {
            grantedCount = 0;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == DEFAULT_VALUE) {
                    grantedCount++;
                }
            }
        }
        // Goes ahead only when the count equals the number of returned results.
        if (grantedCount == grantResults.length) {
            AssMob.getAd(this, new OpenHomeCallback(this));
            return;
        }
        this.dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.per_dialog, null);
        this.dialogBuilder.setView(dialogView);
        TextView settingsButton = (TextView) dialogView.findViewById(R.id.button_setting);
        TextView exitButton = (TextView) dialogView.findViewById(R.id.button_exit);

        this.dialog = this.dialogBuilder.create();
        // Not cancelable, so back or a touch outside cannot dismiss it; the user must pick
        // settings or exit.
        this.dialog.setCancelable(false);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(DEFAULT_VALUE));
        settingsButton.setOnClickListener(new OpenAppSettingsListener(this));
        exitButton.setOnClickListener(new DismissAndFinishListener(this));
        this.dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        TextView btnAllow = findViewById(R.id.btnAllow);

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean allGranted;
                PermissionActivity permissionActivity = PermissionActivity.this;
                String[] requested = permissionActivity.permissions;
                // A null permission list counts as all granted.
                if (requested != null) {
                    boolean granted = true;
                    for (String permission : requested) {
                        if (a_2.a(permissionActivity, permission) != PermissionActivity.DEFAULT_VALUE) {
                            granted = false;
                            break;
                        }
                    }
                    allGranted = granted;
                } else {
                    allGranted = true;
                }
                // Already granted: skip the request and continue straight away.
                if (Boolean.valueOf(allGranted).booleanValue()) {
                    PermissionActivity activity = PermissionActivity.this;
                    Objects.requireNonNull(activity);
                    AssMob.getAd(activity, new OpenHomeCallback(activity));
                    return;
                }
                PermissionActivity requestingActivity = PermissionActivity.this;
                String[] toRequest = requestingActivity.permissions;
                // Every name must be non-empty before the request is made. Otherwise this throws,
                // listing the whole array.
                for (String permission : toRequest) {
                    if (TextUtils.isEmpty(permission)) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(toRequest) + " must not contain null or empty values");
                    }
                }
                // Ask for the permissions; the answer arrives in onRequestPermissionsResult with code 10011.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (requestingActivity instanceof c_2.d_2) {
                        ((c_2.d_2) requestingActivity).b(10011);
                    }
                    c_2.b_2.b(requestingActivity, toRequest, 10011);
                } else if (requestingActivity instanceof c_2.c_3) {
                    new Handler(Looper.getMainLooper()).post(new b_2(toRequest, requestingActivity, 10011));
                }
            }
        });
    }
}
