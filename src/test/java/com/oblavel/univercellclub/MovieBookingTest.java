/*
 * Exercises the movie booking screens under RoomsTestBase with stubbed backend answers. The main
 * path goes from the movie list (MviList) to ShowDetails, the MovieTheator seating chart, the
 * BookingMvi confirmation and the Alertact ticket screen, with next(...) following each started
 * activity. Other tests cover the language filter, the member's current bookings and the
 * date-range booking report. The static helpers withText, movies and pick are shared by the tests.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblavel.RoomsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class MovieBookingTest extends RoomsTestBase {

    /**
     * There are two shows in Main Hall (HallId 2). Dune is position 0, on Saturday 06/13/2099 at
     * 18:30 with rate 100 and ShowId 9. Raja is in Hindi, on Sunday with rate 80.
     */
    static final String MOVIES = "[{\"MovieId\":\"5\",\"MovieName\":\"Dune\",\"MovieHours\":\"2\",\"MovieImageId\":\"5\","
            + "\"MovieClip\":\"https://www.youtube.com/watch?v=abc\",\"HallId\":\"2\",\"Rate\":\"100\",\"GuestRate\":\"150\","
            + "\"MovieType\":\"Action\",\"Language\":\"English\",\"HallName\":\"Main Hall\",\"SeatingCapacity\":\"50\","
            + "\"ShowId\":\"9\",\"ShowDay\":\"Saturday\",\"Showdate\":\"06/13/2099 12:00:00 AM\",\"ShowTimeing\":\"18:30\","
            + "\"IsCancelled\":\"False\",\"CancelledReason\":\"\",\"MaxGuestAllowed\":\"2\"},"
            + "{\"MovieId\":\"6\",\"MovieName\":\"Raja\",\"MovieClip\":\"x=y\",\"HallId\":\"2\",\"Rate\":\"80\","
            + "\"GuestRate\":\"90\",\"MovieType\":\"Drama\",\"Language\":\"Hindi\",\"HallName\":\"Main Hall\",\"ShowId\":\"10\","
            + "\"ShowDay\":\"Sunday\",\"Showdate\":\"06/14/2099 12:00:00 AM\",\"ShowTimeing\":\"10:00\",\"IsCancelled\":\"False\",\"MaxGuestAllowed\":\"1\"}]";

    /** The first view under root (depth first) showing exactly this text. */
    static View withText(View root, String text) {
        // Compares the whole text with equals and returns the first match found depth first, or
        // null if no view under root matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MviList movies() {
        MviList list = Robolectric.buildActivity(MviList.class).setup().get();
        // The movies load asynchronously, so the list is returned only once its adapter is set.
        waitFor(() -> list.list.getAdapter() != null);
        return list;
    }

    /** The answers for booking seats of the first show: its seating chart, the hall's tax and the ticket number. */
    private void putShowToBook() {
        backend.put("eclub_getMovieDetails", MOVIES);
        backend.put("eclub_getMovieBookedDetails", "[{\"Id\":\"1\",\"HallId\":\"2\",\"HallName\":\"Main Hall\","
                + "\"RowName\":\"A\",\"SeatingChart\":\"A1,A2,#A3,$A4,*\"}]");
        // The asserted 110.0/Seat equals Dune's rate of 100 plus the two 5s in this tax value.
        backend.put("eclub_getLedgerTax", "[{\"tax\":\"5,5\",\"Hallid\":\"2\",\"taxDescription\":\"GST\"}]");
        // The bare "321" is shown on the ticket screen as "MT00321".
        backend.put("doBooking", "321");
    }

    @Test
    public void pickShowSeatsAndBookGivesTicketNumber() {
        putShowToBook();
        MviList list = movies();
        assertEquals(2, list.list.getCount());
        shadowOf(list.list).performItemClick(0);

        ShowDetails shows = next(list, ShowDetails.class);
        assertEquals("Dune", shows.TxtMviname.getText().toString());
        // The show days appear as upper-case abbreviations, so Dune's Saturday show is the view
        // reading "SAT".
        withText(shows.dynamic, "SAT").performClick();
        MovieTheator hall = next(shows, MovieTheator.class);
        // Tapping the day requests the seating chart for Dune's ShowId, 9.
        assertEquals("9", last("eclub_getMovieBookedDetails").param("showid"));
        View chart = hall.findViewById(R.id.displayLinear);
        // Seats are found by their view tags, which are the seat names from the chart; A1 and A2
        // are tapped to select them.
        chart.findViewWithTag("A1").performClick();
        chart.findViewWithTag("A2").performClick();
        hall.Booking.performClick();

        BookingMvi confirm = next(hall, BookingMvi.class);
        assertEquals("A1,A2", confirm.seats.getText().toString());
        assertEquals("110.0/Seat", confirm.rate.getText().toString());
        // The Showdate "06/13/2099 12:00:00 AM" is shown as "13 Jun 2099".
        assertEquals("13 Jun 2099", confirm.mvishwdate.getText().toString());
        confirm.mobileno.setText("9876543210");
        confirm.booknow.performClick();

        Alertact done = next(confirm, Alertact.class);
        assertEquals("Movie Ticket No: MT00321", done.textView.getText().toString());
        BackendStub.Request book = last("doBooking");
        assertEquals("A1,A2", book.param("seatno"));
        // The booking JSON is passed as the failure message, so a failed check prints what was
        // sent.
        assertTrue(book.param("booking"), book.param("booking").contains("\"Seatno\":\"A2\""));
        assertTrue(book.param("booking"), book.param("booking").contains("\"Memberid\":\"42\""));
    }

    @Test
    public void bookingAgainAfterAnOfflineTapSendsEachSeatOnce() {
        putShowToBook();
        MviList list = movies();
        shadowOf(list.list).performItemClick(0);
        ShowDetails shows = next(list, ShowDetails.class);
        withText(shows.dynamic, "SAT").performClick();
        MovieTheator hall = next(shows, MovieTheator.class);
        hall.findViewById(R.id.displayLinear).findViewWithTag("A1").performClick();
        hall.Booking.performClick();
        BookingMvi confirm = next(hall, BookingMvi.class);
        confirm.mobileno.setText("9876543210");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With a null active network the screen sees no connection. The previous NetworkInfo is
        // restored before the second tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        confirm.booknow.performClick();
        assertEquals("No Internet Connection, Please Try Again", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        confirm.booknow.performClick();

        next(confirm, Alertact.class);
        String booking = last("doBooking").param("booking");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of A1 entries. Exactly one entry means the offline tap left no duplicate seat.
        assertEquals(booking, 1, booking.split("\"Seatno\":\"A1\"", -1).length - 1);
    }

    @Test
    public void languageFilterKeepsTheMatchingMovie() {
        backend.put("eclub_getMovieDetails", MOVIES);
        MviList list = movies();
        list.filter_btn.performClick();
        // Walks the children of group 0 and ticks the one whose view shows "Hindi".
        for (int i = 0; i < list.listAdapter.getChildrenCount(0); i++) {
            View item = list.listAdapter.getChildView(0, i, false, null, list.expListView);
            if (withText(item, "Hindi") != null) item.findViewById(R.id.isSelect).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();

        // Only Raja is in Hindi, so after saving, one movie remains.
        assertEquals(1, list.list.getCount());
        assertEquals("Raja", list.mviDetailsnew.get(0).getMovieName());
    }

    @Test
    public void currentBookingsShowTheTickets() {
        backend.put("eclub_getMovieDetails", MOVIES);
        backend.put("eclub_getMemberMovieReport", "[{\"MovieName\":\"Dune\",\"TicketNo\":\"321\",\"SeatNo\":\"A1,A2\","
                + "\"Rate\":\"220\",\"HallName\":\"Main Hall\",\"ShowTimeing\":\"18:30\",\"ShowDate\":\"06/13/2099\","
                + "\"IsCancelled\":\"False\",\"Guestcnt\":\"0\",\"MovieId\":\"5\"}]");
        MviList list = movies();
        list.Mybooking.performClick();
        MviMyBooking mine = next(list, MviMyBooking.class);
        waitFor(() -> mine.list.getAdapter() != null);

        View row = mine.list.getAdapter().getView(0, null, mine.list);
        assertEquals("Ticket No. : 321", ((TextView) row.findViewById(R.id.textViewNumber)).getText().toString());
        assertEquals("Dune", ((TextView) row.findViewById(R.id.bgcRoomType)).getText().toString());
        // The report request carries member id "42", the same id expected inside the booking JSON.
        assertEquals("42", last("eclub_getMemberMovieReport").param("memberid"));
    }

    /** Opens the booking report from the movie list; a date range search finds one ticket. */
    private MviBookingReport bookingReport() {
        backend.put("eclub_getMovieDetails", MOVIES);
        backend.put("eclub_getMemberMovieReport_ondate", "[{\"MovieName\":\"Dune\",\"TicketNo\":\"321\",\"SeatNo\":\"A1\","
                + "\"Rate\":\"110\",\"HallName\":\"Main Hall\",\"ShowTimeing\":\"18:30\",\"ShowDate\":\"06/13/2099\","
                + "\"IsCancelled\":\"False\",\"Guestcnt\":\"0\",\"MovieId\":\"5\"}]");
        MviList list = movies();
        list.MybookingAll.performClick();
        MviBookingReport report = next(list, MviBookingReport.class);
        return report;
    }

    @Test
    public void reportAsksUpToTheDayAfterTheToDate() {
        MviBookingReport report = bookingReport();
        // l1 opens the from-date picker and l2 the to-date picker.
        report.l1.performClick();
        // DatePicker months are zero-based, so 5 is June.
        pick((android.app.DatePickerDialog) ShadowDialog.getLatestDialog(), 2099, 5, 1);
        report.l2.performClick();
        pick((android.app.DatePickerDialog) ShadowDialog.getLatestDialog(), 2099, 5, 30);
        report.Submit.performClick();
        waitFor(() -> report.list.getAdapter() != null && report.list.getCount() == 1);

        assertEquals("2099-06-01", last("eclub_getMemberMovieReport_ondate").param("fdate"));
        // The to-date is sent one day later than picked, so 30 June becomes 2099-07-01.
        assertEquals("2099-07-01", last("eclub_getMemberMovieReport_ondate").param("todate"));
    }

    @Test
    public void reportOfOneDayPickedToDateFirst() throws Exception {
        MviBookingReport report = bookingReport();
        report.l2.performClick();
        pick((android.app.DatePickerDialog) ShadowDialog.getLatestDialog(), 2099, 5, 13);
        // the from-date is picked a moment later in the day than the to-date
        Thread.sleep(10);
        report.l1.performClick();
        pick((android.app.DatePickerDialog) ShadowDialog.getLatestDialog(), 2099, 5, 13);
        report.Submit.performClick();
        waitFor(() -> report.list.getAdapter() != null && report.list.getCount() == 1);

        assertEquals("2099-06-13", last("eclub_getMemberMovieReport_ondate").param("fdate"));
        assertEquals("2099-06-14", last("eclub_getMemberMovieReport_ondate").param("todate"));
    }

    static void pick(android.app.DatePickerDialog d, int year, int month, int day) {
        d.updateDate(year, month, day);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper applies any work posted by the date listener before the caller
        // continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
