/*
 * Checks the category screen that lists one item group from the local database. It covers the
 * quantity dialog's limits, adding and updating order rows, the count badge, the promotion dialog
 * and the search filter. storeMenu fills the database from MenuListTest.MENU, and row and enterQty
 * are shared with the cart tests.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.oblavel.AppTestBase;
import com.oblavel.dto.ItemTax;
import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.PromotionItems;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MenuItemsTest extends AppTestBase {

    /** Stores the menu as MenuListActivity does after GetMenuListForEclubOTOrders. */
    static DatabaseHelper storeMenu() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // Each table is parsed again from the same JSON: Table holds items, Table1 holds taxes and
        // Table2 holds promotions, and each goes to its own insert.
        String table = JsonParser.parseString(MenuListTest.MENU).getAsJsonObject().get("Table").toString();
        String table2 = JsonParser.parseString(MenuListTest.MENU).getAsJsonObject().get("Table2").toString();
        String table1 = JsonParser.parseString(MenuListTest.MENU).getAsJsonObject().get("Table1").toString();
        db.insertItems(gson.<List<ItemsDto>>fromJson(table, new TypeToken<List<ItemsDto>>() { }.getType()));
        db.insertItemTax(gson.<List<ItemTax>>fromJson(table1, new TypeToken<List<ItemTax>>() { }.getType()));
        // Promotions are inserted one at a time, while items and taxes go in as whole lists.
        for (PromotionItems p : gson.<List<PromotionItems>>fromJson(table2, new TypeToken<List<PromotionItems>>() { }.getType())) {
            db.insertItemPromotion(p);
        }
        return db;
    }

    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null for positions that
        // fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void enterQty(String qty) {
        // This works on whichever dialog opened last, so a tv_add click must come first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_textQty)).setText(qty);
        dialog.findViewById(R.id.buttonOK).performClick();
    }

    @Test
    public void categoryItemsAddToCartAndSearch() {
        DatabaseHelper db = storeMenu();
        // The "key" extra names the item group to show; both menu items are in Drinks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuItemsActivity.class).putExtra("key", "Drinks");
        MenuItemsActivity items = Robolectric.buildActivity(MenuItemsActivity.class, intent).setup().get();
        RecyclerView grid = items.findViewById(R.id.recycler_viewItems);
        assertEquals("Drinks", ((TextView) items.findViewById(R.id.name)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());

        View soda = row(grid, 0);
        assertEquals("Lime Soda", ((TextView) soda.findViewById(R.id.text_viewItem)).getText().toString());
        soda.findViewById(R.id.tv_add).performClick();
        // Lime Soda has stock checking on with AvailableQty 3, so 4 is refused and the message
        // quotes the available count.
        enterQty("4");
        assertEquals("Please enter valid quantity, Available quantity is 3", ShadowToast.getTextOfLatestToast());
        enterQty("2");
        assertEquals("Item Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getMenuOrderCount());
        // The badge counts order rows rather than units: two sodas give "1".
        assertEquals("1", ((TextView) items.findViewById(R.id.text_viewCount)).getText().toString());

        soda.findViewById(R.id.image_viewPromotion).performClick();
        LinearLayout promos = ShadowDialog.getLatestDialog().findViewById(R.id.linear_layoutPromotion);
        // In the promotion dialog, the child at index 2 is expected to show PromotionName and the
        // child at index 5 to show FreeItemName.
        assertEquals("Soda Deal", ((TextView) promos.getChildAt(2)).getText().toString());
        assertEquals("Tea", ((TextView) promos.getChildAt(5)).getText().toString());

        ((EditText) items.findViewById(R.id.edit_textSearch)).setText("tea");
        // The lowercase "tea" matches the item named "Tea", leaving one row.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Tea", ((TextView) row(grid, 0).findViewById(R.id.text_viewItem)).getText().toString());
    }

    @Test
    public void zeroQuantityIsRefusedAndSecondAddUpdatesTheRow() {
        DatabaseHelper db = storeMenu();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuItemsActivity.class).putExtra("key", "Drinks");
        MenuItemsActivity items = Robolectric.buildActivity(MenuItemsActivity.class, intent).setup().get();
        // Position 1 is Tea, whose IsStockCheckRequired is "False" and whose AvailableQty is
        // empty.
        View tea = row(items.findViewById(R.id.recycler_viewItems), 1);

        tea.findViewById(R.id.tv_add).performClick();
        enterQty("0");
        assertEquals("Please enter valid Quantity", ShadowToast.getTextOfLatestToast());
        // For Tea, 9 is not checked against stock and is added; the next add of the same item
        // changes that row instead of inserting a second one.
        enterQty("9");
        tea.findViewById(R.id.tv_add).performClick();
        enterQty("3");

        assertEquals("Quantity Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getMenuOrderCount());
        // getMenuItem("12") looks up the order row by Tea's ItemId.
        assertTrue(db.getMenuItem("12").length() > 0);
    }
}
