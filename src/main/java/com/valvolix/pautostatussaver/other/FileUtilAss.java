/*
 * Holds only static helpers. getPathFromUri joins strings and does not check that the file exists.
 */
package com.valvolix.pautostatussaver.other;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public class FileUtilAss {

    /**
     * The file path of an external-storage document: id "primary:relative/path" lies under the
     * primary external storage. Other volumes give null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // The limit of 2 keeps colons inside the path: "primary:a:b.jpg" gives "a:b.jpg".
        String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
        // Also matches "PRIMARY"; a primary id needs a colon so that split[1] exists.
        if ("primary".equalsIgnoreCase(split[0])) {
            return Environment.getExternalStorageDirectory() + File.separator + split[1];
        }
        return null;
    }
}
