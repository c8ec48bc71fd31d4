/*
 * Robolectric tests of the party hall flow, from the dashboard card to the hall list, the hall
 * detail pager and the booking popup, using canned backend replies. The first test walks the whole
 * path. It checks that booking is held back until a slot is checked, and that a ticked extra is
 * added to the shown total. The second rebuilds the detail screen through its own
 * ActivityController and checks that booking still asks for the slot check.
 */
package com.oblavel.univercellclub.PartyHall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.RoomsTestBase;
import com.oblavel.univercellclub.Fragment.PartyHallSlidePageFragment;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.ShadowSyncContentResolver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(shadows = ShadowSyncContentResolver.class)
public class PartyHallTest extends RoomsTestBase {

    /**
     * Three slot rows for two halls: hall 1 has slots 11 and 12, and hall 2 has one slot. The list
     * groups rows by hall, so the test below expects two entries, the first with two slots.
     */
    static final String HALLS = "[{\"PartyHallID\":\"1\",\"PartyHallSlotsChargeID\":\"11\",\"PartyHallName\":\"Lawn\","
            + "\"PartyHallCapacity\":\"200\",\"SlotName\":\"Morning\",\"SlotTime\":\"9-1\",\"TotalAmount\":\"1500\"},"
            + "{\"PartyHallID\":\"2\",\"PartyHallSlotsChargeID\":\"21\",\"PartyHallName\":\"Banquet\","
            + "\"PartyHallCapacity\":\"80\",\"SlotName\":\"Noon\",\"SlotTime\":\"1-5\",\"TotalAmount\":\"900\"},"
            + "{\"PartyHallID\":\"1\",\"PartyHallSlotsChargeID\":\"12\",\"PartyHallName\":\"Lawn\","
            + "\"PartyHallCapacity\":\"200\",\"SlotName\":\"Evening\",\"SlotTime\":\"6-11\",\"TotalAmount\":\"1500\"}]";

    @Test
    public void dashboardCardOpensHallsAndCheckedSlotAddsExtrasToTheTotal() throws Exception {
        MemberSession.logIn("ABC", "");
        backend.put("GetPartyHall", HALLS);
        // Extras returned for the checked slot; only the Decoration row costs anything, 300.
        backend.put("CheckAvailabilty_Party", "[{\"Name\":\"Hall rent\",\"TotalAmount\":\"0\"},"
                + "{\"Name\":\"Decoration\",\"TotalAmount\":\"300\"}]");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        // For this logged-in member the dashboard shows the party hall card.
        assertTrue(dashboard.findViewById(R.id.party_hall).isShown());
        dashboard.findViewById(R.id.party_hall).performClick();

        PartyHallListActivity halls = next(dashboard, PartyHallListActivity.class);
        RecyclerView list = halls.findViewById(R.id.party_hall_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, halls.partyHallDataArrayList.get(0).getSlotData().size());
        row(list, 0).findViewById(R.id.party_layout).performClick();

        PartyHallDetailsActivity details = next(halls, PartyHallDetailsActivity.class);
        // Runs pending main-thread work so the pager has created its first page fragment before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        PartyHallSlidePageFragment page = (PartyHallSlidePageFragment)
                ((PartyHallDetailsActivity.ScreenSlidePagerAdapter) ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.view_pager)).getAdapter()).getFragment(0);
        assertEquals("Lawn", ((TextView) page.getView().findViewById(R.id.party_name)).getText().toString());
        // Booking before any slot has been checked shows only a toast and no popup.
        details.bookHall.performClick();
        assertEquals("Please Check Slots Availability...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        page.checkSlot.performClick();
        waitFor(() -> page.checkDone.getVisibility() == View.VISIBLE);
        // The check sends hall 1 with the charge id 11 of its first slot.
        assertEquals("1", last("CheckAvailabilty_Party").param("partyHallId"));
        assertEquals("11", last("CheckAvailabilty_Party").param("slotId"));
        ((CheckBox) row(page.recyclerView, 1).findViewById(R.id.extra_check)).performClick();
        // Ticking the second extra adds it to the slot price: 1500 plus 300 gives Rs.1800.
        assertEquals("Rs.1800", page.totalPrice.getText().toString());

        details.bookHall.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup shows the slot's own price, 1500, without the ticked extra.
        assertEquals("Rs.1500", ((TextView) popup.findViewById(R.id.hall_price)).getText().toString());
        assertTrue(popup.isShowing());
    }

    @Test
    public void bookHallAfterTheScreenIsRecreatedStillAsksForTheSlotCheck() throws Exception {
        MemberSession.logIn("ABC", "");
        backend.put("GetPartyHall", HALLS);
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        dashboard.findViewById(R.id.party_hall).performClick();
        PartyHallListActivity halls = next(dashboard, PartyHallListActivity.class);
        RecyclerView list = halls.findViewById(R.id.party_hall_list);
        waitFor(() -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.party_layout).performClick();

        // The detail screen's intent is captured so the test owns an ActivityController for it and
        // can recreate it.
        waitFor(() -> shadowOf(halls).peekNextStartedActivity() != null);
        Intent open = shadowOf(halls).getNextStartedActivity();
        ActivityController<PartyHallDetailsActivity> screen =
                Robolectric.buildActivity(PartyHallDetailsActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is rebuilt without any slot having been checked, so booking on the new
        // instance must still be refused with the toast.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().bookHall.performClick();
        assertEquals("Please Check Slots Availability...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
