/*
 * Shows an admin report of tee-time bookings for a date range, loaded in the background and shown
 * both as an on-screen table and in a hidden list that is turned into a PDF. onCreate fills both
 * date fields with today, inflates the off-screen print layout and starts CallApi; the Report
 * button starts CallApi again with the chosen range. CallApi parses the "Value" array into
 * AdminReportDto rows, puts them in a Table_AdminReportTeetime, adds a header row at the top,
 * binds the rows to the hidden RecyclerView and then shows the PDF link. Tapping that link, once
 * storage permission is held, runs CallPDF, whose createPdf draws each bound row onto its own page
 * in the external cache folder and passes the file path to openGeneratedPDF. The fields
 * recyclerView, size and pdfTextView are shared across these steps, and the PDF link is shown only
 * after a load that returned rows.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.TeeReportPdfAdapter;
import com.oblavel.dto.AdminReportDto;
import com.oblavel.dto.DataSource;
import com.oblavel.table.Table_AdminReportTeetime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminTeeTime_Report extends AppCompatActivity
{
    /**
     * Declaring Integer Values
     */
    public int mYear, mMonth, mDate;
    /**
     * Taken from the launching intent's "key" extra, and 0 when the extra is absent.
     */
    int key = 0;

    /**
     * Declaring Layouts,
     * EditText
     * Button
     * TextViews,
     * ImageViews
     * RecyclerView
     * (The report is also inflated into an off-screen layout whose RecyclerView is used to build the PDF)
     */
    RelativeLayout relativeLayout;
    /**
     * root holds the inflated layout_print_pdf_item. It is added to the print container so that
     * its RecyclerView is laid out with a real width before createPdf measures rows against it.
     */
    LinearLayout printViewLinearLayout, pdfLinearLayout, root = null;
    private LinearLayout lLayout_invoice;
    ImageView backImageView;
    TextView pdfTextView;
    EditText fromEditText, toEditText;
    Button report;
    RecyclerView recyclerView;
    LayoutInflater inflater = null;

    /**
     * Holds the scaled copy of the last row drawn by createPdf.
     */
    private Bitmap bitmap;

    /**
     * Number of rows bound to the hidden list, header row included. It is reset to 0 whenever a
     * new report is requested.
     */
    int size = 0;

    /**
     * Internet Connection Detector
     */
    ConnectionDetector cd;

    /**
     * Boolean Values for Check Internet Connection
     */
    private boolean isInternetPresent;

    /**
     * Sets up views, listeners and the first load inside one try block, so any Throwable is only
     * printed and the remaining setup steps after it are skipped.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_admin_tee_time__report);

            /**
             * Hide the Top Title Bar
             */
            ActionBar actionBar = getSupportActionBar();
            // requireNonNull throws when the theme has no action bar, and the outer catch then
            // skips all of the setup below.
            Objects.requireNonNull(actionBar).hide();

            /**
             * Assigning the Variables
             */
            relativeLayout = findViewById(R.id.relativeLayout);
            printViewLinearLayout = findViewById(R.id.printview_container);
            backImageView = findViewById(R.id.image_viewBack);
            pdfTextView = findViewById(R.id.tv_pdf);
            // The link stays hidden until CallApi shows it after rows arrive. While hidden it does
            // not receive taps.
            pdfTextView.setVisibility(View.INVISIBLE);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);
            key = getIntent().getIntExtra("key", 0);

            /**
             * Check the Internet Connection
             */
            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            // Calendar.MONTH is zero-based, so adding 1 gives the displayed 1 to 12.
            mMonth = c.get(Calendar.MONTH) + 1; // current month
            mDate = c.get(Calendar.DATE); // current day

            // Month 3 becomes "03". The day is appended without padding, so day 5 ends the string
            // with "-5".
            String month = mMonth + "";
            if (month.length() == 1) // check the month number in there is only one number then putting the zero before the month number
                month = "0" + month;

            String todayDate = mYear + "-" + month + "-" + mDate;
            fromEditText.setText(todayDate);
            toEditText.setText(todayDate);

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then attached to the container on the next line, so no
            // layout params from a parent are applied at inflation.
            root = (LinearLayout) inflater.inflate(R.layout.layout_print_pdf_item, null);
            printViewLinearLayout.addView(root);
            // INVISIBLE rather than GONE keeps the container in measure and layout, so
            // recyclerView.getWidth() is non-zero when rows are measured for the PDF.
            printViewLinearLayout.setVisibility(View.INVISIBLE);
            recyclerView = root.findViewById(R.id.recycler_view);

            // Both range bounds come from the from-date field. At this point both fields hold
            // today's date.
            new CallApi().execute("ALL", fromEditText.getText().toString().trim(), fromEditText.getText().toString().trim());

            DataSource.getInstance();

            pdfTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // When the permission is missing, only the request (code 1) is made here. This
                    // listener starts CallPDF only when the permission is already held.
                    if( ContextCompat.checkSelfPermission(AdminTeeTime_Report.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AdminTeeTime_Report.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }else{
                        new CallPDF().execute();
                    }
                }
            });

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    finish();
                }
            });

            /**
             * Go to the From Date Listener
             */
            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){

                    Calendar c = Calendar.getInstance();
                    int cYear = c.get(Calendar.YEAR);
                    int cMonth = c.get(Calendar.MONTH);
                    int cDay = c.get(Calendar.DAY_OF_MONTH);

                    // The picker opens on today. Its month is zero-based, hence month + 1, and the
                    // values are not zero-padded: month 3, day 7 gives "year-3-7", unlike the
                    // padded month written at startup.
                    DatePickerDialog pickerDialog = new DatePickerDialog(AdminTeeTime_Report.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet( DatePicker view, int year, int month, int dayOfMonth ){
                            fromEditText.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth));
                        }
                    }, cYear, cMonth, cDay);
                    pickerDialog.setTitle("From Date");
                    pickerDialog.show();

                }
            });

            /**
             * Go to the To Date Listener
             */
            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){

                    Calendar c = Calendar.getInstance();
                    int cYear = c.get(Calendar.YEAR);
                    int cMonth = c.get(Calendar.MONTH);
                    int cDay = c.get(Calendar.DAY_OF_MONTH);

                    // Same handling as the from-date picker, writing into the to-date field.
                    DatePickerDialog pickerDialog = new DatePickerDialog(AdminTeeTime_Report.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet( DatePicker view, int year, int month, int dayOfMonth ){
                            toEditText.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth));
                        }
                    }, cYear, cMonth, cDay);
                    pickerDialog.setTitle("To Date");
                    pickerDialog.show();

                }
            });

            /**
             * Go to the Report Listener
             */
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Only the from date is checked. An empty to date is still passed to the
                    // request as an empty string.
                    if( !fromEditText.getText().toString().trim().isEmpty() ){
                        pdfTextView.setVisibility(View.INVISIBLE);
                        // The PDF link is hidden and size is reset before the new load, so a PDF
                        // cannot be made from the previous result while the request runs.
                        size = 0; //making 0 the list size
                        new CallApi().execute("ALL", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    }else{
                        Toast.makeText(AdminTeeTime_Report.this, "Select Date", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch( Throwable th ){
            th.printStackTrace();
        }
    }

    /**
     * Delete every file in the ECLUB folder
     */
    private void deleteFiles(){
        try{
            String path = Environment.getExternalStorageDirectory() + "/ECLUB";
            Log.d("Files", "Path: " + path);
            File f = new File(path);
            File[] files = f.listFiles();
            Log.d("Files", "Size: " + files.length);
            for( File file : files ){
                Log.d("Files", "FileName:" + file.getName());
                file.delete();
            }
        } catch( Throwable th ){
            th.getMessage();
            Toast.makeText(this, "" + th.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one tall bitmap of all rows. For each row it creates a fresh view holder, binds it,
     * measures it at the list's width with unbounded height, and captures its drawing cache. Then
     * it stacks the captures on white. Rows of 60, 80 and 60 px give a 200 px bitmap with the rows
     * drawn at y 0, 60 and 140.
     */
    public Bitmap getScreenshotFromRecyclerView( RecyclerView view ){
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if( adapter != null ){
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in kilobytes. This LruCache does not override sizeOf, so each entry
            // counts as 1 and cacheSize acts as an entry limit.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for( int i = 0; i < size; i++ ){
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // An EXACTLY width with an UNSPECIFIED height lets each row take its natural
                // height at the list's width.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if( drawingCache != null ){
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for( int i = 0; i < size; i++ ){
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each row capture is recycled once it has been copied into the big canvas.
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }

    /**
     * Create the report PDF in the external cache folder and return its path
     */
    private String createPdf(){
        String pdfFilePath = "";
        try{
            // create a new document
            PdfDocument document = new PdfDocument();

            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if( adapter != null ){
                try{
                    // This local size shadows the field and comes straight from the adapter.
                    int size = adapter.getItemCount();
                    int iHeight = 0;
                    Paint paint = new Paint();
                    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

                    // Use 1/8th of the available memory for this cache.
                    final int cacheSize = maxMemory / 8;
                    LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);

                    for( int i = 0; i < size; i++ ){
                        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                        adapter.onBindViewHolder(holder, i);
                        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                        holder.itemView.setDrawingCacheEnabled(true);
                        holder.itemView.buildDrawingCache();
                        Bitmap drawingCache = holder.itemView.getDrawingCache();

                        if( drawingCache != null ){
                            // Every page is given page number 1.
                            int pageNumber = 1;
                            // crate a page description
                            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight(), pageNumber).create();

                            // start a page
                            PdfDocument.Page page = document.startPage(pageInfo);

                            Canvas canvas = page.getCanvas();
                            Paint p = new Paint();
                            String htmlCode = "#ffffff";
                            p.setColor(Color.parseColor(htmlCode));
                            canvas.drawPaint(p);

                            // The field receives a scaled copy, while the page itself is drawn
                            // from drawingCache on the following lines.
                            bitmap = Bitmap.createScaledBitmap(drawingCache, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight(), true);

                            paint.setColor(Color.BLUE);
                            canvas.drawBitmap(drawingCache, 0, 0, null);
                            // finish the page
                            document.finishPage(page);
                            bitmaCache.put(String.valueOf(i), drawingCache);
                        }
                    }
                } catch( Throwable th ){
                    th.printStackTrace();
                }
            }

            String directoryPath = Environment.getExternalStorageDirectory() + "/ECLUB";
            // Timestamp prefix in 12-hour form. createTempFile adds random characters before
            // ".pdf", so two exports in the same minute get different names.
            String fileName = new SimpleDateFormat("yyyyMMdd_hhmm", Locale.getDefault()).format(new Date());

            File cacheDir = getExternalCacheDir();
            File filePath = null;
            try{
                // createTempFile creates the empty file, so exists() below is normally true and
                // the mkdir branch is skipped. If it fails, filePath stays null and requireNonNull
                // throws into the outer catch, which returns "".
                filePath = File.createTempFile(fileName, ".pdf", cacheDir);
            } catch( IOException e ){
                e.printStackTrace();
            }
            if( !Objects.requireNonNull(filePath).exists() ){
                if( !filePath.mkdir() ){
                    Log.d("can't", " can't be created.");
                }else{
                    Log.d("can", " older exist");
                }
            }

            Long tsLong = System.currentTimeMillis() / 1000;

            // try-with-resources closes the stream. On a write error the document is closed, the
            // partial file is deleted and "" is returned.
            try( FileOutputStream outputStream = new FileOutputStream(filePath) ){
                document.writeTo(outputStream);
            } catch( IOException e ){
                e.printStackTrace();
                Log.d("ATF", e.toString());
                document.close();
                filePath.delete();
                return pdfFilePath;
            }

            // close the document
            document.close();
            // The path is set only after a complete write, so a non-empty return always names a
            // fully written file.
            pdfFilePath = filePath.getAbsolutePath();
            filePath.getAbsolutePath();

        } catch( Exception e ){
            Log.d("ATF", e.toString());
        }
        return pdfFilePath;
    }

    /**
     * Open the generated PDF File in a PDF viewer
     *
     * @param pdfPath path of the PDF file
     */
    private void openGeneratedPDF( String pdfPath ){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File file = new File(pdfPath);
        Log.d("openGeneratedPDF file", "" + file);
        if( file.exists() ){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(AdminTeeTime_Report.this, "com.oblavel.univercellclub.provider", file);
            intent.setDataAndType(uri, "application/pdf");
            // setFlags replaces any earlier flags. The following addFlags calls grant the viewer
            // read access to the URI and keep it out of the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            try{
                startActivity(intent);
            } catch( ActivityNotFoundException e ){
                Toast.makeText(AdminTeeTime_Report.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Creates an empty temporary .pdf in the external cache folder the same way createPdf does,
     * but keeps no reference to it. Failures are printed and shown as a toast.
     */
    public void setFolderForPrint(){
        try{
            String directoryPath = Environment.getExternalStorageDirectory() + "/ECLUB";
            String fileName = new SimpleDateFormat("yyyyMMdd_hhmm", Locale.getDefault()).format(new Date());
            File cacheDir = getExternalCacheDir();
            File filePath = null;
            try{
                filePath = File.createTempFile(fileName, ".pdf", cacheDir);
            } catch( IOException e ){
                e.printStackTrace();
            }
            if( !Objects.requireNonNull(filePath).exists() ){
                if( !filePath.mkdir() ){
                    Log.d("can't", " can't be created.");
                }else{
                    Log.d("created", " created");
                }
            }
        } catch( Throwable th ){
            th.printStackTrace();
            Toast.makeText(this, "" + th.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draw the view into a bitmap of the given width and a fixed height of 720
     */
    public static Bitmap loadBitmapFromView( View view, int width, int height ){

        Bitmap bitmap = null;
        try{
            bitmap = Bitmap.createBitmap(width, 720, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch( Exception e ){
            e.getMessage();
        }

        return bitmap;
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Loads report rows off the main thread. Arguments are [0] a filter ("ALL", not read here),
     * [1] the from date and [2] the to date. status ends as "success", "internet", "server", the
     * raw response, or a parse error message.
     */
    public class CallApi extends AsyncTask<String, Void, String>
    {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        List<AdminReportDto> itemsList = new ArrayList<>();
        ProgressDialog pd;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            pd = new ProgressDialog(AdminTeeTime_Report.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The spinner cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it on every branch.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground( String... arg0 ){
            try{
                cd = new ConnectionDetector(AdminTeeTime_Report.this);
                // Connectivity is checked again here, so the startup check does not decide whether
                // later loads run.
                isInternetPresent = cd.isConnectingToInternet();
                if( isInternetPresent ){
                    getResult = api.getMobile_GetTeeTimeReportscorecard(arg0[1], arg0[2]);
                    result = getResult + "";
                    // Success is a substring test on the whole JSON text. Any response containing
                    // "true" is parsed, and one without a "Value" array throws JSONException,
                    // which ends as "server".
                    if( result.contains("true") ){
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try{
                            // Gson maps each array element to an AdminReportDto by field name. The
                            // anonymous TypeToken keeps the generic List type.
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<AdminReportDto>>()
                            {
                            }.getType());
                            status = "success";
                        } catch( Throwable th ){
                            th.getMessage();
                            // A parse failure's message becomes the status, so it reaches the
                            // default branch below.
                            status = "" + th.getMessage();
                        }
                    }else{
                        status = result;
                    }
                }else{
                    status = "internet";
                }
            } catch( Exception e ){
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute( String result ){
            super.onPostExecute(result);

            // The parameter result equals status. this.result is the task's field holding the raw
            // response text, which the default and else branches show.
            if( !result.equals("") ){

                switch( status ){
                    case "server":
                        Toast.makeText(AdminTeeTime_Report.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(AdminTeeTime_Report.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        if( itemsList.size() > 0 ){
                            pdfTextView.setVisibility(View.VISIBLE);
                            // Removes the previous table, so each load replaces what was shown
                            // before.
                            relativeLayout.removeAllViews();
                            relativeLayout.addView(new Table_AdminReportTeetime(AdminTeeTime_Report.this, itemsList));

                            /**
                             * Adding a First Header for Report Printing
                             */
                            Collections.reverse(itemsList);
                            AdminReportDto dto = new AdminReportDto();
                            dto.setSlot("Time");
                            dto.setTeeBox("Tee Box");
                            dto.setPlayer1("Player 1");
                            dto.setPlayer2("Player 2");
                            dto.setPlayer3("Player 3");
                            dto.setPlayer4("Player 4");
                            itemsList.add(dto);
                            Collections.reverse(itemsList);
                            /**
                             * Adding Header to the First Position of the List
                             */

                            LinearLayoutManager layoutManager = new LinearLayoutManager(AdminTeeTime_Report.this);
                            recyclerView.setLayoutManager(layoutManager);

                            // The hidden list's adapter receives the rows with the header, and
                            // size records that count, e.g. 11 for 10 bookings.
                            final TeeReportPdfAdapter adapter = new TeeReportPdfAdapter(itemsList, AdminTeeTime_Report.this);
                            recyclerView.setAdapter(adapter);

                            size = itemsList.size();

                            adapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(AdminTeeTime_Report.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminTeeTime_Report.this, "Error: " + this.result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            }else{
                Toast.makeText(AdminTeeTime_Report.this, "Error: " + this.result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Builds the PDF off the main thread and opens it. Its only work is createPdf: the JSON and
     * API fields are not read.
     */
    public class CallPDF extends AsyncTask<String, Void, String>
    {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        ProgressDialog pd;
        String result_id;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            pd = new ProgressDialog(AdminTeeTime_Report.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground( String... arg0 ){
            try{
                // createPdf handles its own exceptions and returns "" on failure, which
                // onPostExecute reports as "failed".
                status = createPdf();
            } catch( Exception e ){
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute( String result ){
            super.onPostExecute(result);

            if( !result.equals("") ){

                // Any non-empty result other than "server" is taken to be the PDF's file path.
                switch( result ){
                    case "server":
                        Toast.makeText(AdminTeeTime_Report.this, "Error: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Log.d("Reportpath", result);
                        openGeneratedPDF(result);
                        break;
                }
            }else{
                Toast.makeText(AdminTeeTime_Report.this, "failed ", Toast.LENGTH_SHORT).show();
            }

            // Dismissed after every branch, so the spinner closes whether or not the PDF opened.
            pd.dismiss();

        }
    }
}
