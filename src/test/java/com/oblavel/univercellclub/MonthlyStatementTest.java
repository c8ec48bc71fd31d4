/*
 * Checks the monthly bill screens M_Monthlybill_new, M_Monthlybill_newGC and M_monthlybill against
 * the stubbed GetMonthlyBill answer. It covers the date range each screen requests, the group
 * totals and child rows it shows, stepping back one month, a failed connection and a decimal-comma
 * locale. Expectations that depend on today's date are computed from Calendar at run time. Tests
 * that set the screens' mYear and mMonth fields directly also pick a year whose February differs
 * in length from the current case, so a fixed result cannot pass by chance.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import backend.BackendStub;

public class MonthlyStatementTest extends AppTestBase {

    /**
     * Six rows of types M, P, P, L, an empty type and O. The asserted net due of 650 equals the
     * opening 300 plus 200 plus 500 plus 50, minus the 400 receipt.
     */
    private static final String ROWS = "[{\"tdate\":\"05/03/2024\",\"baramount\":\"120\",\"kamount\":\"80\",\"ramount\":\"0\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"\",\"Amount\":\"0\",\"Type\":\"M\"},"
            + "{\"tdate\":\"06/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"0\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"BAR USAGE\",\"Amount\":\"200\",\"Type\":\"P\"},"
            + "{\"tdate\":\"07/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"0\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"Subscription\",\"Amount\":\"500\",\"Type\":\"P\"},"
            + "{\"tdate\":\"01/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"0\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"Opening\",\"Amount\":\"300\",\"Type\":\"L\"},"
            + "{\"tdate\":\"08/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"400\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"Receipt\",\"Amount\":\"0\",\"Type\":\"\"},"
            + "{\"tdate\":\"09/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"0\","
            + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"Fees\",\"Amount\":\"50\",\"Type\":\"O\"}]";

    /**
     * Joins one child row's mit and mdate texts with "=", e.g. "Subscription=Rs.500.0". The child
     * view is inflated twice with a null convertView, once for each text.
     */
    private static String child(ExpandableListAdapter a, ExpandableListView list, int group, int child) {
        return ((TextView) a.getChildView(group, child, false, null, list).findViewById(R.id.mit)).getText() + "="
                + ((TextView) a.getChildView(group, child, false, null, list).findViewById(R.id.mdate)).getText();
    }

    @Test
    public void statementOfTheMonthThenThePreviousOne() {
        BillingInfoTest.login("A101 01", "7");
        backend.put("GetMonthlyBill", ROWS);
        // The extras hold "x" and "y", yet the first request is still for the current month, as
        // asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_Monthlybill_new.class)
                .putExtra("_monthString", "x").putExtra("_localYear", "y");
        M_Monthlybill_new screen = Robolectric.buildActivity(M_Monthlybill_new.class, intent).setup().get();

        waitFor(() -> ((ExpandableListView) screen.findViewById(R.id.monthlylist)).getExpandableListAdapter() != null);
        ExpandableListView list = screen.findViewById(R.id.monthlylist);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        Calendar now = Calendar.getInstance();
        BackendStub.Request first = last("GetMonthlyBill");
        assertEquals("A101 01", first.param("a1"));
        // d1 is the first of the current month, with the month unpadded; March 2025, for example,
        // gives "2025-3-01".
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-01", first.param("d1"));
        assertEquals("Rs.120.0", ((TextView) a.getGroupView(0, false, null, list).findViewById(R.id.amount)).getText());
        assertEquals("Rs.650.0", ((TextView) a.getGroupView(3, false, null, list).findViewById(R.id.amount)).getText());
        // BAR USAGE counts in the total but is not listed again among the particulars
        assertEquals(6, a.getChildrenCount(3));
        // Child 0 of group 3 is Subscription, and the last child (index 5) is the net amount due.
        assertEquals("Subscription=Rs.500.0", child(a, list, 3, 0));
        assertEquals("Net Amount Due.=Rs.650.0", child(a, list, 3, 5));

        backend.clearRequests();
        screen.findViewById(R.id.leftarrow).performClick();
        waitFor(() -> !backend.getRequests().isEmpty());
        // Moving to day 1 before stepping back keeps the result in the previous month.
        // getActualMaximum then gives that month's last day, e.g. stepping back from March 2024
        // expects d2 "2024-2-29".
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.add(Calendar.MONTH, -1);
        String ym = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
        assertEquals(ym + "-" + now.getActualMaximum(Calendar.DAY_OF_MONTH), backend.getRequests().get(0).param("d2"));
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // The month field shows the short English month name and the year, e.g. "Feb 2024".
        assertEquals(names[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR),
                ((EditText) screen.findViewById(R.id.month)).getText().toString());
    }

    /** February ends on the 29th only when the year shown is a leap year, in both statement screens. */
    @Test
    public void februaryRangeFollowsTheYearShown() {
        BillingInfoTest.login("A101 01", "7");
        backend.put("GetMonthlyBill", ROWS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_Monthlybill_new.class)
                .putExtra("_monthString", "x").putExtra("_localYear", "y");
        M_Monthlybill_new screen = Robolectric.buildActivity(M_Monthlybill_new.class, intent).setup().get();
        waitForTasks();
        // a year whose February differs from this year's
        int shown = Calendar.getInstance().get(Calendar.YEAR) % 4 == 0 ? 2023 : 2024;
        String end = shown + "-2-" + (shown == 2024 ? 29 : 28);
        screen.mYear = shown;
        // With the fields set directly, one step back from mMonth 3 is expected to request up to
        // the last day of February of the shown year.
        screen.mMonth = 3;
        backend.clearRequests();
        screen.findViewById(R.id.leftarrow).performClick();
        waitFor(() -> !backend.getRequests().isEmpty());
        assertEquals(end, backend.getRequests().get(0).param("d2"));

        // The same intent and expectation are reused, so both newer screens must compute the
        // February end the same way.
        M_Monthlybill_newGC gc = Robolectric.buildActivity(M_Monthlybill_newGC.class, intent).setup().get();
        waitForTasks();
        gc.mYear = shown;
        gc.mMonth = 3;
        backend.clearRequests();
        gc.findViewById(R.id.leftarrow).performClick();
        waitFor(() -> !backend.getRequests().isEmpty());
        assertEquals(end, backend.getRequests().get(0).param("d2"));
    }

    /** The older statement screen asks for the whole of the month it steps back to, e.g. to Feb 29 of a leap year. */
    @Test
    public void olderScreenAsksForTheWholePreviousMonth() {
        BillingInfoTest.login("A101 01", "7");
        MainActivity.MODE = 0; // an online login
        backend.put("GetMonthlyBill", ROWS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_monthlybill.class)
                .putExtra("_monthString", "x").putExtra("_localYear", "y");
        M_monthlybill screen = Robolectric.buildActivity(M_monthlybill.class, intent).setup().get();
        waitForTasks();
        // a February whose length differs from this month's
        int shown = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) == 29 ? 2023 : 2024;
        screen.mYear = shown;
        screen.mMonth = 3;
        backend.clearRequests();
        screen.findViewById(R.id.prev_month).performClick();
        waitFor(() -> !backend.getRequests().isEmpty());
        assertEquals(shown + "-2-" + (shown == 2024 ? 29 : 28), backend.getRequests().get(0).param("d2"));
        // The older screen writes the month as "Feb-" followed by the year into datee.
        assertEquals("Feb-" + shown, ((EditText) screen.findViewById(R.id.datee)).getText().toString());
    }

    /** Without the server the older statement screen says so and closes its spinner. */
    @Test
    public void olderScreenWithoutTheServerSaysSo() {
        BillingInfoTest.login("A101 01", "7");
        MainActivity.MODE = 0; // an online login
        BackendStub.stopProxied(backend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_monthlybill.class)
                .putExtra("_monthString", "x").putExtra("_localYear", "y");
        // After stopProxied the screen's request fails, which the toast assertion below relies on.
        Robolectric.buildActivity(M_monthlybill.class, intent).setup();
        waitForTasks();
        assertEquals("Could not connect to Server", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading spinner, and it must be dismissed even when the request
        // fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A device whose locale writes decimal commas still shows a golf charge with paise. */
    @Test
    public void golfChargeWithPaiseInACommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the expected text "Rs.50.5" uses a
        // dot. The finally block restores the old default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            BillingInfoTest.login("A101 01", "7");
            backend.put("GetMonthlyBill", "[{\"tdate\":\"09/03/2024\",\"baramount\":\"0\",\"kamount\":\"0\",\"ramount\":\"0\","
                    + "\"MemberName\":\"Ravi\",\"MemebrType\":\"A\",\"ACCno\":\"101\",\"BillNo\":\"1\",\"Particulars\":\"Green fee\","
                    + "\"Amount\":\"50.5\",\"Type\":\"O\",\"itemcatname\":\"Golf\"}]");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_Monthlybill_newGC.class)
                    .putExtra("_monthString", "x").putExtra("_localYear", "y");
            M_Monthlybill_newGC gc = Robolectric.buildActivity(M_Monthlybill_newGC.class, intent).setup().get();

            ExpandableListView list = gc.findViewById(R.id.monthlylist);
            waitFor(() -> list.getExpandableListAdapter() != null);
            // The single type-O row with itemcatname "Golf" is expected in group 2 of the GC
            // screen, with its 50.5 kept.
            assertEquals("Rs.50.5", ((TextView) list.getExpandableListAdapter().getGroupView(2, false, null, list)
                    .findViewById(R.id.amount)).getText());
        } finally {
            Locale.setDefault(before);
        }
    }
}
