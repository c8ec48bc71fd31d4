/*
 * Walks a logged-in guest from the menu dashboard into ordering and back out. The dashboard shows
 * the stored member name, and its Menu entry opens MenuMainActivity, which loads the POS list
 * through cms_getPOS. Choosing a POS from its dialog opens MenuListActivity. Back on the dashboard
 * asks to log out, then starts the login screen with a cleared task and sets the login flag to
 * false.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuDashboardTest extends AppTestBase {

    /**
     * One POS whose ID "5" comes back from getStoreid() once it is picked, and whose StoreName
     * "Bar" is the entry listed in the picker.
     */
    static final String POS = "[{\"ID\":\"5\",\"StoreCode\":\"BR\",\"StoreName\":\"Bar\",\"TableSelection\":\"ListView\","
            + "\"UserSelection\":\"ListView\",\"DefaultTableNo\":\"\",\"DeafaultUser\":\"\",\"OTStartTime\":\"00:00:00\","
            + "\"OTEndTime\":\"23:59:59\",\"islatlong\":\"false\",\"latlong\":\"\",\"distance\":\"0\","
            + "\"HomeDeliveryMinOrderValue\":\"0\",\"type\":\"\"}]";

    /**
     * DataSource is reached through getInstance(), so its fields keep their values from one test
     * to the next. Tests and helpers here and in the other menu tests call this first so no
     * earlier POS, list or key carries over.
     */
    static void resetDataSource() {
        DataSource ds = DataSource.getInstance();
        ds.posDto = null;
        ds.posDtoList = null;
        ds.menuTableList = null;
        ds.menuStewardList = null;
        ds.menuResponseList = null;
        ds.billDetails = null;
        ds.key = 0;
    }

    @Test
    public void guestPicksPosFromMenuHomeAndBackLogsOut() {
        resetDataSource();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("member_name", "Asha Guest").putBoolean("login", true).commit();
        backend.put("cms_getPOS", POS);

        MenuDashboardActivity dash = Robolectric.buildActivity(MenuDashboardActivity.class).setup().get();
        assertEquals("Asha Guest", ((TextView) dash.findViewById(R.id.memname)).getText().toString());

        dash.findViewById(R.id.linear_layoutMenu).performClick();
        MenuMainActivity main = next(dash, MenuMainActivity.class);
        // Opening the menu from the dashboard sets DataSource.key to 1, after resetDataSource left
        // it at 0.
        assertEquals(1, DataSource.getInstance().key);
        waitFor(() -> DataSource.getInstance().posDtoList != null);

        main.findViewById(R.id.linear_layoutPOS).performClick();
        // The POS picker is an AppCompat dialog, so it comes from ShadowDialog; the logout prompt
        // below is a platform AlertDialog read through ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bar", picker.getListView().getAdapter().getItem(0));
        shadowOf(picker.getListView()).performItemClick(0);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("5", DataSource.getInstance().posDto.getStoreid());

        dash.onBackPressed();
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the started
        // activity and the preference are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(dash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(prefs.getBoolean("login", true));
        assertTrue(dash.isFinishing());
    }
}
