/*
 * Admin home screen that opens the admin tools for tee-time and sports management. onCreate reads
 * the "type" extra, defaulting to "All", and shows the sports section, the tee-time section or
 * both. It also shows the stored member name and loads club details through Messages. Each tile's
 * click listener starts one screen and expects no result back. Back simply finishes this screen,
 * and a logout dialog routine here clears session state and restarts MainActivity in a fresh task.
 */
package com.oblavel.activity.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.activity.sports.SportsTrainingActivityAdmin;
import com.oblavel.activity.trainer.SportsAttendanceReportActivityAdmin;
import com.oblavel.data.ClubDetails;
import com.oblavel.univercellclub.AdminTeeTime_Report;
import com.oblavel.univercellclub.GolfFeedBack;
import com.oblavel.univercellclub.Golfbooking;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.UpcommingEventsAdmin;
import com.oblavel.univercellclub.tabebook.TableBookActivity;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.Objects;

public class AdminDashBoardActivity extends AppCompatActivity {
    LinearLayout teeLinearLayout, pinLinearLayout, coachLinearLayout, feedBackLinearLayout, tableLinearLayout, linear_layoutSports, reportLinearLayout,
            linear_teeFeedBack, linear_upcommingteetime, linear_bookingTee, mainSportsLinearLayout, mainTeeLinearLayout, scoreLinearLayout;
    SharedPreferences sharedPreferences;
    /**
     * type selects the visible sections; name comes from the "member_name" preference.
     */
    String name = "", type = "";
    ClubDetails clubDetails;
    TextView nameTextView;

    IMessages messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dash_board);
        final ActionBar getSupportActionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar).hide();
        // A missing extras bundle and a missing "type" key both fall back to "All".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("type")) {
                this.type = extras.getString("type");
            } else {
                this.type = "All";
            }
        } else {
            this.type = "All";
        }


        teeLinearLayout = findViewById(R.id.linear_layoutTee);
        linear_layoutSports = findViewById(R.id.linear_layoutSports);
        coachLinearLayout = findViewById(R.id.linear_layoutCoach);
        tableLinearLayout = findViewById(R.id.linear_layoutTable);
        reportLinearLayout = findViewById(R.id.linear_layoutReport);
        linear_teeFeedBack = findViewById(R.id.linear_teeFeedBack);
        pinLinearLayout = findViewById(R.id.linear_layoutPin);
        feedBackLinearLayout = findViewById(R.id.linear_layoutFeedBack);
        linear_upcommingteetime = findViewById(R.id.linear_upcommingteetime);
        linear_bookingTee = findViewById(R.id.linear_bookingTee);
        mainTeeLinearLayout = findViewById(R.id.main_layoutTeeTime);
        mainSportsLinearLayout = findViewById(R.id.main_layoutSports);
        scoreLinearLayout = findViewById(R.id.linear_layoutScore);
        // MyPrefs is the same preference file the logout routine writes "login" to; an absent name
        // shows as blank.
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        name = sharedPreferences.getString("member_name", "");

        nameTextView = findViewById(R.id.text_viewName);
        nameTextView.setText(name);

        messages = new Messages(this);
        // A null result leaves clubDetails unset.
        if (messages.getDashBoardView() != null) {
            clubDetails = messages.getDashBoardView();

        }

        // These three checks are case-insensitive and run in order: "sports" shows only the sports
        // section, "golf" only tee time, "All" then forces both visible, and any other value hides
        // both.
        if (type.equalsIgnoreCase("sports")) {
            mainSportsLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mainSportsLinearLayout.setVisibility(View.GONE);
        }

        if (type.equalsIgnoreCase("golf")) {
            mainTeeLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mainTeeLinearLayout.setVisibility(View.GONE);
        }

        if (type.equalsIgnoreCase("All")) {
            mainSportsLinearLayout.setVisibility(View.VISIBLE);
            mainTeeLinearLayout.setVisibility(View.VISIBLE);
        }


        linear_bookingTee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, AdminTeeTime_Report.class));
            }
        });

        pinLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets PinListActivity's static image fields first, so values left from an
                // earlier visit are not carried into the new screen.
                PinListActivity.galleyImage = "";
                PinListActivity._mCurrentPhotoPath = "";
                startActivity(new Intent(AdminDashBoardActivity.this, PinListActivity.class));
            }
        });

        teeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdminDashBoardActivity.this, Golfbooking.class);
                // Golfbooking receives the admin flag as the string "1" and an int under "key1".
                intent.putExtra("isAdmin", "1");
                intent.putExtra("key1", 123);
                startActivity(intent);
            }
        });

        linear_layoutSports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, SportsTrainingActivityAdmin.class));
            }
        });

        coachLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, SportsAttendanceReportActivityAdmin.class));
            }
        });

        feedBackLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, AdminFeedBackListActivity.class));
            }
        });

        tableLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, TableBookActivity.class));
            }
        });
        scoreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, AdminTeeScoreListActivity.class));
            }
        });

        reportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, ReportActivity.class));
            }
        });

        linear_teeFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, GolfFeedBack.class));
            }
        });

        linear_upcommingteetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminDashBoardActivity.this, UpcommingEventsAdmin.class));
            }
        });

    }

    /**
     * Finishes without a logout prompt, returning to the activity below in the back stack, such as
     * the AdminDashBoardActivityNew chooser that launches this screen with a type.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * On Logout, clears the static account, login type and credential fields and stores
     * login=false. It then starts MainActivity with NEW_TASK and CLEAR_TASK, so every activity in
     * the task is removed and back cannot return here. Cancel only closes the dialog.
     */
    private void alertTwoButtons() {

        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JSONParser.AccountNo="";
                        JSONParser.LoginType="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("login", false);
                        // apply writes to disk asynchronously, but the in-memory value is updated
                        // before MainActivity starts.
                        editor.apply();
                        Intent intent = new Intent(AdminDashBoardActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
