/*
 * Checks the admin picture picker from start to finish. Tapping Done before any pick shows a
 * "Please Select Image" toast. After a row is tapped, Done writes the chosen path into the static
 * galleyImage fields of PinListActivity and TeeTimeScoreCardActivity and closes the picker.
 */
package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.DeviceGallery;
import com.oblavel.RoomsTestBase;
import com.oblavel.activity.TeeTimeScoreCardActivity;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GalleryImageActivityTest extends RoomsTestBase {
    @Test
    public void pickedPictureIsHandedToThePinAndScoreCardScreens() {
        DeviceGallery.holds("/sdcard/DCIM/first.jpg", "/sdcard/DCIM/second.jpg");
        GalleryImageActivity picker = Robolectric.buildActivity(GalleryImageActivity.class).setup().get();
        picker.findViewById(R.id.text_viewDone).performClick();
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 0 is expected to hold second.jpg, the last path given to holds, so the grid lists
        // the pictures in reverse of the order they were given.
        row(grid, 0).performClick();
        picker.findViewById(R.id.text_viewDone).performClick();

        assertEquals("/sdcard/DCIM/second.jpg", PinListActivity.galleyImage);
        assertEquals("/sdcard/DCIM/second.jpg", TeeTimeScoreCardActivity.galleyImage);
        assertTrue(picker.isFinishing());
    }
}
