/*
 * Settings screen that keeps three boolean preferences (auto delete, dark theme, auto status
 * saver) in StorageAss, shows them on switches and labels, and writes changes back. onCreate binds
 * the views and wires the listeners, then calls applyThemeColors, applyStatusBarColor and
 * updateSwitchLabels so the first frame matches what is stored. Each switch listener writes the
 * new value to storage first and then calls updateSwitchLabels, which reads it back, so storage
 * decides what the switches and labels show. The auto saver switch also starts or stops
 * StatusSaveService. The remaining buttons open HowTOUseActivity, the store page, a privacy page
 * in a browser, or a plain-text share.
 */
package com.valvolix.pautostatussaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.other.StorageAss;
import com.valvolix.pautostatussaver.service.StatusSaveService;

import app.callbacks.TextColorHelper;

public class SettingActvity extends Activity {

    /**
     * Every view field is filled in onCreate, and the helper methods below use them directly, so
     * those helpers must not run before onCreate has bound the views.
     */
    public ConstraintLayout cvMainBg, cvMain, cvHeader;
    public ImageView btnBack, ivShare, ivRu, ivAss, ivPp, ivDelete, ivTheme;
    public Switch  switchAutoStatus, switchTheme, switchDelete;
    public TextView tvHeader, tvRu,tvDeleteI, tvThemeI,tvAss, tvAssI,tvTheme, tvShare, tvDelete, tvVer, tvPp;
    public ConstraintLayout btnPp, btnRate, btnShareApp;
    /**
     * Created in onCreate with this activity as its context; every read of the theme, auto delete
     * and auto saver flags in this class goes through it.
     */
    public StorageAss storage;
    public ImageView btnHtUsed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because until then there
        // is no view tree to search.
        setContentView(R.layout.setting_fragment);

        // Storage is built before any listener or helper call, since all of them read or write it.
        storage = new StorageAss(this);
        cvMain = findViewById(R.id.cvMain);
        cvMainBg = findViewById(R.id.cvMainBg);
        cvHeader = findViewById(R.id.cvHeader);
        btnPp = findViewById(R.id.btnPp);
        btnRate = findViewById(R.id.btnRate);
        btnHtUsed = findViewById(R.id.btnHtUsed);
        btnShareApp = findViewById(R.id.btnShareApp);
        switchTheme = findViewById(R.id.switchTheme);
        switchDelete = findViewById(R.id.switchDelete);
        switchAutoStatus = findViewById(R.id.switchAutoStatus);
        ivTheme = findViewById(R.id.ivTheme);
        ivDelete = findViewById(R.id.ivDelete);
        ivPp = findViewById(R.id.ivPp);
        ivRu = findViewById(R.id.ivRu);
        ivShare = findViewById(R.id.ivShare);
        tvTheme = findViewById(R.id.tvTheme);
        tvDelete = findViewById(R.id.tvDelete);
        tvPp = findViewById(R.id.tvPp);
        tvShare = findViewById(R.id.tvShare);
        tvRu = findViewById(R.id.tvRu);
        tvHeader = findViewById(R.id.tvHeader);
        tvVer = findViewById(R.id.tvVer);
        ivAss = findViewById(R.id.ivAss);
        tvAss = findViewById(R.id.tvAss);
        tvAssI = findViewById(R.id.tvAssI);
        tvThemeI = findViewById(R.id.tvThemeI);
        tvDeleteI = findViewById(R.id.tvDeleteI);
        btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the system back behaviour, which by default finishes this activity and
                // returns to the previous screen.
                onBackPressed();
            }
        });

        btnHtUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActvity.this,HowTOUseActivity.class);
                startActivity(intent);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Building the link from getPackageName makes it point at whatever application id
                // this build runs under, so it needs no edit when the id changes.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            }
        });

        btnPp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
                startActivity(browserIntent);
            }
        });

        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit ACTION_SEND intent with type text/plain lets the system offer every
                // app that accepts shared text.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        // A click listener, not a checked-change listener, is used: it fires only on user taps, so
        // the setChecked calls in updateSwitchLabels do not call back into it and cannot loop.
        switchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("@check", "---" + switchDelete.isChecked());
                // By the time onClick runs, the switch has already toggled, so isChecked gives the
                // new state the user asked for.
                if (switchDelete.isChecked()) {
                    storage.setAutoDelete(true);
                } else {
                    storage.setAutoDelete(false);
                }
                // Reads the value back from storage so the switch and its label text show what was
                // actually saved.
                updateSwitchLabels();
            }
        });


        switchTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("@check", "---" + switchDelete.isChecked());
                // The new theme is saved first because the three calls below all read it from
                // storage; that lets the screen recolour at once without recreating the activity.
                if (switchTheme.isChecked()) {
                    storage.setTheme(true);
                } else {
                    storage.setTheme(false);
                }
                updateSwitchLabels();
                // applyStatusBarColor and applyThemeColors both set the cvMainBg background, and
                // both pick the same colour for a given theme, so their order here does not change
                // the result.
                applyStatusBarColor();
                applyThemeColors();
            }
        });

        switchAutoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("@check", "---" + switchAutoStatus.isChecked());
                // The service is started only when isMyServiceRunning reports it is not running,
                // and the label is set only in that case. For example, with the service already
                // running, a tap that turns the switch on only saves the flag.
                if (switchAutoStatus.isChecked()) {
                    storage.setAppAutoSaver(true);
                    if (!CommonAss.isMyServiceRunning(SettingActvity.this, StatusSaveService.class)) {
                        Log.d("@isR", "-if-");
                        Intent intent = new Intent(SettingActvity.this, StatusSaveService.class);
                        startService(intent);
                        tvAss.setText("Auto Status Save : On");
                    }

                } else {
                    // The service is stopped before the flag is cleared; updateSwitchLabels then
                    // sees the flag off and sets the switch off and the label to "Off".
                    Intent intent = new Intent(SettingActvity.this, StatusSaveService.class);
                    stopService(intent);
                    storage.setAppAutoSaver(false);
                    updateSwitchLabels();
                }
            }
        });
        // Startup order: colours first, then the status bar, then the switch states and label
        // texts from storage.
        applyThemeColors();
        applyStatusBarColor();
        updateSwitchLabels();

        tvVer.setText("Version 2.8");

    }

    /**
     * Chooses the dark or light palette from storage.getTheme(), then sets the backgrounds, text
     * colours and icons, and tints each switch thumb and track with a ColorStateList.
     */
    public final void applyThemeColors() {
        // A negative attribute means "this state is not set", so the first row matches any
        // unchecked switch and the second matches a checked one. ColorStateList takes the colour
        // at the same index as the first matching row, so index 0 is the off colour and index 1
        // the on colour.
        int[][] state = new int[][]{
                new int[]{-android.R.attr.state_checked},  // unchecked
                new int[]{android.R.attr.state_checked}    // checked
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.text_color_lite),
                getResources().getColor(R.color.theme_color),
        };
        int[] colorstrack = new int[]{
                getResources().getColor(R.color.text_color_lite),
                getResources().getColor(R.color.theme_color),
        };

        // The dark thumb and dark track share the on colour on_d and differ only in their off
        // colour: text_color_lite_dark for the thumb, off_d for the track.
        int[] colors_dark = new int[]{
                getResources().getColor(R.color.text_color_lite_dark),
                getResources().getColor(R.color.on_d),
        };

        int[] colorstrack_dark = new int[]{
                getResources().getColor(R.color.off_d),
                getResources().getColor(R.color.on_d),
        };

        if (storage.getTheme()) {

            cvHeader.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
            cvMainBg.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
            cvMain.setBackground(getResources().getDrawable(R.drawable.ass_bg_v_d));
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvHeader);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvRu);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvTheme);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvDelete);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvPp);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvShare);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite_dark, tvVer);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite_dark, tvDeleteI);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite_dark, tvThemeI);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite_dark, tvAssI);
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvAss);
            ivTheme.setImageDrawable(getResources().getDrawable(R.drawable.ass_th_sf_d));
            ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ass_del_sf_d));
            ivPp.setImageDrawable(getResources().getDrawable(R.drawable.ass_pp_sf_d));
            ivRu.setImageDrawable(getResources().getDrawable(R.drawable.ass_rt_sf_d));
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ass_share_s_d));
            ivAss.setImageDrawable(getResources().getDrawable(R.drawable.ass_d));

            // DrawableCompat.wrap gives a drawable that accepts a tint list on every API level. In
            // the dark branch an unchecked switch gets a text_color_lite_dark thumb and an off_d
            // track.
            Drawable drawableTheme = DrawableCompat.wrap(switchTheme.getThumbDrawable());
            ColorStateList csl = new ColorStateList(state, colors_dark);
            DrawableCompat.setTintList(drawableTheme, csl);
            Drawable drawableDelete = DrawableCompat.wrap(switchDelete.getThumbDrawable());
            ColorStateList csl2 = new ColorStateList(state, colors_dark);
            DrawableCompat.setTintList(drawableDelete, csl2);
            ColorStateList csl3 = new ColorStateList(state, colors_dark);
            Drawable drawabletrack = DrawableCompat.wrap(switchTheme.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrack, csl3);
            Drawable drawabletrack2 = DrawableCompat.wrap(switchDelete.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrack2, csl3);

            // The auto saver switch reuses csl2 and csl3, so all three switches take the same
            // thumb and track colours.
            Drawable drawableAss = DrawableCompat.wrap(switchAutoStatus.getThumbDrawable());
            DrawableCompat.setTintList(drawableAss, csl2);
            Drawable drawabletrackAss = DrawableCompat.wrap(switchAutoStatus.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrackAss, csl3);

        } else {
            cvHeader.setBackgroundColor(getResources().getColor(R.color.theme_color));
            cvMainBg.setBackgroundColor(getResources().getColor(R.color.theme_color2));
            cvMain.setBackground(getResources().getDrawable(R.drawable.ass_bg_v));
            // The header text uses text_color_dark in both branches, while the row texts switch
            // between text_color and text_color_dark.
            TextColorHelper.applyTextColor(this, R.color.text_color_dark, tvHeader);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvRu);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvTheme);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvDelete);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvPp);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvShare);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite, tvVer);
            TextColorHelper.applyTextColor(this, R.color.text_color, tvAss);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite, tvDeleteI);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite, tvThemeI);
            TextColorHelper.applyTextColor(this, R.color.text_color_lite, tvAssI);
            ivTheme.setImageDrawable(getResources().getDrawable(R.drawable.ass_th_sf_l));
            ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ass_del_sf_l));
            ivPp.setImageDrawable(getResources().getDrawable(R.drawable.ass_pp_sf_l));
            ivRu.setImageDrawable(getResources().getDrawable(R.drawable.ass_rt_sf_l));
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ass_share_s_l));
            ivAss.setImageDrawable(getResources().getDrawable(R.drawable.ass_l));

            Drawable drawableTheme = DrawableCompat.wrap(switchTheme.getThumbDrawable());
            ColorStateList csl = new ColorStateList(state, colors);
            DrawableCompat.setTintList(drawableTheme, csl);
            Drawable drawableDelete = DrawableCompat.wrap(switchDelete.getThumbDrawable());
            ColorStateList csl2 = new ColorStateList(state, colors);
            DrawableCompat.setTintList(drawableDelete, csl2);
            ColorStateList csl3 = new ColorStateList(state, colorstrack);
            Drawable drawabletrack = DrawableCompat.wrap(switchTheme.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrack, csl3);
            Drawable drawabletrack2 = DrawableCompat.wrap(switchDelete.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrack2, csl3);

            Drawable drawableAss = DrawableCompat.wrap(switchAutoStatus.getThumbDrawable());
            DrawableCompat.setTintList(drawableAss, csl2);
            Drawable drawabletrackAss = DrawableCompat.wrap(switchAutoStatus.getTrackDrawable());
            DrawableCompat.setTintList(drawabletrackAss, csl3);
        }


    }

    /**
     * Makes the switches and labels match storage. Because it calls setChecked rather than
     * performing a click, it never triggers the listeners set in onCreate.
     */
    public final void updateSwitchLabels() {
        if (storage.getAUTO_DELETE()) {
            switchDelete.setChecked(true);
            tvDelete.setText("Auto Delete : On");
        } else {
            switchDelete.setChecked(false);
            tvDelete.setText("Auto Delete : Off");
        }

        if (storage.getTheme()) {

            switchTheme.setChecked(true);
            tvTheme.setText("Theme : Dark");

        } else {
            switchTheme.setChecked(false);
            tvTheme.setText("Theme : Light");
        }

        // This block comes last, so its early return below never skips the auto delete or theme
        // updates above.
        if (storage.getAppAutoSaver()) {
            // Leave the switch as it is while the service is not running
            if (!CommonAss.isMyServiceRunning(SettingActvity.this, StatusSaveService.class)) {
                return;
            }
            switchAutoStatus.setChecked(true);
            tvAss.setText("Auto Status Save : On");
        } else {
            switchAutoStatus.setChecked(false);
            tvAss.setText("Auto Status Save : Off");
        }


    }

    /**
     * Nothing is read again from storage here, so the switches show the state from onCreate or
     * from the last tap.
     */
    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Sets the window status bar colour and the cvMainBg background from the stored theme flag. It
     * is called at startup and again each time the theme switch is tapped.
     */
    public void applyStatusBarColor() {
        if (storage.getTheme()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color_dark));
            cvMainBg.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            cvMainBg.setBackgroundColor(getResources().getColor(R.color.theme_color2));
        }
    }
}
