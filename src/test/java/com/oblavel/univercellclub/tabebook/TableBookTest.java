/*
 * Checks the outlet-to-table flow. The outlet list shows two outlets from cms_getPOS, and tapping
 * the second (Cafe, ID 6) opens table booking with Cafe preselected. Its cms_getTableForBilling
 * request must carry storeId 6, and the grid must show both tables with the empty view hidden.
 */
package com.oblavel.univercellclub.tabebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TableBookTest extends AppTestBase {

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null without this. The fixed 1080x2000 size is
     * enough room for both rows, and a position outside the laid-out rows still gives null.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenOutletShowsItsTables() {
        backend.put("cms_getPOS", "[{\"ID\":\"5\",\"StoreName\":\"Bar\"},{\"ID\":\"6\",\"StoreName\":\"Cafe\"}]");
        backend.put("cms_getTableForBilling", "[{\"TableId\":\"1\",\"TableNumber\":\"C1\"},{\"TableId\":\"2\",\"TableNumber\":\"C2\"}]");
        POSListActivity outlets = Robolectric.buildActivity(POSListActivity.class).setup().get();
        RecyclerView list = outlets.findViewById(R.id.pos_list);
        // The count of 2 matches the two outlets answered by cms_getPOS.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Position 1 is the second outlet in the answer, Cafe with ID 6.
        View cafe = row(list, 1);
        assertEquals("Cafe", ((TextView) cafe.findViewById(R.id.tv_name)).getText().toString());
        cafe.performClick();
        TableBookActivity book = next(outlets, TableBookActivity.class);
        GridView tables = book.findViewById(R.id.table_book_grid);
        waitFor(() -> tables.getAdapter() != null);

        assertEquals("Cafe", ((Spinner) book.findViewById(R.id.table_book_pos)).getSelectedItem());
        // The table request must be for the tapped outlet's ID, not for the first outlet's.
        assertTrue(backend.getRequests().stream().anyMatch(r -> "cms_getTableForBilling".equals(r.method)
                && "6".equals(r.param("storeId"))));
        assertEquals(2, tables.getAdapter().getCount());
        // The grid's items are the TableNumber texts, so item 1 is "C2".
        assertEquals("C2", tables.getAdapter().getItem(1));
        // The empty-state view is hidden because tables were returned.
        assertEquals(View.GONE, book.findViewById(R.id.table_book_empty).getVisibility());
    }
}
