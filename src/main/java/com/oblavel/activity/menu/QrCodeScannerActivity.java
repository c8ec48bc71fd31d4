/*
 * Scans a QR code with the device camera and passes the decoded text to MenuListActivity. Camera
 * permission is checked in onCreate and again in onResume, which registers this activity as the
 * result handler and starts the camera; onPause and onDestroy stop it. A non-empty scan stores the
 * text in static fields, stops the camera and starts MenuListActivity with the code and the "key"
 * extra this screen was launched with.
 */
package com.oblavel.activity.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SoundEffectConstants;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static android.Manifest.permission.CAMERA;

public class QrCodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    /**
     * Static fields live for the whole process: each successful scan overwrites them, and they
     * keep their values after this activity finishes.
     */
    public static String QrCode = "", Page = "", isScan = "";
    String barCode;
    /**
     * Read from the launching intent with a default of 0, and forwarded unchanged to
     * MenuListActivity.
     */
    int key = 0;
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Log.e("onCreate", "onCreate");
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        key = getIntent().getIntExtra("key", 0);

        // Runtime permission requests apply from API 23; on older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermission();
            }

        }
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {

                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAccepted) {
                        Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and camera", Toast.LENGTH_LONG).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(CAMERA)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{CAMERA},
                                                            REQUEST_CAMERA);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }
        }

    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 21 the camera is never started here.
        if (Build.VERSION.SDK_INT >= 21) {
            if (checkPermission()) {
                // Rebuilds the scanner view when it is missing, before the handler is set and the
                // camera is started.
                if (mScannerView == null) {
                    mScannerView = new ZXingScannerView(this);
                    setContentView(mScannerView);
                }
                mScannerView.setResultHandler(this);
                mScannerView.startCamera();
            } else {
                requestPermission();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScannerView.stopCamera();
    }


    @Override
    public void handleResult(Result rawResult) {
        // The scanner calls this after decoding a code. runOnUiThread keeps the dialog building,
        // toasts and navigation on the main thread.
        final String text = rawResult.getText();

        mScannerView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
        runOnUiThread(new Runnable() {
            public void run() {
                if (text != null) {
                    if (!text.isEmpty()) {
                        barCode = text;
                        try {
                            Log.e("handler", barCode); // Prints log info of the scanned result
                            AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScannerActivity.this);
                            builder.setTitle("Scan Result");
                            builder.setMessage(barCode);
                            builder.create();
                            isScan = "true";
                            Page = "1";
                            QrCode = barCode;
                            // The camera is stopped before the next screen starts; if the user
                            // comes back, onResume starts it again.
                            mScannerView.stopCamera();
                            startActivity(new Intent(QrCodeScannerActivity.this, MenuListActivity.class).putExtra("qrcode", barCode).putExtra("key", key));


                        } catch (Exception e) {
                            e.getMessage().toString();

                        }
                    } else {
                        Toast.makeText(QrCodeScannerActivity.this, "Please scan again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(QrCodeScannerActivity.this, "Please scan again", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
