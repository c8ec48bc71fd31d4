/*
 * A menu screen with two cards. The billing card opens M_Monthlybill_new with empty month and year
 * extras. The receipt card first asks for storage read and write permissions on API 23 and above,
 * then opens Monthlybillprint. The permission request is not awaited, so Monthlybillprint starts
 * straight away while the system dialog may still be showing.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MonthlybillprintActivity extends Activity {

    TextView pagename;
    ImageView back;
    CardView billingInfo, receiptInfo;
    TextView appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthlybillprint2);

        // Views must be looked up before the listeners are attached to them.
        Initializer();
        InitializeListener();
        SetData();


    }

    public void Initializer() {
        pagename = (TextView) findViewById(R.id.name);
        billingInfo = (CardView) findViewById(R.id.billinginfo);
        receiptInfo = (CardView) findViewById(R.id.receiptinfo);
        back = (ImageView) findViewById(R.id.back);
    }

    public void InitializeListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthlybillprintActivity.this.finish();
            }
        });

        billingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MonthlybillprintActivity.this, M_Monthlybill_new.class);
                // The month and year extras are sent as empty strings.
                intent.putExtra("_monthString", "");
                intent.putExtra("_localYear", "");
                startActivity(intent);
            }
        });

        receiptInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Below API 23 these permissions are granted at install, so no check runs; any
                    // exception from the check is swallowed.
                    if (Build.VERSION.SDK_INT >= 23) {
                        checkappPermission();
                    }
                } catch (Exception e) {

                }

                // Starts whatever the permission outcome, right after the request is issued.
                Intent intent = new Intent(MonthlybillprintActivity.this, Monthlybillprint.class);
                intent.putExtra("_monthString", "");
                intent.putExtra("_localYear", "");
                startActivity(intent);

            }
        });
    }


    /**
     * A denial asks again only while the system would still show the dialog for that permission,
     * so the dialog returns until both permissions are granted or the system stops showing it.
     * An empty grantResults, as on a cancelled request, counts as all granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as true, and the loop stops at the first denial that can still be asked again.
        boolean allpermissionsGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                allpermissionsGranted = false;
                break;
            }
        }

        if (allpermissionsGranted == false) {
            // Asks again with the same two permissions; the request code is not checked, so
            // results from any request on this screen go through this loop.
            checkappPermission();
        }
    }

    /**
     * If either permission is missing, both are requested together in one dialog under request
     * code 225.
     */
    void checkappPermission() {
        int readpermission = 0, writepermission = 0;

        writepermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        readpermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writepermission == PackageManager.PERMISSION_DENIED || readpermission == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(this, new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    }, 225);

        }
    }

    /**
     * Called last in onCreate; its body is empty.
     */
    public void SetData() {
    }
}
