/*
 * Covers the mattress shop end to end against stubbed catalogue and order replies. It exercises
 * the offer list and its filter dialog, the product detail with its size spinner and technology
 * icons, and the cart summary that places an order. It also covers the help screen and the
 * merchant's order list and order detail. The helpers open the offer list, wait for its adapter,
 * and find a model's position in the activity's own list. Assertions look at views, the local cart
 * database and the parameters the backend stub recorded.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendStub;

public class KurlonShopTest extends AppTestBase {

    /**
     * Three catalogue rows: "Dream" in Queen (M1, 10000) and King (M2, 12000), and "Cloud" in Foam
     * Queen (M3, 8000). The offer list is expected to show two entries for these three rows, and
     * picking Dream's second size shows the King price.
     */
    static final String KMC = "[{\"Material\":\"M1\",\"Model_Name\":\"Dream\",\"MattressType\":\"Coir\",\"Size\":\"Queen\","
            + "\"Details\":\"72x60\",\"Height_Inch\":\"5\",\"New_MRP\":\"10000\",\"Warranty\":\"5 years\",\"key_features\":\"Firm\"},"
            + "{\"Material\":\"M2\",\"Model_Name\":\"Dream\",\"MattressType\":\"Coir\",\"Size\":\"King\","
            + "\"Details\":\"78x72\",\"Height_Inch\":\"5\",\"New_MRP\":\"12000\",\"Warranty\":\"5 years\",\"key_features\":\"Firm\"},"
            + "{\"Material\":\"M3\",\"Model_Name\":\"Cloud\",\"MattressType\":\"Foam\",\"Size\":\"Queen\","
            + "\"Details\":\"72x60\",\"Height_Inch\":\"6\",\"New_MRP\":\"8000\",\"Warranty\":\"3 years\",\"key_features\":\"Soft\"}]";

    /**
     * One merchant order whose Id 301 and product name make the list title "Order 301 - Dream".
     */
    static final String ORDERS = "[{\"Id\":\"301\",\"OrderDate\":\"2026-12-01\",\"MaterialCode\":\"M1\",\"ProductName\":\"Dream\","
            + "\"ProductSize\":\"Queen\",\"ProductQuantity\":\"1\",\"Status\":\"Placed\",\"CustomerName\":\"Asha\"}]";

    static SuggestedKMCList offers() {
        SuggestedKMCList offers = Robolectric.buildActivity(SuggestedKMCList.class).setup().get();
        ListView list = offers.findViewById(R.id.kmc_list);
        // The list's adapter is set only after the catalogue reply is handled, so callers get the
        // screen only once rows exist.
        waitFor(() -> list.getAdapter() != null);
        return offers;
    }

    static int indexOf(ListView list, String model) {
        // The list's context is cast to the activity, so this works only for lists inside
        // SuggestedKMCList; the position comes from the activity's suggestedKMCs, not from the
        // adapter.
        SuggestedKMCList offers = (SuggestedKMCList) list.getContext();
        for (int i = 0; i < offers.suggestedKMCs.size(); i++) {
            if (model.equals(offers.suggestedKMCs.get(i).getModel_name())) return i;
        }
        // Fails the test when no entry has the model name, rather than returning a sentinel index.
        throw new AssertionError(model + " not listed");
    }

    @Test
    public void offerIsFilteredOpenedAndBoughtThroughTheSummary() {
        // The member name "Asha" stored here is expected later, prefilled in the summary's name
        // field.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("member_name", "Asha").putString("ac_no", "A42").commit();
        backend.put("CMS_GetKurlonItemDetails", KMC);
        backend.put("getMattressDeliveryStatus", "true");
        backend.put("PlaceIndent", "1");
        SuggestedKMCList offers = offers();
        ListView list = offers.findViewById(R.id.kmc_list);
        assertEquals(2, list.getAdapter().getCount());

        offers.findViewById(R.id.filter_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ExpandableListView groups = filter.findViewById(R.id.filter_exp);
        // Child 1 of filter group 0 is the "Coir" type; ticking it and saving leaves one of the
        // two entries.
        View coir = groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups);
        assertEquals("Coir", ((TextView) coir.findViewById(R.id.lblListItem)).getText().toString());
        ((CheckBox) coir.findViewById(R.id.isSelect)).performClick();
        filter.findViewById(R.id.save).performClick();
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(indexOf(list, "Dream"));
        KMCDetailActivity detail = next(offers, KMCDetailActivity.class);
        // The detail screen opens on the first size's MRP, 10000, with the rupee sign.
        assertEquals("\u20B910000", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        ListView techs = detail.findViewById(R.id.tech_list);
        // Five technology rows are expected here, and the first row must carry an icon.
        assertEquals(5, techs.getAdapter().getCount());
        assertNotNull(((ImageView) techs.getAdapter().getView(0, null, techs).findViewById(R.id.tech_img)).getDrawable());
        Ui.layout(detail);
        Ui.pick((Spinner) detail.findViewById(R.id.size_spin), 1);
        // Picking spinner index 1 switches the detail to the King row, so the price becomes 12000.
        assertEquals("\u20B912000", ((TextView) detail.findViewById(R.id.price)).getText().toString());

        detail.findViewById(R.id.buy_btn).performClick();
        SummaryActivity summary = next(detail, SummaryActivity.class);
        // Buying stores exactly one cart row locally, and the summary totals it as 12000.
        assertEquals(1, new DatabaseHelper(summary).getAllCartDetails().size());
        assertEquals("Total: \u20B912000", ((TextView) summary.findViewById(R.id.summary_total)).getText().toString());
        assertEquals("Asha", ((EditText) summary.findViewById(R.id.summary_name)).getText().toString());
        ((EditText) summary.findViewById(R.id.summary_mobile)).setText("9800000000");
        ((EditText) summary.findViewById(R.id.summary_address)).setText("1 Club Road");
        ((EditText) summary.findViewById(R.id.summary_pincode)).setText("560001");
        // Mobile, address and pincode are filled before placing the order; the name is already
        // prefilled.
        summary.findViewById(R.id.summary_place_order).performClick();

        OrderListKurlon mine = next(summary, OrderListKurlon.class);
        assertTrue(ShadowToast.showedToast("Order placed successfully"));
        BackendStub.Request indent = backend.getRequests().stream().filter(r -> "PlaceIndent".equals(r.method)).findFirst().get();
        // The indent must carry material M2, the King size picked on the detail screen, not M1
        // from the first row.
        assertTrue(indent.param("orderlist").contains("\"Mc\":\"M2\""));
        // The delivery-status check is sent the typed pincode "560001".
        assertEquals("560001", backend.getRequests().stream().filter(r -> "getMattressDeliveryStatus".equals(r.method))
                .findFirst().get().param("pincode"));
        // Placing the order empties the local cart, which had one row before.
        assertEquals(0, new DatabaseHelper(summary).getAllCartDetails().size());
        assertFalse(mine.from);
    }

    @Test
    public void detailRouteViewGoesIntoTheBoundRow() {
        backend.put("CMS_GetKurlonItemDetails", KMC);
        SuggestedKMCList offers = offers();
        ListView list = offers.findViewById(R.id.kmc_list);
        View row = offers.adapter.getView(0, null, list);

        View route = offers.adapter.getDetailRouteView();

        // The adapter's detail route view must sit inside the desc_lay of the row it bound last,
        // here row 0.
        assertSame(row.findViewById(R.id.desc_lay), route.getParent());
    }

    @Test
    public void helpShowsEveryTechnologyIcon() {
        backend.put("CMS_GetKurlonItemDetails", KMC);
        SuggestedKMCList offers = offers();

        offers.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        HelpActivity help = next(offers, HelpActivity.class);

        ListView techs = help.findViewById(R.id.help_tech_list);
        // The help screen lists seven technologies, two more than the five on the product detail.
        assertEquals(7, techs.getAdapter().getCount());
        // Row 5 is the ZPP entry; its icon must load and its text must begin with "ZPP
        // technology".
        View zpp = techs.getAdapter().getView(5, null, techs);
        assertNotNull(((ImageView) zpp.findViewById(R.id.tech_img)).getDrawable());
        assertTrue(((TextView) zpp.findViewById(R.id.tech_val)).getText().toString().startsWith("ZPP technology"));
    }

    @Test
    public void merchantDashboardListsAllOrdersAndOpensOne() {
        backend.put("getIndent", ORDERS);
        DashboardKurlon dash = Robolectric.buildActivity(DashboardKurlon.class).setup().get();

        dash.findViewById(R.id.orderinfo).performClick();
        OrderListKurlon orders = next(dash, OrderListKurlon.class);
        ListView list = orders.findViewById(R.id.kurlon_order_list);
        waitFor(() -> list.getAdapter() != null);
        // The merchant list asks for customercode "All", so orders of every customer are fetched,
        // and this is the first recorded request.
        assertEquals("All", backend.getRequests().get(0).param("customercode"));
        assertEquals("Order 301 - Dream", ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));

        shadowOf(list).performItemClick(0);
        MarchantOrderDetailActivity detail = next(orders, MarchantOrderDetailActivity.class);
        // Opening an order from the merchant list passes isMarchent true, and the detail then
        // shows the status section.
        assertTrue(detail.getIntent().getBooleanExtra("isMarchent", false));
        // Values on the detail screen are shown with a ": " prefix, so 301 appears as ": 301".
        assertEquals(": 301", ((TextView) detail.findViewById(R.id.order_id_val)).getText().toString());
        assertEquals(": Placed", ((TextView) detail.findViewById(R.id.status_val)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.status_lay).getVisibility());
    }
}
