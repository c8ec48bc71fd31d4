/*
 * Exercises the order confirmation screen for an order whose answer in DataSource.menuResponseList
 * reports a printer error. On start the screen raises a Printer Error dialog. Either button leads
 * to the items being shown, and OK first sends getreprint_ot with fields from the PrintTable
 * entry. The Print button writes a one-page PDF to external storage and opens it with ACTION_VIEW,
 * and Submit returns to MenuMainActivity. Recreating the activity must rebuild the same order from
 * the shared DataSource.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblavel.AppTestBase;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.OrderResponse;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStub;

public class OrderSuccessTest extends AppTestBase {

    /**
     * Opens the success screen for an order whose first item the printer refused; the reprint
     * request gets the given answer.
     */
    private ActivityController<OrderSuccessActivity> orderWithAPrinterError(String reprintAnswer) {
        // DataSource is a shared singleton, so it is reset before this order is placed in it.
        MenuDashboardTest.resetDataSource();
        // In MainTable, Tea carries an Error and Lime Soda does not. PrintTable supplies mbillId,
        // printtarget_bar and OTNO for the reprint request.
        DataSource.getInstance().menuResponseList = new Gson().fromJson("{\"MainTable\":["
                + "{\"Error\":\"Printer offline\",\"itemname\":\"Tea\",\"itemcode\":\"TE\",\"otno\":\"OT9\",\"otdate\":\"17-12-2026\",\"qty\":\"1\"},"
                + "{\"Error\":\"\",\"itemname\":\"Lime Soda\",\"itemcode\":\"LS\",\"otno\":\"OT9\",\"otdate\":\"17-12-2026\",\"qty\":\"2\"}],"
                + "\"PrintTable\":[{\"posId\":\"5\",\"mbillId\":\"88\",\"printname\":\"KOT\",\"printtarget_bar\":\"BAR1\","
                + "\"Error\":\"offline\",\"OTNO\":\"OT9\",\"memberId\":\"42\",\"mobilestoreid\":\"5\"}]}", OrderResponse.class);
        backend.put("getreprint_ot", reprintAnswer);
        // The table value T7 is what tv_tbn must show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class)
                .putExtra("table", "T7").putExtra("orderType", "Indining");
        return Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup();
    }

    @Test
    public void printerErrorReprintsAndShowsTheOtForPrint() throws Exception {
        // The answer holds one entry for posId 5 with an empty Error.
        OrderSuccessActivity done = orderWithAPrinterError("[{\"posId\":\"5\",\"Error\":\"\"}]").get();

        AlertDialog printerError = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Printer Error", shadowOf(printerError).getTitle().toString());
        // OK sends the reprint request. The item text fills only after its answer, hence the wait.
        printerError.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString().isEmpty());

        BackendStub.Request reprint = backend.getRequests().get(0);
        assertEquals("getreprint_ot", reprint.method);
        // Each reprint field is copied from the single PrintTable entry.
        assertEquals("88", reprint.param("mbillId"));
        assertEquals("BAR1", reprint.param("printtarget_bar"));
        assertEquals("OT9", reprint.param("OTNO"));
        // The format is the name, the quantity as "[n(Qty)]", then two line breaks per item. Tea
        // is left out because its MainTable line carries an Error.
        assertEquals("Lime Soda[2(Qty)]\n\n", ((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString());
        assertEquals("T7", ((TextView) done.findViewById(R.id.tv_tbn)).getText().toString());

        // Print: the invoice goes into a one-page PDF in MENUSECLUB on the external storage, which is then opened.
        done.findViewById(R.id.buttonPrint).performClick();
        Intent view = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MENUSECLUB").listFiles();
        // Exactly one file must exist, so the folder has to start empty for this test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("MENU_PRINT_\\d+\\.pdf"));
        assertEquals(Uri.fromFile(saved[0]), view.getData());
        String content = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.US_ASCII);
        // Reading the file as ASCII checks the PDF header and that the page marker comments stop
        // at page 1.
        assertTrue(content, content.startsWith("%PDF") && content.contains("% page 1\n") && !content.contains("% page 2"));

        done.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(MenuMainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reprintAnsweredWithNoPrinterEntriesShowsTheItems() {
        // An empty array holds no entry for the store, yet the items must still appear.
        OrderSuccessActivity done = orderWithAPrinterError("[]").get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString().isEmpty());

        assertEquals("Lime Soda[2(Qty)]\n\n", ((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString());
    }

    @Test
    public void aRotatedOrderScreenKeepsItsOrder() {
        ActivityController<OrderSuccessActivity> screen = orderWithAPrinterError("[]");

        // The recreated screen asks about the printer again; CANCEL shows the items.
        OrderSuccessActivity done = screen.recreate().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString().isEmpty());
        assertEquals("Lime Soda[2(Qty)]\n\n", ((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString());
        // The OT number shown comes from the MainTable otno.
        assertEquals("OT9", ((TextView) done.findViewById(R.id.text_viewOTNumber)).getText().toString());
    }
}
