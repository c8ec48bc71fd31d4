/*
 * One Robolectric test of a trainer booking one team player a week ahead against canned responses.
 * It reuses the one-slot JSON from SportsTrainingActivityTest, whose weekday matches both today
 * and seven days later. It checks that booking before a date is tapped is refused, then follows
 * the requests from slots to teams to players before booking the second player.
 */
package com.oblavel.activity.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.SportsClassSuccessActivity;
import com.oblavel.activity.sports.SportsTrainingActivityTest;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendStub.Request;

public class BookingTrainerActivityTest extends AppTestBase {

    @Test
    public void trainerBooksATeamNextWeek() {
        // The trainer's id 9 is later expected as Memberidtobook.
        JSONParser.MemberId = 9;
        backend.put("GetSlotsforTeamBooking", SportsTrainingActivityTest.slots());
        backend.put("GetSportsSeasonsTeamsList", "[{\"TeamID\":\"3\",\"TeamName\":\"Juniors\",\"SeasonID\":\"2\","
                + "\"SeasonName\":\"Summer\",\"CourseId\":\"5\"}]");
        backend.put("GetPlayersListForTeamBooking", "[{\"MemberId\":\"501\",\"PlayerAccNo\":\"A200\",\"PlayerName\":\"Bala\","
                + "\"IsDependant\":\"0\"},{\"MemberId\":\"502\",\"PlayerAccNo\":\"A201\",\"PlayerName\":\"Chitra\",\"IsDependant\":\"0\"}]");
        BookingTrainerActivity screen = Robolectric.buildActivity(BookingTrainerActivity.class).setup().get();
        // No date has been tapped yet, so booking stops at "select date".
        screen.findViewById(R.id.buttonBook).performClick();
        assertEquals("select date", ShadowToast.getTextOfLatestToast());

        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        Ui.tapDate((MaterialCalendarView) screen.findViewById(R.id.calendarView), CalendarDay.from(nextWeek));
        RecyclerView players = screen.findViewById(R.id.recycler_viewPlayers);
        // Layout runs inside the wait, because the lists fill as each response arrives and rows
        // need layout to exist.
        waitFor(() -> {
            Ui.layout(screen);
            return players.getAdapter().getItemCount() == 2;
        });
        String classDate = new SimpleDateFormat("yyyy-MM-dd").format(nextWeek.getTime());
        // The first request is the slot lookup for the tapped day.
        assertEquals(classDate, backend.getRequests().get(0).param("SelectedDate"));
        assertEquals("Tennis", ((TextView) screen.findViewById(R.id.text_viewSports)).getText().toString());
        // The third request, after slots and teams, is the player list; it carries TeamID 3 and
        // SeasonID 2 from the team response.
        Request asked = backend.getRequests().get(2);
        assertEquals("3", asked.param("TeamId"));
        assertEquals("2", asked.param("SeasonId"));

        // Tapping row 1 selects the second player only, so the booking reports one player,
        // MemberID 502.
        Ui.row(players, 1).performClick();
        backend.put("InsertCoachingclass", "[{\"status\":\"success\",\"refno\":\"TB-4\"}]");
        screen.findViewById(R.id.buttonBook).performClick();
        SportsClassSuccessActivity done = next(screen, SportsClassSuccessActivity.class);

        assertEquals(2, done.getIntent().getIntExtra("key", 0));
        assertEquals("1", done.getIntent().getStringExtra("size"));
        assertEquals("Morning", done.getIntent().getStringExtra("slot"));
        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        // The booking is sent with login type "Trainer" under the trainer's own id.
        assertEquals("Trainer", booking.param("Logintype"));
        assertEquals("9", booking.param("Memberidtobook"));
        assertTrue(booking.param("param"), booking.param("param").contains("\"NoofPlayers\":\"1\""));
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"MemberID\":\"502\""));
    }
}
