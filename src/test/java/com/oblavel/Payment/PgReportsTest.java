/*
 * Checks that the payment-report screen, opened with type payment for a logged-in member, requests
 * this month's payment transactions and lists the stubbed one. The test logs the member in, stubs
 * the backend reply and sets the club URL. It then builds the activity with async tasks run inline
 * and waits for the request and for one row. Finally it checks the row's status and amount, and
 * the request's URL, account number and start date.
 */
package com.oblavel.Payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.BillingInfoTest;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

import backend.BackendStub;

public class PgReportsTest extends AppTestBase {

    @Test
    public void paymentTransactionsOfTheMonth() {
        BillingInfoTest.login("A101 01", "7");
        backend.put("mypaymentTransaction", "[{\"Referenceid\":\"RF1\",\"Amount\":\"250.00\",\"Createdatetime\":"
                + "\"05/03/2024\",\"Status\":\"Failure\",\"InvoiceId\":\"A10101-1\",\"ReceiptNo\":\"\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PgReports.class).putExtra("type", "payment");
        // The request URL asserted below keeps this host and the club.ashx file but has a
        // different folder before it.
        MainUtility.MAINURL = "http://club.test/uV7/club.ashx";
        // the month's request runs as soon as it is started, as it may on a device
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PgReports reports = Robolectric.buildActivity(PgReports.class, intent).setup().get();
        // Restores the default executor right after setup so that running tasks inline does not
        // carry into other tests.
        ShadowPausedAsyncTask.overrideExecutor(null);

        LinearLayout rows = reports.findViewById(R.id.receiptView);
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> "mypaymentTransaction".equals(r.method)));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Failure", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_status)).getText().toString());
        assertEquals("250.00", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_amount)).getText().toString());
        BackendStub.Request request = backend.getRequests().stream()
                .filter(r -> "mypaymentTransaction".equals(r.method)).findFirst().get();
        assertEquals("http://club.test/mobile_eclubautoreceiptV2/club.ashx", request.url);
        // The login id A101 01 is sent as its first part in lower case.
        assertEquals("a101", request.param("accno"));
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1: month index 2 expects 03-01- followed by the
        // year, the first of the current month.
        assertEquals(String.format("%02d-01-%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)),
                request.param("startdate"));
    }
}
