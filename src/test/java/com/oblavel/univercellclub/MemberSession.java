/*
 * Recreates, for tests, the state a logged-in member leaves behind. It builds one club row as
 * JSON, stores it in SQLite through DatabaseHelper and in Messages through Gson-mapped
 * ClubDetails, points the MainUtility URLs at a test host, and fills the JSONParser statics and
 * the "MyPrefs" preferences. Call it before building any activity that reads this state. The
 * statics and preferences are process-wide, so each call overwrites the previous one.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.ClubDetails;
import com.oblavel.utils.Messages;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the splash and a member login leave behind: the club row in SQLite and in Messages, the
 * "MyPrefs" session values and the JSONParser statics, for member 55 with account 1234.
 */
public final class MemberSession {

    private MemberSession() {
    }

    /** Club code e.g. "INC"; the club row takes the extra keys given as JSON text (may be empty). */
    public static SharedPreferences logIn(String clubCode, String extraClubKeys) throws Exception {
        // The shorter form always uses club id "7".
        return logIn(clubCode, "7", extraClubKeys);
    }

    public static SharedPreferences logIn(String clubCode, String clubId, String extraClubKeys) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The extra keys are pasted in as raw JSON text after a comma. For example,
        // "\"isAffiliated\":\"True\"" makes the row end with
        // ...,"DashBoard":"0","isAffiliated":"True"}. An empty string adds nothing, and malformed
        // text makes the JSONArray constructor throw.
        String row = "{\"Id\":\"" + clubId + "\",\"ClubCode\":\"" + clubCode + "\",\"ClubName\":\"Test Club\","
                + "\"URL\":\"http://club.test/uV7/club.ashx\",\"paymenturl\":\"http://club.test/uV4/club.ashx\","
                + "\"ImageURL\":\"http://club.test/logo.png\",\"isPaymentAvailable\":\"0\",\"versionId\":\"1\","
                + "\"appname\":\"eclub-1\",\"IsBackgroundImg\":\"0\",\"DashBoard\":\"0\""
                + (extraClubKeys.isEmpty() ? "" : "," + extraClubKeys) + "}";
        JSONArray rows = new JSONArray("[" + row + "]");
        // The row is wrapped as {"Value":[row]} because that is the object handed to
        // parseDepartment; its result is what gets inserted.
        new DatabaseHelper(app).insert(new JSONParser().parseDepartment(new JSONObject().put("Value", rows)));
        // The same array is mapped by Gson into ClubDetails for Messages, so clubs.get(0) is the
        // single row built above.
        List<ClubDetails> clubs = new Gson().fromJson(rows.toString(), new TypeToken<List<ClubDetails>>() {
        }.getType());
        Messages messages = new Messages(app);
        messages.saveClubDetails(clubs);
        messages.saveDashBoardView(clubs.get(0));

        MainUtility.MAINURL = "http://club.test/uV7/club.ashx";
        MainUtility.imageURL = "http://club.test/logo.png";
        MainUtility.myurlip = MainUtility.MAINURL;
        JSONParser.AccountNo = "1234";
        JSONParser.MemberId = 55;
        JSONParser.MemberName = "Asha Rao";
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // lastNameKey is the lower-cased club code plus ".1234", e.g. "INC" gives "inc.1234".
        // commit() writes synchronously, so every value is stored before the method returns.
        prefs.edit().putString("lastNameKey", clubCode.toLowerCase() + ".1234")
                .putString("CdeKey", clubCode.toLowerCase()).putString("Registerkey", "false")
                .putString("IsMultiClub", "false").putString("password", "secret12")
                .putBoolean("login", true).putString("ac_no", "1234").putInt("mId", 55)
                .putString("member_name", "Asha Rao").putString("isHandicap", "true").commit();
        return prefs;
    }
}
