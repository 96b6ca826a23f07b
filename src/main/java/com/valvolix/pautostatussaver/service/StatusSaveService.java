/*
 * Runs in the background, watching the WhatsApp status folder and starting a status copy whenever
 * a file lands there. onStartCommand posts a silent, ongoing notification with id 101, and
 * onDestroy cancels it. onCreate picks the legacy folder if it exists, otherwise the Android/media
 * one, and starts a FileObserver only when the chosen folder exists. The observer reads its
 * arguments from the same "MyPREFERENCES" file that StorageAss uses.
 */
package com.valvolix.pautostatussaver.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.CommonAss;

import java.io.File;

public class StatusSaveService extends Service {
    public String storageRoot;
    public File statusDir;
    public StatusFileObserver statusObserver;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Channel id "Abcd" must match the channel created below, or the notification is not shown
        // on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Abcd");
        builder.setSmallIcon(R.mipmap.ass_logo);
        builder.setContentTitle(this.getResources().getString(R.string.app_name));
        builder.setContentText("Auto status saver is running...");
        builder.setAutoCancel(true);
        builder.setSilent(true);
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        builder.setOngoing(true);
        // notificationId is a unique int for each notification that you must define
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating an existing channel does nothing, so running this on every start command
            // is harmless. The null sound keeps the channel silent.
            NotificationChannel notificationChannel = new NotificationChannel("Abcd", "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(101, builder.build());

        Log.d("@handelr", "-showNotification-");

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not used here, so a redelivery with no intent does not matter.
        return START_STICKY;
    }

    @Override

    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();


        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Prefers the older folder under the storage root; if that is not a directory, it falls
        // back to the app media path.
        if (new File(storageRoot, "/WhatsApp/Media/.Statuses").isDirectory()) {

            statusDir = new File(storageRoot, "/WhatsApp/Media/.Statuses");
        } else {

            statusDir = new File(storageRoot, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        }


        // When neither folder exists, statusObserver stays null and nothing is watched for the
        // life of this service.
        if (statusDir.exists()) {


            statusObserver = new StatusFileObserver(statusDir.getAbsolutePath());
        }


        if (statusObserver != null) {
            statusObserver.startWatching();
        }


    }


    @Override
    public void onDestroy() {
        this.stopSelf();
        Log.d("", "--des");
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(101);
        // The observer's watch would otherwise outlive the stopped service and keep copying.
        if (statusObserver != null) {
            statusObserver.stopWatching();
        }
        super.onDestroy();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {

        Log.d("@handelr", "-onTaskRemoved-");
    }

    public class StatusFileObserver extends FileObserver {

        public String watchPath;

        @SuppressLint("WrongConstant")
        public StatusFileObserver(String path) {
            // Subscribes to every event, but onEvent acts only on MOVED_TO and CLOSE_WRITE,
            // meaning a file has been fully written or moved into the folder.
            super(path, FileObserver.ALL_EVENTS);
            watchPath = path;
        }

        @Override
        public void onEvent(int event, String path) {


            // The path is null for events on the watched folder itself, which have no file name.
            if (path == null || watchPath == null) {
                return;
            }


            switch (event) {

                case FileObserver.MOVED_TO:
                case FileObserver.CLOSE_WRITE:
                    Log.d("", watchPath);
                    Log.d("", path);

                    // "when" defaults to 0 when never saved. On Android R and later,
                    // "wa_status_uri" is null until it has been stored.
                    SharedPreferences sharedPref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);

                    // Android R and later use the variant that takes the stored folder URI; older
                    // versions use direct file access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        CommonAss.getStatus11(getApplicationContext(), sharedPref.getString("wa_status_uri", null), sharedPref.getLong("when", 0), false);
                    } else {
                        CommonAss.getStatus(getApplicationContext(), sharedPref.getLong("when", 0), false);
                    }

                    break;

            }

        }

    }


}
