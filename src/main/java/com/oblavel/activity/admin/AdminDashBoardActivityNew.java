/*
 * Admin entry screen that offers golf and sports cards according to the club's feature flags.
 * onCreate shows the stored member name, reads ClubDetails from Messages, and makes each card
 * visible only when its flag is "true" or "1". Tapping a card opens AdminDashBoardActivity with
 * type "golf" or "sports", which limits that dashboard to one section. Pressing back asks whether
 * to log out instead of leaving.
 */
package com.oblavel.activity.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.oblavel.data.ClubDetails;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.Objects;

public class AdminDashBoardActivityNew extends AppCompatActivity {
    CardView linear_layoutGolf, linear_layoutSports;

    SharedPreferences sharedPreferences;
    String name = "";
    ClubDetails clubDetails;
    TextView nameTextView;

    IMessages messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dash_boardnew);
        final ActionBar getSupportActionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar).hide();

        linear_layoutSports = findViewById(R.id.linear_layoutSports);
        linear_layoutGolf = findViewById(R.id.linear_layoutGolf);

        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        name = sharedPreferences.getString("member_name", "");

        nameTextView = findViewById(R.id.text_viewName);
        nameTextView.setText(name);

        messages = new Messages(this);
        if (messages.getDashBoardView() != null) {
            clubDetails = messages.getDashBoardView();

        }
        // Flags are compared case-insensitively as text, so "TRUE" and "1" both count; a null
        // clubDetails hides the card.
        if (clubDetails != null && (clubDetails.getIsCoachingClass().toLowerCase().equals("true") || clubDetails.getIsCoachingClass().toLowerCase().equals("1"))) {
            linear_layoutSports.setVisibility(View.VISIBLE);
        } else {
            linear_layoutSports.setVisibility(View.GONE);

        }
        // The golf card follows getIsTeeTime by the same rule, so with no club details both cards
        // are hidden.
        if (clubDetails != null && (clubDetails.getIsTeeTime().toLowerCase().equals("true") || clubDetails.getIsTeeTime().toLowerCase().equals("1"))) {
            linear_layoutGolf.setVisibility(View.VISIBLE);
        } else {
            linear_layoutGolf.setVisibility(View.GONE);

        }


        linear_layoutSports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdminDashBoardActivityNew.this, AdminDashBoardActivity.class);
                intent.putExtra("type", "sports");
                startActivity(intent);
            }
        });

        linear_layoutGolf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdminDashBoardActivityNew.this, AdminDashBoardActivity.class);
                intent.putExtra("type", "golf");
                startActivity(intent);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; only the Logout choice finishes it.
        alertTwoButtons();
    }

    /**
     * Same logout steps as AdminDashBoardActivity: the static session fields are blanked,
     * login=false is saved to MyPrefs, and MainActivity starts as a new task that clears this one.
     * Cancel leaves the user here.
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
                        editor.apply();
                        Intent intent = new Intent(AdminDashBoardActivityNew.this, MainActivity.class);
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
