/*
 * Splash screen that colours its window and views from the stored theme flag, then after one
 * second runs a SplashCheckRunnable built with this activity. onCreate also stores this instance
 * and a new StorageAss in the static fields currentActivity and storage, so other code can reach
 * both through the class.
 */
package com.valvolix.pautostatussaver.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.StorageAss;

import app.callbacks.SplashCheckRunnable;

public class SpalshActivity extends FragmentActivity {

    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to this instance in onCreate, so code outside the activity can get the splash activity
     * through the class.
     */
    public static Activity currentActivity;

    public Runnable launchTask;
    public Handler handler;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Static, and replaced with a new StorageAss on every onCreate.
     */
    public static StorageAss storage;

    public ConstraintLayout cvBg,cvBg2;
    public TextView tvText;
    public ImageView ivLogo;
    @Override
    public void onPause() {
        super.onPause();
        Log.d("@abcd","--pp");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This first status bar colour is overwritten by both theme branches below.
        getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
        currentActivity = this;
        storage = new StorageAss(this);
        cvBg = findViewById(R.id.cvBg);
        cvBg2 = findViewById(R.id.cvBg2);
        tvText = findViewById(R.id.tvText);
        ivLogo = findViewById(R.id.ivLogo);

        if (storage.getTheme()) {
            cvBg.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
            Window window = this.getWindow();

            // Setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the system bar
            // backgrounds itself, which setStatusBarColor needs in order to have an effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.theme_color_dark));

            tvText.setTextColor(getResources().getColor(R.color.dark_green));
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ass_splsh_logo));
            cvBg2.setBackground(getResources().getDrawable(R.drawable.ass_bg_v_d));
        } else {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.theme_color));

            cvBg.setBackgroundColor(getResources().getColor(R.color.theme_color2));
            tvText.setTextColor(getResources().getColor(R.color.theme_color));
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.ass_splsh_logo));
            cvBg2.setBackground(getResources().getDrawable(R.drawable.ass_bg_v));
        }

        // The no-argument Handler binds to the calling thread's looper, the main thread here, so
        // the runnable runs on the UI thread. launchTask keeps a reference to the posted runnable.
        handler = new Handler();
        handler.postDelayed(launchTask = new SplashCheckRunnable(this), 1000);
    }
}
