/*
 * Builds a fresh fake device for each Robolectric test and drives the app's main looper. setUp
 * clears FileProvider's static path cache, registers the lifecycle initializer and the external
 * storage documents provider, adds a mounted primary volume, grants storage permissions, and
 * writes the named files into the statuses folder with rising modification times. home saves TREE
 * as the granted folder, starts HomeActivity and waits until the static allFiles list fills, so
 * setUp must run first.
 */
package com.valvolix.pautostatussaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.externalstorage.ExternalStorageProvider;
import com.valvolix.pautostatussaver.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The host's part that the OS gives the app: storage, the documents provider, a statuses folder. */
public final class Host {
    /**
     * Tree URI for the primary:Android/media document on the external storage authority. home
     * stores it as wa_status_uri, and tests compare the saved preference with it.
     */
    public static final String TREE = DocumentsContract.buildTreeDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/media").toString();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the host providers and storage volume, grants storage and makes the statuses folder. */
    public static File setUp(String... statusNames) throws IOException {
        Application app = app();
        // Each test is a new device with its own data folder; FileProvider's process-wide path
        // cache would still point at the previous test's.
        try {
            // A missing field throws NoSuchFieldException, which is a
            // ReflectiveOperationException, so setUp fails at once instead of running with stale
            // paths. get(null) reads the static field.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ProviderInfo documents = new ProviderInfo();
        documents.authority = "com.android.externalstorage.documents";
        // The authority given here is the one that TREE and the tests' picker answers name, so
        // those URIs reach this provider.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(documents);
        // The volume id primary is what document ids such as primary:Android/media refer to.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        File statuses = new File(Environment.getExternalStorageDirectory(),
                "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Starts one minute per file in the past. With three names the files get now minus 120 s,
        // now minus 60 s and now, so the first name given is the oldest.
        long time = System.currentTimeMillis() - statusNames.length * 60_000L;
        for (String name : statusNames) {
            File file = new File(statuses, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every file gets the same small JPEG bytes, whatever its extension.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            file.setLastModified(time += 60_000L);
        }
        return statuses;
    }

    /** Home with the folder already granted (the picker's answer saved), statuses loaded. */
    public static ActivityController<HomeActivity> home() {
        // commit writes synchronously, so the value is stored before the activity reads it.
        app().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("wa_status_uri", TREE).commit();
        // The list is static; clearing it makes the wait below depend on this load only.
        HomeActivity.allFiles.clear();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> !HomeActivity.allFiles.isEmpty());
        return home;
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds, 5 s at most. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds costs no sleep.
        // Each round sleeps 100 ms for background threads, then runs queued main-looper tasks, and
        // the loop gives up after 50 rounds without failing.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // With the flag restored, later sleeps throw at once, so the remaining rounds run
                // without delay.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs the tasks posted by the last round, or all pending ones when the condition held
        // from the start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
