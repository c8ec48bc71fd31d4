/*
 * Checks the billing screen's bills and receipts. login() seeds the shared preferences and
 * JSONParser.AccountNo that the screen reads, one bill and one receipt are stubbed, and the test
 * follows the screen's calls to GetBilling and getReceiptno. Month parameters are compared against
 * the current Calendar, so expectations follow the date the test runs on. A second test repeats
 * the bill load under a German locale to check that a fractional amount keeps a dot.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import backend.BackendStub;

public class BillingInfoTest extends AppTestBase {

    /**
     * commit() writes synchronously, so the preferences are stored before the activity that reads
     * them is built.
     */
    public static void login(String acNo, String clubId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("ac_no", acNo).putString("clubid", clubId).putString("LoginType", "M")
                .putInt("mId", 42).commit();
        // The static holds a different account number from ac_no; the assertions below show accno
        // is taken as "A101 01".
        JSONParser.AccountNo = "A101";
    }

    @Test
    public void billsAndReceiptsOfTheMonth() {
        login("A101 01", "7");
        backend.put("GetBilling", "[{\"billdate\":\"05/03/2024\",\"billnumber\":\"B9\",\"amount\":\"110\","
                + "\"billId\":\"9\",\"ItemCode\":\"I1\",\"ItemName\":\"TEA\",\"Quantity\":\"2\",\"Rate\":\"50\","
                + "\"BillAmount\":\"100\",\"Tax\":\"10\"}]");
        backend.put("getReceiptno", "[{\"Towards\":\"Dues\",\"Amount\":\"500\",\"PaymentDate\":\"06/03/2024\","
                + "\"PaymentType\":\"Cash\",\"PaymentMode\":\"C\",\"ReceiptNo\":\"R77\"}]");
        DashboardBillingInfo screen = Robolectric.buildActivity(DashboardBillingInfo.class).setup().get();

        ExpandableListView bills = screen.findViewById(R.id.billdetail);
        // Bills fill asynchronously; a count of one group means the stubbed bill was parsed.
        waitFor(() -> bills.getAdapter() != null && bills.getCount() == 1);
        BackendStub.Request billing = last("GetBilling");
        Calendar now = Calendar.getInstance();
        assertEquals("GetBilling", billing.method);
        assertEquals("A101 01", billing.param("accno"));
        // Calendar months start at 0, so one is added: in April MONTH is 3 and the expected param
        // is "4".
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), billing.param("month"));
        assertEquals("M", billing.param("loginType"));
        bills.expandGroup(0);
        // getGroupView is called with no convertView, so the adapter builds a fresh row that can
        // be read without laying out the list.
        assertEquals("BillNo. B9", ((TextView) bills.getExpandableListAdapter().getGroupView(0, true, null, bills)
                .findViewById(R.id.billno)).getText().toString());
        View child = bills.getExpandableListAdapter().getChildView(0, 0, true, null, bills);
        // The amount is shown as a double, so the stubbed "110" appears as "110.0".
        assertEquals("Final Amount: Rs.110.0", ((TextView) child.findViewById(R.id.billamount)).getText().toString());

        // Stepping back a month reloads bills, which shows up as a second GetBilling request.
        screen.findViewById(R.id.previous).performClick();
        waitFor(() -> backend.getRequests().stream().filter(r -> "GetBilling".equals(r.method)).count() == 2);
        screen.findViewById(R.id.receiptinfo).performClick();
        // The receipt container is null-checked because it may not be in the layout until the
        // receipt tab is opened.
        waitFor(() -> screen.findViewById(R.id.receiptView) != null
                && ((LinearLayout) screen.findViewById(R.id.receiptView)).getChildCount() == 1);
        LinearLayout rows = screen.findViewById(R.id.receiptView);
        assertEquals("R77", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_receiptno)).getText().toString());
        BackendStub.Request receipt = last("getReceiptno");
        assertEquals("getReceiptno", receipt.method);
        // After previous the screen is on the prior month, so the receipt range starts on its
        // first day as MM-01-yyyy; run in January 2025 this expects "12-01-2024", since
        // Calendar.add rolls the year back.
        now.add(Calendar.MONTH, -1);
        String mm = String.format("%02d", now.get(Calendar.MONTH) + 1);
        assertEquals(mm + "-01-" + now.get(Calendar.YEAR), receipt.param("fdate"));
        assertEquals("A101 01", receipt.param("memberId"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void fractionalTaxOnADecimalCommaPhone() {
        login("A101 01", "7");
        backend.put("GetBilling", "[{\"billdate\":\"05/03/2024\",\"billnumber\":\"B9\",\"amount\":\"105.5\","
                + "\"billId\":\"9\",\"ItemCode\":\"I1\",\"ItemName\":\"TEA\",\"Quantity\":\"2\",\"Rate\":\"50\","
                + "\"BillAmount\":\"100\",\"Tax\":\"5.5\"}]");
        DashboardBillingInfo screen = Robolectric.buildActivity(DashboardBillingInfo.class).setup().get();

        ExpandableListView bills = screen.findViewById(R.id.billdetail);
        waitFor(() -> bills.getAdapter() != null && bills.getCount() == 1);
        View child = bills.getExpandableListAdapter().getChildView(0, 0, true, null, bills);
        // The amount must still show 105.5 with a dot under this locale.
        assertEquals("Final Amount: Rs.105.5", ((TextView) child.findViewById(R.id.billamount)).getText().toString());
    }
}
