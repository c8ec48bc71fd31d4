package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oblavel.RoomsTestBase;
import com.oblavel.univercellclub.AdminTeeTime_Report;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.UpcommingEventsAdmin;
import com.oblavel.utils.Messages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AdminDashBoardTest extends RoomsTestBase {

    static String opened(Activity from, int tile) {
        from.findViewById(tile).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void golfAdminOpensTheGolfMenuAndItsTiles() {
        club("{\"IsCoachingClass\":\"0\",\"IsTeeTime\":\"True\"}");
        AdminDashBoardActivityNew home = Robolectric.buildActivity(AdminDashBoardActivityNew.class).setup().get();
        assertEquals("Ravi", ((TextView) home.findViewById(R.id.text_viewName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.linear_layoutSports).getVisibility());
        home.findViewById(R.id.linear_layoutGolf).performClick();

        AdminDashBoardActivity menu = next(home, AdminDashBoardActivity.class);
        assertEquals("golf", menu.getIntent().getStringExtra("type"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.main_layoutTeeTime).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.main_layoutSports).getVisibility());
        assertEquals(AdminTeeTime_Report.class.getName(), opened(menu, R.id.linear_bookingTee));
        assertEquals(PinListActivity.class.getName(), opened(menu, R.id.linear_layoutPin));
        menu.findViewById(R.id.linear_layoutTee).performClick();
        Intent booking = shadowOf(menu).getNextStartedActivity();
        assertEquals("1", booking.getStringExtra("isAdmin"));
        assertEquals(123, booking.getIntExtra("key1", 0));
        assertEquals(UpcommingEventsAdmin.class.getName(), opened(menu, R.id.linear_upcommingteetime));

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("MyPrefs", 0).getBoolean("login", true));
    }

    @Test
    public void adminHomeOpensWithoutStoredClubDetails() {
        // the login screen clears the stored club details, and an offline admin login stores none
        new Messages(app).saveDashBoardView(null);
        AdminDashBoardActivityNew home = Robolectric.buildActivity(AdminDashBoardActivityNew.class).setup().get();
        assertEquals("Ravi", ((TextView) home.findViewById(R.id.text_viewName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.linear_layoutSports).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_layoutGolf).getVisibility());
    }
}
