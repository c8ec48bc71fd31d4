/*
 * Checks that each tile on the three golf menus starts the expected screen: the member menu, the
 * dependent menu, and the admin dashboard opened with type "golf". Some tiles also pass an extra,
 * and the test checks it. Each tap consumes the intent it started, so every check reads only the
 * intent caused by its own click.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblavel.AppTestBase;
import com.oblavel.activity.GolfFeedBackListActivity;
import com.oblavel.activity.GolfPinSheetActivity;
import com.oblavel.activity.TeeTimeScoreCarListActivity;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.admin.AdminTeeScoreListActivity;
import com.oblavel.activity.admin.PinListActivity;
import com.oblavel.activity.dependent.DependentTeeMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GolfMenuTest extends AppTestBase {

    /**
     * Clicks the view, takes the next started intent and checks its target class. It returns the
     * intent so callers can read its extras; if nothing was started, reading the component fails
     * the test.
     */
    private static Intent tap(Activity a, int id, Class<?> expected) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void menusOpenEveryGolfScreen() {
        GolfMainBooking menu = Robolectric.buildActivity(GolfMainBooking.class).setup().get();
        // The member menu opens booking with isAdmin "0", while the admin dashboard below passes
        // "1".
        assertEquals("0", tap(menu, R.id.booking, Golfbooking.class).getStringExtra("isAdmin"));
        assertEquals("1", tap(menu, R.id.report, MyGolfBook.class).getStringExtra("isupcomminglist"));
        tap(menu, R.id.linear_layoutFeed, GolfFeedBackListActivity.class);
        tap(menu, R.id.linear_layoutScore, TeeTimeScoreCarListActivity.class);
        tap(menu, R.id.linear_layoutPin, GolfPinSheetActivity.class);
        tap(menu, R.id.linear_layoutReport, AdminTeeTime_Report.class);

        DependentTeeMainActivity dep = Robolectric.buildActivity(DependentTeeMainActivity.class).setup().get();
        // The dependent menu passes int extras: key1 124 to booking and key 123 to the report.
        // Because the default is 0, a missing extra fails these checks.
        assertEquals(124, tap(dep, R.id.booking, Golfbooking.class).getIntExtra("key1", 0));
        tap(dep, R.id.linear_layoutPin, GolfPinSheetActivity.class);
        assertEquals(123, tap(dep, R.id.report, MyGolfBook.class).getIntExtra("key", 0));

        // The admin dashboard is built with type "golf" so that its golf tiles are the ones under
        // test.
        AdminDashBoardActivity admin = Robolectric.buildActivity(AdminDashBoardActivity.class,
                new Intent().putExtra("type", "golf")).setup().get();
        assertEquals("1", tap(admin, R.id.linear_layoutTee, Golfbooking.class).getStringExtra("isAdmin"));
        tap(admin, R.id.linear_bookingTee, AdminTeeTime_Report.class);
        tap(admin, R.id.linear_layoutPin, PinListActivity.class);
        tap(admin, R.id.linear_layoutScore, AdminTeeScoreListActivity.class);
        tap(admin, R.id.linear_teeFeedBack, GolfFeedBack.class);
        tap(admin, R.id.linear_upcommingteetime, UpcommingEventsAdmin.class);
    }
}
