/*
 * Shows the clubs a member belongs to and, when one is tapped, switches the app to that club
 * before opening the dashboard. The list comes from a JSON extra when one is present and otherwise
 * from the local database, which is also used when the JSON cannot be parsed. A tap copies the
 * member fields into JSONParser statics and loads the club's server and image settings from the
 * local irca_club table into MainUtility. It then records the login in the MyPrefs preferences,
 * stores the matching club as the dashboard view and starts NewDashboard.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.oblavel.data.Clubmemberdata;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubnameActivity extends Activity {
    /**
     * The check-in screen reads "clubid" from this same preferences file, so the club chosen here
     * decides which room screen it opens.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String lastUserName = "lastNameKey";
    public static final String Registerkey = "Registerkey";
    public static final String Mobileno = "Mobileno";
    public static final String IsMultiClub = "IsMultiClub";
    public static final String Chosedclub = "Chosedclubkey";
    public static String USER;
    StubProvider.DatabaseUser U;
    StubProvider.DatabaseUser databaseUser;
    StubProvider sp;
    SharedPreferences sharedpreferences;

    ListView list;
    JSONObject jsonObject = null;


    Clublist adapter;
    ArrayList<String> test = new ArrayList<String>();
    ArrayList<Clubmemberdata> clublist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clubname);
        list = (ListView) findViewById(R.id.list);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        sp = new StubProvider();
        U = sp.new DatabaseUser(ClubnameActivity.this);

        test = new ArrayList<>();
        clublist = new ArrayList<>();
        try {
            if (getIntent().getStringExtra("clublist") != null) {
                jsonObject = new JSONObject(getIntent().getStringExtra("clublist"));
                // The parsed list replaces the empty one; if the extra exists but is not valid
                // JSON, the catch loads the database list instead.
                clublist = new JSONParser().Clublistregistered(jsonObject);
            } else {
                clublist = U.getClubDuallist();
            }
        } catch (JSONException e) {
            clublist = U.getClubDuallist();
            e.printStackTrace();
        }
        adapter = new Clublist(ClubnameActivity.this, clublist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // MemberId must be a decimal integer string; otherwise parseInt throws here,
                // nothing below runs and no preferences change.
                JSONParser.MemberId = Integer.parseInt(clublist.get(position).MemberId);
                JSONParser.AccountNo = clublist.get(position).Accno;
                JSONParser.Clubcode = clublist.get(position).ClubCode;
                JSONParser.MemberName = clublist.get(position).MemberName;
                JSONParser.Clubid = clublist.get(position).ClubId;
                String s1 = clublist.get(position).MobileNo;
                String s2 = clublist.get(position).ClubCode;


                // Runs before the editor below; it commits "clubid" on its own, and the later
                // commit leaves that key alone.
                getAppdetails(s2);



                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Joins code and mobile with a dot, e.g. code "ABC" and mobile "12345" give
                // "ABC.12345".
                editor.putString(lastUserName, s2 + "." + s1);
                editor.putString(Registerkey, "true");
                editor.putString(IsMultiClub, "true");
                editor.putString(Chosedclub, clublist.get(position).ClubId);
                // Saved in lower case, while the lookup below compares codes ignoring case.
                editor.putString(MainActivity.Cde, s2.toLowerCase());
                editor.putString(Mobileno, clublist.get(position).MobileNo);
                editor.putBoolean("login", true);
                editor.putString("ac_no", JSONParser.AccountNo);
                editor.putInt("mId", JSONParser.MemberId);
                editor.putString("member_name", JSONParser.MemberName);
                editor.commit();
                IMessages messages = new Messages(ClubnameActivity.this);
                // Every club whose code equals the tapped code, ignoring case, is saved as the
                // dashboard view in list order; with no match, nothing is saved here.
                for (int i = 0; i < messages.getClubDetails().size(); i++) {
                    if (messages.getClubDetails().get(i).getClubCode().equalsIgnoreCase(s2)) {
                        messages.saveDashBoardView(messages.getClubDetails().get(i));
                    }
                }
                Intent intent = new Intent(ClubnameActivity.this, NewDashboard.class);
                intent.putExtra("materialname", JSONParser.MemberName);
                SharedPreferences settings = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                // Read back right after the commit, so it equals the MemberId just parsed.
                int mId = settings.getInt("mId", 0);
                intent.putExtra("mId", mId);
                startActivity(intent);
            }
        });
    }


    /**
     * The club code is matched whole with LIKE, ignoring case, so "AB" does not match "ABC", but
     * any % or _ in the code acts as a wildcard. A matching row sets the MainUtility fields and
     * inserts a club record. Below version 2 nothing is queried and MainUtility keeps its previous
     * values.
     */
    private void getAppdetails(String userid) {

        USER = userid;
        String rationalCharacterQuery =USER;
        DatabaseHelper dbh = new DatabaseHelper(getApplicationContext());
        try {
            SQLiteDatabase db = dbh.getReadableDatabase();
            int dbVersion = db.getVersion();
            String strQuery, tempUser;

            if (dbVersion >= 2) {
                // Select Query
                strQuery = "SELECT Clubid,Club_Name,Ip,Imageurl,isAdvertisment  FROM  irca_club  WHERE Club_code like ?";

                // The code is passed as a bound argument, so its text is never spliced into the
                // SQL.
                Cursor cursor = db.rawQuery(strQuery, new String[]{rationalCharacterQuery});
                if (cursor != null) {
                    try {
                    // Every matching row repeats the work: each inserts a club record and
                    // overwrites the MainUtility fields and "clubid", so the last row's values
                    // remain.
                    while (cursor.moveToNext()) {
                        // A missing column gives index -1, and getString then throws; the catch
                        // below turns that into a toast.
                        int Clubid = cursor.getColumnIndex("Clubid");
                        int Club_Name = cursor.getColumnIndex("Club_Name");
                        int Ip = cursor.getColumnIndex("Ip");
                        int Imageurl = cursor.getColumnIndex("Imageurl");
                        int isAdvertisment = cursor.getColumnIndex("isAdvertisment");
                        tempUser = cursor.getString(Clubid);
                        MainUtility.clubNAME = cursor.getString(Club_Name);
                        MainUtility.MAINURL = cursor.getString(Ip);
                        MainUtility.imageURL = cursor.getString(Imageurl);
                        MainUtility.isAdvertisment = cursor.getString(isAdvertisment);
                        String clubId = cursor.getString(Clubid);
                        addNotification(clubId, USER, MainUtility.clubNAME);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        MainUtility.myurlip =  cursor.getString(Ip);
                        editor.putString("clubid",cursor.getString(cursor.getColumnIndex("Clubid")));
                        editor.commit();

                    }
                    } finally {
                        // Closed in finally, so the cursor is released even when reading a row
                        // throws.
                        cursor.close();
                    }
                }
            }

        } catch (Exception e) {


        String err = e.getMessage().toString();
            // Any failure, such as a missing table, only shows the exception message; the click
            // handler then carries on and opens the dashboard.
            Toast.makeText(getApplicationContext(), "" + err, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the club id under cid, the second argument under ccode and the name under cname;
     * getAppdetails passes the club code as that second argument. Each call builds a new
     * DatabaseUser and keeps it in the databaseUser field.
     */
    private void addNotification(String userId, String pass, String clubname) {
        ContentValues values = new ContentValues();
        values.put("cid", userId);
        values.put("ccode", pass);
        values.put("cname", clubname);
        StubProvider sp = new StubProvider();
        databaseUser = sp.new DatabaseUser(ClubnameActivity.this);
        databaseUser.insertClubdetails(values);
    }
}
