/*
 * Exercises the cart screen that turns stored order rows into an order, using a POS with a default
 * table and steward. It checks each row's price and tax, the free item added by a promotion, the
 * cms_WebplaceOrder_member_WithModifier request and the OT screen shown afterwards. It also checks
 * the refusals for a home delivery below the minimum and for a time outside the order window. The
 * order window is built from the current clock, so the helpers set the POS before the cart
 * activity is created.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblavel.AppTestBase;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendStub;

public class MenuItemsPreviewTest extends AppTestBase {

    /** A time of day relative to now, as HH:mm:ss. */
    static String inHours(int hours) {
        Calendar c = Calendar.getInstance();
        // The hour wraps at midnight. At 00:30:00, inHours(-1) is "23:30:00" and inHours(1) is
        // "01:30:00", a window across midnight, which isTimeBetweenTwoTime accepts as the last
        // test shows.
        c.add(Calendar.HOUR_OF_DAY, hours);
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(c.getTime());
    }

    /** The POS of the menu with a default table "7-T7", default steward 3 and the given order window. */
    static void defaultTablePos(String start, String end) {
        MenuDashboardTest.resetDataSource();
        // DefaultTableNo "7-T7" is expected to reach the order as TableNo "T7" and to be shown as
        // "T7" on the success screen. DeafaultUser "3" becomes the personId parameter, and
        // HomeDeliveryMinOrderValue 500 is the home delivery minimum.
        DataSource.getInstance().posDto = new Gson().fromJson("{\"ID\":\"5\",\"StoreName\":\"Bar\","
                + "\"TableSelection\":\"Default\",\"DefaultTableNo\":\"7-T7\",\"UserSelection\":\"Default\","
                + "\"DeafaultUser\":\"3\",\"OTStartTime\":\"" + start + "\",\"OTEndTime\":\"" + end + "\","
                + "\"latlong\":\"\",\"distance\":\"0\",\"HomeDeliveryMinOrderValue\":\"500\"}", POSDto.class);
    }

    /**
     * Only Lime Soda goes into the order table, with quantity 2, which meets its buy-2 promotion,
     * so the cart is expected to show a second row for the free Tea.
     */
    static MenuItemsPreviewActivity cartWithTwoSodas() {
        DatabaseHelper db = MenuItemsTest.storeMenu();
        ItemsDto soda = db.getItems("Drinks").get(0);
        soda.setQty("2");
        db.insertItemOrder(soda);
        MenuItemsPreviewActivity cart = Robolectric.buildActivity(MenuItemsPreviewActivity.class).setup().get();
        return cart;
    }

    static void choose(MenuItemsPreviewActivity cart, String delivery) {
        Spinner spinner = cart.findViewById(R.id.spinnerDelivery);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matching the option by its text keeps the test independent of its position in the
            // spinner; idling the looper lets the selection callback run before the next step.
            if (delivery.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartPlacesTheOrderAndShowsTheOt() {
        defaultTablePos(inHours(-1), inHours(1));
        backend.put("cms_getModifier", "[{\"ID\":\"1\",\"Name\":\"Sugar\"}]");
        backend.put("cms_getModifierDetails", "[{\"ID\":\"4\",\"Name\":\"Less\"}]");
        backend.put("cms_WebplaceOrder_member_WithModifier", "{\"MainTable\":[{\"Error\":\"\",\"itemname\":\"Lime Soda\","
                + "\"itemcode\":\"LS\",\"otno\":\"OT9\",\"otdate\":\"17-12-2026\",\"qty\":\"2\"},{\"Error\":\"\",\"itemname\":\"Tea\","
                + "\"itemcode\":\"TE\",\"otno\":\"OT9\",\"otdate\":\"17-12-2026\",\"qty\":\"1\"}],\"PrintTable\":[]}");

        // a device always has an Android id; the order sends it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        MenuItemsPreviewActivity cart = cartWithTwoSodas();
        // The modifier lookups run in the background, so the test waits until
        // cms_getModifierDetails has been requested, then idles the looper so the results reach
        // the rows.
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> "cms_getModifierDetails".equals(r.method)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row total of 110 is 2 × 50 plus 10% GST on the 100.
        assertEquals("110", ((TextView) MenuItemsTest.row(rows, 0).findViewById(R.id.tv_total)).getText().toString());
        assertEquals("TE-Tea", ((TextView) MenuItemsTest.row(rows, 1).findViewById(R.id.tv_item)).getText().toString());

        choose(cart, "Take Away");
        ((EditText) cart.findViewById(R.id.edit_textPax)).setText("2");
        ((EditText) cart.findViewById(R.id.edit_textOT)).setText("no ice");
        cart.findViewById(R.id.buttonSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OrderSuccessActivity done = next(cart, OrderSuccessActivity.class);
        BackendStub.Request order = backend.getRequests().stream()
                .filter(r -> "cms_WebplaceOrder_member_WithModifier".equals(r.method)).findFirst().get();
        assertEquals("5", order.param("posId"));
        assertEquals("3", order.param("personId"));
        assertEquals("no ice", order.param("OTNote"));
        assertTrue(order.param("param").contains("\"TableNo\":\"T7\""));
        assertTrue(order.param("itemlist").contains("\"Itemname\":\"Tea\""));
        assertEquals("OT9", ((TextView) done.findViewById(R.id.text_viewOTNumber)).getText().toString());
        // Each MainTable entry becomes "itemname[qty(Qty)]" followed by two line breaks, in reply
        // order.
        assertEquals("Lime Soda[2(Qty)]\n\nTea[1(Qty)]\n\n",
                ((TextView) done.findViewById(R.id.text_viewItemName)).getText().toString());
        assertEquals("T7", ((TextView) done.findViewById(R.id.tv_tbn)).getText().toString());
        // A placed order is expected to leave the local order table empty.
        assertEquals(0, new DatabaseHelper(done).getMenuOrderCount());
    }

    @Test
    public void cartPlacesTheOrderOnADeviceWithArabicDigits() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -1);
        // The window times are formatted with Locale.US before the default locale switches to
        // ar-EG, so the POS keeps Western digits while the cart runs under the Arabic locale. The
        // test passes once the order request is sent.
        String start = new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getTime());
        c.add(Calendar.HOUR_OF_DAY, 2);
        defaultTablePos(start, new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getTime()));
        backend.put("cms_WebplaceOrder_member_WithModifier", "{\"MainTable\":[{\"Error\":\"\",\"itemname\":\"Lime Soda\","
                + "\"itemcode\":\"LS\",\"otno\":\"OT9\",\"otdate\":\"17-12-2026\",\"qty\":\"2\"}],\"PrintTable\":[]}");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            MenuItemsPreviewActivity cart = cartWithTwoSodas();
            choose(cart, "Take Away");
            ((EditText) cart.findViewById(R.id.edit_textPax)).setText("2");
            cart.findViewById(R.id.buttonSubmit).performClick();
            waitFor(() -> backend.getRequests().stream().anyMatch(r -> "cms_WebplaceOrder_member_WithModifier".equals(r.method)));
        } finally {
            // Restoring the default locale in finally keeps ar-EG from leaking into later tests
            // even when a step throws.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void cartTaxKeepsItsFraction() {
        defaultTablePos(inHours(-1), inHours(1));
        DatabaseHelper db = MenuItemsTest.storeMenu();
        // Setting item 11's tax to 12% with rate 130 and quantity 2 gives 260 × 0.12 = 31.2 tax
        // and a 291.2 total; the expected text keeps the fraction.
        db.getWritableDatabase().execSQL("UPDATE ITEMS_TAX SET Value = ? WHERE ItemID = ?", new Object[]{"12", "11"});
        ItemsDto soda = db.getItems("Drinks").get(0);
        soda.setRate("130");
        soda.setQty("2");
        db.insertItemOrder(soda);
        MenuItemsPreviewActivity cart = Robolectric.buildActivity(MenuItemsPreviewActivity.class).setup().get();

        View row = MenuItemsTest.row(cart.findViewById(R.id.recycler_view), 0);
        assertEquals("31.2", ((TextView) row.findViewById(R.id.tv_tax)).getText().toString());
        assertEquals("291.2", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void homeDeliveryBelowMinimumAndOrdersOutsideTheWindowAreRefused() {
        defaultTablePos(inHours(-1), inHours(1));
        MenuItemsPreviewActivity cart = cartWithTwoSodas();
        choose(cart, "Home Delivery");
        ((EditText) cart.findViewById(R.id.edit_textPax)).setText("2");
        cart.findViewById(R.id.buttonSubmit).performClick();
        // The cart total is well under the 500 minimum, so Submit is refused with this toast.
        assertEquals("Minimum order is Rs 500 for Home Delivery", ShadowToast.getTextOfLatestToast());

        // A window that opens an hour from now excludes the current time, and the toast quotes the
        // start and end strings exactly as they are stored in the POS.
        String start = inHours(1), end = inHours(2);
        defaultTablePos(start, end);
        cart = cartWithTwoSodas();
        choose(cart, "Take Away");
        ((EditText) cart.findViewById(R.id.edit_textPax)).setText("2");
        cart.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("You can Place order in the date range between " + start + " - " + end,
                ShadowToast.getTextOfLatestToast());
        // Neither refusal may produce an order request.
        assertFalse(backend.getRequests().stream().anyMatch(r -> "cms_WebplaceOrder_member_WithModifier".equals(r.method)));
    }

    @Test
    public void orderWindowAcrossMidnightTakesBothSidesOfMidnight() throws Exception {
        defaultTablePos("00:00:00", "23:00:00");
        MenuItemsPreviewActivity cart = cartWithTwoSodas();
        // isTimeBetweenTwoTime is private, so it is called by reflection with start, end and the
        // time to test.
        Method between = MenuItemsPreviewActivity.class.getDeclaredMethod("isTimeBetweenTwoTime",
                String.class, String.class, String.class);
        between.setAccessible(true);

        // For a 22:00–02:00 window, 23:00 and 01:00 lie on either side of midnight and count as
        // inside, while 03:00 does not.
        assertTrue((Boolean) between.invoke(cart, "22:00:00", "02:00:00", "23:00:00"));
        assertTrue((Boolean) between.invoke(cart, "22:00:00", "02:00:00", "01:00:00"));
        assertFalse((Boolean) between.invoke(cart, "22:00:00", "02:00:00", "03:00:00"));
        // A start and end without seconds give false even though 10:00 lies between 09:00 and
        // 18:00, so window strings are expected as HH:mm:ss.
        assertFalse((Boolean) between.invoke(cart, "09:00", "18:00", "10:00:00"));
    }
}
