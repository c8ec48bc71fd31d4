/*
 * Lists the menu items of one category from the local database in a two-column grid, with live
 * search and an order count. The category comes from the "key" extra and is used both as the title
 * and as the database filter. loadItems fills itemsList and builds a fresh adapter. Each keystroke
 * calls filter, which hands a narrowed copy to the adapter or, for empty text, reloads everything.
 * onResume refreshes the count from the database, and the logo opens the preview screen.
 */
package com.oblavel.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.adapter.ItemCategoryAdapter;
import com.oblavel.adapter.ItemsAdapter;
import com.oblavel.dto.ItemsDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuItemsActivity extends AppCompatActivity {
    ImageView backImageView,qrCodeImageView;
    EditText searchEditText;
    RecyclerView itemRecyclerView;
    TextView nameTextView,countTextView;
    ItemsAdapter itemsAdapter;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Holds the whole category; filter copies matches into a separate list, so this one stays
     * complete while a search is shown.
     */
    List<ItemsDto> itemsList=new ArrayList<>();
    DatabaseHelper db;
    String category="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_items);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        cd=new ConnectionDetector(this);
        isInternetPresent=cd.isConnectingToInternet();
        itemsList.clear();
        db=new DatabaseHelper(this);

        // Null when the launching intent has no "key" extra, and the title and item query both
        // receive that value.
        category=getIntent().getStringExtra("key");
        searchEditText=findViewById(R.id.edit_textSearch);
        itemRecyclerView=findViewById(R.id.recycler_viewItems);
        qrCodeImageView=findViewById(R.id.imageView_logo);
        backImageView=findViewById(R.id.image_viewBack);
        nameTextView=findViewById(R.id.name);
        countTextView=findViewById(R.id.text_viewCount);

        nameTextView.setText(category);

        // Must run after the views are found, because it attaches the adapter to itemRecyclerView
        // and passes it countTextView.
        loadItems();

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        qrCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuItemsActivity.this,MenuItemsPreviewActivity.class));
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Runs on every edit, so each keystroke filters from the full itemsList again
                // instead of narrowing the previous result.
                filter(s.toString());
            }
        });

    }

    /**
     * Keeps entries of itemsList whose item names contain the text, ignoring case. Empty
     * text reloads the full list from the database instead of filtering.
     */
    private void filter(String text) {
        try {
            if (!text.isEmpty()) {
                List<ItemsDto> items = new ArrayList<>();
                for (int i = 0; i < itemsList.size(); i++) {
                    // Both sides are lowercased, so typing "TEA" keeps an item named "Green Tea",
                    // since "green tea" contains "tea".
                    if (itemsList.get(i).getItemName().toLowerCase().contains(text.toLowerCase())) {
                        items.add(itemsList.get(i));
                    }
                }


                // The count view is passed along with the matches so the adapter can update it as
                // well.
                itemsAdapter.filterList(items, countTextView);
            } else {
                // Clearing the search rebuilds the list and the adapter from the database rather
                // than restoring the earlier adapter.
                loadItems();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is re-read on each resume, so it reflects orders changed while another screen,
        // such as the preview, was in front.
        if (countTextView != null) {
            // This local helper shadows the db field for this lookup only.
            DatabaseHelper db = new DatabaseHelper(this);
            countTextView.setText("" + db.getMenuOrderCount());
        }
    }

    private void loadItems(){
        try{
            itemsList.clear();
            // Clearing and refilling the same list object keeps the reference that filter reads.
            itemsList.addAll(db.getItems(category));
            GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
            // A new adapter is built on every call, including every time the search box is
            // emptied.
            itemsAdapter=new ItemsAdapter(itemsList,this,countTextView);
            itemRecyclerView.setLayoutManager(gridLayoutManager);
            itemRecyclerView.setAdapter(itemsAdapter);
            itemsAdapter.notifyDataSetChanged();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
