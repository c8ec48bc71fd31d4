/*
 * Loads a venue's menu from a remote service into the local database and shows it as a list of
 * categories, with a separate two-column grid for search results. onCreate first empties the local
 * item, tax and promotion tables and two related tables. It then starts CallItemsApi with either a
 * store id taken from the shared DataSource singleton or a scanned QR code. When the fetch
 * succeeds, the rows are written to the database, and loadItems and loadSearchItems read them back
 * to build the two adapters. The POS entry that matches the menu's store then decides whether
 * CallTableApi and CallStewardApi also run, and each of those writes its list back into
 * DataSource.
 */
package com.oblavel.activity.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.ItemCategoryAdapter;
import com.oblavel.adapter.ItemsAdapter;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ItemTax;
import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.MenuSteward;
import com.oblavel.dto.MenuTable;
import com.oblavel.dto.POSDto;
import com.oblavel.dto.PromotionItems;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the views, the lists behind both adapters and the POS chosen for this screen, and the
 * nested task classes read and write these fields directly.
 */
public class MenuListActivity extends AppCompatActivity {

    /**
     * itemRecyclerView shows the categories and itemRecyclerView1 shows the search grid; filter
     * keeps exactly one of them visible.
     */
    RecyclerView itemRecyclerView, itemRecyclerView1;
    EditText searchEditText;
    ItemCategoryAdapter itemsAdapter;
    ItemsAdapter itemSearchAdapter;

    ConnectionDetector cd;
    /**
     * Overwritten by each background task just before it calls the service, so it reflects the
     * most recent check.
     */
    Boolean isInternetPresent = false;
    TextView countTextView,nameTextView;

    /**
     * Category rows from db.getItemCategorys; loadItems replaces this reference, so the list
     * created here only lives until the first successful load.
     */
    List<ItemsDto> itemsList=new ArrayList<>();
    /**
     * Flat list of every stored item from db.getAllItems, which filter searches through.
     */
    List<ItemsDto> itemsSearchList=new ArrayList<>();
    DatabaseHelper db;

    FloatingActionButton fab;
    /**
     * Static, so the last scanned code stays readable from other classes after this activity is
     * gone; it is assigned only when the menu is loaded by QR code.
     */
    public static String qrCode = "";

    ImageView qrCodeImageView, qrCode1ImageView, backImageView;

    /**
     * Read from the launching intent with a default of 0 and passed unchanged to the scanner
     * screen.
     */
    int key = 0;
    /**
     * Assigned only on the store-id path in onCreate.
     */
    POSDto posDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        // Any failure during setup is printed and swallowed, which can leave the screen only
        // partly wired.
        try {
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();
            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            itemsList.clear();
            db = new DatabaseHelper(this);
            key = getIntent().getIntExtra("key", 0);

            searchEditText = findViewById(R.id.edit_textSearch);
            itemRecyclerView = findViewById(R.id.recycler_viewItems);
            countTextView = findViewById(R.id.text_viewCount);
            itemRecyclerView1 = findViewById(R.id.recycler_viewItemSearch);
            qrCodeImageView = findViewById(R.id.imageView_logo);
            qrCode1ImageView = findViewById(R.id.imageView_logo1);
            fab = findViewById(R.id.fab);
            backImageView = findViewById(R.id.image_viewBack);
            nameTextView = findViewById(R.id.name);
            // The category list is shown at start; the search grid stays hidden until text is
            // typed.
            itemRecyclerView.setVisibility(View.VISIBLE);
            itemRecyclerView1.setVisibility(View.GONE);

            DataSource dataSource = DataSource.getInstance();

            // Emptying the tables before the fetch means that, once CallItemsApi inserts, the
            // tables hold only this menu; each count check skips truncating a table that is
            // already empty.
            if (db.getItemCount() > 0) {
                db.truncateItems();
            }
            if (db.getItemTaxCount() > 0) {
                db.truncateItemsTax();
            }
            if (db.getItemPromotionalCount() > 0) {
                db.truncateItemsPromotion();
            }
            // A failure while clearing these two tables is only logged, so the menu fetch still
            // starts.
            try {
                if (db.getAllenCount() > 0) {
                    db.clearAllen();
                }
                if (db.getModCount() > 0) {
                    db.clearMods();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // With a POS already chosen and no scanned code, the menu is fetched by store id.
            // Otherwise it is fetched by the scanned QR code with an empty store id. Exactly one
            // of the two arguments is filled.
            if (dataSource.posDto != null && TextUtils.isEmpty(getIntent().getStringExtra("qrcode"))) {
                posDto = dataSource.posDto;
                new CallItemsApi().execute("", posDto.getStoreid());
            } else {
                qrCode = getIntent().getStringExtra("qrcode");
                if (TextUtils.isEmpty(qrCode)) {
                    Toast.makeText(this, "please Rescan", Toast.LENGTH_SHORT).show();
                } else {
                    new CallItemsApi().execute(qrCode, "");
                }
            }

            // The floating button opens the order list, and onResume refreshes the badge when the
            // user returns.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MenuListActivity.this,
                            OrderListActivity.class));
                }
            });
            qrCode1ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MenuListActivity.this,
                            MenuItemsPreviewActivity.class));
                }
            });

            // The key this screen received is passed on, so the scanner gets the same value.
            qrCodeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MenuListActivity.this,
                            QrCodeScannerActivity.class).putExtra("key", key));
                }
            });

            // Both the back arrow and the system back button start MenuMainActivity instead of
            // just finishing.
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MenuListActivity.this, MenuMainActivity.class));
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {

                // filter runs on every keystroke with the full current text.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filter(s.toString());
                }

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Background fetch of the menu, taxes and promotions. val[0] is the QR code and val[1] is the
     * store id. The result is a status word ("success", "internet" or "server") or the raw
     * response text, and onPostExecute switches on it.
     */
    public class CallItemsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "", items = "", taxes = "";
        /**
         * This field hides the activity's itemsList, so inside this task the name means the
         * fetched rows, not the category list.
         */
        List<ItemsDto> itemsList = new ArrayList<>();
        List<ItemTax> itemTaxList = new ArrayList<>();
        List<PromotionItems> promotionItemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... val) {
            try {

                cd = new ConnectionDetector(MenuListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {   // internet available
                    getResult = api.GetMenuListForEclubOTOrders(val[0], val[1]);
                    result = "" + getResult;
                    // Success is judged by whether the printed JSON text contains "true" anywhere;
                    // the three arrays are then read from the Value object.
                    if (result.contains("true")) {
                        JSONObject jsonObject = getResult.getJSONObject("Value");
                        // A parse failure is only logged and status still becomes success. Lists
                        // not yet assigned keep their empty starting values: for example, if
                        // Table2 is missing, items and taxes are parsed and the promotions stay
                        // empty.
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(
                                    String.valueOf(jsonObject.getJSONArray("Table")), new TypeToken<List<ItemsDto>>() {
                                    }.getType());
                            itemTaxList = gson.fromJson(String.valueOf(jsonObject.getJSONArray("Table1")),
                                    new TypeToken<List<ItemTax>>() {
                                    }.getType());
                            promotionItemsList = gson.fromJson(
                                    String.valueOf(jsonObject.getJSONArray("Table2")),
                                    new TypeToken<List<PromotionItems>>() {
                                    }.getType());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        status = "success";
                    } else {
                        // Holds the whole response text, which the default branch of onPostExecute
                        // shows as the error.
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

        /**
         * The dialog cannot be cancelled, so it stays up until one of the branches in
         * onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        try {
                            // Items are stored and the outlet name is taken from the first row
                            // before taxes are checked, so with no taxes the items are still in
                            // the database when the screen closes.
                            if (itemsList.size() > 0) {
                                db.insertItems(itemsList);
                                nameTextView.setText(itemsList.get(0).getOutLet());
                                loadItems();
                            } else {
                                Toast.makeText(MenuListActivity.this,
                                        "Menu not found", Toast.LENGTH_SHORT).show();
                            }
                            if (itemTaxList.size() > 0) {
                                db.insertItemTax(itemTaxList);
                            } else {
                                Toast.makeText(MenuListActivity.this,
                                        "Taxes not found", Toast.LENGTH_SHORT).show();
                                // The dialog is closed and the method returns after finish(),
                                // so the promotion inserts and the POS lookup below do not run.
                                pd.dismiss();
                                finish();
                                return;
                            }

                            // Promotions are inserted one row per call, in the order received.
                            if (promotionItemsList.size() > 0) {
                                for (int ii = 0; ii < promotionItemsList.size(); ii++) {
                                    db.insertItemPromotion(promotionItemsList.get(ii));
                                }
                            }
                            // This dialog is closed before the POS lookup, because the table and
                            // steward tasks show dialogs of their own.
                            pd.dismiss();
                            DataSource dataSource = DataSource.getInstance();
                            POSDto posDto1 = null;
                            if (dataSource.posDtoList == null) {
                                Toast.makeText(MenuListActivity.this, "Please load POS Data", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(MenuListActivity.this, MenuMainActivity.class));
                            } else {
                                if (dataSource.posDtoList.size() == 0) {
                                    Toast.makeText(MenuListActivity.this, "POS data not found", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(MenuListActivity.this, MenuMainActivity.class));
                                } else {
                                    // Linear scan for the POS whose store id equals the first menu
                                    // row's store id. The loop does not break, so the last match
                                    // wins: with store ids A, B, A in the list, the third entry is
                                    // chosen.
                                    for (int i = 0; i < dataSource.posDtoList.size(); i++) {
                                        if (dataSource.posDtoList.get(i).getStoreid().equals(itemsList.get(0).getStoreId())) {
                                            posDto1 = dataSource.posDtoList.get(i);
                                        }
                                    }
                                    if (posDto1 != null) {
                                        // Stored in the singleton so other screens see the POS
                                        // that matches this menu.
                                        dataSource.posDto = posDto1;
                                        // The text is compared in lower case, so "ListView" also
                                        // matches; when both settings match, the table and steward
                                        // tasks run at the same time with separate dialogs.
                                        if (posDto1.getTableSelection().toLowerCase().equals("listview")) {
                                            new CallTableApi().execute(posDto1.getStoreid());
                                        }
                                        if (posDto1.getUserSelection().toLowerCase().equals("listview")) {
                                            new CallStewardApi().execute(posDto1.getStoreid());
                                        }
                                    } else {
                                        Toast.makeText(MenuListActivity.this, "POS data not found in list", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        break;
                    case "server":
                        // error holds the exception message captured in doInBackground, which may
                        // be null.
                        Toast.makeText(MenuListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuListActivity.this, "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the billing tables for one store id, given as val[0]; here Value is read as an array
     * rather than an object.
     */
    public class CallTableApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<MenuTable> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... val) {
            try {
                cd = new ConnectionDetector(MenuListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {   // internet available
                    getResult = api.cms_getTableForBilling(val[0]);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<MenuTable>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        // Only a non-empty result replaces dataSource.menuTableList; an empty one
                        // leaves the previous list in place and shows a toast.
                        if (itemsList.size() > 0) {
                            DataSource dataSource = DataSource.getInstance();
                            dataSource.menuTableList = itemsList;
                        } else {
                            Toast.makeText(MenuListActivity.this,
                                    "Table list not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuListActivity.this, "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the POS users for one store id in the same way as CallTableApi and publishes them as
     * dataSource.menuStewardList.
     */
    public class CallStewardApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<MenuSteward> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... val) {
            try {

                cd = new ConnectionDetector(MenuListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {   // internet available
                    getResult = api.cms_POSUserDetails(val[0]);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<MenuSteward>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            // As in CallTableApi, the exception message becomes the status, which
                            // sends onPostExecute to its default branch.
                            status = "" + throwable.getMessage();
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        // An empty steward list leaves the existing dataSource.menuStewardList
                        // unchanged.
                        if (itemsList.size() > 0) {
                            DataSource dataSource = DataSource.getInstance();
                            dataSource.menuStewardList = itemsList;
                        } else {
                            Toast.makeText(MenuListActivity.this,
                                    "Steward list not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuListActivity.this, "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches taxes for one argument through getItemsTAXforAllitem into its own list; on success
     * it only reports when that list is empty.
     */
    public class CallTaxApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<ItemTax> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... val) {
            try {

                cd = new ConnectionDetector(MenuListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {   // internet available
                    // Unlike CallItemsApi, the taxes come back as a bare Value array rather than
                    // as part of a combined response.
                    getResult = api.getItemsTAXforAllitem(val[0]);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<ItemTax>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                            }
                        } else {
                            Toast.makeText(MenuListActivity.this,
                                    "Taxes not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuListActivity.this, "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Shows the search grid and narrows it to items whose name contains the typed text, ignoring
     * case: "pan" matches "Paneer Tikka" because both sides are lowered. Empty text switches back
     * to the category list without touching the grid's adapter.
     */
    private void filter(String text) {
        try {
            // Every check runs against the full itemsSearchList, so deleting characters widens the
            // results again.
            if (!text.isEmpty()) {
                itemRecyclerView.setVisibility(View.GONE);
                itemRecyclerView1.setVisibility(View.VISIBLE);
                //new array list that will hold the filtered data
                List<ItemsDto> filterdNames = new ArrayList<>();
                //looping through existing elements
                for (int i = 0; i < itemsSearchList.size(); i++) {
                    //if the existing elements contains the search input
                    if (itemsSearchList.get(i).getItemName().toLowerCase().contains(text.toLowerCase())) {
                        //adding the element to filtered list
                        filterdNames.add(itemsSearchList.get(i));
                    }
                }

                //calling a method of the adapter class and passing the filtered list
                itemSearchAdapter.filterList(filterdNames, countTextView);
            } else {
                // Only visibility changes here; the grid keeps its last filtered list until the
                // next non-empty search.
                itemRecyclerView.setVisibility(View.VISIBLE);
                itemRecyclerView1.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Category-level search that keeps each category in which an item name contains the text,
     * case-insensitively; empty text rebuilds the full list through loadItems.
     */
    private void filter1(String text) {
        try {
            if (!text.isEmpty()) {
                //new array list that will hold the filtered data
                List<ItemsDto> filterdNames = new ArrayList<>();
                //looping through existing elements
                for (int i = 0; i < itemsList.size(); i++) {
                    //if the existing elements contains the search input
                    for (int j = 0; j < itemsList.get(i).getItemList().size(); j++) {
                        // Entries of getItemList are cast to ItemsDto, so any other element type
                        // would throw and be caught below.
                        if (((ItemsDto) itemsList.get(i).getItemList().get(j)).getItemName().toLowerCase().contains(text.toLowerCase())) {
                            //adding the element to filtered list
                            filterdNames.add(itemsList.get(i));
                        }
                    }
                }

                //calling a method of the adapter class and passing the filtered list
                itemsAdapter.filterList(filterdNames, this);
            } else {
                loadItems();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * super is not called, so this activity is not finished by the back press; MenuMainActivity is
     * started on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MenuListActivity.this, MenuMainActivity.class));
    }

    // load items
    private void loadItems() {
        // Reads the categories that CallItemsApi stored, attaches each group's image, and installs
        // a new ItemCategoryAdapter in a vertical list.
        try {
            // The old list is cleared and then replaced by the database result, so the adapter
            // built below holds the new list.
            itemsList.clear();
            itemsList = db.getItemCategorys();
            if (itemsList != null) {
                if (itemsList.size() != 0) {
                    try {
                        for (int i = 0; i < itemsList.size(); i++) {
                            // Images are looked up by item group one category at a time; a failure
                            // partway leaves the remaining categories without images, but the
                            // adapter is still built.
                            itemsList.get(i).setItemGroupImage(db.getItemCategoryImage(itemsList.get(i).getItemGroup()));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    // A new adapter is created on every load instead of updating the existing one.
                    itemsAdapter = new ItemCategoryAdapter(itemsList, this);
                    itemRecyclerView.setLayoutManager(layoutManager);
                    itemRecyclerView.setAdapter(itemsAdapter);
                    itemsAdapter.notifyDataSetChanged();
                    loadSearchItems();
                } else {
                    Toast.makeText(this, "empty data", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "empty data", Toast.LENGTH_SHORT).show();
            }
            // This call runs whether or not any categories were found, so the search grid is
            // rebuilt in both cases.
            loadSearchItems();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Builds the two-column search grid from every stored item. countTextView is handed to the
     * adapter so that it can update the order count.
     */
    private void loadSearchItems() {
        try {
            itemsSearchList.clear();
            // A null or empty result leaves the previous itemSearchAdapter in place and only shows
            // a toast.
            itemsSearchList = db.getAllItems();
            if (itemsSearchList != null) {
                if (itemsSearchList.size() != 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                    itemSearchAdapter = new ItemsAdapter(itemsSearchList, this, countTextView);
                    itemRecyclerView1.setLayoutManager(layoutManager);
                    itemRecyclerView1.setAdapter(itemSearchAdapter);
                    itemSearchAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "empty data", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "empty data", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Refreshes the order count badge each time the screen returns, for example after
     * OrderListActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // countTextView stays null if setup in onCreate failed before its lookup, and in that case
        // the refresh is skipped.
        if (countTextView != null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            // The count is read through a new DatabaseHelper and shown as text by concatenating it
            // with an empty string.
            countTextView.setText(databaseHelper.getMenuOrderCount() + "");
        }
    }

}
