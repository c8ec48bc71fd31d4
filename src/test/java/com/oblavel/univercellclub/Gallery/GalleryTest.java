/*
 * Checks the gallery flow. An INC member opens the gallery row on the dashboard's more tab, the
 * grid shows the two stubbed images, and tapping the second opens a pager positioned on that image
 * with its name shown.
 */
package com.oblavel.univercellclub.Gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.RoomsTestBase;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.ShadowSyncContentResolver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSyncContentResolver.class)
public class GalleryTest extends RoomsTestBase {

    @Test
    public void galleryRowListsImagesAndOpensTheTappedOne() throws Exception {
        MemberSession.logIn("INC", "");
        // Two images are stubbed; "Lawn" at index 1 is the one tapped below.
        backend.put("GetGalleryImages", "[{\"ImageName\":\"Pool\",\"ImageUrl\":\"pool.jpg\"},"
                + "{\"ImageName\":\"Lawn\",\"ImageUrl\":\"lawn.jpg\"}]");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_share);
        waitFor(() -> dashboard.findViewById(R.id.gallery_layout) != null);
        dashboard.findViewById(R.id.gallery_layout).performClick();

        GalleryActivity gallery = next(dashboard, GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // The grid adapter is attached only after the reply is handled, so it is waited for before
        // counting.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Checks that the gallery request was sent with clubId "18".
        assertEquals("18", last("GetGalleryImages").param("clubId"));
        // The click goes to the party_layout inside row 1, not to the row view itself.
        row(grid, 1).findViewById(R.id.party_layout).performClick();

        GalleryDetailsActivity pages = next(gallery, GalleryDetailsActivity.class);
        // Idling lets the pager settle on the requested item before its position and title are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Lawn", ((TextView) pages.findViewById(R.id.name_image)).getText().toString());
    }
}
