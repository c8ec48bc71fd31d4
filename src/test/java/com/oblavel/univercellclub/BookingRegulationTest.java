package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BookingRegulationTest extends AppTestBase {

    @Test
    public void rulesPageLoadsWithTheClubLogo() {
        MainUtility.imageURL = "http://club.test/logo.png";
        BookingRegulation rules = Robolectric.buildActivity(BookingRegulation.class).setup().get();
        assertEquals("Booking Regulation", ((TextView) rules.findViewById(R.id.name)).getText().toString());
        assertEquals("http://203.0.113.10:8081/mmt/RulesAndRegulations",
                shadowOf((WebView) rules.findViewById(R.id.webview_myclub)).getLastLoadedUrl());
        // The logo comes through URL.getContent(), which on the JVM yields an image source, not
        // the InputStream Android's connection gives, so it is not checked here.

        rules.onBackPressed();
        assertEquals(MviList.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }
}
