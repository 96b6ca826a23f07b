/*
 * Copies WhatsApp status images and videos, those ending in .jpg or .mp4, into an app-held
 * AutoStatus folder, and lists that folder newest first, along with small formatting and UI
 * helpers. getStatus reads a status folder by file path, while getStatus11 walks a document tree
 * URI and turns each entry into a path through FileUtilAss. Both copy only files modified after
 * the given cutoff, and both rely on copy skipping targets that already exist. They fill their
 * result through getData only when autodelete is set, and getData removes copies older than seven
 * days when StorageAss reports auto-delete on.
 */
package com.valvolix.pautostatussaver.other;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

import androidx.documentfile.provider.DocumentFile;

public class CommonAss {
    /**
     * These are the legacy and newer status folder locations under external storage, and getStatus
     * prefers the first one when both exist.
     */
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File STATUS_DIRECTORY_NEW = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

    /**
     * Streams the URI's content into file in 4096-byte chunks. An existing target is left
     * untouched, so scanning the same statuses again copies nothing twice, and a null stream from
     * the resolver ends the call without creating the file.
     */
    public static void copy(Context context, Uri uri, File file) {

        if (file.exists() == false) {
            Log.d("@check", "--");
            try {
                InputStream in = null;
                OutputStream out = null;

                in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return;
                }

                // Write the output file
                out = new FileOutputStream(file);

                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, and writing only the bytes read matters
                // because the last chunk is usually shorter than the buffer.
                for (int read; (read = in.read(buffer)) != -1;) {
                    out.write(buffer,0,read);
                }


                in.close();
                out.close();

            } catch (IOException e) {
                // Failures are only logged; a partly written file is removed, so the next call
                // copies it again.
                e.printStackTrace();
                file.delete();
            }


        }
    }

    /**
     * Goes down from the granted tree into com.whatsapp/WhatsApp/Media/.Statuses and lists it,
     * returning null unless that last folder exists, is a directory, and is both readable and
     * writable.
     */
    public static DocumentFile[] getFromSdcard(Context context, Uri folderUri) {

        DocumentFile file = DocumentFile.fromTreeUri(context, folderUri)
                .findFile("com.whatsapp")
                .findFile("WhatsApp")
                .findFile("Media")
                .findFile(".Statuses");

        if (file == null) return null;

        // The status folder has to exist
        if (!file.exists()) {
            return null;
        }

        if (!file.isDirectory()) {
            return null;
        }

        // It has to be readable
        if (!file.canRead()) {
            return null;
        }

        // ...and writable: deletable, or a directory that allows creating children, or writable
        if (!file.canWrite()) {
            return null;
        }
        return file.listFiles();
    }

    /**
     * nextInt(3) yields 0 to 2 and adding 0 leaves that, so the result is 0, 1 or 2 with equal
     * odds.
     */
    public static int getRandom() {
        Random random = new Random();
        return random.nextInt((2 - 0) + 1) + 0;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus or the input method is not taking text.
        if (inputMethodManager.isAcceptingText() && activity.getCurrentFocus() != null) {

            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );

        }
    }

    /**
     * Whole seconds are split into hours, minutes and seconds, with hours wrapping at 24 and left
     * out when zero. For example, 3,725,000 ms is 3725 s, giving "01:02:05"; 125,000 ms gives
     * "02:05"; and 90,000,000 ms (25 h) gives "01:00:00".
     */
    public static String convertMillieToHMmSs(long millie) {
        long seconds = (millie / 1000);
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / (60 * 60)) % 24;

        String result;
        if (hour > 0) {
            result = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            result = String.format("%02d:%02d", minute, second);
        }

        return result;

    }

    private static boolean checkData(Context context, String name) {

        File mdir;

        // AutoStatus sits in app-private storage from Android 11 (R) on, and at the external
        // storage root before that. getStatus, getStatus11 and getData choose the same way, so
        // they share one folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mdir = new File(context.getFilesDir(), "AutoStatus");
        } else {
            mdir = new File(Environment.getExternalStorageDirectory(), "AutoStatus");
        }


        if (mdir.exists()) {
            File[] files = mdir.listFiles();
            for (File file : files) {
                if (name.equals(file.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * uri is a tree URI string for the folder that holds com.whatsapp, and minus is a cutoff in
     * epoch milliseconds. Any exception during the scan is swallowed, and the list is returned as
     * it stands, which is empty unless getData already ran.
     */
    public static ArrayList<File> getStatus11(Context context, String uri, long minus, boolean autodelete) {
        ArrayList<File> images = new ArrayList<>();
        try {
            File mdir;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mdir = new File(context.getFilesDir(), "AutoStatus");
            } else {
                mdir = new File(Environment.getExternalStorageDirectory(), "AutoStatus");
            }


            if (!mdir.exists()) {

                mdir.mkdirs();

            }

            DocumentFile[] allfile = getFromSdcard(context, Uri.parse(uri));
            if (allfile != null && allfile.length > 0) {
                for (int i = 0; i < allfile.length; i++) {
                    // Filtering works on the URI string: anything containing .nomedia is skipped,
                    // and only .jpg or .mp4 endings are copied.
                    if (!allfile[i].getUri().toString().contains(".nomedia")) {

                        if (allfile[i].getUri().toString().endsWith(".jpg") || allfile[i].getUri().toString().endsWith(".mp4")) {

                            // The entry is mapped to a plain file path so its modification time
                            // can be compared with the cutoff and its name reused for the copy.
                            File file = new File(FileUtilAss.getPathFromUri(context, allfile[i].getUri()));
                            File datafile = new File(mdir, file.getName());
                            Log.d("@time-","--"+file.lastModified());
                            // Only files strictly newer than minus are copied; with minus taken
                            // from sevenDaysAgo, a status changed eight days ago is ignored.
                            if (file.lastModified() > minus) {
                                copy(context, allfile[i].getUri(), datafile);
                                // The copy keeps the status's date, so the list is newest first.
                                datafile.setLastModified(file.lastModified());
                               
                            }

                            

                        }

                    }
                }
                // Without autodelete the copies are still made, but an empty list is returned.
                if (autodelete) {
                    images = getData(context);
                }


            }

        } catch (Exception e) {

        }

        return images;
    }

    /**
     * Runs the same copy pass as getStatus11, but over a plain folder path. If neither status
     * folder exists, nothing is copied and the list is empty.
     */
    public static ArrayList<File> getStatus(Context context, long minus, boolean autodelete) {
        ArrayList<File> images = new ArrayList<>();
        File f = STATUS_DIRECTORY.exists() ? STATUS_DIRECTORY : STATUS_DIRECTORY_NEW.exists() ? STATUS_DIRECTORY_NEW : null;

        File mdir;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mdir = new File(context.getFilesDir(), "AutoStatus");
        } else {
            mdir = new File(Environment.getExternalStorageDirectory(), "AutoStatus");
        }


        if (!mdir.exists()) {

            mdir.mkdirs();

        }
        if (f != null) {
            File[] statusFiles = f.listFiles();
            if (statusFiles != null && statusFiles.length > 0) {
                // Sorting by path fixes the copy order only; the returned list is ordered by
                // getData.
                Arrays.sort(statusFiles);
                for (File file : statusFiles) {

                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {
                        File datafile = new File(mdir, file.getName());
                        if (file.lastModified() > minus) {

                            copy(context, Uri.fromFile(file), datafile);
                            // Giving the copy the source's time lets getData sort and remove files
                            // by when the status was posted, not when it was copied.
                            datafile.setLastModified(file.lastModified());


                        }
                    }

                }
                if (autodelete) {
                    images = getData(context);
                }

            }
        }

        return images;
    }

    // Returns the time seven days before now
    public static long sevenDaysAgo() {
        Date dt = Calendar.getInstance().getTime();

        Calendar c = Calendar.getInstance();
        c.setTime(dt);


        // Calendar.DATE subtracts calendar days in the default time zone, so across a
        // daylight-saving change the span can differ from 7 × 24 hours by an hour.
        c.add(Calendar.DATE, -7);

        Log.d("@data", "-milis---" + c.getTimeInMillis());
        return c.getTimeInMillis();

    }

    /**
     * Only a .mp4 ending counts as video; every other name, including ones that are not media, is
     * reported as image.
     */
    public static String getType(File f) {
        return f.getName().endsWith(".mp4") ? "video" : "image";
    }

    /**
     * Lists the .jpg and .mp4 files in AutoStatus, newest first. When StorageAss reports
     * auto-delete on, files older than seven days are deleted unless their absolute path is in the
     * favourites list, and those old favourites are also left out of the result.
     */
    public static ArrayList<File> getData(Context context) {
        StorageAss storageAss = new StorageAss(context);
        ArrayList<File> files = new ArrayList<>();
        File mdir;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mdir = new File(context.getFilesDir(), "AutoStatus");
        } else {
            mdir = new File(Environment.getExternalStorageDirectory(), "AutoStatus");
        }
        if (mdir.exists()) {
            File[] allfiles = mdir.listFiles();
            for (File file : allfiles) {

                if (storageAss.getAUTO_DELETE()) {
                    if (sevenDaysAgo() > file.lastModified()) {
                        Log.d("@last", "--" + file);
                        try {
                            // Favourites are matched by absolute path. A failure while reading the
                            // list or deleting is ignored, and the file stays.
                            if (!storageAss.getFavList().contains(file.getAbsolutePath()))
                                file.delete();
                        } catch (Exception e) {

                        }

                    } else {
                        if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4"))
                            files.add(file);
                    }
                } else {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4"))
                        files.add(file);
                }

            }
        }
        // The arguments are compared in reverse order, so larger lastModified values, which are
        // the newer files, come first.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                return Long.compare(t1.lastModified(), file.lastModified());
            }
        });
        return files;
    }

    /**
     * Builds a two-digit day with its suffix, a comma, then the full month name and year. For
     * example, day 3 gives "03rd, " followed by the month and year. It uses the default locale and
     * time zone.
     */
    public static String getIntervalTime(long milis) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milis);
        Log.d("@date", "---" + getDayOfMonthSuffix(Integer.parseInt(formatter.format(calendar.getTime()))));
        return formatter.format(calendar.getTime()) + getDayOfMonthSuffix(Integer.parseInt(formatter.format(calendar.getTime()))) + ", " + formatter2.format(calendar.getTime());

    }

    /**
     * Days 11 to 13 take "th"; otherwise the last digit decides. So 1, 21 and 31 give "st", 22
     * gives "nd", 23 gives "rd", and 12 or 30 give "th".
     */
    public static String getDayOfMonthSuffix(final int n) {
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String getIntervalTime2(long milis) {
        // Gives the weekday name and a 12-hour time with an AM/PM marker, for example "Monday,
        // 09:05 PM", in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, hh:mm a");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milis);

        return formatter.format(calendar.getTime());

    }

    /**
     * Matches the fully qualified class name against every running service that ActivityManager
     * reports; from Android 8 on, that report covers only this app's own services.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
