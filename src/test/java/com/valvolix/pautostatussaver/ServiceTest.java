/*
 * Starts the auto-save service with a status folder stored in preferences, checks the notification
 * and channel it posts, then drives its file observer by hand to see which events copy a status
 * into the app's AutoStatus folder. Finally it destroys the service to check that the watch and
 * the notification are released. Each step reads state the step before it left behind.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.FileObserver;

import com.valvolix.pautostatussaver.service.StatusSaveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The auto-save service: its notification, the copy of new statuses, and its stop. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void serviceNotifiesCopiesNewStatusesAndStopsWatching() throws Exception {
        File statuses = Host.setUp("a.jpg");
        // The folder's URI goes under the key wa_status_uri in the MyPREFERENCES file. It is
        // committed before the service is built, so it is already stored when the service is
        // created.
        Host.app().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("wa_status_uri", Host.TREE).commit();
        ServiceController<StatusSaveService> controller =
                Robolectric.buildService(StatusSaveService.class).create().startCommand(0, 1);
        StatusSaveService service = controller.get();

        NotificationManager manager = Host.app().getSystemService(NotificationManager.class);
        // The service is expected to post its notification with id 101, on a channel with id Abcd.
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals(Host.app().getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals("Auto status saver is running...", shadowOf(notification).getContentText().toString());
        assertNotNull(manager.getNotificationChannel("Abcd"));

        // Robolectric's watcher reports only create/modify/delete, so the OS's events are sent by hand.
        FileObserver observer = service.statusObserver;
        // A non-null watcherRunnable on Robolectric's shadow shows that the observer is watching.
        assertNotNull(ReflectionHelpers.getField(Shadow.extract(observer), "watcherRunnable"));
        File saved = new File(service.getFilesDir(), "AutoStatus");
        Files.copy(new File(statuses, "a.jpg").toPath(), new File(statuses, "new.jpg").toPath());
        // An OPEN event alone must leave the file uncopied; the copy is expected only on
        // CLOSE_WRITE.
        observer.onEvent(FileObserver.OPEN, "new.jpg");
        assertFalse(new File(saved, "new.jpg").exists());
        observer.onEvent(FileObserver.CLOSE_WRITE, "new.jpg");
        assertTrue(new File(saved, "new.jpg").exists());
        // a.jpg was in the folder before the service started, so it is expected among the saved
        // copies as well.
        assertTrue(new File(saved, "a.jpg").exists());
        Files.copy(new File(statuses, "a.jpg").toPath(), new File(statuses, "moved.mp4").toPath());
        // A file moved into the folder is copied too, and the .mp4 name shows that videos go the
        // same way as images.
        observer.onEvent(FileObserver.MOVED_TO, "moved.mp4");
        assertTrue(new File(saved, "moved.mp4").exists());

        // Destroying the service must clear the shadow's runnable, which ends the watch, and
        // remove notification 101.
        controller.destroy();
        assertNull(ReflectionHelpers.getField(Shadow.extract(observer), "watcherRunnable"));
        assertNull(shadowOf(manager).getNotification(101));
    }
}
