/*
 * Tests the POS admin screens. AdminPOSDashboardActivity loads stores through cms_getPOS. Its
 * Orders tile asks for a store and opens OrderListActivity in staff mode with that store's id, and
 * its Config tile opens POSConfigarationActivity. The configuration screen fills a POS spinner
 * from GetPOSListForAdmin and loads the chosen store's settings with GetPOSOTConfigurationDetails,
 * alongside table and user lists. It saves through InsertPOSOTConfiguration_WithTime, sending OT
 * times as HH:mm:ss.
 */
package com.oblavel.activity.posadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oblavel.AppTestBase;
import com.oblavel.activity.menu.OrderListActivity;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class POSConfigarationTest extends AppTestBase {

    /**
     * One store whose ID 5 becomes the storeId extra. The field is package-visible for reuse.
     */
    static final String POS = "[{\"ID\":\"5\",\"StoreCode\":\"BR\",\"StoreName\":\"Bar\"}]";

    @Test
    public void staffOpensOrdersOfAPosAndItsConfiguration() {
        backend.put("cms_getPOS", POS);
        AdminPOSDashboardActivity dash = Robolectric.buildActivity(AdminPOSDashboardActivity.class).setup().get();
        // A recorded request does not mean its answer has been applied. Idling the main looper
        // lets the posted UI updates run before the tile is tapped.
        waitFor(() -> backend.getRequests().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        dash.findViewById(R.id.linear_layoutOrders).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 is the only store, ID 5.
        shadowOf(picker.getListView()).performItemClick(0);
        Intent orders = shadowOf(dash).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // key 1 is what puts OrderListActivity into staff mode.
        assertEquals(1, orders.getIntExtra("key", 0));
        assertEquals("5", orders.getStringExtra("storeId"));

        dash.findViewById(R.id.linear_layoutConfig).performClick();
        assertEquals(POSConfigarationActivity.class.getName(),
                shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configurationLoadsAndSavesWithSecondsInTheOtTimes() {
        backend.put("GetPOSListForAdmin", POS);
        backend.put("cms_getTableForBilling", "[{\"TableId\":\"7\",\"TableNumber\":\"T7\"}]");
        backend.put("cms_POSUserDetails", "[{\"PersonID\":\"3\",\"PersonName\":\"Ravi\"}]");
        backend.put("GetPOSOTConfigurationDetails", "[{\"ID\":\"5\",\"StoreName\":\"Bar\",\"MobileNo\":\"9800000000\","
                + "\"Email\":\"bar@club.test\",\"otEnable\":\"true\",\"TableSelection\":\"Default\",\"DefaultTableNo\":\"7-T7\","
                + "\"UserSelection\":\"Default\",\"DeafaultUser\":\"3\",\"OTStartTime\":\"09:00:00\",\"OTEndTime\":\"23:00:00\","
                + "\"HomeDeliveryMinOrderValue\":\"500\"}]");
        backend.put("InsertPOSOTConfiguration_WithTime", "updated");
        POSConfigarationActivity config = Robolectric.buildActivity(POSConfigarationActivity.class).setup().get();
        Spinner pos = config.findViewById(R.id.spinnerPOS);
        // One store in the answer gives two spinner entries. Position 0 holds an entry not taken
        // from the answer, and the store sits at position 1.
        waitFor(() -> pos.getCount() == 2);

        // Selecting the store starts the details request. The mobile field filling in shows that
        // the answer has been applied.
        pos.setSelection(1);
        EditText mobile = config.findViewById(R.id.edit_textNo);
        waitFor(() -> mobile.getText().length() > 0);
        // Pending tasks are drained so the table and user lists have loaded before the table
        // spinner is checked.
        waitForTasks();
        assertEquals("bar@club.test", ((EditText) config.findViewById(R.id.edit_textEmail)).getText().toString());
        // The loaded DefaultTableNo of 7-T7 must leave the table spinner on T7.
        assertEquals("T7", ((Spinner) config.findViewById(R.id.spinnerTable)).getSelectedItem());

        config.findViewById(R.id.text_viewETime).performClick();
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 1:30 is in 24-hour form. The label pads both parts and appends seconds, giving 01:30:00.
        end.updateTime(1, 30);
        end.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the time listener's update reach the label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:30:00", ((TextView) config.findViewById(R.id.text_viewETime)).getText().toString());
        ((EditText) config.findViewById(R.id.edit_textMin)).setText("300");
        config.findViewById(R.id.buttonSubmit).performClick();
        // Submit finishes the screen after the save answer, so once isFinishing holds the request
        // exists.
        waitFor(config::isFinishing);

        BackendStub.Request save = last("InsertPOSOTConfiguration_WithTime");
        assertEquals("InsertPOSOTConfiguration_WithTime", save.method);
        assertEquals("5", save.param("posId"));
        assertEquals("true", save.param("otEnable"));
        // The table goes back in the 7-T7 form it was received in, not as the displayed T7.
        assertEquals("7-T7", save.param("defaultTableNo"));
        assertEquals("3", save.param("deafaultUser"));
        // The edited 300 replaces the loaded 500.
        assertEquals("300", save.param("homeDeliveryMinOrderValue"));
        // The untouched start time keeps the seconds it was loaded with.
        assertEquals("09:00:00", save.param("OTStartTime"));
        assertEquals("01:30:00", save.param("OTEndTime"));
        assertTrue(ShadowToast.showedToast("Submitted Successfully"));
    }
}
