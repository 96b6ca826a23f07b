/*
 * Opens each preview screen the way the app does, by tapping a grid item on Home. It then checks
 * paging, title dates, favourite icons, delete, share, repost and tap-to-hide, plus playback and
 * the seek bar for videos. The previews work on Home's static file lists: deleting in a preview
 * shrinks HomeActivity.imageFiles or videoFiles, and unfavouriting shrinks
 * FavStatusFragment.favFiles. The helpers advance the main looper's fake clock with idle and send
 * real touch events with tap. reset clears the shared statics before each test.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.other.StorageAss;
import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.fragment.FavStatusFragment;
import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

/** The three full-screen previews, each opened from Home's grid as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Home's controller, kept so that open can pause and stop it and a test can restart it.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Controller of the preview that open built last, kept so a test can drive its lifecycle.
     */
    private ActivityController<? extends Activity> shownPreview;
    /**
     * Reads and writes the favourites list that Home and the previews share.
     */
    private StorageAss favs;

    /**
     * These statics live for the whole JVM and are shared by Home, the fragments and the previews.
     * Clearing them keeps one test's files, selections and adapters out of the next.
     */
    @Before
    public void reset() {
        HomeActivity.isPaused = false;
        HomeActivity.imageFiles.clear();
        HomeActivity.videoFiles.clear();
        HomeActivity.selectedFiles.clear();
        HomeActivity.selectedFavFiles.clear();
        ImageStatusFragment.imageAdapter = null;
        VideoStatusFragment.videoAdapter = null;
        FavStatusFragment.adapter = null;
        FavStatusFragment.favFiles.clear();
        AssMob.interstitialAd = null;
        AssMob.interstitialAd2 = null;
    }

    private void startHome(String... names) throws Exception {
        Host.setUp(names);
        home = Host.home();
        favs = new StorageAss(Host.app());
    }

    /** Taps a grid item on Home and builds the preview the tap started, Home going behind it. */
    private <T extends Activity> T open(Class<T> type, RecyclerView grid, int position) {
        // Runs queued main tasks so the grid has laid out its view holders before one is looked
        // up.
        idle(0);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView).performClick();
        // The preview may be started from a posted task, so the test waits until a start is
        // recorded.
        Host.waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Home goes to the background as it would when covered. The preview is then built from the
        // same intent, so it gets the intent's extras.
        home.pause().stop();
        shownPreview = Robolectric.buildActivity(type, intent).setup();
        // Lets the pager lay out and bind its first pages.
        idle(100);
        return type.cast(shownPreview.get());
    }

    private static void idle(long millis) {
        // idleFor moves the fake clock forward and runs the tasks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void page(RecyclerView pager, int position) {
        // Jumps straight to the page without a smooth scroll; the idle lets the page-change
        // callbacks run.
        pager.scrollToPosition(position);
        idle(100);
    }

    private static View pageView(RecyclerView pager, int position, int id) {
        return pager.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The file of the page that fills the pager's screen; a removed page has no position and fails. */
    private static File shownPage(RecyclerView pager, List<File> files) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The child at left 0 fills the screen. A view holder still attached for a removed
            // item reports NO_POSITION, which the assert catches.
            if (child.getLeft() == 0) {
                int position = pager.getChildAdapterPosition(child);
                assertNotEquals(RecyclerView.NO_POSITION, position);
                return files.get(position);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static void assertDates(File file, TextView title, TextView title2) {
        // Compares against CommonAss's own outputs, so the test pins which date goes in each title
        // but not the text format.
        assertEquals(CommonAss.getIntervalTime(file.lastModified()), title.getText().toString());
        assertEquals(CommonAss.getIntervalTime2(file.lastModified()), title2.getText().toString());
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the drawable resource id the view was set with.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void confirmDelete(View deleteButton) {
        deleteButton.performClick();
        // The dialog's delete button confirms; the idle lets the list and pager update afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_delete).performClick();
        idle(100);
    }

    /** A drag that brings the next page in and lets it go back: the neighbour is bound after the page on screen. */
    private static void dragNextPageInAndBack(RecyclerView pager) {
        // The two scrolls cancel out, so the same page ends on screen.
        pager.scrollBy(100, 0);
        pager.scrollBy(-100, 0);
        idle(100);
    }

    private static void tap(View view) {
        // Sends a real DOWN, then an UP 50 ms later, at the view's centre, for views that react to
        // touch rather than to performClick. On a seek bar the centre is half its length.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void imagePreviewFromHome() throws Exception {
        startHome("a.jpg", "b.jpg", "c.jpg");
        ArrayList<File> images = HomeActivity.imageFiles;
        // Later assertSame calls show the preview holds these very File objects from
        // HomeActivity.imageFiles.
        File second = images.get(1), third = images.get(2);
        // Moves the third file 40 days (3,456,000,000 ms) before the second, so the titles are
        // also checked on an older date.
        third.setLastModified(second.lastModified() - 40L * 86_400_000L);
        // Only the third file is a favourite, so the icon differs between pages 1 and 2.
        favs.addFavToList(third.getAbsolutePath());

        StatusImagePreviewActivity preview = open(StatusImagePreviewActivity.class, ImageStatusFragment.recyclerView, 1);
        assertSame(second, preview.currentFile);
        assertDates(second, preview.titleText, preview.subtitleText);
        assertEquals(R.drawable.ass_un_fav, icon(preview.favButton));

        page(preview.pager, 2);
        assertSame(third, preview.currentFile);
        assertDates(third, preview.titleText, preview.subtitleText);
        assertEquals(R.drawable.ass_fav, icon(preview.favButton));

        // The favourite button toggles. One click removes the path from the list and shows
        // ass_un_fav; the next click adds it back.
        preview.favButton.performClick();
        assertFalse(favs.getFavList().contains(third.getAbsolutePath()));
        assertEquals(R.drawable.ass_un_fav, icon(preview.favButton));
        preview.favButton.performClick();
        assertTrue(favs.getFavList().contains(third.getAbsolutePath()));
        assertEquals(R.drawable.ass_fav, icon(preview.favButton));

        page(preview.pager, 1);
        // Deleting the second file leaves two files in the very list Home uses, and a toast
        // reports the count.
        confirmDelete(preview.deleteButton);
        assertFalse(second.exists());
        assertEquals("1 Status Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, images.size());
        // After the delete, whatever page the pager shows must match currentFile, the titles and
        // the name of the shared file.
        File shown = shownPage(preview.pager, images);
        assertSame(shown, preview.currentFile);
        assertDates(shown, preview.titleText, preview.subtitleText);
        preview.shareButton.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(shown.getName()));
        // Each remaining index still maps to the same file in the pager, the list and currentFile.
        for (int i = 0; i < 2; i++) {
            page(preview.pager, i);
            assertSame(images.get(i), shownPage(preview.pager, images));
            assertSame(images.get(i), preview.currentFile);
        }
        assertEquals(2, preview.pager.getAdapter().getItemCount());

        preview.backButton.performClick();
        assertTrue(preview.isFinishing());
        // Home reloads on returning from the preview, and the deleted file stays out of both its
        // list and its grid.
        home.restart().resume();
        Host.waitFor(() -> !HomeActivity.imageFiles.isEmpty());
        assertEquals(2, HomeActivity.imageFiles.size());
        assertFalse(HomeActivity.imageFiles.contains(second));
        assertEquals(2, ImageStatusFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagePreviewShareRepostTapAndDeleteBranches() throws Exception {
        startHome("a.jpg", "b.jpg");
        ArrayList<File> images = HomeActivity.imageFiles;
        File first = images.get(0), second = images.get(1);
        StatusImagePreviewActivity preview = open(StatusImagePreviewActivity.class, ImageStatusFragment.recyclerView, 0);

        preview.shareButton.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(Host.app().getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(first.getName()));

        preview.repostLayout.performClick();
        Intent repost = shadowOf(preview).getNextStartedActivity();
        // Repost targets the com.whatsapp package with the same URI.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        // With checkActivities(true), starting an activity that nothing resolves throws
        // ActivityNotFoundException. The second repost therefore ends in the toast asserted below.
        shadowOf(Host.app()).checkActivities(true);
        preview.repostLayout.performClick();
        assertEquals("File not share", ShadowToast.getTextOfLatestToast());

        View image = pageView(preview.pager, 0, R.id.imageView);
        // Each tap on the image toggles the header and the repost bar together.
        tap(image);
        assertEquals(View.GONE, preview.headerLayout.getVisibility());
        assertEquals(View.GONE, preview.repostLayout.getVisibility());
        tap(image);
        assertEquals(View.VISIBLE, preview.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, preview.repostLayout.getVisibility());

        preview.deleteButton.performClick();
        // Cancel closes the dialog and keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertTrue(first.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        java.nio.file.Files.write(second.toPath(), new byte[] {1, 2, 3});
        confirmDelete(preview.deleteButton);
        // With one file left, the preview stays open on it. Deleting the last one empties the list
        // and finishes the screen.
        assertFalse(first.exists());
        assertEquals(1, images.size());
        assertFalse(preview.isFinishing());
        assertSame(second, preview.currentFile);
        confirmDelete(preview.deleteButton);
        assertFalse(second.exists());
        assertTrue(images.isEmpty());
        assertTrue(preview.isFinishing());
    }

    /** A media player the shadow reports as prepared with the given duration. */
    private static MediaPlayer player(int duration) throws Exception {
        // Registers a duration for the data source clip and forces the PREPARED state, so
        // getDuration answers without a real prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(duration, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        shadowOf(player).setState(ShadowMediaPlayer.State.PREPARED);
        return player;
    }

    @Test
    public void videoPreviewFromHome() throws Exception {
        startHome("a.jpg", "v.mp4", "w.mp4");
        ArrayList<File> videos = HomeActivity.videoFiles;
        File first = videos.get(0), second = videos.get(1);
        second.setLastModified(first.lastModified() - 40L * 86_400_000L);
        StatusVideoPreviewActivity preview = open(StatusVideoPreviewActivity.class, VideoStatusFragment.recyclerView, 0);

        VideoView video = (VideoView) pageView(preview.pager, 0, R.id.videoView);
        ShadowVideoView playing = shadowOf(video);
        assertEquals(Uri.fromFile(first).toString(), playing.getVideoURIString());
        assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());
        assertDates(first, preview.titleText, preview.subtitleText);
        // The prepared callback is called by hand. 65,000 ms shows as 01:05 and becomes the seek
        // bar's max, so progress is in milliseconds.
        playing.getOnPreparedListener().onPrepared(player(65_000));
        assertEquals("01:05", preview.totalText.getText().toString());
        assertEquals("00:00", preview.runningText.getText().toString());
        assertEquals(65_000, preview.seekBar.getMax());
        // Page 1 gets bound after page 0, so the next asserts show the seek bar still follows page
        // 0's video and not the last bound one.
        dragNextPageInAndBack(preview.pager);
        // A seek to 3,000 ms reads back as progress 3000 and as 00:03 once the idle runs the
        // position updates.
        video.seekTo(3_000);
        idle(100);
        assertEquals(3_000, preview.seekBar.getProgress());
        assertEquals("00:03", preview.runningText.getText().toString());
        // The tap lands at the bar's centre, near half of 65,000 and so past 3000; releasing it
        // seeks the video to the new progress.
        tap(preview.seekBar);
        assertTrue(preview.seekBar.getProgress() > 3_000);
        assertEquals(preview.seekBar.getProgress(), video.getCurrentPosition());

        View page = preview.pager.findViewHolderForAdapterPosition(0).itemView;
        View play = page.findViewById(R.id.btnPlayPause);
        // Tapping the page pauses or restarts the video, and the play button and header show only
        // while it is paused. Here headerLayout is read as a static field of the activity.
        page.performClick();
        assertEquals(ShadowVideoView.PAUSE, playing.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, StatusVideoPreviewActivity.headerLayout.getVisibility());
        page.performClick();
        assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, StatusVideoPreviewActivity.headerLayout.getVisibility());
        // On completion, the play button and header come back.
        playing.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, StatusVideoPreviewActivity.headerLayout.getVisibility());

        // Paging starts the video on the new page and moves the titles to its file.
        page(preview.pager, 1);
        assertSame(second, preview.currentFile);
        assertDates(second, preview.titleText, preview.subtitleText);
        ShadowVideoView next = shadowOf((VideoView) pageView(preview.pager, 1, R.id.videoView));
        assertEquals(Uri.fromFile(second).toString(), next.getVideoURIString());
        assertEquals(ShadowVideoView.START, next.getCurrentVideoState());

        // Making the file a favourite first shows that deleting it also drops it from the
        // favourites list.
        favs.addFavToList(second.getAbsolutePath());
        confirmDelete(preview.deleteButton);
        assertFalse(second.exists());
        assertTrue(favs.getFavList().isEmpty());
        assertEquals("1 Status Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, videos.size());
        // The pager then shows the remaining video, and deleting that one finishes the preview.
        assertSame(first, shownPage(preview.pager, videos));
        assertSame(first, preview.currentFile);
        confirmDelete(preview.deleteButton);
        assertTrue(videos.isEmpty());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void favouritePreviewSeekBarFollowsThePageOnScreenUntilTheScreenCloses() throws Exception {
        // Both videos are favourites, so both appear on the Favourites tab at index 3.
        startHome("v.mp4", "w.mp4");
        for (File file : HomeActivity.videoFiles) favs.addFavToList(file.getAbsolutePath());
        HomeActivity.tabLayout.getTabAt(3).view.performClick();
        idle(100);
        FavStatusPreviewActivity preview = open(FavStatusPreviewActivity.class, FavStatusFragment.recyclerView, 0);
        VideoView shown = (VideoView) pageView(preview.pager, 0, R.id.videoView);
        // After the neighbour page is bound, the seek bar must still track the page on screen.
        dragNextPageInAndBack(preview.pager);
        // The max is set by hand because no prepared callback runs in this test.
        preview.seekBar.setMax(10_000);
        shown.seekTo(3_000);
        idle(100);
        assertEquals(3_000, preview.seekBar.getProgress());
        preview.seekBar.setProgress(5_000);
        // Ending a drag on the bar seeks the shown video to the bar's progress.
        shadowOf(preview.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(preview.seekBar);
        assertEquals(5_000, shown.getCurrentPosition());

        // Once the screen is destroyed, seeks no longer reach the bar, so it stays at 5000.
        shownPreview.pause().stop().destroy();
        shown.seekTo(1_000);
        idle(100);
        assertEquals(5_000, preview.seekBar.getProgress());
    }

    @Test
    public void favouritePreviewFromFavouritesTab() throws Exception {
        startHome("a.jpg", "b.jpg", "v.mp4");
        File image = HomeActivity.imageFiles.get(0), video = HomeActivity.videoFiles.get(0);
        // Dates the image 40 days before the video; the first grid item then opens the video.
        image.setLastModified(video.lastModified() - 40L * 86_400_000L);
        favs.addFavToList(image.getAbsolutePath());
        favs.addFavToList(video.getAbsolutePath());
        HomeActivity.tabLayout.getTabAt(3).view.performClick();
        idle(100);
        ArrayList<File> shown = FavStatusFragment.favFiles;
        // Only the two favourites are listed, though Home has three statuses.
        assertEquals(2, FavStatusFragment.recyclerView.getAdapter().getItemCount());
        FavStatusPreviewActivity preview = open(FavStatusPreviewActivity.class, FavStatusFragment.recyclerView, 0);
        assertEquals(video, preview.currentFile);
        assertDates(video, preview.titleText, preview.subtitleText);
        assertEquals(R.drawable.ic_baseline_favorite_24, icon(preview.favButton));
        // The favourites preview hides its delete button.
        assertEquals(View.GONE, preview.findViewById(R.id.btnDelete).getVisibility());

        View page = preview.pager.findViewHolderForAdapterPosition(0).itemView;
        ShadowVideoView playing = shadowOf((VideoView) page.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());
        // The header is hidden while the video plays at the start. A tap pauses the video and
        // shows the header and the seek bar.
        assertEquals(View.GONE, preview.headerLayout.getVisibility());
        page.performClick();
        assertEquals(ShadowVideoView.PAUSE, playing.getCurrentVideoState());
        assertEquals(View.VISIBLE, preview.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, preview.seekLayout.getVisibility());

        page(preview.pager, 1);
        assertEquals(image, preview.currentFile);
        assertDates(image, preview.titleText, preview.subtitleText);
        View picture = pageView(preview.pager, 1, R.id.imageView);
        // On the image page, a tap hides the header and the repost button, and a second tap shows
        // the header again.
        tap(picture);
        assertEquals(View.GONE, preview.headerLayout.getVisibility());
        assertEquals(View.GONE, preview.repostButton.getVisibility());
        tap(picture);
        assertEquals(View.VISIBLE, preview.headerLayout.getVisibility());

        // Unfavouring removes the image from the saved list and from the shown list, leaving the
        // preview open on the video.
        preview.favButton.performClick();
        idle(100);
        assertEquals(List.of(video.getAbsolutePath()), favs.getFavList());
        assertEquals(1, shown.size());
        assertFalse(preview.isFinishing());
        assertEquals(video, preview.currentFile);
        // Unfavouring the last item closes the preview, and neither file is deleted from disk.
        preview.favButton.performClick();
        assertTrue(favs.getFavList().isEmpty());
        assertTrue(preview.isFinishing());
        assertTrue(image.exists() && video.exists());
    }
}
