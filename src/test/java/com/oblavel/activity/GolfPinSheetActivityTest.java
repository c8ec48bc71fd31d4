/*
 * Tests that the golf pin sheet screen shows a stubbed image and that an admin can upload a new
 * one from the device gallery. The first part stubs a small PNG as a base64 string and waits for
 * the image view to get a drawable. The second part resets the static selected-image field and
 * fills DeviceGallery with one written file. It then goes from the upload screen to the gallery
 * picker and back, submits, and checks the request and the screen it returns to.
 */
package com.oblavel.activity;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.galleryHolds;
import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.admin.GalleryImageActivity;
import com.oblavel.activity.admin.PinListActivity;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import backend.BackendStub;

public class GolfPinSheetActivityTest extends AppTestBase {

    @Test
    public void pinSheetIsShownAndAnAdminUploadsANewOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20x10 PNG, base64 encoded without line breaks and quoted below so the reply is a JSON
        // string.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.put("GetGolfPinSetImage", "\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"");
        GolfPinSheetActivity sheet = Robolectric.buildActivity(GolfPinSheetActivity.class).setup().get();
        ImageView pin = sheet.findViewById(R.id.iv_camera);
        settle(() -> pin.getDrawable() != null);

        // admin upload from the gallery
        JSONParser.MemberId = 1;
        // Static and shared with the picker screen, so it is reset before the selection flow sets
        // it.
        PinListActivity.galleyImage = "";
        backend.put("InsertGolfPinSet", "\"inserted\"");
        // Writes a JPEG to the cache folder and makes it the gallery's only entry, so row 0 of the
        // picker is that file.
        String photo = galleryHolds(RuntimeEnvironment.getApplication());
        PinListActivity upload = Robolectric.buildActivity(PinListActivity.class).setup().get();
        upload.findViewById(R.id.tv_gallery).performClick();
        upload.findViewById(R.id.text_viewSubmit).performClick();
        // Submitting before any gallery pick is refused with this toast.
        assertEquals("Please select image from Galley", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.buttonGalley).performClick();
        GalleryImageActivity gallery = next(upload, GalleryImageActivity.class);
        // childId 0 clicks the whole row, selecting the picture.
        clickRow((RecyclerView) gallery.findViewById(R.id.recycler_view), 0, 0);
        gallery.findViewById(R.id.text_viewDone).performClick();
        // Done leaves the picked file's absolute path in the static field that the upload screen
        // reads.
        assertEquals(photo, PinListActivity.galleyImage);
        upload.findViewById(R.id.text_viewSubmit).performClick();

        AdminDashBoardActivity back = next(upload, AdminDashBoardActivity.class);
        assertEquals("golf", back.getIntent().getStringExtra("type"));
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Index 1: the pin sheet fetch was the first request, so the upload is the second.
        BackendStub.Request sent = backend.getRequests().get(1);
        assertEquals("InsertGolfPinSet", sent.method);
        assertEquals("1", sent.param("LoggedinUserID"));
        assertNotNull(sent.param("Image"));
        // Checks that the image is sent as real content, not only that the parameter is present.
        assertTrue(sent.param("Image").length() > 10);
    }
}
