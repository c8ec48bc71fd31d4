/*
 * Covers the order list in its two modes. Started with no extras, it lists today's orders for
 * JSONParser.MemberId at the store set up by MenuItemsTest.storeMenu(). Tapping an order opens
 * OrderItemDetailsActivity, which fetches the bill's items and sums them. Started with key 1 and a
 * storeId, it acts for POS staff, sends MemberId 0, and lets a row's clock icon change the
 * delivery time through UpdateOTDeliverTime. The BILLS and ITEMS fixtures are the canned summary
 * and item answers.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendStub;

public class OrderListTest extends AppTestBase {

    /**
     * One bill, 88, for store 5 and member 42. Its OTNo OT9 is what both the row and the detail
     * screen must show. The field is package-visible so other tests can reuse it.
     */
    static final String BILLS = "[{\"DeliveryTime\":\"19:00\",\"BillID\":\"88\",\"StoreID\":\"5\",\"StoreName\":\"Pool Bar\","
            + "\"MemberID\":\"42\",\"OTNo\":\"OT9\",\"AccountNumber\":\"A42\",\"MemberName\":\"Asha\",\"MobileOTType\":\"Take Away\"}]";
    /**
     * Two lines of bill 88: 2 x 50 and 1 x 20, each carrying per-line SGST and CGST amounts.
     */
    private static final String ITEMS = "[{\"ItemName\":\"Lime Soda\",\"Quantity\":\"2\",\"Rate\":\"50\",\"SGSTAmount\":\"2.5\","
            + "\"CGSTAmount\":\"2.5\",\"OTaxAmount\":\"0\",\"OTNO\":\"OT9\",\"BillID\":\"88\"},"
            + "{\"ItemName\":\"Tea\",\"Quantity\":\"1\",\"Rate\":\"20\",\"SGSTAmount\":\"0.5\",\"CGSTAmount\":\"0.5\","
            + "\"OTaxAmount\":\"0\",\"OTNO\":\"OT9\",\"BillID\":\"88\"}]";

    /**
     * Waiting for a non-null adapter is how callers know the summary answer has been turned into
     * rows before they read or tap them.
     */
    static RecyclerView loaded(OrderListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Opens the member's list of today's orders. */
    private OrderListActivity openOrders() {
        // storeMenu is the only store setup here, and it supplies the StoreId of 5 checked below.
        MenuItemsTest.storeMenu();
        JSONParser.MemberId = 42;
        backend.put("GetOTSummaryList", BILLS);
        backend.put("GetOTItemDetails", ITEMS);
        // No extras are given, so the activity runs in member mode.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        return list;
    }

    @Test
    public void memberSeesTodaysOrdersAndAnOrdersItems() {
        OrderListActivity list = openOrders();
        RecyclerView rows = loaded(list);

        BackendStub.Request summary = backend.getRequests().get(0);
        assertEquals("5", summary.param("StoreId"));
        assertEquals("42", summary.param("MemberId"));
        // BillDate is today in yyyy-MM-dd under the default locale, so the expected value is
        // computed the same way when the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), summary.param("BillDate"));
        assertEquals("OT9", ((TextView) MenuItemsTest.row(rows, 0).findViewById(R.id.text_viewOT)).getText().toString());

        MenuItemsTest.row(rows, 0).performClick();
        OrderItemDetailsActivity items = next(list, OrderItemDetailsActivity.class);
        // Waiting on the total text makes sure the item answer has been summed before the amounts
        // are read.
        waitFor(() -> items.totalTextView.getText().length() > 0);

        assertEquals("88", backend.getRequests().get(1).param("BillID"));
        assertEquals("OT9", ((TextView) items.findViewById(R.id.text_viewOT)).getText().toString());
        // Subtotal is the sum of quantity times rate: 2 x 50 + 1 x 20 = 120.
        assertEquals("120 \u20B9", items.subTextView.getText().toString());
        // Tax adds each line's SGST, CGST and other tax without scaling by quantity: 2.5 + 2.5 +
        // 0.5 + 0.5 + 0 = 6.
        assertEquals("6 \u20B9", items.taxTextView.getText().toString());
        // Total is subtotal plus tax: 120 + 6 = 126.
        assertEquals("126 \u20B9", items.totalTextView.getText().toString());
    }

    @Test
    public void aRotatedOrderStillShowsItsItems() {
        OrderListActivity list = openOrders();
        RecyclerView rows = loaded(list);
        MenuItemsTest.row(rows, 0).performClick();
        // The started intent is built into a controller here instead of being fetched with next,
        // because recreate below needs the controller.
        ActivityController<OrderItemDetailsActivity> screen = Robolectric.buildActivity(OrderItemDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        waitFor(() -> screen.get().totalTextView.getText().length() > 0);

        // The recreated screen must load the same bill again. The last GetOTItemDetails request
        // still naming bill 88 shows the bill id survived recreation.
        OrderItemDetailsActivity items = screen.recreate().get();
        waitFor(() -> items.totalTextView.getText().length() > 0);
        assertEquals("OT9", ((TextView) items.findViewById(R.id.text_viewOT)).getText().toString());
        assertEquals("126 \u20B9", items.totalTextView.getText().toString());
        assertEquals("88", last("GetOTItemDetails").param("BillID"));
    }

    @Test
    public void posStaffChangesTheDeliveryTime() {
        backend.put("GetOTSummaryList", BILLS);
        backend.put("UpdateOTDeliverTime", "success");
        // key 1 selects staff mode, and storeId takes the place of the member's store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("key", 1).putExtra("storeId", "5");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView rows = loaded(list);
        // In staff mode the summary is requested with MemberId 0 rather than a member's id.
        assertEquals("0", backend.getRequests().get(0).param("MemberId"));

        MenuItemsTest.row(rows, 0).findViewById(R.id.image_viewTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_textTime)).setText("19:30");
        dialog.findViewById(R.id.buttonOK).performClick();
        // The screen finishes once the update answer arrives, so after isFinishing the update is
        // request index 1.
        waitFor(list::isFinishing);

        BackendStub.Request update = backend.getRequests().get(1);
        assertEquals("UpdateOTDeliverTime", update.method);
        assertEquals("88", update.param("BillID"));
        // The delivery time is sent as typed, in HH:mm without seconds.
        assertEquals("19:30", update.param("DeliveryTime"));
        assertTrue(ShadowToast.showedToast("Submitted Successfully"));
    }
}
