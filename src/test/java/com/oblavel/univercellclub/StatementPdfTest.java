/*
 * Covers the monthly statement: Monthlybillprint sends GetMonthlyBillIsFolderAcess for the picked
 * month. When IsFolderAcess is "0", the Base64 "value" is decoded and saved as mStatement.pdf in
 * the public Downloads folder. When it is "1", the file named by "pdf" is downloaded first. In
 * both cases the file is opened with an ACTION_VIEW intent through the app's provider authority.
 * An empty answer gives a toast instead. `pickThisMonth` logs in as account "A101 01" of club 7
 * and accepts the month the picker opens on.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import backend.BackendStub;

public class StatementPdfTest extends AppTestBase {

    @Test
    public void pickedMonthIsSavedAsPdfAndOpened() throws Exception {
        // NO_WRAP keeps the Base64 text free of line breaks, so it stays a valid JSON string.
        byte[] pdf = "%PDF-1.4 statement".getBytes("US-ASCII");
        backend.put("GetMonthlyBillIsFolderAcess", "[{\"value\":\"" + Base64.encodeToString(pdf, Base64.NO_WRAP)
                + "\",\"pdf\":\"\",\"IsFolderAcess\":\"0\"}]");
        Monthlybillprint screen = pickThisMonth();

        // Waits for either outcome; the null-toast assertion then shows which one happened.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.oblavel.univercellclub.provider", view.getData().getAuthority());
        // The saved file must hold exactly the decoded bytes.
        assertArrayEquals(pdf, Files.readAllBytes(savedStatement().toPath()));
        BackendStub.Request request = last("GetMonthlyBillIsFolderAcess");
        Calendar now = Calendar.getInstance();
        assertEquals("GetMonthlyBillIsFolderAcess", request.method);
        assertEquals("A101 01", request.param("accountNumber"));
        // The picker opens on the current month. Calendar.MONTH is zero-based, so the request's
        // 1-based month is that value plus 1.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), request.param("month"));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), request.param("year"));
    }

    @Test
    public void statementKeptInAFolderIsDownloadedFromItsUrl() throws Exception {
        backend.put("GetMonthlyBillIsFolderAcess",
                "[{\"value\":\"\",\"pdf\":\"http://203.0.113.20/statements/A101.pdf\",\"IsFolderAcess\":\"1\"}]");
        Monthlybillprint screen = pickThisMonth();

        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        // The recorded request path proves that the statement URL from the answer was fetched.
        assertTrue(backend.getRequests().stream().anyMatch(r -> "/statements/A101.pdf".equals(r.path)));
        assertTrue(savedStatement().length() > 0);
    }

    @Test
    public void monthWithoutStatementSaysSo() {
        // An empty array means no statement exists for the month.
        backend.put("GetMonthlyBillIsFolderAcess", "[]");
        Monthlybillprint screen = pickThisMonth();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Monthly Statement not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void billDashboardOpensTheFirstBillDate() {
        BillingInfoTest.login("A101 01", "7");
        // There are two bill rows; the card opens the first one, which here is also the later
        // date, and passes its date and Instance as extras.
        backend.put("getMotthlybilldate", "[{\"BillDate\":\"03/01/2024\",\"BillNumber\":\"B2\",\"Instance\":\"2\"},"
                + "{\"BillDate\":\"02/01/2024\",\"BillNumber\":\"B1\",\"Instance\":\"1\"}]");
        Monthlybilldashboard cards = Robolectric.buildActivity(Monthlybilldashboard.class).setup().get();
        cards.findViewById(R.id.receiptinfo).performClick();

        Monthlybillprint bill = next(cards, Monthlybillprint.class);
        assertEquals("03/01/2024", bill.getIntent().getStringExtra("Billdate"));
        assertEquals("2", bill.getIntent().getStringExtra("Instance"));
    }

    /** Opens the statement card from the cards screen and confirms the month the picker opens on. */
    private Monthlybillprint pickThisMonth() {
        BillingInfoTest.login("A101 01", "7");
        MonthlybillprintActivity cards = Robolectric.buildActivity(MonthlybillprintActivity.class).setup().get();
        cards.findViewById(R.id.receiptinfo).performClick();
        Monthlybillprint screen = next(cards, Monthlybillprint.class);
        // Clicking lin opens the month picker; idling lets the dialog finish showing before its
        // positive button is pressed.
        screen.findViewById(R.id.lin).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen;
    }

    private static File savedStatement() {
        // This is the fixed name and folder where the tests expect each statement to be saved.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "mStatement.pdf");
    }
}
