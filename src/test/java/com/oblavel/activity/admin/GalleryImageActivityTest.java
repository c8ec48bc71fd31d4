package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.RoomsTestBase;
import com.oblavel.activity.TeeTimeScoreCardActivity;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GalleryImageActivityTest extends RoomsTestBase {

    /** The device's picture store, with two pictures. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            rows.addRow(new Object[]{"/sdcard/DCIM/first.jpg", "DCIM"});
            rows.addRow(new Object[]{"/sdcard/DCIM/second.jpg", "DCIM"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    @Test
    public void pickedPictureIsHandedToThePinAndScoreCardScreens() {
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        GalleryImageActivity picker = Robolectric.buildActivity(GalleryImageActivity.class).setup().get();
        picker.findViewById(R.id.text_viewDone).performClick();
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        picker.findViewById(R.id.text_viewDone).performClick();

        assertEquals("/sdcard/DCIM/second.jpg", PinListActivity.galleyImage);
        assertEquals("/sdcard/DCIM/second.jpg", TeeTimeScoreCardActivity.galleyImage);
        assertTrue(picker.isFinishing());
    }
}
