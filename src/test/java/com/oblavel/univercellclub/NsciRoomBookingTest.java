/*
 * Drives the NSCI club's room booking screens under Robolectric against canned backend replies.
 * roomPicker stores the club, stubs room types, free counts and a booking number, then walks from
 * the room types screen to the room picker. The booking tests add room types, raise counts,
 * confirm, and check the Roomlist JSON that the booking request carries. One test drives a single
 * list row through its adapter alone, and the last opens the member's own bookings from the room
 * types screen.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblavel.RoomsTestBase;
import com.oblavel.data.RoomnsciNew;
import com.oblavel.activity.sports.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendStub;

/**
 * backend, app and the next, last and wait helpers used below are not declared here; they are
 * inherited from RoomsTestBase.
 */
public class NsciRoomBookingTest extends RoomsTestBase {

    /** Three room types of the NSCI club. */
    static final String TYPES = "[{\"roomType\":\"Garden Suite\",\"roomTypeId\":\"11\",\"charge\":\"1500\",\"othcharge1\":\"2000\","
            + "\"ImageUrl\":\"http://club.test/r.png\"},{\"roomType\":\"Lake View Twin\",\"roomTypeId\":\"12\",\"charge\":\"1800\","
            + "\"othcharge1\":\"2400\",\"ImageUrl\":\"http://club.test/r.png\"},{\"roomType\":\"Cottage\",\"roomTypeId\":\"13\","
            + "\"charge\":\"900\",\"othcharge1\":\"1200\",\"ImageUrl\":\"http://club.test/r.png\"}]";

    /** Opens the room picker of the NSCI club for dates picked on its room types screen, two rooms of type 11 free. */
    private Rooms_Nsci roomPicker() {
        // Club 54 is written before the activity is built, so it is already stored when the
        // screens start; the three stubbed room types have ids 11, 12 and 13, in spinner positions
        // 0, 1 and 2.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("clubid", "54").commit();
        club("{\"IsNewRoomType\":\"0\"}");
        backend.put("CMS_getRoomTypes", TYPES);
        // Only type 11 gets a free count, and its value 2 is the text the wait below looks for.
        backend.put("getRoomnocount", "[{\"RoomTypeID\":\"11\",\"NoOfRooms\":\"2\"}]");
        // The booking reply 88 is what the success dialog later shows as the booking number.
        backend.put("nsci_roomtypebooking", "88");
        MainActivityRoomnsci types = Robolectric.buildActivity(MainActivityRoomnsci.class).setup().get();

        Rooms_Nsci pick = next(RoomBookingTest.datesPicked(types, types.list), Rooms_Nsci.class);
        // Returns only once the first type's free count is on screen, so every caller starts from
        // a loaded picker.
        waitFor(() -> pick.txt_itemname != null && "Rooms Available:2".equals(pick.txt_itemname.getText().toString()));
        return pick;
    }

    @Test
    public void twoDayStayIsBookedWithItsDatesOnTheMembersAccount() {
        Rooms_Nsci pick = roomPicker();
        // On opening, the picker asks for the free rooms of the first listed type, id 11.
        assertEquals("11", last("getRoomnocount").param("RoomType"));
        pick.add.performClick();
        // roomnscis is reached through the class, so the chosen rows sit in static state rather
        // than in this screen instance.
        assertEquals(1, Rooms_Nsci.roomnscis.size());
        // a second type is added once with its count; a third is refused
        Ui.pick(pick.spinner, 1);
        waitForTasks();
        pick.add.performClick();
        Ui.pick(pick.spinner, 2);
        waitForTasks();
        pick.add.performClick();
        // With two types already chosen, the third add is refused with a toast and the list stays
        // at two entries.
        assertTrue(ShadowToast.showedToast("Maximum 2 Rooms Can be Booked"));
        assertEquals(2, Rooms_Nsci.roomnscis.size());
        // back on the first type, plus makes it two rooms
        Ui.pick(pick.spinner, 0);
        waitForTasks();
        // Plus on the selected first type raises its count from 1 to 2, which gives 11:2 beside
        // 12:1 in the expected Roomlist below.
        pick.plus.performClick();
        pick.confirm.performClick();

        ConfirmBookingnsci confirm = next(pick, ConfirmBookingnsci.class);
        assertTrue(confirm.table_Roomlist.getChildAt(0) instanceof com.oblavel.table.MapLayout);
        confirm.phone.setText("+91 9876543210");
        confirm.completebutton.performClick();
        // The progress dialog shown while booking is skipped, so the wait ends on the result
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        // The booking reply 88 comes back prefixed as the dialog message.
        assertEquals("Booking No: 88", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        BackendStub.Request book = last("nsci_roomtypebooking");
        assertEquals("M12", book.param("memAccNo"));
        assertEquals("2099-06-10", book.param("fromdate"));
        assertEquals("2099-06-12", book.param("todate"));
        assertEquals("MEM", book.param("billsettlement"));
        // Each chosen type becomes one object with its id and count as strings, in the order the
        // types were added.
        assertEquals("[{\"RoomTypeID\":\"11\",\"NoOfRooms\":\"2\"},{\"RoomTypeID\":\"12\",\"NoOfRooms\":\"1\"}]", book.param("Roomlist"));
    }

    @Test
    public void plusOnTheSecondRoomTypeBooksOneMoreOfThatType() {
        Rooms_Nsci pick = roomPicker();
        pick.add.performClick();
        Ui.pick(pick.spinner, 1);
        waitForTasks();
        pick.add.performClick();
        // the plus of the second row, the one built last
        pick.shwplus.performClick();
        pick.confirm.performClick();

        ConfirmBookingnsci confirm = next(pick, ConfirmBookingnsci.class);
        confirm.phone.setText("+91 9876543210");
        confirm.completebutton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // Only the second type's count moves: type 11 stays at 1 and type 12 goes from 1 to 2.
        assertEquals("[{\"RoomTypeID\":\"11\",\"NoOfRooms\":\"1\"},{\"RoomTypeID\":\"12\",\"NoOfRooms\":\"2\"}]",
                last("nsci_roomtypebooking").param("Roomlist"));
    }

    @Test
    public void plusPressedTwiceOnAListedRoomTypeKeepsTwoRooms() {
        Rooms_Nsci pick = roomPicker();
        // A single row starting at zero rooms is built by hand, so the adapter can be driven
        // without the picker's spinner or backend.
        RoomnsciNew garden = new RoomnsciNew();
        garden.setRoomtype("Garden Suite");
        garden.setNoOfRooms("0");
        ArrayList<RoomnsciNew> rows = new ArrayList<>();
        rows.add(garden);
        View row = new CustomlistRoomnsci(pick, rows).getView(0, null, null);

        // Two presses of the plus take the count from 0 to 1 and then to 2.
        row.findViewById(R.id.imageView8).performClick();
        row.findViewById(R.id.imageView8).performClick();

        assertEquals("2", ((TextView) row.findViewById(R.id.imageView4)).getText().toString());
        // The press updates both the row's text and the RoomnsciNew object handed to the adapter.
        assertEquals("2", garden.getNoOfRooms());
    }

    @Test
    public void myNsciBookingsAreListed() {
        // Reuses the room types reply of RoomBookingTest; this test only depends on the bookings
        // reply.
        backend.put("CMS_getRoomTypes", RoomBookingTest.TYPES);
        backend.put("cms_getMyRoomBookings_nsci", "[{\"Roomtype\":\"Deluxe\",\"NoOfRooms\":\"2\",\"BookingNo\":\"88\","
                + "\"ArrivalDate\":\"06/10/2099 12:00:00 AM\",\"DepartureDate\":\"06/12/2099 12:00:00 AM\"}]");
        MainActivityRoomnsci types = Robolectric.buildActivity(MainActivityRoomnsci.class).setup().get();
        // The check control on the room types screen opens the member's bookings screen.
        types.check.performClick();
        MemBookedDetailsNsci mine = next(types, MemBookedDetailsNsci.class);
        waitFor(() -> mine.listViewdetails.getAdapter() != null);

        View row = mine.listViewdetails.getAdapter().getView(0, null, mine.listViewdetails);
        assertEquals("88", ((TextView) row.findViewById(R.id.textView_BookingID)).getText().toString());
        // The room type from the reply is shown with Room appended, and the arrival date is
        // rewritten as day, short month name and year.
        assertEquals("Deluxe Room", ((TextView) row.findViewById(R.id.textView_RoomType)).getText().toString());
        assertEquals("10 Jun 2099", ((TextView) row.findViewById(R.id.textViewIN)).getText().toString());
        // The request carries the same member account number, M12, that the booking request above
        // sends.
        assertEquals("M12", last("cms_getMyRoomBookings_nsci").param("memberAccNo"));
    }
}
