/*
 * Tests the menu screen reached by scanning a table QR code. It requests
 * GetMenuListForEclubOTOrders with that code and an empty POSId, stores items, taxes and
 * promotions in the local database, and sets the current POS. It loads the tables and stewards
 * into DataSource, shows the outlet and its groups, and filters items by search. A code scanned
 * from the camera icon reopens the screen for that code, and a menu without taxes ends the screen
 * with a toast.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblavel.AppTestBase;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStub;

public class MenuListTest extends AppTestBase {

    /** Two drinks of store 5: Lime Soda (stock checked, 3 left, promotion: buy 2 get a Tea) and Tea. */
    static final String MENU = "{\"Table\":["
            + "{\"Outlet\":\"Pool Bar\",\"ItemGroup\":\"Drinks\",\"ItemName\":\"Lime Soda\",\"UOM\":\"Nos\",\"Rate\":\"50\","
            + "\"ItemImage\":\"\",\"ItemCImage\":\"\",\"AvailableQty\":\"3\",\"StoreId\":\"5\",\"ItemId\":\"11\","
            + "\"ItemCategoryID\":\"2\",\"SalesUnitId\":\"1\",\"IsStockCheckRequired\":\"True\",\"ItemCode\":\"LS\"},"
            + "{\"Outlet\":\"Pool Bar\",\"ItemGroup\":\"Drinks\",\"ItemName\":\"Tea\",\"UOM\":\"Nos\",\"Rate\":\"20\","
            + "\"ItemImage\":\"\",\"ItemCImage\":\"\",\"AvailableQty\":\"\",\"StoreId\":\"5\",\"ItemId\":\"12\","
            + "\"ItemCategoryID\":\"2\",\"SalesUnitId\":\"1\",\"IsStockCheckRequired\":\"False\",\"ItemCode\":\"TE\"}],"
            + "\"Table1\":[{\"ItemID\":\"11\",\"TaxID\":\"1\",\"TaxCode\":\"GST\",\"TaxDescription\":\"GST\",\"Value\":\"10\","
            + "\"TaxType\":\"P\",\"IsTaxApplicable\":\"True\",\"IsSubTax\":\"0\",\"Parentid\":\"0\"},"
            + "{\"ItemID\":\"12\",\"TaxID\":\"1\",\"TaxCode\":\"GST\",\"TaxDescription\":\"GST\",\"Value\":\"10\","
            + "\"TaxType\":\"P\",\"IsTaxApplicable\":\"True\",\"IsSubTax\":\"0\",\"Parentid\":\"0\"}],"
            + "\"Table2\":[{\"PromotionId\":1,\"PromotionName\":\"Soda Deal\",\"ItemID\":\"11\",\"Quantity\":\"2\",\"Rate\":\"50\","
            + "\"ItemCode\":\"LS\",\"OfferPromotionId\":\"1\",\"FreeItemId\":\"12\",\"FreeQty\":\"1\",\"POSID\":\"5\","
            + "\"FreeItemCode\":\"TE\",\"FreeItemName\":\"Tea\"}]}";

    /**
     * Clears DataSource, then fills posDtoList with the one-POS list from MenuDashboardTest; it
     * runs before each test here.
     */
    static void loadPos() {
        MenuDashboardTest.resetDataSource();
        DataSource.getInstance().posDtoList = new Gson().fromJson(MenuDashboardTest.POS,
                new TypeToken<List<POSDto>>() { }.getType());
    }

    static MenuListActivity openByQr(String qr) {
        // The test passes key 0 with the qrcode extra; the request that follows carries the code
        // and an empty POSId.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), MenuListActivity.class)
                .putExtra("qrcode", qr).putExtra("key", 0);
        return Robolectric.buildActivity(MenuListActivity.class, scan).setup().get();
    }

    @Before
    public void pos() {
        loadPos();
    }

    @Test
    public void scannedMenuIsStoredShownAndSearchable() {
        backend.put("GetMenuListForEclubOTOrders", MENU);
        backend.put("cms_getTableForBilling", "[{\"TableId\":\"7\",\"TableNumber\":\"T7\"}]");
        backend.put("cms_POSUserDetails", "[{\"PersonID\":\"3\",\"PersonName\":\"Ravi\"}]");

        MenuListActivity list = openByQr("T12");
        // The table and steward lists come from cms_getTableForBilling and cms_POSUserDetails
        // after the menu, so the test waits for both before reading anything.
        waitFor(() -> DataSource.getInstance().menuTableList != null && DataSource.getInstance().menuStewardList != null);

        BackendStub.Request menu = backend.getRequests().get(0);
        assertEquals("GetMenuListForEclubOTOrders", menu.method);
        assertEquals("T12", menu.param("QRCode"));
        // When the menu is opened by QR code, the request leaves POSId empty even though
        // posDtoList holds store 5.
        assertEquals("", menu.param("POSId"));
        assertEquals("Pool Bar", ((TextView) list.findViewById(R.id.name)).getText().toString());
        // Both items share the ItemGroup "Drinks", so the group list has one entry.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_viewItems)).getAdapter().getItemCount());
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(2, db.getItemCount());
        assertEquals(2, db.getItemTaxCount());
        assertEquals(1, db.getItemPromotionalCount());
        assertEquals("5", DataSource.getInstance().posDto.getStoreid());
        assertEquals("T7", DataSource.getInstance().menuTableList.get(0).getTableNumber());
        assertEquals("Ravi", DataSource.getInstance().menuStewardList.get(0).getPersonName());
        assertTrue(backend.getRequests().stream().anyMatch(r -> "cms_getTableForBilling".equals(r.method)
                && "5".equals(r.param("storeId"))));

        ((EditText) list.findViewById(R.id.edit_textSearch)).setText("lime");
        RecyclerView search = list.findViewById(R.id.recycler_viewItemSearch);
        // Typing a search term shows the separate search list, holding the one item whose name
        // contains "lime".
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(1, search.getAdapter().getItemCount());

        // another table's code, scanned from the camera icon, is fetched by that code
        list.findViewById(R.id.imageView_logo).performClick();
        QrCodeScannerActivity scanner = next(list, QrCodeScannerActivity.class);
        // handleResult receives the decoded "T14" result directly, without the camera.
        scanner.handleResult(new Result("T14", null, null, BarcodeFormat.QR_CODE));
        next(scanner, MenuListActivity.class);
        // waitForTasks lets the new screen's menu request finish before the last
        // GetMenuListForEclubOTOrders request is read.
        waitForTasks();
        assertEquals("T14", last("GetMenuListForEclubOTOrders").param("QRCode"));
        assertEquals("", last("GetMenuListForEclubOTOrders").param("POSId"));
    }

    @Test
    public void menuWithoutTaxesClosesTheScreen() {
        // The regex replaces the whole Table1 array with [] and keeps Table2, leaving items and
        // promotions but no tax rows.
        backend.put("GetMenuListForEclubOTOrders", MENU.replaceFirst("\"Table1\":\\[.*\\],\"Table2\"", "\"Table1\":[],\"Table2\""));
        MenuListActivity list = openByQr("T12");

        // The screen is expected to finish by itself once the fetched menu has no taxes.
        waitFor(list::isFinishing);

        assertTrue(ShadowToast.showedToast("Taxes not found"));
    }
}
