/*
 * Shows the images in HomeActivity.imageFiles as a full-screen pager that opens at the index from
 * the "pos" extra, and lets the user share, repost, favourite or delete the file on screen.
 * onCreate styles the window, wires the buttons and then calls setupPager, which sets currentFile
 * from the list and registers a callback that moves position and currentFile to each new index it
 * is given. Favourites live in StorageAss as a list of absolute paths, and updateFavIcon only
 * mirrors that list on the button. Tap and scroll gestures hide or show the header and repost bars
 * along with the system bars.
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.io.File;

import adapters.ImagePagerAdapter;

import listeners.ImageCancelListener;
import listeners.ImageDeleteListener;

import app.viewpager.DepthPageTransformer;

/**
 * The screen is its own OnGestureListener, so gestureHelper, built in onCreate with this as its
 * listener, reports taps and scrolls to the handlers near the end of the class.
 */
public class StatusImagePreviewActivity extends Activity implements GestureDetector.OnGestureListener {
    public TextView titleText, subtitleText;
    /**
     * File on the current page. setupPager sets it first and the position callback replaces it;
     * the share, repost, favourite and delete handlers all read it only when clicked.
     */
    public File currentFile;

    public StorageAss storage;
    //UI
    public ImageView backButton, deleteButton, favButton, shareButton;
    public OmegaPagerRecyclerView pager;
    public ConstraintLayout headerLayout, repostLayout;

    public SharedPreferences.Editor prefsEditor;

    /**
     * Index into HomeActivity.imageFiles, starting at the "pos" extra and then following each
     * index the pager callback reports.
     */
    public int position;
    public GestureDetectorCompat gestureHelper;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_image_preview_activity);

        storage = new StorageAss(this);

        int sdk = android.os.Build.VERSION.SDK_INT;
        Window w = getWindow();
        // Bars get a black background here; on Android P and later the window also extends into
        // the short-edge cutout and lays content out behind the status and navigation bars.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.black));
        if (sdk >= android.os.Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }


        gestureHelper = new GestureDetectorCompat(this, StatusImagePreviewActivity.this);

        deleteButton = findViewById(R.id.btnDelete);
        backButton = findViewById(R.id.btnBack);
        shareButton = findViewById(R.id.btnShare);

        pager = findViewById(R.id.recyclerView);
        headerLayout = findViewById(R.id.cvHadar);
        repostLayout = findViewById(R.id.btnRepost);

        titleText = findViewById(R.id.tvTitle);
        subtitleText = findViewById(R.id.tvTitle2);



        favButton = findViewById(R.id.btnFav);

        prefsEditor = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE).edit();

        // getExtras() must not be null, so the launching intent needs extras; if "pos" itself is
        // missing, getInt returns 0 and the first file is shown.
        position = getIntent().getExtras().getInt("pos");

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The URI comes from the FileProvider registered as the package name plus
                // ".provider", so currentFile must sit under a path that provider exposes or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(StatusImagePreviewActivity.this, getPackageName() + ".provider", currentFile);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    // The chooser offers apps that accept an image stream; if starting it fails
                    // the user sees a toast instead.
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                    Toast.makeText(StatusImagePreviewActivity.this, "File not share", Toast.LENGTH_LONG).show();
                }

            }
        });


        //add click event
        repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                Uri uri = FileProvider.getUriForFile(StatusImagePreviewActivity.this, getPackageName() + ".provider", currentFile);

                // Limiting the intent to this one package sends the image straight to that app;
                // when it is not installed startActivity throws and the toast below is shown.
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(StatusImagePreviewActivity.this, "File not share", Toast.LENGTH_LONG).show();
                }


            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The stored path list decides the state: a path already in it is removed,
                // otherwise it is added, and the icon is switched to the new state each time.
                if (storage.getFavList().contains(currentFile.getAbsolutePath())) {
                    storage.removeFavToList(currentFile.getAbsolutePath());
                    updateFavIcon(false);

                } else {
                    updateFavIcon(true);
                    storage.addFavToList(currentFile.getAbsolutePath());
                }
            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StatusImagePreviewActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                // The dialog is built from the delete_dialog layout and given a transparent window
                // background, so only the layout's own drawing shows; each button gets a listener
                // that holds this activity and the dialog.
                View alertCustomdialog = inflater.inflate(R.layout.delete_dialog, null);
                alertDialogBuilder.setView(alertCustomdialog);

                TextView buttonCancel = alertCustomdialog.findViewById(R.id.button_cancel);
                TextView buttonDelete = alertCustomdialog.findViewById(R.id.button_delete);

                final AlertDialog alert = alertDialogBuilder.create();
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                buttonCancel.setOnClickListener(new ImageCancelListener(StatusImagePreviewActivity.this, alert));


                buttonDelete.setOnClickListener(new ImageDeleteListener(StatusImagePreviewActivity.this, alert));
                alert.show();

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An out-of-range "pos" or an empty list makes get() throw inside setupPager. With no
        // file to show, the screen closes.
        try {
            setupPager();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


    }

    public ImagePagerAdapter adapter;

    /**
     * Reads HomeActivity.imageFiles directly and hands the same list to ImagePagerAdapter, so the
     * screen and the adapter index one shared list. get(position) runs before the pager is
     * touched, so a bad index fails before any adapter is set.
     */
    public final void setupPager() {

        currentFile = HomeActivity.imageFiles.get(position);
        pager.setItemTransformer(new DepthPageTransformer());
        adapter = new ImagePagerAdapter(this, HomeActivity.imageFiles);
        pager.setAdapter(adapter);
        // Jumps without animation to the starting index, so the pager opens on currentFile's page.
        pager.scrollToPosition(position);
        // For each index it receives, the callback stores it in position and, while the list is
        // not empty, loads that file into currentFile and fills both time texts from its
        // lastModified value. The favourite icon is refreshed even when the list is empty, using
        // the currentFile kept from before.
        pager.m1.add(new OmegaPagerRecyclerView.b_2<RecyclerView.ViewHolder>() {
            @Override
            public void a(RecyclerView.ViewHolder viewHolder, int newPosition) {
                position = newPosition;
                if (!HomeActivity.imageFiles.isEmpty()) {
                    currentFile = HomeActivity.imageFiles.get(newPosition);
                    titleText.setText(CommonAss.getIntervalTime(currentFile.lastModified()));
                    subtitleText.setText(CommonAss.getIntervalTime2(currentFile.lastModified()));
                }
                updateFavIcon(storage.getFavList().contains(currentFile.getAbsolutePath()));
            }
        });


        adapter.listener = new PreviewTouchHelper(this) {
            @Override
            public void DoubleClick(MotionEvent event) {

            }

            @Override
            public void onSingleTap(MotionEvent ev) {


            }
        };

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
    public boolean onDown(MotionEvent motionEvent) {
        Log.d("@ges", "--");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        Log.d("@ges", "-2-");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {


        // The visibility of headerLayout alone decides the toggle, and repostLayout simply follows
        // it. Hiding adds HIDE_NAVIGATION and FULLSCREEN. Showing keeps only the LAYOUT_* flags,
        // so content stays laid out behind the bars and does not shift when they reappear.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            headerLayout.setVisibility(View.GONE);
            repostLayout.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            repostLayout.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Returning false reports the tap as not consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("@ges", "-3-");
        // Both branches leave the bars gone and the system bars hidden, so a scroll only ever
        // hides the controls; bringing them back takes a single tap.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            headerLayout.setVisibility(View.GONE);
            repostLayout.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            headerLayout.setVisibility(View.GONE);
            repostLayout.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("@ges", "-4-");
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** The image pager's listener: holds the screen, whose gestureHelper hears the page touches. */
    public abstract static class PreviewTouchHelper implements ImagePagerAdapter.ImageActionListener {
        public final StatusImagePreviewActivity activity;

        public PreviewTouchHelper(StatusImagePreviewActivity activity) {
            this.activity = activity;
        }
    }
}
