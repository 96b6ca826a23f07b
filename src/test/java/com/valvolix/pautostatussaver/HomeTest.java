/*
 * Drives HomeActivity under Robolectric through its image, video and favourite pages and checks
 * the intents started, toasts, dialogs and stored grid and favourite data. The activity keeps its
 * file lists, selections, tab layout, pager and fragment views in static fields that live across
 * tests, so setUp clears the selections and favourites before a new activity is built. Each step
 * is followed by idle, which runs posted main-looper work, and nextStarted, which takes the next
 * intent the activity launched. Tab indexes 1, 2 and 3 are the image, video and favourite pages.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;
import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.fragment.FavStatusFragment;
import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

/** Home's Images, Videos and Favourites tabs: previews, grid toggle, selection modes, Open-WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        HomeActivity.selectedFiles.clear();
        HomeActivity.selectedFavFiles.clear();
        FavStatusFragment.favFiles.clear();
        // Three .jpg and two .mp4 names, which is why the image list expects 3 items and the video
        // list 2.
        Host.setUp("a.jpg", "b.jpg", "c.mp4", "d.jpg", "e.mp4");
        controller = Host.home();
        home = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Some tests finish or recreate the activity themselves, so it is torn down only if it
        // still exists.
        if (!home.isDestroyed()) controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs main-looper work posted in the next 500 ms, such as adapter updates and delayed
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View item(RecyclerView list, int index, int id) {
        // The index is of attached child views, not adapter positions, so only items already laid
        // out can be reached.
        return list.getChildAt(index).findViewById(id);
    }

    /** A tap on the tab; the pager's settling (which needs drawing) is then finished at once. */
    private void tab(int index) {
        HomeActivity.tabLayout.getTabAt(index).select();
        HomeActivity.viewPager.setCurrentItem(index, false);
        idle();
    }

    private Intent nextStarted() {
        // Each call takes one intent off Robolectric's queue and returns null when none was
        // started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void imageAndVideoTapsOpenTheirPreviewOnTheTappedFile() {
        RecyclerView images = ImageStatusFragment.recyclerView;
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(3, images.getChildCount());
        item(images, 1, R.id.imageView).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(StatusImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
        StatusImagePreviewActivity preview = Robolectric.buildActivity(StatusImagePreviewActivity.class, intent).setup().get();
        // The preview picks its file from the "pos" extra, so its file must be the second entry of
        // the same shared list.
        assertEquals(HomeActivity.imageFiles.get(1), preview.currentFile);

        tab(2);
        RecyclerView videos = VideoStatusFragment.recyclerView;
        assertEquals(2, videos.getChildCount());
        item(videos, 1, R.id.imageView).performClick();
        idle();
        intent = nextStarted();
        assertEquals(StatusVideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(HomeActivity.videoFiles.get(1),
                Robolectric.buildActivity(StatusVideoPreviewActivity.class, intent).setup().get().currentFile);

        // An image gone from disk since the list loaded answers with a toast, no preview.
        tab(1);
        // The file is deleted from disk while it stays in the loaded list, which is the case the
        // toast below handles.
        assertTrue(HomeActivity.imageFiles.get(0).delete());
        item(images, 0, R.id.imageView).performClick();
        idle();
        assertNull(nextStarted());
        assertEquals("File Not Exits Please Reopen App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myStatusCardTogglesGridBetweenThreeAndFiveColumnsAcrossRestarts() {
        View card = home.findViewById(R.id.cardView);
        card.performClick();
        idle();
        // One tap on the card changes both grids from 3 to 5 columns.
        assertEquals(5, span(ImageStatusFragment.recyclerView));
        assertEquals(5, span(VideoStatusFragment.recyclerView));

        // The activity is rebuilt from scratch to prove the 5-column choice was stored, not just
        // kept in memory.
        controller.pause().stop().destroy();
        controller = Host.home();
        home = controller.get();
        idle();
        assertEquals(5, span(ImageStatusFragment.recyclerView));
        assertEquals(5, span(VideoStatusFragment.recyclerView));
        home.findViewById(R.id.cardView).performClick();
        idle();
        assertEquals(3, span(ImageStatusFragment.recyclerView));
        assertEquals(3, span(VideoStatusFragment.recyclerView));
        // The stored value follows the second tap back to 3.
        assertEquals(3, new StorageAss(home).getAppGrid());
    }

    private static int span(RecyclerView list) {
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    @Test
    public void selectionModeSelectsSharesAndDeletesImages() {
        RecyclerView images = ImageStatusFragment.recyclerView;
        // A long press enters selection mode without selecting anything, while the pager and the
        // other tabs are locked.
        item(images, 0, R.id.imageView).performLongClick();
        idle();
        View deleteLayout = home.findViewById(R.id.constraintLayoutDelete);
        assertEquals(View.VISIBLE, deleteLayout.getVisibility());
        assertFalse(HomeActivity.viewPager.pagingEnabled);
        assertFalse(((View) HomeActivity.tabLayout.getTabAt(2).view).isEnabled());
        assertEquals(View.VISIBLE, item(images, 0, R.id.checkLayout).getVisibility());

        item(images, 0, R.id.checkBox).performClick();
        idle();
        TextView count = home.findViewById(R.id.textView2);
        assertEquals("1 Item Selected", count.getText().toString());
        assertEquals(Arrays.asList(HomeActivity.imageFiles.get(0)), HomeActivity.selectedFiles);

        // A tap on the overlay toggles the item as well.
        item(images, 1, R.id.checkLayout).performClick();
        idle();
        assertEquals("2 Item Selected", count.getText().toString());
        item(images, 1, R.id.checkLayout).performClick();
        idle();
        assertEquals("1 Item Selected", count.getText().toString());

        home.findViewById(R.id.checkBoxAll).performClick();
        idle();
        assertEquals("3 Item Selected", count.getText().toString());
        assertEquals(HomeActivity.imageFiles, HomeActivity.selectedFiles);

        home.findViewById(R.id.btnShareFile).performClick();
        Intent share = nextStarted();
        // The share may come wrapped in a chooser intent, so it is unwrapped before the checks.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        // The files are shared as content URIs from the app's own provider authority.
        assertEquals(home.getPackageName() + ".provider", uris.get(0).getAuthority());

        // A copy is kept because the selection is cleared once the delete finishes.
        ArrayList<File> deleted = new ArrayList<>(HomeActivity.selectedFiles);
        StorageAss storage = new StorageAss(home);
        // One deleted file is also a favourite, so the check below proves that deletion removes it
        // from favourites too.
        storage.addFavToList(deleted.get(0).getAbsolutePath());
        // One file already gone: it gets its own toast and is left out of the count.
        assertTrue(deleted.get(2).delete());
        home.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete 3 status ?",
                ((TextView) dialog.findViewById(R.id.tvLabel)).getText().toString());
        dialog.findViewById(R.id.button_delete).performClick();
        assertTrue(ShadowToast.showedToast("Status Not Delete"));
        assertEquals("2 Status Delete Successfully", ShadowToast.getTextOfLatestToast());
        // The lists are filled again after the delete; this waits until the video list has entries
        // before anything is checked.
        Host.waitFor(() -> !HomeActivity.videoFiles.isEmpty());
        idle();
        for (File file : deleted) assertFalse(file.exists());
        assertTrue(storage.getFavList().isEmpty());
        assertTrue(HomeActivity.imageFiles.isEmpty());
        assertEquals(2, HomeActivity.videoFiles.size());
        assertEquals(View.GONE, deleteLayout.getVisibility());
        assertEquals(View.VISIBLE, ImageStatusFragment.emptyView.getVisibility());
    }

    @Test
    public void selectionModeLeavesByCloseAndBackAndBackReturnsToImagesThenFinishes() {
        View deleteLayout = home.findViewById(R.id.constraintLayoutDelete);
        tab(2);
        home.findViewById(R.id.btnSelectM).performClick();
        idle();
        assertEquals(View.VISIBLE, deleteLayout.getVisibility());
        // With nothing selected, share and delete only ask for a selection.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.btnDelete).performClick();
        assertEquals("Select Status", ShadowToast.getTextOfLatestToast());
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
        // Select all on the Videos tab takes the videos only.
        home.findViewById(R.id.checkBoxAll).performClick();
        // Only the current tab's list is taken: the two videos, not the images.
        assertEquals(HomeActivity.videoFiles, HomeActivity.selectedFiles);

        home.findViewById(R.id.btnClose).performClick();
        idle();
        assertEquals(View.GONE, deleteLayout.getVisibility());
        assertTrue(HomeActivity.selectedFiles.isEmpty());
        assertTrue(HomeActivity.viewPager.pagingEnabled);
        assertTrue(((View) HomeActivity.tabLayout.getTabAt(1).view).isEnabled());
        // Closing the mode also hides the check overlay on items already drawn.
        assertEquals(View.GONE, item(VideoStatusFragment.recyclerView, 0, R.id.checkLayout).getVisibility());

        item(VideoStatusFragment.recyclerView, 0, R.id.imageView).performLongClick();
        idle();
        assertEquals(View.VISIBLE, deleteLayout.getVisibility());
        // The first back press only leaves selection mode and stays on the video tab.
        home.onBackPressed();
        idle();
        assertEquals(View.GONE, deleteLayout.getVisibility());
        assertEquals(2, HomeActivity.viewPager.getCurrentItem());

        // The next back press goes to the image tab instead of closing; only the back press from
        // there finishes the activity.
        home.onBackPressed();
        idle();
        assertEquals(1, HomeActivity.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void favouritesListOpenPreviewAndUnfavouriteInSelectionMode() {
        StorageAss storage = new StorageAss(home);
        File image = HomeActivity.imageFiles.get(0), video = HomeActivity.videoFiles.get(0);
        storage.addFavToList(image.getAbsolutePath());
        storage.addFavToList(video.getAbsolutePath());
        tab(3);
        RecyclerView favs = home.findViewById(R.id.rvFav);
        // The favourites are listed in reverse order of adding: the video first, then the image.
        assertEquals(Arrays.asList(video, image), FavStatusFragment.favFiles);
        assertEquals(2, favs.getChildCount());

        item(favs, 1, R.id.imageView).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(FavStatusPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));

        View unFavLayout = home.findViewById(R.id.constraintLayoutUnFav);
        item(favs, 0, R.id.imageView).performLongClick();
        idle();
        assertEquals(View.VISIBLE, unFavLayout.getVisibility());
        assertFalse(HomeActivity.viewPager.pagingEnabled);
        home.findViewById(R.id.btnCloseF).performClick();
        idle();
        assertEquals(View.GONE, unFavLayout.getVisibility());
        assertTrue(HomeActivity.viewPager.pagingEnabled);

        home.findViewById(R.id.btnSelectM).performClick();
        idle();
        // Back here leaves the favourite selection mode and stays on tab 3.
        home.onBackPressed();
        assertEquals(View.GONE, unFavLayout.getVisibility());
        assertEquals(3, HomeActivity.viewPager.getCurrentItem());
        home.findViewById(R.id.btnSelectM).performClick();
        idle();
        item(favs, 0, R.id.checkBox).performClick();
        TextView count = home.findViewById(R.id.textView3);
        assertEquals("1 Item Selected", count.getText().toString());
        home.findViewById(R.id.checkBoxAllF).performClick();
        assertEquals("2 Item Selected", count.getText().toString());
        // Removing favourites empties the stored list and the shown list, but the file itself is
        // kept on disk.
        home.findViewById(R.id.btnUnFav).performClick();
        idle();
        assertTrue(storage.getFavList().isEmpty());
        assertTrue(FavStatusFragment.favFiles.isEmpty());
        assertEquals(View.GONE, unFavLayout.getVisibility());
        assertEquals(View.VISIBLE, FavStatusFragment.emptyText.getVisibility());
        assertTrue(image.exists());
    }

    @Test
    public void gridsShowAgainWhenTheirPageIsRebuilt() {
        // The pager drops a page's view two pages away and rebuilds it on return.
        new StorageAss(home).addFavToList(HomeActivity.imageFiles.get(0).getAbsolutePath());
        tab(3);
        tab(0);
        tab(2);
        // The video page was rebuilt after tab 0 and must show its two items again.
        assertEquals(2, VideoStatusFragment.recyclerView.getChildCount());
        tab(3);
        assertEquals(1, FavStatusFragment.recyclerView.getChildCount());
    }

    @Test
    public void openWhatsAppToastsWhenNotInstalledElseStartsItsLauncher() {
        // With activity checking on, Robolectric throws when no activity can handle an intent,
        // which is the case in which the app shows its toast.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnOpenW).performClick();
        assertEquals("App Not Install", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // The launcher filter makes the main activity of the other app findable, so the launch can
        // resolve.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The toast record is reset, so a null result afterwards proves that no toast was shown.
        ShadowToast.reset();
        home.findViewById(R.id.btnOpenW).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(main, nextStarted().getComponent());
    }
}
