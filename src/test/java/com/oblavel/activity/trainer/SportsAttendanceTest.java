/*
 * Robolectric tests of trainer attendance against canned responses: the list of teams booked for a
 * date, the mark-attendance sheet opened from a team row, and two report screens. The sheet is
 * also checked after recreation, and the team list after a date with no bookings. BOOKED is shared
 * by all of them and holds two bookings of the same course, sport and season that differ in class
 * id, slot and team. Tests use the second booking so that its ids can be told apart from the first
 * in the requests.
 */
package com.oblavel.activity.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendStub.Request;

public class SportsAttendanceTest extends AppTestBase {

    /**
     * Tests pick the second entry, so its values (class 32, slot Evening, team 4) differ from the
     * first's (31, Morning, 3) in every checked field.
     */
    static final String BOOKED = "[{\"CoachingClsId\":\"31\",\"CourseID\":\"5\",\"Sports\":\"Tennis\",\"SportsId\":\"5\","
            + "\"SeasonID\":\"2\",\"SeasonName\":\"Summer\",\"SlotName\":\"Morning\",\"TeamID\":\"3\",\"TeamName\":\"Juniors\"},"
            + "{\"CoachingClsId\":\"32\",\"CourseID\":\"5\",\"Sports\":\"Tennis\",\"SportsId\":\"5\",\"SeasonID\":\"2\","
            + "\"SeasonName\":\"Summer\",\"SlotName\":\"Evening\",\"TeamID\":\"4\",\"TeamName\":\"Hawks\"}]";
    /**
     * Two present players of booking 12; the sheet is expected to list exactly these two rows.
     */
    private static final String PLAYERS = "[{\"AttendanceType\":\"P\",\"BookingId\":\"12\",\"Isdependant\":\"0\","
            + "\"MemberID\":\"501\",\"playerAccountno\":\"A200\",\"PlayerName\":\"Bala\"},{\"AttendanceType\":\"P\","
            + "\"BookingId\":\"12\",\"Isdependant\":\"0\",\"MemberID\":\"502\",\"playerAccountno\":\"A201\",\"PlayerName\":\"Chitra\"}]";

    /** Waits until the attendance sheet has opened on its booking and listed the slot's two players. */
    private static void waitForPlayers(SportMarkAttendanceActivity mark) {
        // Each pass lays out, lets posted work run, and stops only when no layout is pending and
        // two rows are shown, so the chained spinner fills have settled.
        RecyclerView players = mark.findViewById(R.id.recycler_view);
        // each spinner's choice fills the next on the following layout and may load the players again
        waitFor(() -> {
            Ui.layout(mark);
            waitForTasks();
            return !mark.getWindow().getDecorView().isLayoutRequested() && players.getAdapter().getItemCount() == 2;
        });
    }

    /** Opens the trainer's booked teams and waits for the two bookings. */
    private SportsAttendanceActivity openBookedTeams() {
        // The trainer's id is set before building, since the first request is sent during setup.
        JSONParser.MemberId = 9;
        backend.put("GetTeamSeasonSlotDataForAttendance", BOOKED);
        backend.put("GetPlayersListForAttendance", PLAYERS);
        SportsAttendanceActivity booked = Robolectric.buildActivity(SportsAttendanceActivity.class).setup().get();
        RecyclerView teams = booked.findViewById(R.id.recycler_view);
        waitFor(() -> teams.getAdapter().getItemCount() == 2);
        return booked;
    }

    @Test
    public void trainerMarksAttendanceOfABookedTeam() {
        SportsAttendanceActivity booked = openBookedTeams();
        RecyclerView teams = booked.findViewById(R.id.recycler_view);
        // The date shown on the list is read back instead of formatted here, so later checks match
        // whatever format the screen uses.
        String date = ((TextView) booked.findViewById(R.id.et_from)).getText().toString();
        assertEquals("Hawks", ((TextView) Ui.row(teams, 1).findViewById(R.id.text_viewTeam)).getText().toString());

        // Tapping row 1 opens the sheet preset to the second booking.
        Ui.row(teams, 1).performClick();
        SportMarkAttendanceActivity mark = next(booked, SportMarkAttendanceActivity.class);
        RecyclerView players = mark.findViewById(R.id.recycler_view);
        waitForPlayers(mark);
        assertEquals(date, ((TextView) mark.findViewById(R.id.text_viewDate)).getText().toString());
        // The spinners are expected to be preselected to the tapped booking's team and slot.
        assertEquals("Hawks", ((Spinner) mark.findViewById(R.id.spinnerTeams)).getSelectedItem());
        assertEquals("Evening", ((Spinner) mark.findViewById(R.id.spinnerSlot)).getSelectedItem());
        Request asked = last("GetPlayersListForAttendance");
        assertEquals("4", asked.param("TeamId"));
        // The player fetch carries the second booking's team and class ids.
        assertEquals("32", asked.param("CoachingClsId"));

        // Tapping a player's status opens a choice dialog; item 1 sets that player to "Absent",
        // which is sent as "A".
        Ui.row(players, 1).findViewById(R.id.text_viewStatus).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals("Absent", ((TextView) Ui.row(players, 1).findViewById(R.id.text_viewStatus)).getText().toString());
        // The response is a JSON string literal, registered before Submit sends the attendance.
        backend.put("InsertCoachingTeamAttendance", "\"1\"");
        mark.findViewById(R.id.buttonSubmit).performClick();
        // Submit finishes the activity after saving, so the test waits on isFinishing before
        // reading the toast.
        waitFor(mark::isFinishing);

        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        Request sent = last("InsertCoachingTeamAttendance");
        assertEquals("4", sent.param("TeamID"));
        assertEquals(date, sent.param("AttendanceDate"));
        // playerLst is a JSON string checked by substring for the changed status.
        assertTrue(sent.param("playerLst"), sent.param("playerLst").contains("\"AttendanceType\":\"A\""));
    }

    @Test
    public void aRotatedAttendanceSheetKeepsItsBookedTeam() {
        SportsAttendanceActivity booked = openBookedTeams();
        RecyclerView teams = booked.findViewById(R.id.recycler_view);
        String date = ((TextView) booked.findViewById(R.id.et_from)).getText().toString();
        Ui.row(teams, 1).performClick();
        ActivityController<SportMarkAttendanceActivity> screen = Robolectric.buildActivity(SportMarkAttendanceActivity.class,
                shadowOf(booked).getNextStartedActivity()).setup();
        waitForPlayers(screen.get());

        // The recreated instance fills its spinners again, so the wait for players is repeated.
        SportMarkAttendanceActivity mark = screen.recreate().get();
        waitForPlayers(mark);
        assertEquals(date, ((TextView) mark.findViewById(R.id.text_viewDate)).getText().toString());
        assertEquals("Tennis", ((Spinner) mark.findViewById(R.id.spinnerSports)).getSelectedItem());
        assertEquals("Hawks", ((Spinner) mark.findViewById(R.id.spinnerTeams)).getSelectedItem());
        assertEquals("Evening", ((Spinner) mark.findViewById(R.id.spinnerSlot)).getSelectedItem());
        Request asked = last("GetPlayersListForAttendance");
        assertEquals("4", asked.param("TeamId"));
        // sportsID 5 comes from the booking's SportsId.
        assertEquals("5", asked.param("sportsID"));
    }

    @Test
    public void pickedDateWithoutBookingsShowsNoTeams() {
        JSONParser.MemberId = 9;
        backend.put("GetTeamSeasonSlotDataForAttendance", BOOKED);
        SportsAttendanceActivity booked = Robolectric.buildActivity(SportsAttendanceActivity.class).setup().get();
        RecyclerView teams = booked.findViewById(R.id.recycler_view);
        waitFor(() -> teams.getAdapter().getItemCount() == 2);

        // The new empty response only affects the fetch sent after the date is picked, not the
        // rows already shown.
        backend.put("GetTeamSeasonSlotDataForAttendance", "[]");
        booked.findViewById(R.id.et_from).performClick();
        Ui.pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), Calendar.getInstance());
        waitFor(() -> "No bookings found".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 0 shows that the earlier rows were cleared, not kept.
        assertEquals(0, teams.getAdapter().getItemCount());
    }

    /**
     * Opens the report's date picker, picks today and waits until the report area shows the first
     * player's name.
     */
    private void reportFor(android.app.Activity report) {
        report.findViewById(R.id.linear_layoutDate).performClick();
        Ui.pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), Calendar.getInstance());
        waitFor(() -> {
            Ui.layout(report);
            return Ui.texts(report.findViewById(R.id.relativeLayout)).contains("Bala");
        });
    }

    /** After the first team's report, the lists stay and the second team's report replaces it. */
    private void secondTeamFor(android.app.Activity report) {
        // The second team's report is registered before the team change, so the reload returns
        // only that team's player.
        backend.put("GetAttendanceReport", "[{\"TeamName\":\"Hawks\",\"PlayerName\":\"Chitra\",\"AttendanceStatus\":\"A\"}]");
        Spinner teams = report.findViewById(R.id.spinnerTeams);
        // The team spinner holds both teams from BOOKED.
        assertEquals(2, teams.getCount());
        Ui.pick(teams, 1);
        waitFor(() -> {
            Ui.layout(report);
            return Ui.texts(report.findViewById(R.id.relativeLayout)).contains("Chitra");
        });
        // The first player is gone, so the new report replaced the old one instead of being
        // appended.
        assertFalse(Ui.texts(report.findViewById(R.id.relativeLayout)).contains("Bala"));
        assertEquals("4", last("GetAttendanceReport").param("TeamId"));
        // The season spinner keeps one entry because both bookings share season 2.
        assertEquals(1, ((Spinner) report.findViewById(R.id.spinnerSeason)).getCount());
    }

    @Test
    public void trainerAttendanceReportShowsTheTeamsPlayers() {
        JSONParser.MemberId = 9;
        backend.put("GetTeamSeasonSlotDataForAttendance", BOOKED);
        backend.put("GetAttendanceReport", "[{\"SeasonName\":\"Summer\",\"TeamName\":\"Juniors\",\"Sports\":\"Tennis\","
                + "\"SlotName\":\"Morning\",\"PlayerName\":\"Bala\",\"AttendanceStatus\":\"P\",\"AttendanceDate\":\"2030-04-03\"}]");
        SportsAttendanceReportActivity report = Robolectric.buildActivity(SportsAttendanceReportActivity.class).setup().get();
        reportFor(report);

        Request asked = last("GetAttendanceReport");
        // The first report is for the first booking's team and season, with TrainerId taken from
        // MemberId 9.
        assertEquals("3", asked.param("TeamId"));
        assertEquals("2", asked.param("SeasonId"));
        assertEquals("9", asked.param("TrainerId"));
        secondTeamFor(report);
    }

    @Test
    public void adminAttendanceReportAsksForTheTeamOfAllTrainers() {
        // The admin report is run with member id 1, yet the requests are expected to send
        // TrainerId "0".
        JSONParser.MemberId = 1;
        backend.put("GetTeamSeasonSlotDataForAttendance", BOOKED);
        backend.put("GetAttendanceReport", "[{\"SeasonName\":\"Summer\",\"TeamName\":\"Juniors\",\"Sports\":\"Tennis\","
                + "\"SlotName\":\"Morning\",\"PlayerName\":\"Bala\",\"AttendanceStatus\":\"P\",\"AttendanceDate\":\"2030-04-03\"}]");
        SportsAttendanceReportActivityAdmin report = Robolectric.buildActivity(SportsAttendanceReportActivityAdmin.class).setup().get();
        reportFor(report);

        Request asked = last("GetAttendanceReport");
        assertEquals("3", asked.param("TeamId"));
        assertEquals("0", asked.param("TrainerId"));
        // The booked-team request also sends "0", so the admin lists cover all trainers.
        assertEquals("0", last("GetTeamSeasonSlotDataForAttendance").param("TrainerId"));
        secondTeamFor(report);
    }
}
