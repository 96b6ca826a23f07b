/*
 * Displays a how-to screen of ten images with colors that depend on the theme, and lets a pinch
 * gesture zoom the ivHwt image. onCreate inflates the layout and looks up each required view in a
 * fixed order. Only when all of them are found does it build a HowToUseBinding, set it as the
 * content and load the pictures with Glide; a missing view ends onCreate with a
 * NullPointerException naming it. Touches that reach the activity go to a ScaleGestureDetector
 * whose ScaleListener scales binding.ivHwt, so the binding must exist before any touch arrives.
 * The images are the same drawables that Info1Activity and Info2Activity show.
 */
package com.valvolix.pautostatussaver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.util.ArrayList;

import databinding.HowToUseBinding;

public class HowTOUseActivity extends Activity {
    /**
     * Created in onCreate after the binding; onTouchEvent uses it without a null check, relying on
     * onCreate having run before touches are delivered.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Running zoom factor for ivHwt, starting at 1.0 (no zoom) and kept between 0.1 and 10.0 by
     * ScaleListener.
     */
    public float currentScale = 1.0f;
    public HowToUseBinding binding;
    public StorageAss storage;
    ArrayList<String> imageurlList = new ArrayList<>();
    ArrayList<String> downImageurlList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Every touch the activity receives goes to the scale detector and is reported as handled by
     * returning true, whether or not a pinch was recognized. Activity.onTouchEvent only sees
     * touches that no view in the window consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Turns pinch gestures into a cumulative scale on binding.ivHwt; as an inner class it reads
     * and writes the activity's currentScale and binding directly.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The detector's factor is relative to the previous onScale call, so multiplying
            // builds up the total zoom: starting at 1.0, factors 1.2 then 1.1 give 1.0 × 1.2 × 1.1
            // = 1.32.
            currentScale = currentScale * scaleGestureDetector.getScaleFactor();
            // Clamps to 0.1–10.0: 9.5 × 1.2 = 11.4 becomes 10.0 and 0.12 × 0.5 = 0.06 becomes 0.1,
            // so the image can neither vanish nor grow without bound, and later pinches continue
            // from the clamped value.
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f));
            // Both axes get the same value so the aspect ratio is kept; scaling happens around the
            // view's pivot, which is its center by default.
            HowTOUseActivity.this.binding.ivHwt.setScaleX(HowTOUseActivity.this.currentScale);
            HowTOUseActivity.this.binding.ivHwt.setScaleY(HowTOUseActivity.this.currentScale);
            // Returning true tells the detector the event was consumed, so the next factor is
            // measured from this point instead of building up from the start of the gesture.
            return true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storage = new StorageAss(this);
        // Inflated without a parent, so the views exist only in memory until setContentView
        // attaches the root below; findViewById still works on this detached tree.
        View view = getLayoutInflater().inflate(R.layout.activity_hwt, null, false);
        // Bind each required view; the id of the first missing one is reported below.
        int missingId = R.id.btnBack;
        // Each level stores the id it is about to look up in missingId before calling
        // findViewById, so when the chain stops at a null the variable holds exactly that view's
        // id.
        ImageView btnBack = view.findViewById(R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.constraintLayout10;
            ConstraintLayout constraintLayout10 = view.findViewById(R.id.constraintLayout10);
            if (constraintLayout10 != null) {
                missingId = R.id.cv1;
                ConstraintLayout cv1 = view.findViewById(R.id.cv1);
                if (cv1 != null) {
                    missingId = R.id.cvHeader;
                    ConstraintLayout cvHeader = view.findViewById(R.id.cvHeader);
                    if (cvHeader != null) {
                        missingId = R.id.cvMain;
                        ConstraintLayout cvMain = view.findViewById(R.id.cvMain);
                        if (cvMain != null) {
                            // The root itself is cast to ConstraintLayout and later passed twice
                            // to the binding constructor, as the root and as one of the layout
                            // slots; a root of another type would throw ClassCastException here.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            missingId = R.id.ivHwt;
                            ImageView ivHwt = view.findViewById(R.id.ivHwt);
                            if (ivHwt != null) {
                                missingId = R.id.ivHwt10;
                                ImageView ivHwt10 = view.findViewById(R.id.ivHwt10);
                                if (ivHwt10 != null) {
                                    missingId = R.id.ivHwt2;
                                    ImageView ivHwt2 = view.findViewById(R.id.ivHwt2);
                                    if (ivHwt2 != null) {
                                        missingId = R.id.ivHwt3;
                                        ImageView ivHwt3 = view.findViewById(R.id.ivHwt3);
                                        if (ivHwt3 != null) {
                                            missingId = R.id.ivHwt4;
                                            ImageView ivHwt4 = view.findViewById(R.id.ivHwt4);
                                            if (ivHwt4 != null) {
                                                missingId = R.id.ivHwt5;
                                                ImageView ivHwt5 = view.findViewById(R.id.ivHwt5);
                                                if (ivHwt5 != null) {
                                                    missingId = R.id.ivHwt6;
                                                    ImageView ivHwt6 = view.findViewById(R.id.ivHwt6);
                                                    if (ivHwt6 != null) {
                                                        missingId = R.id.ivHwt7;
                                                        ImageView ivHwt7 = view.findViewById(R.id.ivHwt7);
                                                        if (ivHwt7 != null) {
                                                            missingId = R.id.ivHwt8;
                                                            ImageView ivHwt8 = view.findViewById(R.id.ivHwt8);
                                                            if (ivHwt8 != null) {
                                                                missingId = R.id.ivHwt9;
                                                                ImageView ivHwt9 = view.findViewById(R.id.ivHwt9);
                                                                if (ivHwt9 != null) {
                                                                    missingId = R.id.nestedScrollView;
                                                                    NestedScrollView nestedScrollView = view.findViewById(
                                                                            R.id.nestedScrollView);
                                                                    if (nestedScrollView != null) {
                                                                        missingId = R.id.textView;
                                                                        TextView textView = view.findViewById(
                                                                                R.id.textView);
                                                                        if (textView != null) {
                                                                            missingId = R.id.tvLabel1;
                                                                            TextView tvLabel1 = view.findViewById(
                                                                                    R.id.tvLabel1);
                                                                            if (tvLabel1 != null) {
                                                                                missingId = R.id.tvLabel2;
                                                                                TextView tvLabel2 = view.findViewById(
                                                                                        R.id.tvLabel2);
                                                                                if (tvLabel2 != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null; the binding keeps the views in
                                                                                    // constructor order so later code can read binding
                                                                                    // fields instead of calling findViewById again.
                                                                                    this.binding = new HowToUseBinding(rootLayout, btnBack,
                                                                                            constraintLayout10, cv1, cvHeader, cvMain,
                                                                                            rootLayout, ivHwt, ivHwt10, ivHwt2, ivHwt3,
                                                                                            ivHwt4, ivHwt5, ivHwt6, ivHwt7, ivHwt8,
                                                                                            ivHwt9, nestedScrollView, textView,
                                                                                            tvLabel1, tvLabel2);
                                                                                    this.storage = new StorageAss(this);
                                                                                    // Created before setContentView, so the detector
                                                                                    // exists by the time the window can deliver touches
                                                                                    // to onTouchEvent.
                                                                                    this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
                                                                                    // Attaches the inflated tree; until this call none
                                                                                    // of the looked-up views is on screen.
                                                                                    setContentView(this.binding.root);
                                                                                    // The back arrow reuses the activity's normal back
                                                                                    // handling, which this class does not override, so
                                                                                    // it finishes the screen.
                                                                                    binding.btnBack.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            onBackPressed();
                                                                                        }
                                                                                    });
                                                                                    // Glide loads each drawable asynchronously and ties
                                                                                    // the request to this activity's lifecycle. ivHwt
                                                                                    // through ivHwt6 get hw_s1 and then hw_s6 down to
                                                                                    // hw_s2, and ivHwt7 through ivHwt10 get hw_dc1 to
                                                                                    // hw_dc4, the same order Info1Activity and
                                                                                    // Info2Activity use.
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s1).into(this.binding.ivHwt);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s6).into(this.binding.ivHwt2);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s5).into(this.binding.ivHwt3);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s4).into(this.binding.ivHwt4);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s3).into(this.binding.ivHwt5);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_s2).into(this.binding.ivHwt6);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_dc1).into(binding.ivHwt7);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_dc2).into(binding.ivHwt8);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_dc3).into(binding.ivHwt9);
                                                                                    com.bumptech.glide.Glide.with(this).load(R.drawable.hw_dc4).into(binding.ivHwt10);

                                                                                    // A true theme flag picks the dark palette:
                                                                                    // theme_color_dark header and status bar,
                                                                                    // theme_color_dark2 main background, ass_bg_v_d
                                                                                    // content and white labels. False picks theme_color,
                                                                                    // a theme_color2 background, ass_bg_v and black
                                                                                    // labels; textView gets theme_color2 in both
                                                                                    // branches.
                                                                                    StorageAss storageAss = this.storage;
                                                                                    if (storageAss != null) {
                                                                                        if (storageAss.getTheme()) {
                                                                                            this.binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
                                                                                            this.binding.mainLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
                                                                                            this.binding.contentLayout.setBackground(getResources().getDrawable(R.drawable.ass_bg_v_d));
                                                                                            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color_dark));
                                                                                            this.binding.textView.setTextColor(getResources().getColor(R.color.theme_color2));
                                                                                            this.binding.tvLabel1.setTextColor(getResources().getColor(R.color.white));
                                                                                            this.binding.tvLabel2.setTextColor(getResources().getColor(R.color.white));
                                                                                        } else {
                                                                                            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
                                                                                            this.binding.textView.setTextColor(getResources().getColor(R.color.theme_color2));
                                                                                            this.binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
                                                                                            this.binding.tvLabel1.setTextColor(getResources().getColor(R.color.black));
                                                                                            this.binding.tvLabel2.setTextColor(getResources().getColor(R.color.black));
                                                                                            this.binding.mainLayout.setBackgroundColor(getResources().getColor(R.color.theme_color2));
                                                                                            this.binding.contentLayout.setBackground(getResources().getDrawable(R.drawable.ass_bg_v));
                                                                                        }
                                                                                    }
                                                                                    // The early return on success skips the exception
                                                                                    // below; every path that drops out of the nested
                                                                                    // checks has left missingId at the first null view.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form: if ivHwt5 is the first null, the
        // message ends in ":id/ivHwt5", pointing straight at the layout entry.
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown from onCreate, this stops the activity from starting, so a partly bound screen is
        // never shown.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
