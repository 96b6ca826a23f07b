/*
 * Shows a saver's home screen: it finds status files on storage, splits them into images and
 * videos, and shows them in a four-page pager with Direct Chat, image, video and favourite pages.
 * On Android 11 and later, loading waits until the user has granted a document tree through the
 * system folder picker; the granted URI is kept in shared preferences under wa_status_uri.
 * LoadStatusTask fills the static allFiles list off the main thread, then displayData sorts it and
 * either builds the pager once or refreshes the fragments. Delete mode and favourite mode hide the
 * header, lock the tabs and paging, and collect choices in the static selectedFiles and
 * selectedFavFiles lists, which the fragments, the dialogs and the share, delete and unfavourite
 * buttons all use. Colours and icons follow the boolean theme flag from StorageAss.
 */
package com.valvolix.pautostatussaver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.other.CustomViewPager;
import com.valvolix.pautostatussaver.other.MyPagerAdapter;
import com.valvolix.pautostatussaver.other.StorageAss;

import app.callbacks.DeleteStatusesListener;
import app.callbacks.DismissDialogListener;

import app.fragment.FavStatusFragment;
import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

import java.io.File;
import java.util.ArrayList;

import util.PathUtils;

/**
 * Most views and all file lists are static and assigned in onCreate, so the static methods below
 * act on the views of whichever instance last ran onCreate.
 */
public class HomeActivity extends FragmentActivity {

    public ConstraintLayout statusLayout;
    public ConstraintLayout permissionLayout;
    public static TextView allowText;
    public TextView infoText;
    public static ConstraintLayout headerLayout, deleteLayout;
    public static CheckBox selectAllCheckBox;
    public static ImageView deleteButton, closeButton, shareButton,
            selectButton, whatsAppButton,settingButton;
    /**
     * Favourites picked in favourite mode; select-all fills it from FavStatusFragment.favFiles,
     * and leaving the mode or unfavouriting clears it.
     */
    public static ArrayList<File> selectedFavFiles = new ArrayList<>();
    /**
     * Every status found by the last load; LoadStatusTask replaces the whole list object, and
     * displayData splits it into imageFiles and videoFiles.
     */
    public static ArrayList<File> allFiles = new ArrayList<>();
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<File> videoFiles = new ArrayList<>();
    /**
     * Files picked in delete mode, used for the delete count, the share intent and the delete
     * listener; hideDeleteMode and onDestroy empty it.
     */
    public static ArrayList<File> selectedFiles = new ArrayList<>();
    public static CustomViewPager viewPager;
    public static TabLayout tabLayout;
    public static ImageView unFavButton, closeFavButton;
    public static ConstraintLayout mainBackground, unFavLayout;
    public static CheckBox selectAllFavCheckBox;
    public static TextView selectedFavCountText, selectedCountText;
    /**
     * Set in onPause and never set back to false in this class, so after the first pause every
     * later onResume with a built pager reloads from storage.
     */
    public static boolean isPaused = false;
    public AlertDialog.Builder loadingDialogBuilder;
    /**
     * Built once in onCreate as a non-cancelable dialog with a transparent window, then shown and
     * dismissed around each load.
     */
    public AlertDialog loadingDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public ConstraintLayout adLayout;
    public static StorageAss storage;
    public static Activity currentActivity;
    public static TextView headerText;
    public static ConstraintLayout toolbarLayout;
    public static CardView myStatusCard;
    public MyPagerAdapter pagerAdapter;
    /**
     * Filled by getStatusFolderPath, which must run before the permission dialog's allow handler
     * reads it.
     */
    public String mediaPath;


    /**
     * Enters favourite mode: swaps the header for the unfavourite bar, redraws the favourites
     * adapter with the flag set, disables every tab and pager swiping so the page can't change
     * while files are selected, then shows the current count.
     */
    public static void showFavouriteMode() {
        unFavLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        FavStatusFragment.refreshAdapter(true);
        TabChildToggler.setTabChildrenEnabled(tabLayout, false);
        viewPager.setPagingEnabled(false);
        updateFavouriteCount();
    }

    /**
     * Leaves favourite mode in reverse order; the selection list is emptied before the adapter is
     * redrawn with the flag cleared, so no item still shows as picked.
     */
    public static void hideFavouriteMode() {
        selectAllFavCheckBox.setChecked(false);
        unFavLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        selectedFavFiles.clear();
        FavStatusFragment.refreshAdapter(false);
        TabChildToggler.setTabChildrenEnabled(tabLayout, true);
        viewPager.setPagingEnabled(true);

    }

    /**
     * Enters delete mode for the image and video pages: shows the delete bar, locks tabs and
     * paging, reloads both fragments and shows how many files are already in selectedFiles.
     */
    public static void showDeleteMode() {
        deleteLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        TabChildToggler.setTabChildrenEnabled(tabLayout, false);
        viewPager.setPagingEnabled(false);
        Log.d("@image", "-22-##");
        ImageStatusFragment.reloadImages();
        VideoStatusFragment.refreshVideos();
        updateSelectedCount();
    }

    /**
     * Leaves delete mode; selectedFiles is cleared before both fragments reload, so they rebuild
     * with nothing selected, and only then are tabs and paging enabled again.
     */
    public static void hideDeleteMode() {
        selectAllCheckBox.setChecked(false);
        deleteLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        selectedFiles.clear();
        Log.d("@image", "-22-@@");
        ImageStatusFragment.reloadImages();
        VideoStatusFragment.refreshVideos();
        TabChildToggler.setTabChildrenEnabled(tabLayout, true);
        viewPager.setPagingEnabled(true);

    }

    /**
     * Colours the header, delete bar, favourite bar, tab strip, info text and allow button from
     * the theme flag: true picks the dark palette, false the light one.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyTheme() {
        if (storage.getTheme()) {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
            deleteLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
            unFavLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
            tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark));
            infoText.setTextColor(getResources().getColor(R.color.dark_green));
            allowText.setBackground(getResources().getDrawable(R.drawable.dr_send_d));
            tabLayout.setTabTextColors(
                    currentActivity.getResources().getColor(R.color.text_color_lite_dark),
                    currentActivity.getResources().getColor(R.color.dark_green)
            );
            tabLayout.setSelectedTabIndicatorColor(
                    currentActivity.getResources().getColor(R.color.dark_green)
            );
        } else {
            allowText.setBackground(getResources().getDrawable(R.drawable.dr_send));
            infoText.setTextColor(getResources().getColor(R.color.theme_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            deleteLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            unFavLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tabLayout.setTabTextColors(
                    currentActivity.getResources().getColor(R.color.white2),
                    currentActivity.getResources().getColor(R.color.white)
            );
            tabLayout.setSelectedTabIndicatorColor(
                    currentActivity.getResources().getColor(R.color.white)
            );
        }
        // Runs after the colours so the first tab keeps its content-sized width whenever the theme
        // is reapplied.
        adjustTabWidth();
    }

    /**
     * Back closes an open mode first, delete mode before favourite mode; with no mode open it
     * leaves the screen only from page 1, and from any other page it returns to page 1.
     */
    @Override
    public void onBackPressed() {
        if (deleteLayout.getVisibility() == View.VISIBLE) {
            hideDeleteMode();
        } else if (unFavLayout.getVisibility() == View.VISIBLE) {
            hideFavouriteMode();
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // currentActivity and storage must be set before anything else here, since the static
        // theme and mode methods read them.
        currentActivity = HomeActivity.this;
        storage = new StorageAss(currentActivity);
        storage.setAppFirstTime(false);

        // prefsEditor writes to the same file that loadStatuses and LoadStatusTask read the folder
        // URI and the when value from.
        preferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        mainBackground = findViewById(R.id.cvMainBg);
        adLayout = findViewById(R.id.cvAd);
        headerText = findViewById(R.id.tvHader);
        myStatusCard = findViewById(R.id.cardView);
        AssMob.showBannerAd(this, findViewById(R.id.adMobView));

        // The ad area is hidden when AssMob reports no network, after the banner request has
        // already been made.
        if (!AssMob.isNetworkAvailable(this)) {
            adLayout.setVisibility(View.GONE);
        }
        permissionLayout = findViewById(R.id.cv1);
        statusLayout = findViewById(R.id.cv2);

        selectButton = findViewById(R.id.btnSelectM);
        settingButton = findViewById(R.id.btnSetting);
        selectedCountText = findViewById(R.id.textView2);
        allowText = findViewById(R.id.tvAllow);
        infoText = findViewById(R.id.tvInfo);
        whatsAppButton = findViewById(R.id.btnOpenW);
        headerLayout = findViewById(R.id.constraintLayoutHader);
        deleteLayout = findViewById(R.id.constraintLayoutDelete);
        selectAllCheckBox = findViewById(R.id.checkBoxAll);
        deleteButton = findViewById(R.id.btnDelete);
        closeButton = findViewById(R.id.btnClose);
        shareButton = findViewById(R.id.btnShareFile);
        viewPager = findViewById(R.id.viewPager);
        toolbarLayout = findViewById(R.id.constraintLayout6);
        selectAllFavCheckBox = findViewById(R.id.checkBoxAllF);
        selectedFavCountText = findViewById(R.id.textView3);
        closeFavButton = findViewById(R.id.btnCloseF);
        unFavLayout = findViewById(R.id.constraintLayoutUnFav);
        tabLayout = findViewById(R.id.tabLayout);
        unFavButton = findViewById(R.id.btnUnFav);
        // Tapping the allow text opens the explanation dialog that leads to the system folder
        // picker.
        allowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFolderPermissionDialog();
            }
        });
        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = HomeActivity.this;
                // The launch intent of the app that android-app://com.whatsapp names.
                Intent openWhatsApp = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                try {
                    // If WhatsApp is not installed there is no launch intent, startActivity throws
                    // and a toast is shown instead.
                    activity.startActivity(openWhatsApp);
                } catch (Exception e) {
                    Toast.makeText(activity, "App Not Install", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Select enters a mode only when the current page has items: page 3 opens favourite mode,
        // pages 2 and 1 open delete mode for videos or images, and page 0 does nothing.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() == 3) {
                    if (!FavStatusFragment.favFiles.isEmpty()) {
                        showFavouriteMode();
                    } else {
                        Toast.makeText(HomeActivity.this, "No Favourites Status", Toast.LENGTH_SHORT).show();
                    }
                } else if (viewPager.getCurrentItem() == 2) {
                    if (!videoFiles.isEmpty()) {
                        showDeleteMode();
                    } else {
                        Toast.makeText(HomeActivity.this, "No Videos Status Status", Toast.LENGTH_SHORT).show();
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    if (!imageFiles.isEmpty()) {
                        showDeleteMode();
                    } else {
                        Toast.makeText(HomeActivity.this, "No Image Status Status", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings is opened, with extra pos set to 1, only from the callback given to
                // AssMob.getAd, so it opens only when that call invokes the callback.
                AssMob.getAd(HomeActivity.this, new AssMob.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(HomeActivity.this, SettingActvity.class);
                        intent.putExtra("pos", 1);
                        startActivity(intent);
                    }
                });
            }
        });
        // The list is first filled from allFiles, then replaced by imageFiles on page 1 or
        // videoFiles on page 2, so on the image page with five images and three videos select-all
        // ends with five files; only on other pages does it keep all eight.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAllCheckBox.isChecked()) {
                    selectedFiles.clear();
                    selectedFiles.addAll(allFiles);
                } else {
                    selectedFiles.clear();
                }
                // The image adapter gets the new selection on both check and uncheck; it is
                // skipped if the fragment has not created its adapter yet.
                if (viewPager.getCurrentItem() == 1) {
                    if (selectAllCheckBox.isChecked()) {
                        selectedFiles.clear();
                        selectedFiles.addAll(imageFiles);
                    } else {
                        selectedFiles.clear();
                    }

                    if (ImageStatusFragment.imageAdapter != null) {
                        ImageStatusFragment.imageAdapter.updateFiles(imageFiles, selectedFiles, true);
                    }
                } else if (viewPager.getCurrentItem() == 2) {
                    if (selectAllCheckBox.isChecked()) {
                        selectedFiles.clear();
                        selectedFiles.addAll(videoFiles);
                        if (VideoStatusFragment.videoAdapter != null) {
                            VideoStatusFragment.videoAdapter.updateItems(videoFiles, selectedFiles, true);
                        }
                    } else {
                        selectedFiles.clear();
                        if (VideoStatusFragment.videoAdapter != null) {
                            VideoStatusFragment.videoAdapter.updateItems(videoFiles, selectedFiles, true);
                        }
                    }
                }

                updateSelectedCount();
            }
        });
        selectAllFavCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAllFavCheckBox.isChecked()) {
                    selectedFavFiles.clear();
                    selectedFavFiles.addAll(FavStatusFragment.favFiles);
                } else {
                    selectedFavFiles.clear();
                }
                FavStatusFragment.refreshAdapter(true);
                updateFavouriteCount();
            }
        });
        // Delete does nothing but warn when nothing is picked; otherwise it builds a confirm
        // dialog whose label has the count, e.g. three picked files give "Are you sure you want to
        // delete 3 status ?".
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFiles.isEmpty()) {
                    Toast.makeText(HomeActivity.this, "Select Status", Toast.LENGTH_LONG).show();
                } else {
                    HomeActivity activity = HomeActivity.this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.delete_dialog, null);
                    builder.setView(dialogView);
                    TextView cancelDialogButton = dialogView.findViewById(R.id.button_cancel);
                    TextView deleteDialogButton = dialogView.findViewById(R.id.button_delete);
                    TextView tvLabel = dialogView.findViewById(R.id.tvLabel);
                    AlertDialog deleteDialog = builder.create();
                    deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    tvLabel.setText("Are you sure you want to delete " + selectedFiles.size() + " status ?");
                    // Cancel and confirm are handled by the listener classes, which get this
                    // activity and the dialog so they can close it.
                    cancelDialogButton.setOnClickListener(new DismissDialogListener(activity,deleteDialog));
                    deleteDialogButton.setOnClickListener(new DeleteStatusesListener(activity,deleteDialog));
                    deleteDialog.show();
                }
            }
        });
        // Shares every picked file in one ACTION_SEND_MULTIPLE intent, turning each path into a
        // content URI through the app's FileProvider authority, the package name plus ".provider".
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFiles.isEmpty()) {
                    Toast.makeText(HomeActivity.this, "Select Status", Toast.LENGTH_LONG).show();
                } else {
                    Activity activity = HomeActivity.this;
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        for (File file : selectedFiles) {

                            final File newFile = new File(file.getAbsolutePath());
                            final Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", newFile.getAbsoluteFile());
                            files.add(contentUri);
                        }
                        intent.setType(CommonAss.getType(selectedFiles.get(0)).equals("image") ? "image/*" : "video/*");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "File Not Share", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Close only has an effect while the delete bar is visible.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteLayout.getVisibility() == View.VISIBLE) {
                    hideDeleteMode();
                }
            }
        });
        // Unfavourite removes each picked path from the favourite store, clears the selection and
        // count, leaves favourite mode, then reloads favourites so the removed items drop out of
        // the grid.
        unFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFavFiles.isEmpty()) {
                    Toast.makeText(HomeActivity.this, "Select Status", Toast.LENGTH_LONG).show();
                } else {
                    Activity activity = FavStatusFragment.hostActivity;
                    for (File file : selectedFavFiles) {
                        FavStatusFragment.storage.removeFavToList(file.getAbsolutePath());
                    }
                    selectAllFavCheckBox.setChecked(false);
                    selectedFavFiles.clear();
                    updateFavouriteCount();
                    hideFavouriteMode();
                    FavStatusFragment.loadFavourites();
                }
            }
        });
        closeFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (unFavLayout.getVisibility() == View.VISIBLE) {
                    hideFavouriteMode();
                }
            }
        });
        loadingDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.loading_dialog, null);

        loadingDialogBuilder.setView(dialogView);
        loadingDialogBuilder.setCancelable(false);
        loadingDialog = loadingDialogBuilder.create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tab taps move the pager to the same index; page 0 hides the grid-size card and titles
        // the header Direct Chat, and any other page shows it and titles it My Status.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                if (tabLayout.getSelectedTabPosition() == 0) {
                    myStatusCard.setVisibility(View.GONE);

                    // The first tab's icon depends on both whether it is selected and the theme;
                    // applyIconTheme uses the same four-way choice, so the two places must change
                    // together.
                    if (storage.getTheme()){
                        tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_l);
                    }else {
                        tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_w);
                    }
                    headerText.setText("Direct Chat");
                } else {
                    myStatusCard.setVisibility(View.VISIBLE);

                    if (storage.getTheme()){
                        tabLayout.getTabAt(0).setIcon(R.drawable.as_dc_g);
                    }else {
                        tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_wl);
                    }
                    headerText.setText("My Status");
                }
            }
        };
        // Register the tab listener only once (the add method skips a listener already added)
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The card toggles the grid between 3 and 5 columns: a stored 3 becomes 5, and any other
        // stored value becomes 3. Each fragment's grid gets a new layout manager only if its
        // recycler view already exists.
        myStatusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storage.getAppGrid() == 3) {

                    storage.setAppGrid(5);

                    if (ImageStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, 5);
                        ImageStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }

                    if (VideoStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, 5);
                        VideoStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }

                    if (FavStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FavStatusFragment.hostActivity, 5);
                        FavStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }
                } else {

                    storage.setAppGrid(3);

                    if (ImageStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, 3);
                        ImageStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }

                    if (VideoStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, 3);
                        VideoStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }

                    if (FavStatusFragment.recyclerView != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FavStatusFragment.hostActivity, 3);
                        FavStatusFragment.recyclerView.setLayoutManager(gridLayoutManager);
                    }
                }
            }
        });
        // Loading starts before the theme is applied; the load runs in the background, so the
        // pager is built later, in displayData.
        loadStatuses(true);
        applyTheme();
        applyIconTheme();
    }

    /**
     * Rebuilds imageFiles and videoFiles from allFiles by CommonAss.getType; files typed as
     * neither are left out of both lists. Called after each load and from onResume.
     */
    public final void displayData() {
        imageFiles.clear();
        videoFiles.clear();
        Log.d("@image", "-displayData-");
        // With no statuses, any open delete bar is closed and the select button and grid card are
        // hidden, leaving an empty screen with the header.
        if (allFiles.isEmpty()) {
            deleteLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.GONE);
            myStatusCard.setVisibility(View.GONE);
        }
        for (File file : allFiles) {
            if (CommonAss.getType(file).equals("image")) {
                imageFiles.add(file);
            } else if (CommonAss.getType(file).equals("video")) {
                videoFiles.add(file);
            }
        }
        Log.d("@image", "-displayData-" + imageFiles.size());

        // A non-null pagerAdapter marks that the pager was already built, so later calls only
        // reload the image and video fragments.
        if (pagerAdapter != null){
            Log.d("@image", "-ssff-111----");
            ImageStatusFragment.reloadImages();
            VideoStatusFragment.refreshVideos();
        }else {
            try {
                Log.d("@image", "-ssff---222-");
                // First build: four pages, tabs bound to the pager, the first tab given only an
                // icon and the other three text labels, then page 1 (images) opened.
                pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), 4);
                viewPager.setSaveFromParentEnabled(false);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager, true);
                tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_wl);
                tabLayout.getTabAt(1).setText(getResources().getText(R.string.text_label_1));
                tabLayout.getTabAt(2).setText(getResources().getText(R.string.text_label_2));
                tabLayout.getTabAt(3).setText(getResources().getText(R.string.text_label_3));
                viewPager.setCurrentItem(1);
                tabLayout.setVisibility(View.VISIBLE);
                adjustTabWidth();
                viewPager.setPagingEnabled(true);
                Log.d("@image", "-ssff---333-");
            } catch (Exception e){
                Log.d("@image", "-ssff---222-" + e.getMessage());
            }
        }
    }

    /**
     * Clears allFiles and starts LoadStatusTask; on Android 11 and later it first needs a stored
     * folder URI and shows the permission layout instead if there is none. The argument decides
     * whether the blocking loading dialog appears.
     */
    public final void loadStatuses(boolean showLoadingDialog) {
        allFiles.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (preferences.getString("wa_status_uri", null) == null) {
                permissionLayout.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.GONE);
                myStatusCard.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
            } else {
                permissionLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.VISIBLE);
                // The grid-size card is only shown off the Direct Chat page, matching what the tab
                // listener does.
                if (tabLayout.getSelectedTabPosition() != 0)
                    myStatusCard.setVisibility(View.VISIBLE);
                if (showLoadingDialog){
                    Log.d("@dialog", "---1--");
                    loadingDialog.show();
                }
                Log.d("@image", "-setDataInRv-");
                new LoadStatusTask().execute();
            }
        } else {
            permissionLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            if (showLoadingDialog){
                Log.d("@dialog", "---22--");
                loadingDialog.show();
            }
            Log.d("@image", "-setDataInRv-");
            new LoadStatusTask().execute();
        }
    }

    /**
     * Reads statuses on a background thread, then hands back to the main thread to sort and
     * display them.
     */
    public class LoadStatusTask extends AsyncTask<String, Integer, ArrayList<File>> {

        @Override
        public ArrayList<File> doInBackground(String... strings) {
            ArrayList<File> allStatuses;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11 and later read through the stored tree URI; older versions read
                // without it. Both receive the stored when value, 0 if unset.
                allStatuses = CommonAss.getStatus11(HomeActivity.this, preferences.getString("wa_status_uri", null), preferences.getLong("when", 0), true);
            } else {
                allStatuses = CommonAss.getStatus(HomeActivity.this, preferences.getLong("when", 0), true);
            }
            // The result is stored in the shared static list and null is returned, so
            // onPostExecute works from allFiles and not from its argument.
            allFiles = allStatuses;
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<File> files) {
            super.onPostExecute(files);

            // Dismiss only when showing, since loads started with showLoadingDialog false never show
            // the dialog.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // displayData runs only after the dialog is closed, on the main thread, once allFiles
            // holds the new result.
            displayData();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Emptying the split lists before loading keeps the fragments from showing the
            // previous load's files.
            imageFiles.clear();
            videoFiles.clear();
            Log.d("@image", "-onPreExecute-");
        }
    }

    /**
     * Shows the size of selectedFiles, e.g. two files give "2 Item Selected"; callers must update
     * it after changing the list.
     */
    public static void updateSelectedCount() {
        selectedCountText.setText(selectedFiles.size() + " Item Selected");
    }

    public static void updateFavouriteCount() {
        selectedFavCountText.setText(selectedFavFiles.size() + " Item Selected");
    }

    /**
     * Static so it can be called from outside after a theme change; it colours the status bar,
     * background, toolbar, count texts and grid card and swaps every button icon for its dark or
     * light version.
     */
    public static void applyIconTheme() {

        if (storage.getTheme()) {
            currentActivity.getWindow().setStatusBarColor(currentActivity.getResources().getColor(R.color.theme_color_dark));
            mainBackground.setBackgroundColor(currentActivity.getResources().getColor(R.color.theme_color_dark2));
            toolbarLayout.setBackgroundColor(currentActivity.getResources().getColor(R.color.theme_color_dark));
            selectButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_select_fill_d));
            closeButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_cancel_d));
            whatsAppButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_wp_d));
            deleteButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_delete_d));
            shareButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_share_d));
            settingButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_setting_d));
            selectedFavCountText.setTextColor(currentActivity.getResources().getColor(R.color.text_color_dark));
            selectedCountText.setTextColor(currentActivity.getResources().getColor(R.color.text_color_dark));
            myStatusCard.setCardBackgroundColor(currentActivity.getResources().getColor(R.color.dark_green));
        } else {
            myStatusCard.setCardBackgroundColor(currentActivity.getResources().getColor(R.color.theme_color));
            headerText.setTextColor(currentActivity.getResources().getColor(R.color.text_color_dark));
            selectedFavCountText.setTextColor(currentActivity.getResources().getColor(R.color.text_color_dark));
            selectedCountText.setTextColor(currentActivity.getResources().getColor(R.color.text_color_dark));
            toolbarLayout.setBackgroundColor(currentActivity.getResources().getColor(R.color.theme_color));
            currentActivity.getWindow().setStatusBarColor(currentActivity.getResources().getColor(R.color.theme_color));
            mainBackground.setBackgroundColor(currentActivity.getResources().getColor(R.color.theme_color2));
            selectButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_select_fill_l));
            closeButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_cancel_l));
            whatsAppButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_wp_l));
            deleteButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_delete_l));
            shareButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_share_l));
            settingButton.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.ass_setting_l));
        }

        // Sets the first tab's icon from the current tab and theme, the same choice the tab
        // listener makes on each tab change.
        if (tabLayout.getSelectedTabPosition() == 0){
            if (storage.getTheme()){
                tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_l);
            }else {
                tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_w);
            }
        }else {
            if (storage.getTheme()){
                tabLayout.getTabAt(0).setIcon(R.drawable.as_dc_g);
            }else {
                tabLayout.getTabAt(0).setIcon(R.drawable.ass_dc_wl);
            }
        }
    }

    /**
     * Shows an explain-then-allow dialog; Allow opens the system folder picker, starting at the
     * status folder, with request code 1011 so onActivityResult can take the chosen tree.
     */
    public final void showFolderPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.per_allow_dialog, null);
        builder.setView(dialogView);
        TextView cancelDialogButton = dialogView.findViewById(R.id.button_cancel);
        TextView allowDialogButton = dialogView.findViewById(R.id.button_allow);
        AlertDialog folderDialog = builder.create();
        folderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderDialog.dismiss();
            }
        });
        allowDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderDialog.dismiss();
                HomeActivity activity = HomeActivity.this;
                try {
                    int SDCARD_PERM_REQ = 1011;
                    String initialUriString;
                    StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                    // Must run before the next line, because it fills mediaPath, which the
                    // existence check reads.
                    String statusFolderPath = activity.getStatusFolderPath();
                    // If the media folder does not exist, the picker is never opened and only a
                    // toast is shown.
                    if (!(new File(activity.mediaPath).exists())) {
                        Toast.makeText(activity, "can't find an app to select media", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // From Android 10 on, the primary volume's own tree intent supplies a
                            // starting URI; its root form is turned into a document form and the
                            // folder path is added after the encoded separator.
                            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                            // If the volume gives no initial URI, toString throws and the catch
                            // below shows the toast.
                            Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                            String uriString = uri.toString();
                            uriString = uriString.replace("/root/", "/document/");
                            initialUriString = uriString + "%3A" + statusFolderPath;
                        } else {
                            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                            // Older versions build the starting document URI on the primary
                            // external storage by hand.
                            initialUriString = "content://com.android.externalstorage.documents/document/primary%3A" + statusFolderPath;
                        }
                        Uri initialUri = Uri.parse(initialUriString);
                        intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                        // Read, write, prefix and persistable grants are requested so
                        // onActivityResult can keep access to the whole tree across restarts.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        activity.startActivityForResult(intent, SDCARD_PERM_REQ);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "can't find an app to select media", Toast.LENGTH_LONG).show();
                }
            }
        });
        folderDialog.show();
    }

    /**
     * Takes the first tab out of weight sharing and sizes it to its content, so the icon tab stays
     * narrow and the text tabs share the rest. It needs the first tab to exist.
     */
    public final void adjustTabWidth() {
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);

        LinearLayout tabView = firstTab.view;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();

        layoutParams.weight = 0;

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        tabView.setLayoutParams(layoutParams);

    }

    /**
     * Enables or disables each tab view by walking the first child of the TabLayout, the strip
     * that holds them. It does nothing if the layout is null or its first child is not a
     * ViewGroup.
     */
    public static class TabChildToggler {
        public static void setTabChildrenEnabled(TabLayout tabLayout, Boolean isEnable) {
            View root = null;
            ViewGroup slidingTabStrip = null;
            if (tabLayout != null) {
                if (tabLayout.getChildCount() > 0) {
                    root = tabLayout.getChildAt(0);
                    if (root != null) {
                        if (root instanceof ViewGroup) {
                            slidingTabStrip = (ViewGroup) root;
                        }
                    }
                }
            }
            if (slidingTabStrip != null) {
                for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                    final View v = slidingTabStrip.getChildAt(i);
                    if (v != null) {
                        v.setEnabled(isEnable);
                    }
                }
            }
        }
    }

    /**
     * Takes the folder picker's result: only a tree whose URI string ends in "media" is kept, and
     * any other choice gets a toast asking for that folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri.toString().endsWith("media")) {
                // Taking the persistable grant keeps read and write access to the tree after the
                // app restarts, which loadStatuses needs since it only checks for the stored
                // string.
                getContentResolver().takePersistableUriPermission(data.getData(),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Log.d("@dialog", "---33--" + treeUri);
                loadingDialog.show();
                prefsEditor.putString("wa_status_uri", treeUri.toString());
                prefsEditor.putBoolean("getPermission", false);
                // commit writes synchronously, so the URI is stored before loadStatuses checks for
                // it on the next line.
                prefsEditor.commit();
                loadStatuses(true);
            } else {
                Toast.makeText(HomeActivity.this, "Please Allow (media) Folder Permission ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The file lists are static and outlive this instance, so they are emptied here to stop the
     * next instance from starting with stale files or selections.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("@image", "--destory");
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        selectedFiles.clear();
        allFiles.clear();
        imageFiles.clear();
        videoFiles.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Nothing reloads until the pager exists; after a pause it reloads from storage without the
     * loading dialog, otherwise it only re-sorts the current list. Theme and icons are reapplied
     * on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("@abcd", "-setUserVisibleHint-onResume");
        if (pagerAdapter != null) {
            if (!isPaused) {
                Log.d("@abcd", "---rrr-displayData-");
                displayData();
            } else {
                Log.d("@abcd", "---rrr-ssff-");
                loadStatuses(false);
            }
        }
        applyTheme();
        applyIconTheme();
    }

    /**
     * Returns the encoded start folder for the picker: the Android/media path when that directory
     * exists under external storage, otherwise the legacy statuses path. It also sets mediaPath
     * from PathUtils.appendPath as a side effect.
     */
    public String getStatusFolderPath() {
        String startDir;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        mediaPath = PathUtils.appendPath(stringBuilder, File.separator
                , "Android/media");
        // The directory check reads the builder after appendPath has run, so it depends on what
        // appendPath adds to the builder.
        if (new File(stringBuilder.toString()).isDirectory()) {
            startDir = "Android%2Fmedia";
        } else {
            startDir = "WhatsApp%2FMedia%2F.Statuses";
        }
        return startDir;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int granted = 0;
        // Grants are counted only for request code 10011.
        if (requestCode == 10011){
            for (int result : grantResults){
                if (result == PackageManager.PERMISSION_GRANTED){
                    granted ++;
                }
            }
        }
        // Any result set that is not fully granted asks for folder access again
        if (granted != grantResults.length){
            showFolderPermissionDialog();
        }
    }
}
