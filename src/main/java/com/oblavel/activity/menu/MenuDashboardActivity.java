/*
 * Shows the logged-in member's name from "MyPrefs" and offers one menu tile, which sets the shared
 * DataSource key to 1 and opens MenuMainActivity. The back key never leaves the screen directly;
 * it asks for logout confirmation instead. Confirming logout clears the static credential fields,
 * sets the "login" preference to false and restarts MainActivity in a fresh task.
 */
package com.oblavel.activity.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;

import java.util.Objects;

public class MenuDashboardActivity extends AppCompatActivity {

    LinearLayout menuLinearLayout;
    TextView nameTextView;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_dashboard);
        ActionBar actionBar = getSupportActionBar();
        // This call is not wrapped in a try here, so a theme without an action bar makes onCreate
        // throw.
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        menuLinearLayout=findViewById(R.id.linear_layoutMenu);
        nameTextView=findViewById(R.id.memname);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Falls back to an empty name when "member_name" was never saved.
        String name=sharedpreferences.getString("member_name","");
        nameTextView.setText(name);

        menuLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The singleton field is set before the start call, so it already holds 1 when the
                // next screen is created.
                DataSource.getInstance().key = 1;
                startActivity(new Intent(MenuDashboardActivity.this,MenuMainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed(){
        alertTwoButtons();
    }

    private void alertTwoButtons() {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // These process-wide statics are reset in addition to the preference flag
                        // below.
                        JSONParser.AccountNo="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        //Clearing username and password session
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Only the login flag is reset; other entries such as "member_name" stay
                        // in the file.
                        editor.putBoolean("login", false);
                        editor.apply();

                        Intent intent1 = new Intent(MenuDashboardActivity.this, MainActivity.class);
                        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back
                        // from the login screen cannot return to member screens.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog and leaves the user on this screen.
                dialog.cancel();
            }
        }).show();
    }

}
