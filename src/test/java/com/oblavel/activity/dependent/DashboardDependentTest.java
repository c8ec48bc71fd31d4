/*
 * Drives the dependent member's dashboard against the stubbed backend. The first test checks the
 * GetDependentMemberData request, the account number shown and the order of the tiles. It also
 * checks the screens that the Billing Info and Golf tiles start and the dependant's details on the
 * profile screen. The second test shows that the session flags and the stored isHandicap
 * preference decide which tiles appear.
 */
package com.oblavel.activity.dependent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.DashboardBillingInfo;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DashboardDependentTest extends AppTestBase {

    /**
     * Canned GetDependentMemberData reply holding one dependant; the profile assertions read the
     * name, mobile number and the three address fields from it.
     */
    private static final String DEPENDANT = "{\"Table\":[{\"DependantID\":\"901\",\"DependantName\":\"Ravi Rao\","
            + "\"MobileNo\":\"9000000001\",\"MemberTypeName\":\"Dependent\",\"email\":\"ravi@mail.test\","
            + "\"ConfirmationDate\":\"2010-04-01\",\"DateOfBirth\":\"1990-03-15\",\"ResiAddress\":\"1 Hill Rd\","
            + "\"CityR\":\"Pune\",\"PinCodeR\":\"411001\",\"Photo\":\"\",\"IsHandicap\":\"true\"}]}";

    /**
     * Returns the title of the tile at a position; findViewHolderForAdapterPosition gives null
     * until that tile is bound, so callers wait for the position first.
     */
    private static String tile(RecyclerView tiles, int position) {
        return ((TextView) tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    @Test
    public void tilesOpenTheirScreensAndProfileShowsTheDependant() throws Exception {
        MemberSession.logIn("ABC", "\"IsTeeTime\":\"1\",\"IsCoachingClass\":\"1\"");
        backend.put("GetDependentMemberData", DEPENDANT);
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), DashboardDependentActivity.class)
                .putExtra("materialname", "Ravi Rao").putExtra("mId", 55);
        DashboardDependentActivity dashboard = Robolectric.buildActivity(DashboardDependentActivity.class, fromLogin)
                .setup().get();
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> "GetDependentMemberData".equals(r.method)));
        // The int extra mId 55 reaches the request as the string "55" in dependentID.
        assertEquals("55", backend.getRequests().get(0).param("dependentID"));
        TextView id = dashboard.findViewById(R.id.text_viewId);
        assertEquals("1234", id.getText().toString());
        assertTrue(id.getWidth() > 0);

        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        // Waiting for position 3 means all four tiles are bound before their titles are read.
        waitFor(() -> tiles.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Golf", tile(tiles, 0));
        assertEquals("Sports", tile(tiles, 1));
        assertEquals("Billing Info", tile(tiles, 2));
        assertEquals("Events", tile(tiles, 3));

        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent billing = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardBillingInfo.class.getName(), billing.getComponent().getClassName());
        assertEquals("1234", billing.getStringExtra("accNO"));
        // The Billing Info intent carries the same account number shown in text_viewId, plus the
        // int 123 under "key".
        assertEquals(123, billing.getIntExtra("key", 0));
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DependentTeeMainActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        dashboard.findViewById(R.id.image_view2).performClick();
        DependentProfileActivity profile = next(dashboard, DependentProfileActivity.class);
        TextView name = profile.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Ravi Rao", name.getText().toString());
        assertEquals("9000000001", ((TextView) profile.findViewById(R.id.tv_number)).getText().toString());
        // The address joins ResiAddress, CityR and PinCodeR as "1 Hill Rd" + ",\n" + "Pune" + ", "
        // + "411001".
        assertEquals("1 Hill Rd,\nPune, 411001", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void golfTileNeedsTheHandicapFlag() throws Exception {
        MemberSession.logIn("ABC", "\"IsTeeTime\":\"1\",\"IsCoachingClass\":\"0\"");
        // With isHandicap stored as "false" and IsCoachingClass "0", the two tiles that came
        // before Billing Info in the first test are both gone, even though IsTeeTime is "1". That
        // leaves two tiles, with Billing Info first.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit()
                .putString("isHandicap", "false").commit();
        DashboardDependentActivity dashboard = Robolectric.buildActivity(DashboardDependentActivity.class).setup().get();

        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, tiles.getAdapter().getItemCount());
        assertEquals("Billing Info", tile(tiles, 0));
    }
}
