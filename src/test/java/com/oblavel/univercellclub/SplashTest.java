/*
 * Covers the splash screen Animationn, which fetches GetClubDetails, stores the clubs in SQLite
 * and opens MainActivity with a "mode" extra. That mode is 0 after an online load and 1 when a
 * start without network uses the stored clubs. The tests cover a good answer, an unreachable
 * server after an earlier good load, and an answer that reports failure.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import java.time.Duration;

public class SplashTest extends AppTestBase {

    @Test
    public void clubListLandsInSqliteAndOpensLogin() {
        backend.put("GetClubDetails", "[{\"Id\":\"7\",\"ClubCode\":\"ABC\",\"ClubName\":\"Abc Club\","
                + "\"URL\":\"http://club.test/uV7/club.ashx\",\"paymenturl\":\"http://club.test/uV4/club.ashx\","
                + "\"ImageURL\":\"http://club.test/logo.png\",\"isPaymentAvailable\":\"0\",\"versionId\":\"1\","
                + "\"appname\":\"eclub-1\",\"IsBackgroundImg\":\"0\"}]");
        Animationn splash = Robolectric.buildActivity(Animationn.class).setup().get();

        MainActivity login = next(splash, MainActivity.class);

        // Mode 0 marks the login screen opened after the club list loaded from the server.
        assertEquals(0, login.getIntent().getIntExtra("mode", -1));
        // DatabaseHelper reads the same SQLite data as the app, so the ABC club must be there once
        // the splash has finished.
        assertEquals(1, new DatabaseHelper(RuntimeEnvironment.getApplication()).Getclubcode("ABC"));
        assertEquals("Android", backend.getRequests().get(0).param("os"));

        // a later start without network goes on to the login screen with the stored club list
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the next splash takes the offline path. Advancing the
        // looper three seconds lets its delayed work run.
        shadowOf(cm).setActiveNetworkInfo(null);
        Animationn offline = Robolectric.buildActivity(Animationn.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, next(offline, MainActivity.class).getIntent().getIntExtra("mode", -1));
    }

    @Test
    public void startWithoutTheServerKeepsTheStoredClubsForAnOfflineStart() {
        backend.put("GetClubDetails", "[{\"Id\":\"7\",\"ClubCode\":\"ABC\",\"ClubName\":\"Abc Club\","
                + "\"URL\":\"http://club.test/uV7/club.ashx\",\"paymenturl\":\"http://club.test/uV4/club.ashx\","
                + "\"ImageURL\":\"http://club.test/logo.png\",\"isPaymentAvailable\":\"0\",\"versionId\":\"1\","
                + "\"appname\":\"eclub-1\",\"IsBackgroundImg\":\"0\"}]");
        // The first, online start stores the club list that the later starts depend on.
        next(Robolectric.buildActivity(Animationn.class).setup().get(), MainActivity.class);

        // With the backend stopped, the request fails and the splash shows the connection toast.
        BackendStub.stopProxied(backend);
        Robolectric.buildActivity(Animationn.class).setup();
        waitFor(() -> "Not Connected to Server/Internet slow".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The stored clubs survive the failed load, so the offline start still opens login with
        // mode 1.
        Animationn offline = Robolectric.buildActivity(Animationn.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, next(offline, MainActivity.class).getIntent().getIntExtra("mode", -1));
    }

    @Test
    public void failedAnswerShowsTheErrorToast() {
        // An object with Successful false, instead of the usual array, counts as a failed load.
        backend.put("GetClubDetails", "{\"Successful\":false,\"Value\":\"down\"}");
        Animationn splash = Robolectric.buildActivity(Animationn.class).setup().get();

        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Club details are not loaded, Please reopen application", ShadowToast.getTextOfLatestToast());
        // After a failed load the splash shows only the toast and starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
