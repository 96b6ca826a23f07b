/*
 * Asks for write access to external storage before continuing. Tapping Allow checks each listed
 * permission; if all are already granted it passes an OpenHomeCallback to AssMob.getAd, otherwise
 * it requests them with code 10011. The result handler takes the same path when every result is a
 * grant. Otherwise it shows a non-cancelable dialog whose buttons use OpenAppSettingsListener and
 * DismissAndFinishListener.
 */
package com.valvolix.pautostatussaver.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.app.AssMob;

import app.callbacks.DismissAndFinishListener;
import app.callbacks.OpenAppSettingsListener;
import app.callbacks.OpenHomeCallback;

public class PermissionActivity extends Activity {
    /**
     * Checked in order on each Allow tap and passed as-is to requestPermissions.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public int requestCode = 101010;

    @Override
    public void onRequestPermissionsResult(int code, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(code, requested, grantResults);
        // An interrupted request returns no results: it is cancelled, and Allow can be tapped again.
        if (grantResults.length == 0) return;
        // Grants are counted only for request code 10011; for any other code the count stays 0,
        // which cannot equal the non-zero result length, so the dialog is shown.
        int grantedCount = 0;
        if (code == 10011) {
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }
        }
        // Every result must be a grant: with one permission, [GRANTED] gives 1 == 1 and moves on,
        // while [DENIED] gives 0 != 1 and falls through to the dialog.
        if (grantedCount == grantResults.length) {
            AssMob.getAd(this, new OpenHomeCallback(this));
            return;
        }
        this.dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.per_dialog, null);
        this.dialogBuilder.setView(dialogView);
        TextView settingsButton = dialogView.findViewById(R.id.button_setting);
        TextView exitButton = dialogView.findViewById(R.id.button_exit);

        this.dialog = this.dialogBuilder.create();
        // Not cancelable, so neither back nor a tap outside closes the dialog; its two buttons are
        // the only way out.
        this.dialog.setCancelable(false);
        // A transparent window background lets the per_dialog layout's own shape show without the
        // default dialog frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                // The null branch treats a missing list as nothing to ask for, so the user goes
                // straight on.
                if (requested != null) {
                    boolean granted = true;
                    for (String permission : requested) {
                        // Stops at the first permission not granted; one missing grant is enough
                        // to request the whole array.
                        if (ContextCompat.checkSelfPermission(permissionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                    allGranted = granted;
                } else {
                    allGranted = true;
                }
                if (allGranted) {
                    PermissionActivity activity = PermissionActivity.this;
                    AssMob.getAd(activity, new OpenHomeCallback(activity));
                    return;
                }
                // Ask for the permissions; the answer arrives in onRequestPermissionsResult with code 10011.
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions, 10011);
            }
        });
    }
}
