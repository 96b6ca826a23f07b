/*
 * Builds what a device would host: the lifecycle initializer, the external storage documents
 * provider, a network country, a mounted primary volume and a statuses folder with three files. It
 * then follows the launch activity's chain of started screens until HomeActivity, letting hostActs
 * press next or allow and grant permissions while each screen is in front. On Home it answers the
 * folder picker with the media tree, waits for the status lists to fill, and prints the tabs, the
 * counts and a screenshot.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.externalstorage.ExternalStorageProvider;
import com.google.android.material.tabs.TabLayout;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts the app. This drives only the host's side (the main looper, the
 * user's permission grant, the folder picker's answer, the network country and a statuses folder)
 * and prints each screen that comes to the front. Run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ProviderInfo documents = new ProviderInfo();
        documents.authority = "com.android.externalstorage.documents";
        // Registered under the authority named by the picker's tree URI below, so that URI
        // resolves to files on the volume.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(documents);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        // A mounted, primary, emulated volume over the external storage directory, so storage
        // lookups find the folder created below.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        File statuses = new File(Environment.getExternalStorageDirectory(),
                "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Two image names and one video name, all holding the same 8 by 8 JPEG, so only the
        // extension tells them apart.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(statuses, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // Each screen gets up to 30 rounds of hostActs to start another screen; a screen that
        // starts nothing fails the run with its name.
        while (!(screen instanceof HomeActivity)) {
            ShadowActivity shadow = shadowOf(screen);
            Intent next = shadow.getNextStartedActivity();
            // Each round runs one second of main-looper time, so delayed starts of up to about 30
            // seconds are reached.
            for (int i = 0; next == null && i < 30; i++) {
                hostActs(screen);
                next = shadow.getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("stuck on " + screen.getClass().getSimpleName());
            screen = open(next);
        }

        // Home: the user allows folder access and the picker answers with the media folder.
        screen.findViewById(R.id.tvAllow).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.button_allow).performClick();
        // The allow dialog starts the picker for a result; its intent is kept so the answer below
        // is matched to that request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The tree is Android/media on the primary volume, the parent of the com.whatsapp folder
        // that holds the statuses.
        Intent answer = new Intent().setData(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "primary:Android/media"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
        // Polls at most 50 times, 100 ms apart, so about 5 seconds; the sleep gives work off the
        // main thread time, and the idle runs what that work posted.
        for (int i = 0; i < 50 && HomeActivity.imageFiles.size() + HomeActivity.videoFiles.size() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText() == null ? "(icon tab)" : tabs.getTabAt(i).getText());
        }
        System.out.println("tabs: " + names);
        System.out.println("images shown: " + HomeActivity.imageFiles.size() + ", videos shown: " + HomeActivity.videoFiles.size());
        screenshot(screen, "target/home.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName());
        return activity;
    }

    /** What the host and the user do while a screen is in front. */
    private static void hostActs(Activity screen) {
        // A second of looper time lets delayed posts run before the buttons are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View next = screen.findViewById(R.id.btnNext);
        View allow = screen.findViewById(R.id.btnAllow);
        // When a screen has both buttons, next is pressed and allow is not.
        if (next != null) {
            next.performClick();
        } else if (allow != null) {
            allow.performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // Java zero-fills the array, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // requested permission is reported granted.
                int[] granted = new int[request.requestedPermissions.length];
                // Delivered by hand, because the shadow records the request but does not answer
                // it.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void screenshot(Activity screen, String path) {
        try {
            View root = screen.getWindow().getDecorView();
            // Sizes are kept at least 1 by 1 because createBitmap rejects a zero width or height;
            // any failure is printed instead of failing the run.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + path);
        } catch (Throwable e) {
            System.out.println("no screenshot here: " + e);
        }
    }
}
