// Stand-in for the device's media store (a host service): a content provider over an images table with
// the columns the app reads, bucket ids made from the folder as Android makes them, and each image as its
// own mini thumbnail. Register it for MediaStore.AUTHORITY; the images it lists are real files.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Images;
import java.io.File;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(Images.Media.DATA));
        ContentValues row = new ContentValues(values);
        row.put(Images.Media.DISPLAY_NAME, file.getName());
        row.put(Images.Media.BUCKET_ID, file.getParent().toLowerCase().hashCode());
        row.put(Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        if (!row.containsKey(Images.Media.DATE_ADDED)) {
            row.put(Images.Media.DATE_ADDED, file.lastModified() / 1000);
        }
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    // Images with their sort order, which may end in LIMIT and OFFSET; a mini thumbnail is the image itself
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) {
            return db.rawQuery("SELECT * FROM (SELECT _id AS image_id, " + Images.Thumbnails.MINI_KIND
                    + " AS kind, _data FROM images) WHERE " + selection, selectionArgs);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }
}
