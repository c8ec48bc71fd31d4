/*
 * Home screen for a logged-in dependent member: it reads the name, account number, handicap flag
 * and member id saved in "MyPrefs", and gets club settings from Messages. getData builds a
 * two-column grid of tiles whose Golf and Sports entries depend on those settings, and onClicks
 * maps a tapped tile's id to the screen it opens. A CallApi task fetches the dependent's record
 * and, if it holds a photo, decodes it into the profile image. Both the logout icon and the back
 * button open the same confirmation dialog, which clears the login state and restarts at
 * MainActivity.
 */
package com.oblavel.activity.dependent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.ChangePasswordNewActivity;
import com.oblavel.activity.SocialMediaActivity;
import com.oblavel.activity.sports.SportsCoachingClassActivity;
import com.oblavel.adapter.DashBoardDependentAdapter;
import com.oblavel.data.ClubDetails;
import com.oblavel.data.DashboardDto;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.DependentDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DashboardBillingInfo;
import com.oblavel.univercellclub.Event;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardDependentActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView picImageView;
    ImageView logoutImageView;
    ImageView changePasswordImageView;
    ImageView dependentProfileImageView;
    TextView nameTextView;
    TextView idTextView;
    TextView textView;
    /**
     * Stored handicap flag as text; only a case-insensitive "true" lets the Golf tile appear.
     */
    String isH="";
    SharedPreferences sharedpreferences;
    /**
     * Shared with the adapter built in onCreate; getData appends tiles to this list and then
     * notifies the adapter.
     */
    List<DashboardDto> dashboardList = new ArrayList<>();
    DashBoardDependentAdapter dashboardAdapter;
    IMessages messages;
    ClubDetails clubDetails;
    boolean isInternetPresent;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_dashboard_dependent);

            // hide the action bar
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide();

            recyclerView = findViewById(R.id.recycler_view);
            nameTextView = findViewById(R.id.text_viewName);
            changePasswordImageView = findViewById(R.id.image_view);
            picImageView = findViewById(R.id.image_viewPicture);
            logoutImageView = findViewById(R.id.image_view1);
            dependentProfileImageView = findViewById(R.id.image_view2);
            idTextView = findViewById(R.id.text_viewId);
            textView = findViewById(R.id.tv_text);

            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            String memberName = sharedpreferences.getString("member_name", "");
            String accNo = sharedpreferences.getString("ac_no", "");
            isH = sharedpreferences.getString("isHandicap", "");
            // Defaults to 0 when nothing is stored; this id is what CallApi sends to the
            // dependent-data service.
            int mId = sharedpreferences.getInt("mId", 0);
            nameTextView.setText(memberName.toUpperCase());
            idTextView.setText(accNo);
            // club settings
            messages = new Messages(this);
            // clubDetails is assigned only when a stored dashboard view exists, and the code below
            // checks it for null before reading it.
            if (messages.getDashBoardView() != null) {
                clubDetails = messages.getDashBoardView();
            }
            // Two specific club codes, compared ignoring case, switch the label to the eID
            // wording; a missing club setting falls back to the Member ID label.
            if (clubDetails != null && (clubDetails.getClubCode().equalsIgnoreCase("epgc") || clubDetails.getClubCode().equalsIgnoreCase("east"))) {
                textView.setText("Member eID: ");
            } else {
                textView.setText("Member ID: ");
            }

            // creating recyclerView
            GridLayoutManager mLayoutManager = new GridLayoutManager(DashboardDependentActivity.this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
            // The adapter has to exist before getData runs, because getData notifies it and
            // attaches the click listener to it.
            dashboardAdapter = new DashBoardDependentAdapter(dashboardList, this);
            recyclerView.setAdapter(dashboardAdapter);
            dashboardAdapter.notifyDataSetChanged();

            // Tiles are built from stored settings at once, while the photo arrives later through
            // the task started next.
            getData();
            new CallApi().execute( "" + mId);

            changePasswordImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DashboardDependentActivity.this, ChangePasswordNewActivity.class));
                }
            });

            dependentProfileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DashboardDependentActivity.this, DependentProfileActivity.class));
                }
            });

            logoutImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertTwoButtons();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * builds the dashboard tiles and their click handling
     */

    public void getData(){

        try {
            // Golf needs club settings, a tee-time flag that is neither "false" nor "0" in any
            // case, and a stored handicap flag of "true"; if the tee-time flag is null,
            // toLowerCase throws inside the try, and none of the later tiles are added.
            if (clubDetails != null && !clubDetails.getIsTeeTime().toLowerCase().equals("false")
                    && !clubDetails.getIsTeeTime().toLowerCase().equals("0")
                    && isH.equalsIgnoreCase("true")) {
                DashboardDto dashObj1 = new DashboardDto("12", "Golf", R.drawable.golfer, R.color.lightPink);
                dashboardList.add(dashObj1);
            }
            // Sports follows the same rule on the coaching-class flag and does not depend on the
            // handicap flag.
            if (clubDetails != null && !clubDetails.getIsCoachingClass().toLowerCase().equals("false")
                    && !clubDetails.getIsCoachingClass().toLowerCase().equals("0")
            ) {
                DashboardDto dashObj = new DashboardDto("11", "Sports", R.drawable.sports, R.color.lightDeepOrange);
                dashboardList.add(dashObj);
            }
            // Billing Info and Events are added whatever the club settings, after any Golf or
            // Sports tile, so they fill the last grid cells.
            DashboardDto dashboardDto = new DashboardDto("1", "Billing Info", R.drawable.billing_info20, R.color.lightPurple);
            dashboardList.add(dashboardDto);
            DashboardDto dashboardDto1 = new DashboardDto("3", "Events", R.drawable.events20, R.color.lightTeal);
            dashboardList.add(dashboardDto1);
            dashboardAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // click on dashboard
        dashboardAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<DashBoardDependentAdapter.MyViewHolder, DashboardDto>() {
            @Override
            public void onRecyclerViewItemClick(DashBoardDependentAdapter.MyViewHolder holder, View view, DashboardDto data, int position) {
                // Only the tile id is passed on; onClicks decides the target screen from it.
                DashboardDependentActivity.this.onClicks(data.getId());
            }
        });
    }

    private void onClicks(String dashboardId) {
        // Sent to the billing screen as the "key" extra along with the account number and item 0.
        int key = 123;
        try {

            switch (dashboardId) {
                case "1":
                    Intent intent = new Intent(this, DashboardBillingInfo.class);
                    SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    // Reads the account again with "0" as the default, whereas onCreate's display
                    // uses an empty string.
                    String accNo = preferences.getString("ac_no", "0");
                    intent.putExtra("accNO", accNo);
                    intent.putExtra("Item", 0);
                    intent.putExtra("key", key);
                    startActivity(intent);
                    break;
                case "11":
                    startActivity(new Intent(this, SportsCoachingClassActivity.class));
                    break;
                case "3":
                    startActivity(new Intent(this, Event.class));
                    break;
                // Opens the social media screen for a tile id of "14"; getData itself adds no tile
                // with this id.
                case "14":
                    startActivity(new Intent(this, SocialMediaActivity.class));
                    break;
                case "12":
                    startActivity(new Intent(this, DependentTeeMainActivity.class));
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // press back button
    @Override
    public void onBackPressed() {
        // Back does not leave the dashboard directly; it asks the same logout question as the
        // logout icon.
        alertTwoButtons();
    }
    //alert for logout
    private void alertTwoButtons() {
        new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to logout?").setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the account and the stored credentials held in static fields, so other
                // screens see no logged-in member.
                JSONParser.AccountNo = "";
                MainUtility.pass = "";
                MainUtility.ircacde = "";
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("login", false);
                // apply writes the login flag in the background, and the in-memory preferences
                // read "login" as false at once.
                editor.apply();
                Intent intent = new Intent(DashboardDependentActivity.this, MainActivity.class);
                // Clearing the task removes this dashboard and any screens under it, so back from
                // MainActivity cannot return to a logged-out session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Fetches the dependent's record for the id in params[0] on a worker thread, then shows the
     * photo or a toast on the main thread, using the same status words as the report task.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        DependentDto dependentDto;


        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(DashboardDependentActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // only call the service when connected
                if (isInternetPresent) {
                    // The response carries a Value object whose Table array holds the record; only
                    // its first row is read.
                    getResult = api.GetDependentMemberData(params[0]);
                    result = "" + getResult;

                    // As in the report task, success means "true" appears anywhere in the response
                    // text, and a null response gives the status "null", which falls to the
                    // default branch.
                    if (result.contains("true")) {
                        JSONObject Value = getResult.getJSONObject("Value");
                        JSONArray Table = Value.getJSONArray("Table");
                        try {
                            Gson gson = new Gson();
                            // An empty Table makes get(0) throw, and the catch below turns that
                            // into a message status, shown later as "Error: " with the raw
                            // response.
                            dependentDto = gson.fromJson(String.valueOf(Table.get(0)), new TypeToken<DependentDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status = "" + t.getMessage();
                        }
                    } else {
                        status = result;
                    }

                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        // automatic call on pre call
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(DashboardDependentActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Non-cancelable, so only onPostExecute closes the spinner.
            pd.setCancelable(false);
        }

        // automatic call on post call
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        try {
                            if(dependentDto!=null && dependentDto.getDependantID()!=null) {
                                // Photos of 10 characters or fewer are skipped, and the default
                                // picture stays; a null photo throws here and goes to the catch,
                                // which still dismisses the dialog.
                                if (!dependentDto.getPhoto().isEmpty() && dependentDto.getPhoto().length()>10) {
                                    byte[] decodedString = Base64.decode(dependentDto.getPhoto(), Base64.DEFAULT);
                                    // decodeByteArray returns null for bytes that are not an
                                    // image, and setting null clears the picture; invalid Base64
                                    // throws inside decode and goes to the catch.
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    picImageView.setImageBitmap(decodedByte);
                                }
                            }
                            pd.dismiss();
                            // Both this break and the one in the catch sit inside the case, so a
                            // successful load never falls through to the "server" toast.
                            break;
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            pd.dismiss();
                            break;
                        }
                    case "server":
                        Toast.makeText(DashboardDependentActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(DashboardDependentActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(DashboardDependentActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                // Shown for an empty status, with the raw response text as the only detail.
                Toast.makeText(DashboardDependentActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }
}
