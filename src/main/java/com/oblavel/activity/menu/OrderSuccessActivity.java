/*
 * Shows the result of a placed menu order and lets the user print the order slip as a PDF.
 * onCreate takes the OrderResponse from the DataSource singleton (or from saved state) and copies
 * its menu and printer lists into fields. For in-dining orders, an item carrying an error opens
 * the printer dialog: its OK path runs AsyncCloseOrder to ask the server to reprint, and its
 * CANCEL path lists the items. Otherwise printerData fills the on-screen text and a hidden print
 * layout. The print button snapshots the invoice view into the shared bitmap field, then prepares
 * and empties the folder, writes a one-page PDF and opens it in a viewer.
 */
package com.oblavel.activity.menu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.MenuPrintAdapter;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.MenuResponse;
import com.oblavel.dto.OrderResponse;
import com.oblavel.dto.PrinterResponse;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSuccessActivity extends AppCompatActivity {
    TextView itemsTextView, otNumberTextView, tableTextView, nameTextView, numberTextView, dateTextView, kotTextView;
    Button submitButton, printButton;
    OrderResponse orderOutputList;
    String name;
    DataSource dataSource;
    DatabaseHelper databaseHelper;
    /**
     * Both lists are filled once in onCreate and read again later by the dialog callbacks and
     * AsyncCloseOrder, so they must keep their contents for the life of the activity.
     */
    List<PrinterResponse> printerResponseList = new ArrayList<>();
    List<MenuResponse> menuResponseList = new ArrayList<>();
    /**
     * printerData appends item lines here without clearing first, so each call extends the text
     * built by earlier calls.
     */
    String string = "";
    SharedPreferences sharedPreferences;
    /**
     * Set by the print button from the invoice view; createPdf reads it and then replaces it with
     * a copy scaled to the screen size.
     */
    Bitmap bitmap;
    LayoutInflater inflater = null;
    LinearLayout lLayout_invoice,printview_container, root = null;
    /**
     * table starts as null and delivery as ""; both are overwritten from the launching intent in
     * onCreate.
     */
    String table,delivery = "";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        try {
            ActionBar actionBar = getSupportActionBar();
            // Throws if the theme provides no action bar; the outer catch then swallows it and the
            // rest of setup is skipped, leaving the screen empty.
            Objects.requireNonNull(actionBar);
            actionBar = actionBar;
            actionBar.hide();


            itemsTextView = findViewById(R.id.text_viewItemName);
            submitButton = findViewById(R.id.buttonSubmit);
            printButton = (Button) findViewById(R.id.buttonPrint);
            otNumberTextView = findViewById(R.id.text_viewOTNumber);

            dataSource = DataSource.getInstance();

            databaseHelper = new DatabaseHelper(this);
            // Locally stored menu orders are emptied every time this activity is created,
            // including on recreation after a configuration change.
            databaseHelper.truncateMenuOrders();

            sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // Empty when no member name was saved; the value is shown on the print slip.
            name = sharedPreferences.getString("member_name", "");

            // The order result is handed over through the DataSource singleton and cleared at
            // once, so it is read only once. A recreated activity takes it from its saved state.
            orderOutputList = savedInstanceState == null ? dataSource.menuResponseList : (OrderResponse) savedInstanceState.getSerializable("orderOutputList");
            dataSource.menuResponseList = null;

            // If the orderType extra is absent, delivery is null, toLowerCase throws and the outer
            // catch ends setup at that point.
            table = getIntent().getStringExtra("table");
            delivery = getIntent().getStringExtra("orderType");
            if (delivery.toLowerCase().equals("indining")) {
                printButton.setVisibility(View.VISIBLE);
            } else {
                printButton.setVisibility(View.GONE);
            }
            // Submit starts MenuMainActivity; the back key does nothing on this screen (see
            // onBackPressed).
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderSuccessActivity.this, MenuMainActivity.class);
                    startActivity(intent);
                }
            });

            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order matters: the bitmap must exist before createPdf scales it, and
                    // deleteFiles clears old PDFs before the new one is written. If the view has
                    // not been laid out, its width or height is 0, loadBitmapFromView returns null
                    // and createPdf reports the failure in a toast.
                    try {
                        lLayout_invoice = (LinearLayout) findViewById(R.id.invoice_print);
                        bitmap = loadBitmapFromView(lLayout_invoice, lLayout_invoice.getWidth(), lLayout_invoice.getHeight());
                        setFolderForPrint();
                        deleteFiles();
                        createPdf();
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                        Toast.makeText(OrderSuccessActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // With no order response, nothing is filled in and the screen keeps its empty layout.
            if (orderOutputList != null) {
                menuResponseList.addAll(orderOutputList.getMenuResponseList());
                printerResponseList.addAll(orderOutputList.getPrinterResponseList());

                // Example: items A (no error) and B (error text) stop the loop at B, show the
                // dialog and return, so A is listed only after the user answers the dialog.
                if (delivery.toLowerCase().equals("indining")) {
                    for (int i = 0; i < menuResponseList.size(); i++) {
                        if (!menuResponseList.get(i).getError().isEmpty()) {
                            // The first printer entry is used when one exists whenever any item
                            // carries an error.
                            if (!printerResponseList.isEmpty() && printerResponseList.get(0) != null) {
                                alert(printerResponseList.get(0));
                            } else {
                                Toast.makeText(OrderSuccessActivity.this, "unable to get printer details", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }
                }
                // Orders that are not in-dining skip the error check and are listed directly.
                printerData(menuResponseList);
            }
        } catch (Throwable throwable) {

            throwable.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the response so a recreated activity can rebuild, because onCreate has already
        // cleared it from the singleton.
        outState.putSerializable("orderOutputList", orderOutputList);
    }

    /**
     * Keeps only items whose error is empty; with none, it shows a toast and returns before
     * touching any view. Example: Tea qty 2 and Coffee qty 1, both without errors, give the text
     * "Tea[2(Qty)]\n\nCoffee[1(Qty)]\n\n", and the OT number is taken from Tea, the first kept
     * item.
     */
    public void printerData(List<MenuResponse> menuResponseList) {
        List<MenuResponse> menuResponseList1 = new ArrayList<>();
        for (int i = 0; i < menuResponseList.size(); i++) {
            if (menuResponseList.get(i).getError().isEmpty()) {
                menuResponseList1.add(menuResponseList.get(i));
            }
        }
        if (menuResponseList1.size() == 0) {
            Toast.makeText(this, "No items found", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < menuResponseList1.size(); i++) {
            // Every element here already passed the same test in the filtering loop, so this
            // condition holds each time.
            if (menuResponseList1.get(i).getError().isEmpty()) {
                string += (menuResponseList1.get(i).getItemname() + "[" + menuResponseList1.get(i).getQty() + "(Qty)]\n\n");
            }
        }

        itemsTextView.setText(string);
        otNumberTextView.setText(menuResponseList1.get(0).getOtno());
        printview_container = findViewById(R.id.printview_container);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        root = (LinearLayout) inflater.inflate(R.layout.layout_menu_print, null);
        // Each call inflates and adds another copy of the print layout to the container.
        printview_container.addView(root);
        // INVISIBLE, unlike GONE, keeps the view measured and laid out while it is hidden.
        printview_container.setVisibility(View.INVISIBLE);
        kotTextView = root.findViewById(R.id.tv_kotn);
        tableTextView = root.findViewById(R.id.tv_tbn);
        nameTextView = root.findViewById(R.id.tv_name);
        numberTextView = root.findViewById(R.id.tv_acn);
        dateTextView = root.findViewById(R.id.tv_date);
        recyclerView = root.findViewById(R.id.recycler_view);
        kotTextView.setText(menuResponseList1.get(0).getOtno());
        dateTextView.setText(menuResponseList1.get(0).getOtdate());
        tableTextView.setText(table);
        nameTextView.setText(name);
        // Concatenating with "" turns the static account number into text whatever its type.
        numberTextView.setText(JSONParser.AccountNo + "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderSuccessActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        MenuPrintAdapter mAdapter = new MenuPrintAdapter(menuResponseList1, OrderSuccessActivity.this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. CANCEL lists the
     * error-free items. OK sends the reprint request for the given printer entry, and the reply
     * can lead back to this dialog.
     */
    private void alert(PrinterResponse printerResponse) {
        new AlertDialog.Builder(OrderSuccessActivity.this).setTitle("Printer Error")
                .setMessage("Please connect club wifi to print the OT").setCancelable(false).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                printerData(menuResponseList);
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new AsyncCloseOrder().execute(printerResponse);

            }
        }).show();
    }

    /**
     * Deletes every entry in the print folder, so after createPdf runs only the new PDF remains.
     * If the folder cannot be listed, listFiles returns null, files.length throws and the catch
     * shows the message in a toast.
     */
    private void deleteFiles() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/MENUSECLUB";
            Log.d("Files", "Path: " + path);
            File directory = new File(path);
            File[] files = directory.listFiles();
            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                files[i].delete();
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
            Toast.makeText(OrderSuccessActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * doInBackground runs on a worker thread and reduces the outcome to one status string:
     * "success", "internet", "server", the raw response text or a parse error message.
     * onPostExecute then maps that string on the UI thread. Fields set in the background are read
     * in onPostExecute, which AsyncTask orders after doInBackground.
     */
    public class AsyncCloseOrder extends AsyncTask<PrinterResponse, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;
        String status = "";
        String result = "";
        String error = "";
        String errors = "value";
        PrinterResponse printerResponse;
        List<PrinterResponse> printerResponseList1 = new ArrayList<>();

        //Should implement this method as we extends the AsyncTask
        protected String doInBackground(PrinterResponse... data) {
            try {
                ConnectionDetector connectionDetector = new ConnectionDetector(OrderSuccessActivity.this);
                if (connectionDetector.isConnectingToInternet()) {

                    printerResponse = data[0];

                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String currentDateandTime = simpleDateFormat.format(c.getTime());
                    getResult = api.getreprint_ot(printerResponse.getPosId(), printerResponse.getMbillId(), printerResponse.getPrintname(),printerResponse.getPrinttargetBar(),
                            printerResponse.getOTNO(), printerResponse.getMemberId(), printerResponse.getMobilestoreid());
                    // A null response becomes the text "null", which takes the else branch and is
                    // shown by the default case as "Error: null".
                    result = "" + getResult;
                    // Success is a substring test on the whole response text, so "true" anywhere
                    // in it, in any field, counts.
                    if (result.contains("true")) {
                        JSONArray jsonArray = null;
                        // Throws when "Value" is missing or is not an array; this is outside the
                        // inner try, so the outer catch reports "server".
                        jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // Gson maps each array element to a PrinterResponse; an empty array
                            // gives an empty list.
                            printerResponseList1 = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<PrinterResponse>>() {
                            }.getType());

                            status = "success";
                            error = jsonArray + "";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();

                        }
                    } else {
                        // Any other reply text becomes the status itself and reaches the default
                        // case in onPostExecute.
                        status = result;
                    }

                } else {
                    status = "internet";
                }
            } catch (Exception e) {

                // Covers failures of the request itself as well as a missing "Value" array.
                status = "server";
                error = e.getMessage();

            }


            return status;
        }

        /**
         * Runs on the UI thread before the request; the dialog cannot be dismissed by the user and
         * closes only in onPostExecute.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(OrderSuccessActivity.this);
            pd.show();
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("Please wait loading....");
        }

        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            pd.dismiss();
            if (!status.equals("")) {


                switch (status) {
                    case "success":
                        if (printerResponseList1 != null) {
                            // A non-empty error on the first returned entry shows the dialog again
                            // with the original first printer entry, so the user can retry or
                            // cancel. An empty reply list or an error-free first entry lists the
                            // items instead.
                            if (!printerResponseList1.isEmpty() && !printerResponseList1.get(0).getError().isEmpty()) {
                                alert(printerResponseList.get(0));
                            }else{
                                printerData(menuResponseList);
                            }


                        } else {

                            Toast.makeText(OrderSuccessActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "internet":
                        Toast.makeText(OrderSuccessActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;

                    case "server":

                        Toast.makeText(OrderSuccessActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(OrderSuccessActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OrderSuccessActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }


        }


    }

    /**
     * mkdir creates only the last path level, so it fails when the storage root is missing. An
     * existing folder is left as it is.
     */
    public void setFolderForPrint() {
        try {

            String path = Environment.getExternalStorageDirectory() + "/MENUSECLUB";

            File dir = new File(path);
            if (dir.exists()) {

            } else {
                if (!dir.mkdir()) {

                    Toast.makeText(this, "" + path + " can't be created.", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(this, path + " created.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap, which takes 4 bytes per pixel, for example about
     * 8.3 MB at 1080×1920. Returns null when creation fails, for example at zero width or height.
     * OutOfMemoryError is not an Exception, so it passes on to the print button's catch.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
        } catch (Exception e) {
            e.getMessage();
        }
        return b;
    }


    /**
     * Builds a single page sized to the screen in pixels. PdfDocument measures pages in points of
     * 1/72 inch, so a 1080×2160 screen gives a page of 1080×2160 points. The snapshot is stretched
     * to fill the page without keeping its aspect ratio: for example, a 1080×600 view becomes
     * 1080×2160.
     */
    private void createPdf() {

        try {
            WindowManager wm = (WindowManager) getSystemService(OrderSuccessActivity.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float hight = displaymetrics.heightPixels;
            float width = displaymetrics.widthPixels;

            int convertHighet = (int) hight;
            int convertWidth = (int) width;

            PdfDocument document = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawPaint(paint);


            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

            paint.setColor(Color.BLUE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);

            // write the document content
            String targetPdf = Environment.getExternalStorageDirectory() + "/MENUSECLUB";
            File filePath;

            File dir2 = new File(targetPdf);

            if (dir2.exists()) {
            } else {
                if (!dir2.mkdir()) {

                    Toast.makeText(this, "" + targetPdf + " can't be created.", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(this, targetPdf + "folder exist", Toast.LENGTH_LONG).show();
                }
            }


            // The name uses whole seconds, so two PDFs written in the same second share a name and
            // the later one overwrites the earlier.
            Long tsLong = System.currentTimeMillis() / 1000;
            String pdfName = "MENU_PRINT_" + tsLong.toString() + ".pdf";
            filePath = new File(dir2, pdfName);
            // try-with-resources closes the stream. On a write failure the document is closed, the
            // partial file is deleted, and the return skips opening it.
            try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                document.writeTo(fileOutputStream);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                document.close();
                filePath.delete();
                return;
            }
            document.close();
            // Called only after the write succeeded. openGeneratedPDF acts only when the file exists.
            openGeneratedPDF(dir2 + "/" + pdfName);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void openGeneratedPDF(String path) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        String FileLocation = path;
        File file = new File(FileLocation);
        if (file.exists()) {

            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file), "application/pdf");
            // setFlags replaces all earlier flags, so it must come before the addFlags calls.
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(OrderSuccessActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();

            }

        }
    }
    
    /**
     * Left empty so the back key does nothing here; the user moves on through the submit button.
     */
    @Override
    public void onBackPressed() {

    }
}
