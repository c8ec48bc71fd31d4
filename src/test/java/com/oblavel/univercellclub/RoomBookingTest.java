/*
 * Covers room booking: the room-type list in MainActivityRoom, date entry on Check, and then
 * either the Rooms list or the RoomClass availability grid, depending on the IsNewRoomType flag
 * set through `club`. It also covers ConfirmBooking's total and booking request, and the member's
 * own bookings list. `pick` and `datesPicked` drive the date pickers and choose the first room
 * type for several tests. The member account "M12" and the club names asserted here come from the
 * login and club data that RoomsTestBase sets up.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavel.RoomsTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import backend.BackendStub;

public class RoomBookingTest extends RoomsTestBase {

    /**
     * There is one room type, id "3", with charge "1500" and othcharge1 "2000". For the two nights
     * booked below, these give totals of 1500×2 = 3000 and 2000×2 = 4000.
     */
    static final String TYPES = "[{\"roomType\":\"Deluxe\",\"roomTypeId\":\"3\",\"description\":\"AC room\","
            + "\"charge\":\"1500\",\"ImageUrl\":\"http://club.test/r.png\",\"type\":\"0\",\"othcharge1\":\"2000\"}]";

    /**
     * Months are zero-based as in DatePicker, so 5 is June. Idling the main looper lets the field
     * text update before the next pick reads it.
     */
    static void pick(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first room type of the list, then 10 to 12 June 2099, and checks. */
    static Check datesPicked(android.app.Activity rooms, ListView list) {
        // Room types load asynchronously, so the list must have rows before its first item can be
        // clicked.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        Check check = next(rooms, Check.class);
        pick(check.CheckIn, 2099, 5, 10);
        pick(check.CheckOut, 2099, 5, 12);
        check.buttoncheck.performClick();
        return check;
    }

    @Test
    public void bookRoomShowsBookingNumberAndMyBookings() {
        // With IsNewRoomType "0", the check leads to the Rooms list rather than the availability
        // grid.
        club("{\"IsNewRoomType\":\"0\"}");
        backend.put("CMS_getRoomTypes", TYPES);
        backend.put("cms_getRoomDetails", "[{\"roomtypeid\":\"3\",\"roomid\":\"31\",\"roomno\":\"101\",\"type\":\"0\"}]");
        // The booking answer is a bare number, which reappears in the final dialog as "Booking No:
        // 57".
        backend.put("cms_BookRoom_new", "57");
        MainActivityRoom rooms = Robolectric.buildActivity(MainActivityRoom.class).setup().get();
        Rooms pick = next(datesPicked(rooms, rooms.list), Rooms.class);
        // The room-type request sends the club code "ABC", whereas the bookings request below
        // sends the club name "Abc Club".
        assertEquals("ABC", last("CMS_getRoomTypes").param("clubName"));
        waitFor(() -> pick.listView.getAdapter() != null);
        // The adapter builds the row view directly, so its text can be read without laying out the
        // list.
        assertEquals("Room No  101", ((TextView) pick.listView.getAdapter().getView(0, null, pick.listView)
                .findViewById(R.id.roomno)).getText().toString());
        shadowOf(pick.listView).performItemClick(0);
        ConfirmBooking confirm = next(pick, ConfirmBooking.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Two nights at 1500 give 3000.0. Spinner item 1 switches to othcharge1 (2×2000 = 4000.0),
        // and item 0 returns to 3000.0, so the total is recomputed on each selection, not
        // accumulated.
        assertEquals("3000.0", confirm.tottalamount.getText().toString());
        confirm.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4000.0", confirm.tottalamount.getText().toString());
        confirm.spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3000.0", confirm.tottalamount.getText().toString());
        confirm.phone.setText("+91 9876543210");
        confirm.completebutton.performClick();
        // The progress dialog is shown while the booking is sent, and the result dialog replaces
        // it.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));

        BackendStub.Request book = last("cms_BookRoom_new");
        assertEquals("M12", book.param("memAccNo"));
        assertEquals("31", book.param("roomId"));
        // Request dates are zero-padded yyyy-MM-dd, unlike the "10 Jun 2099" form shown on screen.
        assertEquals("2099-06-10", book.param("fromdate"));
        assertEquals("2099-06-12", book.param("todate"));
        assertEquals("MEM", book.param("billsettlement"));
        assertEquals("+91 9876543210", book.param("contactNumber"));
        assertEquals("0", book.param("type"));
        assertEquals("Booking No: 57", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getMessage().toString());
    }

    @Test
    public void myBookingsListsTheMembersRooms() {
        backend.put("CMS_getRoomTypes", TYPES);
        // Dates arrive as month/day/year with a 12-hour time. The row shows them as "10 Jun 2099"
        // and adds " Room" after the room type.
        backend.put("cms_getMyRoomBookings", "[{\"Bookingid\":\"57\",\"ArrivalDate\":\"06/10/2099 12:00:00 AM\","
                + "\"DepartureDate\":\"06/12/2099 12:00:00 AM\",\"RoomNo\":\"101\",\"Roomtype\":\"Deluxe\"}]");
        MainActivityRoom rooms = Robolectric.buildActivity(MainActivityRoom.class).setup().get();
        rooms.check.performClick();
        MemBookedDetails mine = next(rooms, MemBookedDetails.class);
        waitFor(() -> mine.listViewdetails.getAdapter() != null);

        android.view.View row = mine.listViewdetails.getAdapter().getView(0, null, mine.listViewdetails);
        assertEquals("57", ((TextView) row.findViewById(R.id.textView_BookingID)).getText().toString());
        assertEquals("Deluxe Room", ((TextView) row.findViewById(R.id.textView_RoomType)).getText().toString());
        assertEquals("101", ((TextView) row.findViewById(R.id.textViewNumber)).getText().toString());
        assertEquals("10 Jun 2099", ((TextView) row.findViewById(R.id.textViewIN)).getText().toString());
        assertEquals("12 Jun 2099", ((TextView) row.findViewById(R.id.textViewOUT)).getText().toString());
        assertEquals("M12", last("cms_getMyRoomBookings").param("memberAccNo"));
        assertEquals("Abc Club", last("cms_getMyRoomBookings").param("clubName"));
    }

    @Test
    public void newRoomTypeClubSeesTheAvailabilityGrid() {
        club("{\"IsNewRoomType\":\"1\"}");
        backend.put("CMS_getRoomTypes", TYPES);
        // Each type has a booking count only for 10 June. Garden Suite shows 4−1 = 3 that day and
        // its full 4 on 11 and 12 June; Lake View Twin shows 2−2 = 0, then 2 and 2.
        backend.put("getRoomnocountnew", "[{\"RoomTypeID\":\"11\",\"RoomType\":\"Garden Suite\",\"BDate\":\"2099-06-10T00:00:00\","
                + "\"NoOfRooms\":\"1\",\"TotalRooms\":\"4\",\"dt\":\"2099-06-10T00:00:00\"},"
                + "{\"RoomTypeID\":\"12\",\"RoomType\":\"Lake View Twin\",\"BDate\":\"2099-06-10T00:00:00\","
                + "\"NoOfRooms\":\"2\",\"TotalRooms\":\"2\",\"dt\":\"2099-06-10T00:00:00\"}]");
        MainActivityRoom rooms = Robolectric.buildActivity(MainActivityRoom.class).setup().get();

        RoomClass grid = next(datesPicked(rooms, rooms.list), RoomClass.class);
        waitFor(() -> grid.roomdisplay.getChildCount() > 0);

        assertTrue(grid.roomdisplay.getChildAt(0) instanceof com.oblavel.table.ASOdetails_Today);
        // The grid's texts read as a header row, then the room-type names, then each type's counts
        // across the three days.
        assertEquals(" Rooms |  10 Jun |  11 Jun |  12 Jun |Garden Suite|Lake View Twin|3|4|4|0|2|2",
                String.join("|", com.oblavel.activity.sports.Ui.texts(grid.roomdisplay)));
        assertEquals("2099-06-10", last("getRoomnocountnew").param("fdate"));
        // The request's todate is one day past the 12 June check-out, while the grid shows only 10
        // to 12 June.
        assertEquals("2099-06-13", last("getRoomnocountnew").param("todate"));
    }

    @Test
    public void checkOutBeforeCheckInIsRefused() {
        club("{\"IsNewRoomType\":\"0\"}");
        backend.put("CMS_getRoomTypes", TYPES);
        MainActivityRoom rooms = Robolectric.buildActivity(MainActivityRoom.class).setup().get();
        waitFor(() -> rooms.list.getAdapter() != null && rooms.list.getCount() > 0);
        shadowOf(rooms.list).performItemClick(0);
        Check check = next(rooms, Check.class);
        // Month 6 is July, so check-out on 10 June falls before check-in on 5 July.
        pick(check.CheckIn, 2099, 6, 5);
        pick(check.CheckOut, 2099, 5, 10);
        check.buttoncheck.performClick();

        assertEquals("Please Enter Valid date", ShadowToast.getTextOfLatestToast());
        // The refusal must stop at the toast without starting any activity.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
