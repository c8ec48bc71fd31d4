/*
 * Lets a member pick a month and opens that month's statement as a PDF. The picker's positive
 * button starts CallApi with the stored account number, the month and the year. CallApi's
 * background step fetches a record saying whether the statement arrives as base64 text or as a
 * URL, and its UI step hands that record to showStatement. showStatement writes mStatement.pdf in
 * the public Downloads folder, either by decoding on the UI thread or by downloading on a worker
 * thread, and then fn_permission opens the file in a PDF viewer. The PATH field is shared state:
 * each writing path sets it before fn_permission reads it to rebuild the file location.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.oblavel.rackmonthPicker.RackMonthPicker;
import com.oblavel.rackmonthPicker.listener.DateMonthDialogListener;
import com.oblavel.rackmonthPicker.listener.OnCancelMonthDialogListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Monthlybillprint extends Activity {

    TextView pagename, editText;
    LinearLayout button;
    ImageView back;
    private DatePickerDialog.OnDateSetListener listener;
    private static final int MAX_YEAR = 2099;
    /**
     * Account number read from the MyPrefs key ac_no in onCreate, or "0" when the key is absent;
     * it is sent as CallApi's first argument.
     */
    String accNo;
    /**
     * Shown and dismissed by AsyncMemberMonthlybill; CallApi declares its own pd field, which
     * hides this one inside that class.
     */
    ProgressDialog pd;

    //PDF OPEN
    String PATH;
    /**
     * Request code sent with the storage read request in fn_permission.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Set to true only in fn_permission, when read permission is found to be granted.
     */
    boolean boolean_permission;

    /**
     * Both fields are written by AsyncMemberMonthlybill's background step; CallApi uses a local
     * detector instead.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    TextView appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthlybillprint);


        // Initializer must run first, because InitializeListener attaches listeners to the views
        // it looks up.
        Initializer();
        InitializeListener();
        SetData();

        // accNo is loaded after the listeners are attached, which still works: the picker reads it
        // only when its positive button fires, after onCreate has returned.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        accNo = prefs.getString("ac_no", "0");

    }

    public void Initializer() {
        pagename = (TextView) findViewById(R.id.name);
        editText = (TextView) findViewById(R.id.editText);
        button = (LinearLayout) findViewById(R.id.lin);
        back = (ImageView) findViewById(R.id.back);
    }

    public void InitializeListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Monthlybillprint.this.finish();
            }
        });

        // Built once, with English month labels; every tap on the layout button shows this same
        // picker.
        final RackMonthPicker rackMonthPicker = new RackMonthPicker(this)
                .setLocale(Locale.ENGLISH)
                .setColorTheme(R.color.bluishGreen)
                .setPositiveButton(new DateMonthDialogListener() {
                    @Override
                    public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                        System.out.println(month);
                        System.out.println(startDate);
                        System.out.println(endDate);
                        System.out.println(year);
                        System.out.println(monthLabel);
                        // The label shows the start day followed by the month label and a trailing
                        // space; for example, a start day of 1 gives "1 ", then the label, then "
                        // ".
                        editText.setText(startDate + " " + monthLabel + " ");
                        // month + "" turns the int into decimal text, so month 7 becomes "7";
                        // CallApi reads its params in the order account, month, year.
                        new CallApi().execute(accNo, month + "", year + "");
                    }
                })
                .setNegativeButton(new OnCancelMonthDialogListener() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rackMonthPicker.show();

            }
        });
    }

    ;

    /**
     * Writes the statement to Downloads/mStatement.pdf and opens it. isfolderAcess picks the
     * source: "1" downloads pdfUrl, "0" decodes the base64 text in bytes, and any other value only
     * shows a toast with result. It is called from CallApi on the UI thread.
     */
    public void showStatement(String bytes, final String pdfUrl, String isfolderAcess, final String result) {
        try {

            // isfolderAcess is compared with equals, so a null value throws; the outer catch only
            // prints the trace.
            if (isfolderAcess.equals("1")) { //pdf
                // The download may not run on the UI thread, so it runs in the background and the
                // viewer is opened back on the UI thread.
                AsyncTask.execute(new Runnable() {
                public void run() {
                try {
                    // Replaces the StrictMode VM policy for the whole process, not only for this
                    // download.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();


                    URL url = new URL(pdfUrl);

                    int count;

                    // The public Downloads directory; a failure from mkdirs is printed and the
                    // method goes on.
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                    try {
                        folder.mkdirs();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // PATH is assigned on the worker thread before the viewer is posted, so
                    // fn_permission reads the folder that was just written.
                    PATH = folder.getAbsolutePath();
                    File dir = new File(PATH);
                    dir.mkdirs();
                    File outputFile = new File(dir, "mStatement.pdf");


                    // The previous statement is removed first; the output stream below would also
                    // write the file from its start.
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // getting file length
                    connection.getContentLength();

                    // input stream to read file
                    InputStream input = new BufferedInputStream(url.openStream());

                    // Output stream to write file
                    FileOutputStream output = new FileOutputStream(outputFile.getAbsoluteFile());

                    // The file is copied in 1024-byte chunks until read returns -1; for example, a
                    // 2500-byte file reads 1024, 1024 and 452 bytes.
                    byte data[] = new byte[1024];

                    while ((count = input.read(data)) != -1) {
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();

                    // The viewer must start on the UI thread; it is posted only after both streams
                    // are closed, so the file is complete when it opens.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            fn_permission(result);
                        }
                    });
                } catch (Throwable ex) {
                    // Any network or write failure is only logged, so no viewer opens and no toast
                    // appears.
                    ex.printStackTrace();
                    Log.e("ECLUB APP", "Error1: " + ex.getMessage());
                }
                }
                });

            } else if (isfolderAcess.equals("0")) { //folder

                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();

                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                    try {
                        folder.mkdirs();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    PATH = folder.getAbsolutePath();
                    File dir = new File(PATH);


                    dir.mkdirs();

                    File pdfFile = new File(dir, "mStatement.pdf");// the File to save

                    try {
                        if (pdfFile.exists()) {
                            pdfFile.delete();

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Decodes with the default base64 flags; bytes is the "value" field that
                    // CallApi read.
                    byte pdfAsBytes[] = Base64.decode(bytes.getBytes(), 0); // receiving the data in bytes

                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(pdfFile, false); // Creates a file output stream to write to the file represented by the specified object
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        os.write(pdfAsBytes);//  Starts writing the bytes in it
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        os.flush(); // Flushes the stream
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        os.close(); // Close the file output stream
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs synchronously here, so the viewer is started before CallApi dismisses
                    // its dialog.
                    fn_permission(result);

                } catch (Throwable ex2) {
                    ex2.printStackTrace();
                    Log.e("ECLUB APP", "Error2: " + ex2.getMessage());

                }
            } else {
                // Reached when isfolderAcess is neither "1" nor "0"; result holds the raw JSON
                // text from CallApi.
                Toast.makeText(this, "failed: " + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();

        }
    }

    ;

    /**
     * Opens mStatement.pdf in an external viewer when read permission is granted. Otherwise it
     * asks for the permission, but only when no rationale would be shown, and in that branch
     * nothing is opened during this call. The result argument is not read inside.
     */
    private void fn_permission(final String result) {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(Monthlybillprint.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(Monthlybillprint.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
            try {

                // Rebuilds the path of the file that showStatement or AsyncMemberMonthlybill
                // wrote, using the PATH they set.
                File myFile = new File(PATH + "/mStatement.pdf");

                Uri uri = uriFromFile(this, myFile);

                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setDataAndType(uri, "application/pdf");
                // FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack, and
                // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read a content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(intent);

            } catch (Exception ex) {
                // For example, when no installed app handles application/pdf, the exception text
                // is shown as the toast.
                Toast.makeText(Monthlybillprint.this, "" + ex, Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * From Android N onward this returns a content URI from FileProvider under the given
     * authority, which must match a provider declared for the app; older versions get a plain file
     * URI.
     */
    Uri uriFromFile(Context context, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                    context, "com.oblavel.univercellclub.provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Fetches the statement as base64 text in the Value field through RestAPI. Its values are
     * account, month and year, and values[0] is passed twice.
     */
    protected class AsyncMemberMonthlybill extends AsyncTask<String, String, String> {
        String result = "", errorText = "";

        @Override
        protected String doInBackground(String... values) {
            RestAPI api = new RestAPI();
            try {
                cd = new ConnectionDetector(getApplicationContext());
                // Check if Internet present
                isInternetPresent = cd.isConnectingToInternet();
                // result becomes "Nonet" when offline; an exception sets errorText and leaves
                // result as "".
                if (isInternetPresent) {
                    String res = api.GetMobileMonthlybillfastnew(values[0], values[0], values[1], values[2], "MemberMonthlyBill", 1L, "1").optString("Value");

                    result = res;
                } else {
                    result = "Nonet";
                }

            } catch (Exception e) {
                e.printStackTrace();
                errorText = e.toString();

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the activity-level pd that onPreExecute created.
            pd.dismiss();
            try {
                if (errorText.equals("")) {

                    // "notgenerated" opens Alertact with status monthlybill and closes this
                    // screen.
                    if (result.equals("notgenerated")) {
                        Intent i = new Intent(Monthlybillprint.this, Alertact.class);
                        i.putExtra("status", "monthlybill");
                        startActivity(i);
                        Monthlybillprint.this.finish();
                    } else {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();


                        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                        try {
                            folder.mkdirs();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        PATH = folder.getAbsolutePath();
                        File dir = new File(PATH);
                        dir.mkdirs();
                        File pdfFile = new File(dir, "mStatement.pdf");// the File to save

                        try {
                            if (pdfFile.exists()) {
                                pdfFile.delete();

                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Any other result is decoded as the base64 PDF and written to the same
                        // Downloads file.
                        byte pdfAsBytes[] = Base64.decode(result.getBytes(), 0); // receiving the data in bytes

                        FileOutputStream os = null;
                        try {
                            os = new FileOutputStream(pdfFile, false); // Creates a file output stream to write to the file represented by the specified object
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            os.write(pdfAsBytes);//  Starts writing the bytes in it
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            os.flush(); // Flushes the stream
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            os.close(); // Close the file output stream
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {

                            fn_permission(result);
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                } else {
                    // errorText holds the caught exception's toString text.
                    if (errorText.equals("Nonet")) {
                        Toast.makeText(Monthlybillprint.this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Monthlybillprint.this, errorText, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Monthlybillprint.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

    }

    /**
     * Looks up how the month's statement is delivered. Its params are account, month and year. The
     * status it returns selects the branch in onPostExecute, and the bytes, pdf and isPDF fields
     * carry the first record to showStatement.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        /**
         * This pd hides the activity's pd, so this task only ever shows and dismisses its own
         * dialog.
         */
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String bytes, pdf, isPDF;
        String error = "";

        @Override
        protected String doInBackground(String... params) {

            try {

                ConnectionDetector cd = new ConnectionDetector(Monthlybillprint.this);
                if (cd.isConnectingToInternet()) {
                    getResult = api.GetMonthlyBillIsFolderAcess(params[0], params[1], params[2]);

                    // The whole JSON text is searched for the substring "true" anywhere in it, not
                    // in one particular field.
                    result = getResult + "";
                    if (result.contains("true")) {
                        JSONArray result = getResult.getJSONArray("Value");


                        try {
                            // Reads the first record of the Value array; a missing key becomes "".
                            bytes = result.getJSONObject(0).optString("value", "");
                            pdf = result.getJSONObject(0).optString("pdf", "");
                            isPDF = result.getJSONObject(0).optString("IsFolderAcess", "");
                            status = "success";

                        } catch (Throwable ex) {
                            ex.getMessage();
                            // The exception message becomes the status, which onPostExecute
                            // matches against its cases.
                            status = "" + ex.getMessage();
                        }
                    } else {
                        status = result;
                    }

                } else {
                    status = "internet";
                }
            } catch (Exception e) {

                // Any exception outside the inner try ends as "server", with its message kept in
                // error for the toast.
                status = "server"; // server error
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Monthlybillprint.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String finalResult) {
            super.onPostExecute(finalResult);

            // finalResult is the status returned by doInBackground.
            if (finalResult.equals("")) {
                Toast.makeText(Monthlybillprint.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();

            } else {

                switch (status) {
                    case "internet":
                        Toast.makeText(Monthlybillprint.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(Monthlybillprint.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    // Android's JSONArray.getJSONObject(0) on an empty array throws with this
                    // message, so this case covers an empty Value array.
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(Monthlybillprint.this, "Monthly Statement not available", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "success":
                        // Runs on the UI thread. A base64 statement is written and the viewer
                        // started before the dialog is dismissed; a statement kept in a folder is
                        // downloaded in the background and opened when it is complete.
                        showStatement(bytes, pdf, isPDF, result);
                        pd.dismiss();

                        break;

                    default:
                        // Covers any other exception message, or JSON text that did not contain
                        // "true"; in both cases the toast shows result.
                        Toast.makeText(Monthlybillprint.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }
        }
    }


    /**
     * Called last in onCreate; its body is empty.
     */
    public void SetData() {
    }
    ;
}
