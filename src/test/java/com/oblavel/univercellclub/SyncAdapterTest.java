/*
 * Checks the background sync end to end. Building the dashboard for a logged-in member registers
 * one account that syncs automatically, and the test then seeds the local database with a club row
 * and a stored payment. It sets the inherited backend's answers and runs onPerformSync directly.
 * After the sync there must be one event notification, the stored payment must have been re-sent
 * and deleted, and a second sync must add no notification. The second test shows that a payment
 * the server refuses stays on the device.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendStub;

/**
 * The shadow collects the sync requests the dashboard makes, which the first test reads back
 * through its REQUESTS list.
 */
@Config(shadows = ShadowSyncContentResolver.class)
public class SyncAdapterTest extends AppTestBase {

    @Test
    public void dashboardSetsUpSyncWhichPostsEventsAndSendsStoredPayments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemberSession.logIn("ABC", "");
        Robolectric.buildActivity(NewDashboard.class).setup();
        // Exactly one account of the app's type must exist after dashboard setup, and it must sync
        // automatically for the app's authority.
        Account[] accounts = AccountManager.get(app).getAccountsByType(NewDashboard.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertTrue(android.content.ContentResolver.getSyncAutomatically(accounts[0], NewDashboard.AUTHORITY));
        assertTrue(!ShadowSyncContentResolver.REQUESTS.isEmpty());

        // what a login (club row) and a failed payment (offline row) leave in the local database
        StubProvider.DatabaseUser local = new StubProvider().new DatabaseUser(app);
        // The cid "7" is what the GetEvent request must carry as eventid, so the sync takes the
        // club id from this row.
        ContentValues club = new ContentValues();
        club.put("cid", "7");
        club.put("ccode", "abc");
        club.put("cname", "Test Club");
        local.insertClubdetails(club);
        // The last argument is the URL the payment was first meant for; the resend is later
        // asserted to go to this same URL.
        local.insetPayment("P1", "500", "1234", "01/02/2024", "Bill", "0", "success", "card", "00",
                "Test Club", "55", "timeout", "http://pay.test/uV4/club.ashx");
        // One event with id 11 should become exactly one notification titled with its EventName.
        backend.put("GetEvent", "[{\"EventId\":\"11\",\"Modifieddate\":\"2024-01-05\",\"EventName\":\"Quiz Night\","
                + "\"EventDescription\":\"Friday 8 pm\",\"EventDate\":\"2024-01-12\",\"Attachments\":\"q.png\"}]");
        // A plain "true" is not an object with a Successful key, so the backend wraps it as
        // {"Successful":true,"Value":true}.
        backend.put("setPaymentdetails_background", "true");
        backend.put("irca_setPaymentdetails", "true");

        // The sync runs synchronously on a fresh adapter with a null provider client, so nothing
        // waits on the system scheduler.
        new SyncAdapter(app, true).onPerformSync(accounts[0], new Bundle(), NewDashboard.AUTHORITY, null, new SyncResult());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Quiz Night", shadowOf(posted.get(0)).getContentTitle().toString());
        // The variable stays null if no setPaymentdetails_background request was sent, and the
        // test then fails when it reads payment.url.
        BackendStub.Request payment = null;
        for (BackendStub.Request r : backend.getRequests()) {
            if ("GetEvent".equals(r.method)) {
                assertEquals("7", r.param("eventid"));
            }
            if ("setPaymentdetails_background".equals(r.method)) {
                payment = r;
            }
        }
        assertEquals("http://pay.test/uV4/club.ashx", payment.url);
        assertEquals("P1", payment.param("p1"));
        // The stored row is gone once the server confirms the payment.
        assertEquals(0, local.selectPaymentAll().size());
        assertTrue(backend.getRequests().stream().anyMatch(r -> "irca_setPaymentdetails".equals(r.method)));

        // a second sync posts nothing for the event already seen
        new SyncAdapter(app, true).onPerformSync(accounts[0], new Bundle(), NewDashboard.AUTHORITY, null, new SyncResult());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /** A payment that the server answers as not saved stays on the device for the next sync, whatever its message says. */
    @Test
    public void paymentTheServerDidNotSaveStaysStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemberSession.logIn("ABC", "");
        StubProvider.DatabaseUser local = new StubProvider().new DatabaseUser(app);
        local.insetPayment("P1", "500", "1234", "01/02/2024", "Bill", "0", "success", "card", "00",
                "Test Club", "55", "timeout", "http://pay.test/uV4/club.ashx");
        // The answer has a top-level Successful key, so the backend sends it whole; the retry
        // wording in Value must not change the outcome.
        backend.put("setPaymentdetails_background", "{\"Successful\":false,\"Value\":\"Payment P1 not saved, retry=true\"}");

        // The account is built by hand here, because this test never builds the dashboard that
        // would register one.
        new SyncAdapter(app, true).onPerformSync(new Account("1234", NewDashboard.ACCOUNT_TYPE), new Bundle(),
                NewDashboard.AUTHORITY, null, new SyncResult());

        assertTrue(backend.getRequests().stream().anyMatch(r -> "setPaymentdetails_background".equals(r.method)));
        assertEquals(1, local.selectPaymentAll().size());
        // The follow-up irca_setPaymentdetails call happens only after a successful save, so it
        // must be absent here.
        assertTrue(backend.getRequests().stream().noneMatch(r -> "irca_setPaymentdetails".equals(r.method)));
    }
}
