/*
 * Robolectric tests of the member profile tab on the dashboard and of the Dependent screen, using
 * canned backend replies. The tab test reads the profile, then opens the dependants, subscriptions
 * and QR code pages in turn. It checks that each request uses ids taken from the profile reply.
 * The Dependent tests start that screen from a hand-built intent and pick actions from its
 * floating menu by title. They check the fields sent when the profile, address or photo is saved,
 * and the last test checks how a placeholder birth date is shown.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.AppTestBase;
import com.oblavel.DeviceGallery;
import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStub;

@Config(shadows = ShadowSyncContentResolver.class)
public class ProfileTest extends AppTestBase {
    /**
     * One dependant with id 901 and account 1234-1; the tab test checks that clicking it passes
     * that id on.
     */
    private static final String DEPENDANTS = "[{\"DateOfBirth\":\"03/15/1990 12:00:00 AM\",\"Relation\":\"Son\","
            + "\"DependantID\":\"901\",\"PinCodeR\":\"560001\",\"email\":\"ravi@mail.test\",\"Photo\":\"\","
            + "\"CityR\":\"Pune\",\"DependantName\":\"Ravi Rao\",\"DependantAccountnumber\":\"1234-1\","
            + "\"ResiAddress\":\"1 Hill Rd\",\"ConfirmationDate\":\"\",\"MobileNo\":\"9000000001\",\"isE\":\"1\",\"isEP\":\"1\"}]";

    /**
     * Encodes a 20 by 10 RGB image as PNG with the desktop ImageIO library, giving a real image
     * for the photo extra and the picked file.
     */
    private static byte[] png() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", out);
        return out.toByteArray();
    }

    @Test
    public void profileTabsShowMemberDependantsSubscriptionsAndQrCode() throws Exception {
        MemberSession.logIn("ABC", "\"isProfile\":\"True\"");
        backend.put("getMemeberdetails_profile", "[{\"AccountNumber\":\"1234\",\"membername\":\"Asha Rao\","
                + "\"MemberType\":\"Life\",\"DateOfBirth\":\"03/15/1980 12:00:00 AM\",\"MobileNo\":\"9000000000\","
                + "\"email\":\"asha@mail.test\",\"ResiAddress\":\"1 Hill Rd\",\"CityR\":\"Pune\",\"PinCodeR\":\"411001\","
                + "\"MemberID\":\"55\",\"ConfirmationDate\":\"\",\"Photo\":\"\",\"isE\":\"1\",\"IsHandicap\":\"false\"}]");
        backend.put("getDependantMemeberdetails", DEPENDANTS);
        // Subscriptions come wrapped in a Table object, while the other replies are bare arrays.
        backend.put("GetMemberSubscription", "{\"Table\":[{\"Name\":\"Gym\",\"Subscription\":\"500\"},"
                + "{\"Name\":\"Pool\",\"Subscription\":\"300\"}]}");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        // The null check covers the profile page not yet being inflated when the tab is first
        // selected.
        waitFor(() -> dashboard.findViewById(R.id.user_profile_name) != null
                && "Asha Rao".equals(((TextView) dashboard.findViewById(R.id.user_profile_name)).getText().toString()));
        assertEquals("9000000000", ((TextView) dashboard.findViewById(R.id.textView2)).getText().toString());
        // The birth date is shown day first with slashes, reordered from the month-first reply.
        assertEquals("15/03/1980", ((TextView) dashboard.findViewById(R.id.checkindate)).getText().toString());
        // The profile request uses the logged-in account number.
        assertEquals("1234", last("getMemeberdetails_profile").param("accountNo"));

        dashboard.findViewById(R.id.tv_dep).performClick();
        waitFor(() -> dashboard.findViewById(R.id.list_view) != null
                && ((ListView) dashboard.findViewById(R.id.list_view)).getAdapter() != null);
        ListView dependants = dashboard.findViewById(R.id.list_view);
        assertEquals(1, dependants.getAdapter().getCount());
        // Dependants are requested by MemberID 55 from the profile reply, not by the account
        // number.
        assertEquals("55", last("getDependantMemeberdetails").param("memberid"));
        shadowOf(dependants).performItemClick(0);
        Intent toDependant = shadowOf(dashboard).getNextStartedActivity();
        // A row click starts the dependant screen with the DependantID passed as Did.
        assertEquals("901", toDependant.getStringExtra("Did"));

        dashboard.findViewById(R.id.tv_sub).performClick();
        waitFor(() -> dashboard.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Subscriptions are requested by the same MemberID 55.
        assertEquals("55", last("GetMemberSubscription").param("memberId"));

        dashboard.findViewById(R.id.tv_qr).performClick();
        // Passes once the QR code page has put an image into its view.
        waitFor(() -> dashboard.findViewById(R.id.qrcode) != null
                && ((ImageView) dashboard.findViewById(R.id.qrcode)).getDrawable() != null);
    }

    @Test
    public void dependantEditAndPhotoUploadSendTheDependant() throws Exception {
        MemberSession.logIn("ABC", "\"isProfile\":\"True\"");
        backend.put("setDepandantProfile", "S");
        backend.put("setProfilePhoto", "S");
        Dependent screen = Robolectric.buildActivity(Dependent.class, dependantIntent()).setup().get();
        // Menu actions are found by their titles through menuButton.
        FloatingActionButton photo = menuButton(screen, "Photo");

        menuButton(screen, "Edit Profile").performClick();
        ((EditText) screen.findViewById(R.id.textView2)).setText("9000000002");
        // Pressing button_login sends the dependant update read below.
        screen.findViewById(R.id.button_login).performClick();
        BackendStub.Request update = last("setDepandantProfile");
        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("901", update.param("DepId"));
        assertEquals("1234-1", update.param("dependantAccountNo"));
        assertEquals("Ravi Rao", update.param("name"));
        // Only the mobile number was edited; id, account and name come from the intent extras.
        assertEquals("9000000002", update.param("mobileNo"));

        assertTrue(photo.isEnabled());
        photo.performClick();
        // The first choice in the photo dialog starts an ACTION_PICK for a result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG is written to a temp file and handed to DeviceGallery before the pick result
        // arrives with a media content URI.
        File image = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(png());
        }
        DeviceGallery.holds(image.getAbsolutePath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btnfinish on the preview dialog starts the upload.
        confirm.findViewById(R.id.btnfinish).performClick();
        BackendStub.Request upload = last("setProfilePhoto");
        waitFor(() -> "photo updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("901", upload.param("memberId"));
        // The upload sends the dependant id 901 as memberId with type D.
        assertEquals("D", upload.param("type"));
        assertNotNull(upload.param("Photo"));
    }

    private static Intent dependantIntent() throws java.io.IOException {
        // Extras the Dependent screen starts with: the address puts city and pin code on a second
        // line, and the photo is the JVM's java.util.Base64 of a real PNG.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Dependent.class)
                .putExtra("Dname", "Ravi Rao").putExtra("DAcc", "1234-1").putExtra("Relation", "Son")
                .putExtra("DMobile", "9000000001").putExtra("Dmail", "ravi@mail.test").putExtra("Did", "901")
                .putExtra("DResAdd", "1 Hill Rd,\nPune, 560001").putExtra("DPhoto", java.util.Base64.getEncoder().encodeToString(png()))
                .putExtra("DDOB", "15-03-1990").putExtra("DDOG", "").putExtra("isE", "1");
    }

    /**
     * Finds a floating menu action by title, or returns null when none matches, in which case the
     * caller's click throws.
     */
    private static FloatingActionButton menuButton(Dependent screen, String title) {
        FloatingActionsMenu menu = screen.findViewById(R.id.fab_siginstatus);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // A menu child may be a group whose last child is the button; otherwise the child
            // itself is checked.
            View child = row instanceof android.view.ViewGroup
                    ? ((android.view.ViewGroup) row).getChildAt(((android.view.ViewGroup) row).getChildCount() - 1) : row;
            if (child instanceof FloatingActionButton && title.equals(((FloatingActionButton) child).getTitle())) {
                return (FloatingActionButton) child;
            }
        }
        return null;
    }

    @Test
    public void dependantAddressUpdateSendsTheSecondAddressLine() throws Exception {
        MemberSession.logIn("ABC", "\"isProfile\":\"True\"");
        backend.put("setDepandantProfile", "S");
        Dependent screen = Robolectric.buildActivity(Dependent.class, dependantIntent()).setup().get();
        menuButton(screen, "Edit Profile").performClick();
        screen.findViewById(R.id.imageView7).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText("2 Lake View");
        ((EditText) dialog.findViewById(R.id.editText4)).setText("Block B");
        ((EditText) dialog.findViewById(R.id.editText5)).setText("Pune");
        ((EditText) dialog.findViewById(R.id.editText6)).setText("411002");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains main-thread work so the dialog's positive action has updated the screen before
        // saving.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.button_login).performClick();
        waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The two address lines are joined with one space, and the city goes as its own City
        // field.
        assertEquals("2 Lake View Block B", last("setDepandantProfile").param("address"));
        assertEquals("Pune", last("setDepandantProfile").param("City"));
    }

    @Test
    public void placeholderBirthDateIsLeftBlank() throws Exception {
        MemberSession.logIn("ABC", "\"isProfile\":\"True\"");
        // The reply's birth date is the placeholder value the screen is expected to treat as
        // unknown.
        backend.put("getMemeberdetails_profile", "[{\"AccountNumber\":\"1234\",\"membername\":\"Asha Rao\","
                + "\"MemberType\":\"Life\",\"DateOfBirth\":\"1/1/1900 12:00:00 AM\",\"MobileNo\":\"9000000000\","
                + "\"ConfirmationDate\":\"\",\"Photo\":\"\",\"isE\":\"1\",\"IsHandicap\":\"false\"}]");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        waitFor(() -> dashboard.findViewById(R.id.user_profile_name) != null
                && "Asha Rao".equals(((TextView) dashboard.findViewById(R.id.user_profile_name)).getText().toString()));
        // For the placeholder the birth date field stays empty instead of showing a date.
        assertEquals("", ((TextView) dashboard.findViewById(R.id.checkindate)).getText().toString());
    }
}
