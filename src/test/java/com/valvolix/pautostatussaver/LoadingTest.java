/*
 * Checks, through HomeActivity under Robolectric, how the app gets and uses the statuses folder
 * grant. It covers the picker request sent after two Allow clicks, which picker answers are saved,
 * and what the screen shows before and after. It also covers the split of statuses into
 * newest-first image and video lists, the texts shown for an empty folder, and auto-delete of old
 * saved files. Each test builds its device with Host.setUp, after freshStatics has reset the app's
 * static state.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

/** Folder access on Android 11+ and the loading of statuses into Images and Videos. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /**
     * HomeActivity and the fragments keep these in static fields, which outlive one test in the
     * same JVM. Without the reset, a test could see a previous test's files or adapters.
     */
    @Before
    public void freshStatics() {
        HomeActivity.isPaused = false;
        HomeActivity.allFiles.clear();
        ImageStatusFragment.imageAdapter = null;
        VideoStatusFragment.videoAdapter = null;
    }

    /**
     * Null means nothing was saved, which the refusal test expects.
     */
    private static String uriPref() {
        return Host.app().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("wa_status_uri", null);
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        return names;
    }

    /** Clicks Allow on Home and then Allow in the folder dialog; returns the picker request. */
    private static ShadowActivity.IntentForResult askFolder(Activity home) {
        // Clearing first makes the returned request belong to this click. The result is null when
        // no activity was started.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tvAllow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_allow).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * Builds the result the picker returns: a tree URI on the external storage authority for the
     * chosen document id.
     */
    private static Intent answer(String documentId) {
        return new Intent().setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", documentId));
    }

    @Test
    public void folderAccessPickerAnswerOfMediaTreeLoadsStatuses() throws Exception {
        Host.setUp("a.jpg", "b.mp4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Before any grant, cv1 and the info text show and cv2 is hidden; after the grant, cv1 and
        // cv2 swap.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cv2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvInfo).getVisibility());

        ShadowActivity.IntentForResult picker = askFolder(home);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // receiveResult looks up the request code recorded for this intent, so the activity gets
        // its result under 1011.
        assertEquals(1011, picker.requestCode);
        // The initial URI is the document URI for primary:Android/media, with ':' and '/'
        // percent-encoded as %3A and %2F.
        assertTrue(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString()
                .endsWith("/document/primary%3AAndroid%2Fmedia"));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, answer("primary:Android/media"));
        // The saved value equals TREE because the answer is built from the same authority and
        // document id.
        assertEquals(Host.TREE, uriPref());
        // Statuses load after the result call has returned, so the test waits for allFiles to
        // fill.
        Host.waitFor(() -> !HomeActivity.allFiles.isEmpty());
        assertEquals(List.of("a.jpg"), names(HomeActivity.imageFiles));
        assertEquals(List.of("b.mp4"), names(HomeActivity.videoFiles));
        assertEquals(View.GONE, home.findViewById(R.id.cv1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv2).getVisibility());
    }

    @Test
    public void folderAccessRefusesOtherFoldersAndCancels() throws Exception {
        Host.setUp("a.jpg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = askFolder(home);
        // primary:Android, the parent of media, is refused with a toast and nothing saved. A
        // cancelled result then saves nothing either.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, answer("primary:Android"));
        assertEquals("Please Allow (media) Folder Permission ", ShadowToast.getTextOfLatestToast());
        assertNull(uriPref());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(uriPref());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv1).getVisibility());

        // Cancel in the folder dialog closes it and starts no activity.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tvAllow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // No media folder on the storage: no picker, a toast.
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media");
        // The rename is asserted so the folder is known to be gone; askFolder then returns null
        // because no picker starts.
        assertTrue(media.renameTo(new File(media.getParent(), "media-away")));
        assertNull(askFolder(home));
        assertEquals("can't find an app to select media", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusesLoadNewestFirstSkippingOtherFiles() throws Exception {
        // Dated oldest to newest in the order given, against the names' order.
        Host.setUp("z.jpg", "y.mp4", ".nomedia", "x.jpg", "d.txt", "w.mp4", "v.jpg");
        Host.home();
        // setUp dates the names oldest to newest, so v.jpg is the newest and z.jpg the oldest.
        // Newest first therefore gives v, x, z, against the alphabet. .nomedia and d.txt appear in
        // neither list.
        assertEquals(List.of("v.jpg", "x.jpg", "z.jpg"), names(HomeActivity.imageFiles));
        assertEquals(List.of("w.mp4", "y.mp4"), names(HomeActivity.videoFiles));
    }

    @Test
    public void emptyFolderShowsNoStatusTexts() throws Exception {
        Host.setUp();
        Host.app().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("wa_status_uri", Host.TREE).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no statuses, allFiles stays empty. The test therefore waits for the pager adapter
        // instead of calling Host.home, whose wait would run its full 5 s.
        Host.waitFor(() -> home.pagerAdapter != null);
        assertTrue(HomeActivity.imageFiles.isEmpty() && HomeActivity.videoFiles.isEmpty());
        String none = home.getString(R.string.no_status);
        assertEquals(none, ImageStatusFragment.emptyView.getText().toString());
        assertEquals(View.VISIBLE, ImageStatusFragment.emptyView.getVisibility());
        assertEquals(none, VideoStatusFragment.emptyView.getText().toString());
        assertEquals(View.VISIBLE, VideoStatusFragment.emptyView.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnSelectM).getVisibility());
    }

    @Test
    public void autoDeleteRemovesOldStatusesButKeepsFavourites() throws Exception {
        Host.setUp("new.jpg");
        File saved = new File(Host.app().getFilesDir(), "AutoStatus");
        saved.mkdirs();
        // 8 × 24 × 3,600,000 = 691,200,000 ms, which is eight days before now.
        long eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600_000L;
        File old = new File(saved, "old.jpg");
        File fav = new File(saved, "fav.mp4");
        for (File file : new File[]{old, fav}) {
            assertTrue(file.createNewFile());
            file.setLastModified(eightDaysAgo);
        }
        StorageAss storage = new StorageAss(Host.app());
        storage.addFavToList(fav.getAbsolutePath());
        ActivityController<HomeActivity> home = Host.home();
        // allFiles lists the saved folder's files alongside the statuses, so both old files are
        // present while auto-delete is off.
        assertTrue(names(HomeActivity.allFiles).containsAll(List.of("new.jpg", "old.jpg", "fav.mp4")));

        storage.setAutoDelete(true);
        HomeActivity.allFiles.clear();
        // Pausing and resuming Home reloads the lists, now with auto-delete on. allFiles was
        // cleared first, so the wait sees only this reload.
        home.pause().resume();
        Host.waitFor(() -> !HomeActivity.allFiles.isEmpty());
        assertFalse(old.exists());
        assertTrue("favourite kept", fav.exists());
        // The favourite stays on disk but is not in allFiles after this reload; only new.jpg is
        // listed.
        assertEquals(List.of("new.jpg"), names(HomeActivity.allFiles));
    }
}
