/*
 * Exercises login paths that do not end on the plain member dashboard. A KGC member who logs in
 * with the default password is forced through the password-change screen before the dashboard,
 * even after a generated-password step and when the network drops mid-login. Fixed user names open
 * the trainer, admin and tee-time screens without any server call. Each test builds the login
 * screen directly with the "mode" extra and drives it by typing and tapping.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.EditText;

import com.oblavel.AppTestBase;
import com.oblavel.activity.ChangePasswordNewActivity;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.trainer.TrainerDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import backend.BackendStub;

@Config(shadows = ShadowSyncContentResolver.class)
public class KgcAndDirectLoginTest extends AppTestBase {

    private static MainActivity login() {
        // The intent carries "mode" 0 so that the login screen starts as it would when opened from
        // the splash.
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mode", 0);
        return Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
    }

    private static void typeAndLogin(MainActivity login, String user, String pass) {
        ((EditText) login.findViewById(R.id.editText_user)).setText(user);
        ((EditText) login.findViewById(R.id.editText_pass)).setText(pass);
        login.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void kgcMemberWithDefaultPasswordMustChangeItFirst() throws Exception {
        MemberSession.logIn("KGC", "");
        backend.put("MemberAuthentication", "[{\"Auth\":true,\"Active\":true,\"MemberName\":\"K Menon\","
                + "\"Memberid\":77,\"AccountNumber\":\"1234\",\"LoginType\":\"Member\"}]");
        backend.put("changepassword", "[{\"change\":true}]");
        MainActivity login = login();

        // The password equals the account number "1234", which is the default that must be
        // replaced.
        typeAndLogin(login, "KGC.1234", "1234");
        Kgcchangepass change = next(login, Kgcchangepass.class);
        ((EditText) change.findViewById(R.id.edit_kgc_newpass)).setText("1234");
        ((EditText) change.findViewById(R.id.edit_kgc_confirmpass)).setText("1234");
        change.findViewById(R.id.button_kgc_change).performClick();
        // Entering the default "1234" again as the new password is rejected with a toast, and the
        // screen stays open for a second attempt.
        assertEquals("Please enter a New Password", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.edit_kgc_newpass)).setText("Fresh#2024");
        ((EditText) change.findViewById(R.id.edit_kgc_confirmpass)).setText("Fresh#2024");
        change.findViewById(R.id.button_kgc_change).performClick();
        // The dashboard is started only after the change request completes, so the test waits for
        // a started activity before consuming it.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(change).getNextStartedActivity();
        assertEquals(NewDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(77, dashboard.getIntExtra("mId", 0));
        BackendStub.Request sent = backend.getRequests().stream()
                .filter(r -> "changepassword".equals(r.method)).findFirst().get();
        // The account number is sent as "1234 01", not the "1234" returned by authentication, and
        // the new password must also be written to "password" in MyPrefs.
        assertEquals("1234 01", sent.param("accountno"));
        assertEquals("Fresh#2024", sent.param("newpwd"));
        assertEquals("Fresh#2024", RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0)
                .getString("password", ""));
    }

    @Test
    public void kgcDefaultPasswordAfterAGeneratedOneOrWhenTheNetworkDropsStillMustChange() throws Exception {
        MemberSession.logIn("KGC", "");
        backend.put("MemberAuthentication", "[{\"Auth\":true,\"Active\":true,\"MemberName\":\"K Menon\","
                + "\"Memberid\":77,\"AccountNumber\":\"1234\",\"LoginType\":\"Member\",\"IsOTPgenerated\":\"true\"}]");
        backend.put("ChangePasswordNew", "[{\"change\":\"true\"}]");
        MainActivity login = login();
        typeAndLogin(login, "KGC.1234", "1234");
        ChangePasswordNewActivity change = next(login, ChangePasswordNewActivity.class);
        ((EditText) change.findViewById(R.id.edit_textPassword)).setText("1234");
        ((EditText) change.findViewById(R.id.edit_textNewPassword)).setText("Fresh#2024");
        change.findViewById(R.id.buttonSubmit).performClick();
        // Submitting the generated-password form does not finish the login; the flow still leads
        // on to the KGC change screen.
        next(change, Kgcchangepass.class);

        // the network drops between the tap and the login's request: the stored login is taken offline
        MemberSession.logIn("KGC", "").edit().putString("lastNameKey", "KGC.1234").putString("password", "1234")
                .commit();
        MainActivity offline = login();
        CountDownLatch tapped = new CountDownLatch(1); // the login's task waits behind this one
        // SERIAL_EXECUTOR runs queued tasks one at a time in order, so this blocking task holds
        // back the login task queued by the tap below until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                tapped.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        typeAndLogin(offline, "KGC.1234", "1234");
        // The network is cleared after the tap but before the queued login runs, which reproduces
        // a drop between the tap and the request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Releasing the latch lets the held login task run, and it now finds no network.
        tapped.countDown();
        // Even on the offline path, the stored default password still forces the KGC change
        // screen.
        next(offline, Kgcchangepass.class);
    }

    @Test
    public void directUserNamesOpenTheirScreensWithoutTheServer() throws Exception {
        MemberSession.logIn("ABC", "");
        MainActivity login = login();

        // The same login screen is reused for all three names; getNextStartedActivity removes each
        // started intent, so each assertion sees only the start caused by the latest tap.
        typeAndLogin(login, "co1", "x");
        assertEquals(TrainerDashboardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        typeAndLogin(login, "AO1", "x");
        assertEquals(AdminDashBoardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        typeAndLogin(login, "Tee01", "x");
        assertEquals(TeeTimeManagerAct.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Only requests with a method name are counted; zero shows that none of the three logins
        // reached the server.
        assertEquals(0, backend.getRequests().stream().filter(r -> r.method != null).count());
    }
}
