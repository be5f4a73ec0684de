/*
 * Serves media queries for the tests from static lists, where each row ties an id and a collection
 * kind to a real file. install clears the state and registers this provider; add and insert create
 * rows, and query, getType, openFile, update and delete pick rows by collection kind, optional
 * item id and an optional "_data" path selection. delete refuses rows marked ofAnotherApp with
 * SecurityException. call records the URIs of a delete request, which approveDelete later removes.
 * Setting full makes insert fail. All state is static and shared with the test helpers, so install
 * must run before each test.
 */
package flc.ast;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the phone's media collection (MediaStore has no provider under Robolectric):
 * rows over real files, answered per collection (images, video, audio) whatever the volume.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Kept in insertion order; files and the tests' get(before) depend on that order.
     */
    private static final List<Row> rows = new ArrayList<>();
    /**
     * URIs from the latest delete request only; each call replaces them.
     */
    private static final List<Uri> deleteRequest = new ArrayList<>();
    /**
     * Starts at 1 after install and only grows, so ids are not reused within a test; insert also
     * uses it for default file names.
     */
    private static long nextId;
    /** Storage is full: nothing can be added. */
    public static boolean full;

    /**
     * kind holds the collection as "images/media", "video/media" or "audio/media"; duration is
     * only reported through query.
     */
    private static class Row {
        long id;
        String kind;
        File file;
        long duration;
        boolean ofAnotherApp;
    }

    public static void install() {
        rows.clear();
        deleteRequest.clear();
        nextId = 1;
        full = false;
        // Registered under MediaStore.AUTHORITY so content resolver calls for media URIs reach
        // this class.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    public static Uri add(Uri collection, File file, long durationMs) {
        Row row = new Row();
        row.id = nextId++;
        row.kind = kind(collection);
        row.file = file;
        row.duration = durationMs;
        rows.add(row);
        return itemUri(row);
    }

    /** Marks an item as made by another app: deleting it needs the user's consent (Android 10+). */
    public static void ofAnotherApp(Uri item) {
        // A collection URI without an id marks every row of that kind.
        for (Row row : matching(item, null, null)) row.ofAnotherApp = true;
    }

    /** The user agrees in the system's delete dialog: the items of the last request go. */
    public static void approveDelete() {
        // Removes the requested items whether or not they were marked ofAnotherApp; the list is
        // kept, so a second call finds nothing left to remove.
        for (Uri uri : deleteRequest) remove(matching(uri, null, null));
    }

    private static void remove(List<Row> found) {
        for (Row row : found) {
            // The backing file goes together with the row; the result of the file deletion is not
            // checked.
            row.file.delete();
            rows.remove(row);
        }
    }

    /**
     * Returns a new list in row order, so callers can index it without changing the store.
     */
    public static List<File> files(Uri collection) {
        List<File> files = new ArrayList<>();
        for (Row row : rows) {
            if (row.kind.equals(kind(collection))) files.add(row.file);
        }
        return files;
    }

    /** "images/media", "video/media" or "audio/media": the segments after the volume. */
    private static String kind(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() >= 3 ? s.get(1) + "/" + s.get(2) : "";
    }

    private static Uri itemUri(Row row) {
        return Uri.parse("content://media/external/" + row.kind + "/" + row.id);
    }

    /**
     * Rows must share the URI's kind; with more than three segments the last one is parsed as the
     * item id; a selection naming "_data" filters on the first argument as an exact path, and any
     * other selection is ignored, so it matches every row of the kind.
     */
    private static List<Row> matching(Uri uri, String selection, String[] args) {
        List<String> s = uri.getPathSegments();
        List<Row> found = new ArrayList<>();
        for (Row row : rows) {
            if (!row.kind.equals(kind(uri))) continue;
            if (s.size() > 3 && row.id != ContentUris.parseId(uri)) continue;
            if (selection != null && selection.contains("_data") && args != null && args.length > 0
                    && !row.file.getPath().equals(args[0])) continue;
            found.add(row);
        }
        return found;
    }

    private static String mime(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // Files without a known extension are reported as generic binary data.
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A null projection gets a default set of columns.
        if (projection == null) {
            projection = new String[]{"_id", "_data", "duration", "_display_name", "title", "mime_type", "size"};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Row row : matching(uri, selection, args)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": values[i] = row.id; break;
                    case "_data": values[i] = row.file.getPath(); break;
                    case "duration": values[i] = row.duration; break;
                    case "_display_name": case "title": values[i] = row.file.getName(); break;
                    case "mime_type": values[i] = mime(row.file); break;
                    case "size": values[i] = row.file.length(); break;
                    // Dates are reported in seconds, so the file's modification time in
                    // milliseconds is divided by 1000; columns not listed here come back null.
                    case "date_added": case "date_modified": values[i] = row.file.lastModified() / 1000; break;
                    default: values[i] = null;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        List<Row> found = matching(uri, null, null);
        // For a collection URI this is the type of its first row; with no rows it is null.
        return found.isEmpty() ? null : mime(found.get(0).file);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A null URI is how this provider reports that storage is full.
        if (full) return null;
        // Without a display name the file is called "media" plus the next id; for example with
        // nextId 3 the name is "media3" and the row id also becomes 3.
        String name = values != null && values.getAsString("_display_name") != null
                ? values.getAsString("_display_name") : "media" + nextId;
        // Only the folder is made here; the file appears when the caller writes through openFile,
        // where mode "w" creates it.
        File dir = new File(getContext().getCacheDir(), "fake-media/" + kind(uri));
        dir.mkdirs();
        return add(uri, new File(dir, name), 0);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Row> found = matching(uri, selection, args);
        // All matches are checked before any is removed, so one foreign row stops the whole
        // deletion.
        for (Row row : found) {
            if (row.ofAnotherApp) throw new SecurityException(uri + " is not owned by this app");
        }
        remove(found);
        return found.size();
    }

    /** MediaStore.createDeleteRequest: the consent dialog's intent; approveDelete answers it. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only delete requests are answered; any other method gets null.
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) return null;
        ClipData clip = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
        deleteRequest.clear();
        // The URIs of the clip's items become the pending request, replacing the previous one.
        for (int i = 0; i < clip.getItemCount(); i++) deleteRequest.add(clip.getItemAt(i).getUri());
        Bundle result = new Bundle();
        // Launching this intent changes no rows; a test must call approveDelete to act as the
        // user's consent.
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is changed; only the number of matching rows is returned.
        return matching(uri, selection, args).size();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<Row> found = matching(uri, null, null);
        if (found.isEmpty()) throw new FileNotFoundException(uri.toString());
        // Opens the first matching row's file with the access mode parsed from the mode string.
        return ParcelFileDescriptor.open(found.get(0).file, ParcelFileDescriptor.parseMode(mode));
    }
}
