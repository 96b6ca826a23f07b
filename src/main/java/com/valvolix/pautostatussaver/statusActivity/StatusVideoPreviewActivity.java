/*
 * Plays the videos in HomeActivity.videoFiles in a full-screen pager that opens at the "pos"
 * extra, with the seek bar and time texts handed to VideoPreviewAdapter. onCreate wires share,
 * repost, favourite and delete actions on currentFile, builds the pager, adds a VideoPageListener
 * built with this screen, and starts with the controls hidden. The control layouts and the screen
 * itself are kept in static fields, so hideControls and showControls need no instance and act on
 * whichever screen last ran onCreate. onResume rebinds the current item and onDestroy removes the
 * adapter's pending progress callback.
 */
package com.valvolix.pautostatussaver.statusActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.io.File;

import adapters.VideoPreviewAdapter;

import listeners.VideoCancelListener;
import listeners.VideoDeleteListener;
import listeners.VideoPageListener;

import app.viewpager.DepthPageTransformer;

public class StatusVideoPreviewActivity extends Activity implements GestureDetector.OnGestureListener {
    public TextView titleText, subtitleText;
    /**
     * Set in onCreate from the starting index; the share, repost, favourite and delete handlers
     * read it only when clicked.
     */
    public File currentFile;
    public StorageAss storage;

    //UI
    public ImageView backButton, deleteButton, favButton, shareButton;
    public OmegaPagerRecyclerView pager;
    /**
     * Static, so each onCreate replaces the views that the static control methods change.
     */
    public static ConstraintLayout headerLayout, repostLayout, seekLayout;

    public TextView runningText, totalText;
    public SeekBar seekBar;

    public VideoPreviewAdapter adapter;

    public SharedPreferences.Editor prefsEditor;

    public boolean autoPlay = true;

    public int position;
    /**
     * Screen that last ran onCreate; the static control methods use its window for the system-bar
     * flags, so they must not run before an onCreate has set it.
     */
    public static Activity instance;

    /**
     * Hides the header and repost bars and, through HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE, the
     * system bars too; seekLayout is left as it is.
     */
    public static void hideControls() {
        headerLayout.setVisibility(View.GONE);
        repostLayout.setVisibility(View.GONE);
        instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Shows the two bars again but keeps only the LAYOUT_* flags, so content stays laid out behind
     * the system bars and does not shift when they reappear.
     */
    public static void showControls() {
        headerLayout.setVisibility(View.VISIBLE);
        repostLayout.setVisibility(View.VISIBLE);
        instance.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_video_preview_activity);
        storage = new StorageAss(this);
        // Set before any later step can reach the static control methods; the hideControls call at
        // the end of onCreate depends on it.
        instance = this;
        int sdk = android.os.Build.VERSION.SDK_INT;
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.black));

        if (sdk >= android.os.Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

        new GestureDetector(this, this, null);
        deleteButton = findViewById(R.id.btnDelete);
        backButton = findViewById(R.id.btnBack);
        shareButton = findViewById(R.id.btnShare);
        pager = findViewById(R.id.recyclerView);
        headerLayout = findViewById(R.id.cvHadar);
        seekLayout = findViewById(R.id.cvSeek);
        seekBar = findViewById(R.id.seekBar);
        runningText = findViewById(R.id.tvRunning);
        totalText = findViewById(R.id.tvTotal);
        repostLayout = findViewById(R.id.btnRepost);
        favButton = findViewById(R.id.btnFav);
        titleText = findViewById(R.id.tvTitle);
        subtitleText = findViewById(R.id.tvTitle2);


        prefsEditor = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE).edit();
        // The launching intent must carry extras; a missing "pos" gives 0, the first video.
        position = getIntent().getExtras().getInt("pos");


        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The stored path list decides the state: a path in it is removed, otherwise it is
                // added, and the icon follows.
                if (storage.getFavList().contains(currentFile.getAbsolutePath())) {
                    storage.removeFavToList(currentFile.getAbsolutePath());
                    updateFavIcon(false);

                } else {
                    updateFavIcon(true);
                    storage.addFavToList(currentFile.getAbsolutePath());
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The video MIME type makes the chooser list apps that accept video; getUriForFile
                // needs currentFile under a path the ".provider" FileProvider exposes.
                share.setType("video/*");
                Uri uri = FileProvider.getUriForFile(StatusVideoPreviewActivity.this, getPackageName() + ".provider", currentFile);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {

                    Toast.makeText(StatusVideoPreviewActivity.this, "Status not share", Toast.LENGTH_LONG).show();
                }
            }
        });

        //add click event
        repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                Uri uri = FileProvider.getUriForFile(StatusVideoPreviewActivity.this, getPackageName() + ".provider", currentFile);

                // Restricted to this one package; when that app is not installed startActivity
                // throws and the toast is shown.
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(StatusVideoPreviewActivity.this, "Status not share", Toast.LENGTH_LONG).show();
                }


            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StatusVideoPreviewActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                // Same dialog as the image screen but with video listeners; the transparent
                // background leaves only the delete_dialog layout visible.
                View alertCustomdialog = inflater.inflate(R.layout.delete_dialog, null);
                alertDialogBuilder.setView(alertCustomdialog);

                TextView buttonCancel = alertCustomdialog.findViewById(R.id.button_cancel);
                TextView buttonDelete = alertCustomdialog.findViewById(R.id.button_delete);

                final AlertDialog alert = alertDialogBuilder.create();
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                buttonCancel.setOnClickListener(new VideoCancelListener(StatusVideoPreviewActivity.this, alert));



                buttonDelete.setOnClickListener(new VideoDeleteListener(StatusVideoPreviewActivity.this, alert));
                alert.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Consume all touches on the seek area
        seekLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true ends dispatch at the seek area, so touches there that no child
                // handles are not passed on to the views around it.
                return true;
            }
        });

        // An out-of-range "pos" or an empty list makes get() throw here, during onCreate.
        currentFile = HomeActivity.videoFiles.get(position);
        pager.setItemTransformer(new DepthPageTransformer());
        // The adapter receives the shared list along with the seek bar and both time texts, and it
        // holds the handler and progressRunnable that onDestroy clears.
        adapter = new VideoPreviewAdapter(this, HomeActivity.videoFiles, seekBar, runningText, totalText);
        pager.setAdapter(adapter);
        pager.scrollToPosition(position);

        ((SimpleItemAnimator) pager.getItemAnimator())
                .setSupportsChangeAnimations(false);

        pager.m1.add(new VideoPageListener(StatusVideoPreviewActivity.this));
        // The screen opens with the controls hidden; showControls brings them back.
        hideControls();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the item at position on every resume; because change animations are turned off
        // in onCreate, the page is rebound in place instead of being cross-faded between two view
        // holders.
        if (adapter != null)
            adapter.notifyItemChanged(position);

    }

    @Override
    public void onDestroy() {

        // Removing progressRunnable keeps it from running on the handler after the screen is gone;
        // any exception here, for example from a null adapter, is swallowed so super.onDestroy
        // still runs.
        try {
            if (adapter.handler != null) {
                adapter.handler.removeCallbacks(adapter.progressRunnable);
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }


    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateFavIcon(boolean isFav) {
        if (isFav) {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_fav));
        } else {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_un_fav));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // The visibility of headerLayout alone decides whether a tap hides or shows. seekLayout is
        // left as it is.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }

        return false;
    }

}
