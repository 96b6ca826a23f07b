// Stands in for the OS's external-storage documents provider (authority
// com.android.externalstorage.documents), which Robolectric lacks; only tests and the start example
// register it. Documents live under Environment.getExternalStorageDirectory(), ids "primary:relative/path".
// It is a plain ContentProvider answering the document URIs, because Robolectric's resolver calls
// the provider's five-argument query, which android.provider.DocumentsProvider makes final and rejects.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

public class ExternalStorageProvider extends ContentProvider {
    private static final String ROOT_PREFIX = "primary:";
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A document URI gives that document's row (none when it is missing); a children URI
     * (".../document/ID/children") gives a row for each file in that folder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        String documentId = DocumentsContract.getDocumentId(uri);
        File file = fileFor(documentId);
        if ("children".equals(uri.getLastPathSegment())) {
            File[] children = file.listFiles();
            String prefix = documentId.endsWith(":") ? documentId : documentId + "/";
            for (File child : children != null ? children : new File[0]) {
                addRow(cursor, prefix + child.getName(), child);
            }
        } else if (file.exists()) {
            addRow(cursor, documentId, file);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return mimeType(fileFor(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null here, and delete and update below return 0. The system provider's
        // DocumentsProvider base throws UnsupportedOperationException for all three.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static File fileFor(String documentId) {
        // Only the primary root resolves, and any other id throws IllegalArgumentException. The
        // system provider also serves other storage volumes.
        if (!documentId.startsWith(ROOT_PREFIX)) {
            throw new IllegalArgumentException("Unknown root of " + documentId);
        }
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT_PREFIX.length()));
    }

    private static String mimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        int flags = Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE
                | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0);
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeType(file)).add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, flags).add(Document.COLUMN_SIZE, file.length());
    }
}
