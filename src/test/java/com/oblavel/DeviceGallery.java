/*
 * Fakes the device's MediaStore for Robolectric tests. holds stores a list of file paths in static
 * state and installs this provider under the MediaStore authority. Every query then answers with
 * one row per path, giving the path and its folder's name, whatever URI, projection, selection or
 * order it is asked for. Writes change nothing. holds must run before the code under test queries
 * the store.
 */
package com.oblavel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/** The device's picture store (MediaStore) for tests: one row per picture file, with its folder as bucket. */
public class DeviceGallery extends ContentProvider {
    /**
     * Static, so the instance that Robolectric builds sees what holds stored. Until holds runs, a
     * query returns a cursor with no rows.
     */
    private static String[] pictures = {};

    /** Makes the picture store hold these files. */
    public static void holds(String... paths) {
        pictures = paths;
        // Creates the provider and registers it for the media authority, so that queries for
        // images through a content resolver reach query below.
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only these two columns exist, whatever projection the caller asks for.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (String path : pictures) {
            // Each path needs a parent folder: the bucket is that folder's name, so
            // /data/cache/card.jpg gives cache.
            rows.addRow(new Object[]{path, new File(path).getParentFile().getName()});
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts, deletes and updates are ignored, returning null or 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
