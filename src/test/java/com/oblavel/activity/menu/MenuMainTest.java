/*
 * Drives the member menu dashboard through Robolectric against a stubbed backend. Each test logs
 * in a MemberSession, stubs the cms_getPOS answer, builds MenuMainActivity and waits for the store
 * list to load before tapping tiles. The POS tile opens a chooser built from
 * DataSource.posDtoList. Picking a row stores that row's DTO as DataSource.posDto and starts
 * MenuListActivity. The Scan and Orders tiles are checked only for which activity they start, and
 * a failed store load makes the POS tile answer with a toast instead of a dialog.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;

import com.oblavel.AppTestBase;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuMainTest extends AppTestBase {

    @Test
    public void posListPicksTheStoreAndTilesOpenScanAndOrders() throws Exception {
        MemberSession.logIn("ABC", "\"IsMenu\":\"1\"");
        backend.put("cms_getPOS", "[{\"ID\":\"3\",\"StoreCode\":\"BAR\",\"StoreName\":\"Bar\"},"
                + "{\"ID\":\"4\",\"StoreCode\":\"CAFE\",\"StoreName\":\"Cafe\"}]");
        MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        // Both conditions are needed because a recorded request alone does not show that
        // posDtoList has been filled. A tap before that would take the not-loaded path.
        waitFor(() -> backend.getRequests().size() > 0 && DataSource.getInstance().posDtoList != null);
        assertEquals("cms_getPOS", backend.getRequests().get(0).method);

        menu.findViewById(R.id.linear_layoutPOS).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choose.getListView().getAdapter().getCount());
        // Position 1 is the second answer entry, so the chosen store must be the one with ID 4.
        // The id argument is passed equal to the position.
        choose.getListView().performItemClick(null, 1, 1);
        assertEquals(MenuListActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", DataSource.getInstance().posDto.getStoreid());

        menu.findViewById(R.id.linear_layoutScan).performClick();
        assertEquals(QrCodeScannerActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.linear_layoutOrders).performClick();
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void posTileBeforeTheListLoadsShowsToast() throws Exception {
        MemberSession.logIn("ABC", "");
        // A failure object instead of an array leaves posDtoList unset. The test waits for the
        // resulting toast so the tap below happens after the load has given up.
        backend.put("cms_getPOS", "{\"Successful\":false,\"Value\":\"down\"}");
        MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        menu.findViewById(R.id.linear_layoutPOS).performClick();
        assertEquals("POS List not loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPosOfTheSameNameOpenTheTappedOne() throws Exception {
        MemberSession.logIn("ABC", "\"IsMenu\":\"1\"");
        // Both stores share one StoreName, so the chooser must map the tapped position back to a
        // store rather than resolve by name, which could not tell them apart. Tapping row 0 has to
        // yield ID 3.
        backend.put("cms_getPOS", "[{\"ID\":\"3\",\"StoreCode\":\"BAR1\",\"StoreName\":\"Bar\"},"
                + "{\"ID\":\"4\",\"StoreCode\":\"BAR2\",\"StoreName\":\"Bar\"}]");
        MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        waitFor(() -> backend.getRequests().size() > 0 && DataSource.getInstance().posDtoList != null);

        menu.findViewById(R.id.linear_layoutPOS).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("3", DataSource.getInstance().posDto.getStoreid());
    }
}
