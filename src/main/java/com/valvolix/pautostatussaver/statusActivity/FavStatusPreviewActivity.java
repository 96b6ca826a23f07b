/*
 * Shows the user's favourite status files in a swipeable full-screen pager, with buttons to share,
 * repost to WhatsApp, or unfavourite the current file. The file list is the
 * FavStatusFragment.favFiles object itself, so removals here also change the fragment's list.
 * Paging, scrolling and media controls are handled by listener objects that receive this activity.
 * The adapter's progress callbacks are removed in onDestroy.
 */
package com.valvolix.pautostatussaver.statusActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.io.File;
import java.util.ArrayList;

import adapters.VideoPagerAdapter;

import app.fragment.FavStatusFragment;

import app.viewpager.DepthPageTransformer;

import listeners.PageListener;
import listeners.ScrollListener;
import listeners.MediaControlListener;

public class FavStatusPreviewActivity extends Activity {


    /**
     * Reassigned in onCreate to the fragment's list, so the ArrayList created here is discarded
     * and both classes share one list.
     */
    public static ArrayList<File> statusFiles = new ArrayList<>();
    public VideoPagerAdapter adapter;
    public OmegaPagerRecyclerView pager;
    public ImageView backButton, shareButton, favButton;
    public int startPosition;
    public String mediaType;
    /**
     * Starts true because every file shown here comes from the favourites list; it becomes false
     * after an unfavourite.
     */
    public boolean favorited = true;
    public ConstraintLayout repostButton, seekLayout, headerLayout;
    /**
     * The button handlers act on whatever file this holds at click time; it is first set from
     * startPosition in onCreate.
     */
    public File currentFile;
    public StorageAss storage;
    public SeekBar seekBar;
    public TextView runningText, totalText, titleText, subtitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_status_perview);


        storage = new StorageAss(FavStatusPreviewActivity.this);

        statusFiles = FavStatusFragment.favFiles;

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        Window window = getWindow();

        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.black));


        // On Android P and later, content extends into the display cutout and lays out behind the
        // navigation bar.
        if (currentapiVersion >= Build.VERSION_CODES.P) {

            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }


        backButton = findViewById(R.id.btnBack);
        shareButton = findViewById(R.id.btnShare);
        pager = findViewById(R.id.recyclerView);
        headerLayout = findViewById(R.id.cvHadar);
        favButton = findViewById(R.id.btnFav);
        seekLayout = findViewById(R.id.cvSeek);
        seekBar = findViewById(R.id.seekBar);

        // The launching intent must carry "pos" as a valid index into statusFiles, or the get call
        // before the adapter is built throws.
        startPosition = getIntent().getExtras().getInt("pos");
        runningText = findViewById(R.id.tvRunning);
        totalText = findViewById(R.id.tvTotal);
        repostButton = findViewById(R.id.btnRepost);

        titleText = findViewById(R.id.tvTitle);
        subtitleText = findViewById(R.id.tvTitle2);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mediaType = CommonAss.getType(currentFile);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType(mediaType.equals("video") ? "video/*" : "image/*");
                // The authority is the package name plus ".provider", so it must match the
                // FileProvider declared for the app.
                Uri contentUri = FileProvider.getUriForFile(FavStatusPreviewActivity.this, getPackageName() +
                        ".provider", currentFile);
                i.putExtra(Intent.EXTRA_STREAM, contentUri);

                try {

                    startActivity(Intent.createChooser(i, "Share via"));
                } catch (Exception e) {
                    Toast.makeText(FavStatusPreviewActivity.this, "File not share", Toast.LENGTH_LONG).show();
                }


            }
        });
        repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaType = CommonAss.getType(currentFile);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType(mediaType.equals("video") ? "video/*" : "image/*");
                Uri contentUri = FileProvider.getUriForFile(FavStatusPreviewActivity.this, getPackageName() +
                        ".provider", currentFile);
                i.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Restricting the intent to WhatsApp makes startActivity throw if WhatsApp is
                // missing; the catch turns that into a toast.
                i.setPackage("com.whatsapp");

                try {

                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(FavStatusPreviewActivity.this, "File not share", Toast.LENGTH_LONG).show();
                }
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Only removes: if currentFile is not in the saved list, a click does nothing, so
                // this button cannot re-add a favourite.
                if (storage.getFavList().contains(currentFile.getAbsolutePath())) {
                    storage.removeFavToList(currentFile.getAbsolutePath());

                    setFavIcon(false);
                    // Removes the file from the list shared with FavStatusFragment; File.equals
                    // compares paths.
                    statusFiles.remove(currentFile);
                    favorited = false;
                    adapter.files = statusFiles;
                    // refresh the pager with the updated list
                    adapter.notifyDataSetChanged();
                    // After the last favourite is removed, the pager has no items, so the screen
                    // closes.
                    if (statusFiles.isEmpty()) {
                        finish();
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Must be set before the adapter exists, so the share and favourite buttons have a file
        // even before any page change.
        currentFile = statusFiles.get(startPosition);


        pager.setItemTransformer(new DepthPageTransformer());
        adapter = new VideoPagerAdapter(this, statusFiles, seekBar, runningText, totalText);
        pager.setAdapter(adapter);
        // Jumps straight to the tapped item rather than animating from index 0.
        pager.scrollToPosition(startPosition);
        ((SimpleItemAnimator) pager.getItemAnimator()).setSupportsChangeAnimations(false);
        // The page listener is added to the pager's own listener list and given this activity.
        pager.m1.add(new PageListener(this));

        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pager.setOnScrollChangeListener(new ScrollListener(this));
        }


        // Set after the adapter is built, because the adapter field must exist to hold it.
        adapter.listener = new MediaControlListener(this);


    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setFavIcon(boolean favorite) {

        if (favorite) {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
        } else {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));

        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The progress task reposts itself; it stops with the screen.
        if (adapter != null && adapter.handler != null) {
            adapter.handler.removeCallbacks(adapter.progressUpdater);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }
}
