/*
 * Shows one product record passed in the launching intent and lets the user switch between other
 * records of the same model by size and by style. onCreate groups every record of the model into
 * sizeHashMap (size to list of detail strings), which feeds both spinners. The size listener
 * rebuilds the style list and sets selectedSize; the style listener then uses selectedSize for its
 * query. Each match from either spinner replaces kmcItem and is redrawn by populateValues. The buy
 * button adds kmcItem's material to the cart table before opening SummaryActivity, so it always
 * acts on the record currently shown.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavel.data.CartItem;
import com.oblavel.data.FilterItem;
import com.oblavel.data.KMCItem;
import com.oblavel.data.SizeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class KMCDetailActivity extends Activity{
    ImageView img_pre,img_next,back_btn;
    ScrollView scroll_detail;
    AdapterViewFlipper viewFlipper;
    KMCItem kmcItem;
    TextView desc_text,price,detail_title,name,warranty_text,thickness_val,weight_kgs,number_of_sides,service_text, type_text, dimen_val;
    RelativeLayout size_lay,style_lay;
    ListView tech_list;
    TechItemAdapter techItemAdapter;
    DatabaseHelper db;
    ArrayList<String> urlList = new ArrayList<String>();
    Spinner size_spin,style_spin;
    ArrayList<FilterItem> sizeFilterItems = new ArrayList<FilterItem>();
    Context context;
    SizeAdapter sizeAdapter;
    String page = "", selectedSize;
    Button buy_btn;
    ArrayList<String>sizeItems = new ArrayList<String>();
    ArrayList<String>styleItems = new ArrayList<String>();
    ArrayAdapter style_adapter;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    ArrayList<KMCItem> suggestedKMCs = new ArrayList<KMCItem>();
    /**
     * Built once in onCreate and never changed afterwards; both spinner listeners read it.
     */
    HashMap<String,ArrayList<String>> sizeHashMap = new HashMap<String, ArrayList<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kmcdetail);
        context = this;
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras holding a serializable under "kmc_item"; its model name,
        // type, size and details are dereferenced below without null checks.
        kmcItem = (KMCItem) bundle.getSerializable("kmc_item");
        // The default of "" keeps the equalsIgnoreCase check below from ever seeing null.
        page = bundle.getString("page","");
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        db  = new DatabaseHelper(this);
        suggestedKMCs = db.getKMCDetailsByModel(kmcItem.getModel_name());
        buy_btn = (Button)findViewById(R.id.buy_btn);
        // When opened with page "marchant" the buy button is hidden, so its listener can never
        // fire.
        if(page.equalsIgnoreCase("marchant")){
            buy_btn.setVisibility(View.GONE);
        }

        // Groups the model's records by size, keeping repeats. For example, records (Queen, A),
        // (Queen, B) and (King, C) give {Queen: [A, B], King: [C]}. In the first branch the list
        // is changed in place, so the put re-stores the same reference.
        if(suggestedKMCs.size()>0){
            for(KMCItem item:suggestedKMCs){
                if(sizeHashMap.containsKey(item.getSize())){
                    ArrayList<String> detailList = sizeHashMap.get(item.getSize());
                    detailList.add(item.getDetails());
                    sizeHashMap.put(item.getSize(),detailList);
                }else{
                    ArrayList<String> detailList = new ArrayList<String>();
                    detailList.add(item.getDetails());
                    sizeHashMap.put(item.getSize(),detailList);
                }
            }
        }
        scroll_detail = (ScrollView)findViewById(R.id.scroll_detail);
        tech_list = (ListView)findViewById(R.id.tech_list);
        viewFlipper = (AdapterViewFlipper)findViewById(R.id.image_fliper);
        img_pre  = (ImageView) findViewById(R.id.img_pre);
        img_next = (ImageView)findViewById(R.id.img_next);
        name = (TextView)findViewById(R.id.name);
        back_btn = (ImageView)findViewById(R.id.back_btn);
        desc_text = (TextView)findViewById(R.id.desc_text);
        price = (TextView)findViewById(R.id.price);
        detail_title = (TextView)findViewById(R.id.detail_title);
        warranty_text = (TextView)findViewById(R.id.warranty_text);
        thickness_val = (TextView)findViewById(R.id.thickness_val);
        weight_kgs = (TextView)findViewById(R.id.weight_kgs);
        number_of_sides = (TextView)findViewById(R.id.number_of_sides);
        service_text = (TextView)findViewById(R.id.service_text);
        type_text = (TextView)findViewById(R.id.type_text);
        dimen_val = (TextView)findViewById(R.id.dimen_val);
        size_lay = (RelativeLayout)findViewById(R.id.size_lay);
        style_lay = (RelativeLayout)findViewById(R.id.style_lay);
        size_spin = (Spinner)findViewById(R.id.size_spin);
        style_spin = (Spinner)findViewById(R.id.style_spin);

        String[] techArrayItems = {"abb", "am", "adm", "acd", "vct"};
        String[] techArraySpring = {"abb", "am", "adm", "zpp", "ss"};
        String[] techArrayFoam = {"abb", "am", "adm"};

        HashMap<String, String> techMap = db.getKmcTechnologies("");

        // Coir keeps the default technology list
        if(kmcItem.getType().equalsIgnoreCase("Spring")){
            techArrayItems = techArraySpring;
        }else if(kmcItem.getType().equalsIgnoreCase("Foam")){
            techArrayItems = techArrayFoam;
        }else if(!kmcItem.getType().equalsIgnoreCase("Coir")){
            techArrayItems = new String[]{};
        }


        // The adapter receives the chosen codes together with the map returned by
        // getKmcTechnologies.
        techItemAdapter = new TechItemAdapter(this,Arrays.asList(techArrayItems),techMap);
        tech_list.setAdapter(techItemAdapter);
        // The list sits inside scroll_detail, so it is given the full height of all its rows
        // instead of scrolling on its own.
        setListViewHeightBasedOnChildren(tech_list);


        // The image file name is the model name with its spaces removed, e.g. "Ortho Plus" becomes
        // "OrthoPlus.jpg". The same address is added twice, so the flipper has two pages showing
        // one image.
        urlList.add("http://203.0.113.10/uV7/images/"+kmcItem.getModel_name().replace(" ","")+".jpg");
        urlList.add("http://203.0.113.10/uV7/images/"+kmcItem.getModel_name().replace(" ","")+".jpg");
        ImageArrayAdapter imageAdapter = new ImageArrayAdapter(this,urlList);

        viewFlipper.setAdapter(imageAdapter);
        viewFlipper.setAnimateFirstView(true);
        // setElevation exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewFlipper.setElevation(4f);
            viewFlipper.setFadingEdgeLength(5);
        }


        img_pre.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Automatic flipping is stopped before a manual step. The in/out animations are
                // set on every click because previous and next use different pairs.
                viewFlipper.stopFlipping();
                viewFlipper.setInAnimation(getApplicationContext(),R.animator.right_in);
                viewFlipper.setOutAnimation(getApplicationContext(),R.animator.left_out);
                viewFlipper.showPrevious();

            }
        });

        img_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                viewFlipper.stopFlipping();
                viewFlipper.setInAnimation(getApplicationContext(),R.animator.left_in);
                viewFlipper.setOutAnimation(getApplicationContext(),R.animator.right_out);
                viewFlipper.showNext();

            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // populateValues fills the feature text. The assignments that follow repeat most of what
        // it sets, but name and service_text are set only here, so name keeps the model that was
        // opened.
        populateValues(kmcItem);
        price.setText("₹"+kmcItem.getNew_mrp());
        detail_title.setText(kmcItem.getModel_name());
        name.setText(kmcItem.getModel_name());
        warranty_text.setText(kmcItem.getWarranty());
        thickness_val.setText(kmcItem.getHeight_Inch()+" Inches");
        weight_kgs.setText(kmcItem.getWeight()+" Kgs");
        number_of_sides.setText(kmcItem.getNumber_of_sides());
        service_text.setText("On-site Service, Customer needs to call the customer care Number-1800-000-0000");
        type_text.setText(kmcItem.getType());
        dimen_val.setText(kmcItem.getDetails()+" Inches");

        // These fixed entries are shown only by the size dialog below, with Queen marked as
        // selected.
        sizeFilterItems.add(new FilterItem("Queen", true));
        sizeFilterItems.add(new FilterItem("King", false));
        sizeFilterItems.add(new FilterItem("Single", false));


        // HashMap key order is unspecified, so the current size is removed and reinserted at index
        // 0 to make it the spinner's initial selection without a duplicate entry.
        sizeItems.addAll(sizeHashMap.keySet());
        sizeItems.remove(kmcItem.getSize());
        sizeItems.add(0,kmcItem.getSize());



        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,sizeItems);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A Spinner reports its initial selection to its listener after layout, so the styles for
        // the current size are loaded without user action.
        size_spin.setAdapter(dataAdapter);

        style_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,styleItems);
        style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        style_spin.setAdapter(style_adapter);

        size_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The style list is rebuilt for the chosen size, with the current item's details
                // moved to the front if the size has them, and the spinner is refreshed in place.
                selectedSize = parent.getItemAtPosition(position).toString();
                styleItems.clear();
                styleItems.addAll(sizeHashMap.get(selectedSize));
                if (styleItems.remove(kmcItem.getDetails())) {
                    styleItems.add(0,kmcItem.getDetails());
                }
                style_adapter.notifyDataSetChanged();
                try {
                    // style_spin may still hold its previous selection at this point. If this
                    // lookup throws, it is retried with the first style, which is the current
                    // item's details whenever the chosen size has them.
                    ArrayList<KMCItem> kmcItems = db.getKMCDetailsBySize(kmcItem.getModel_name(), selectedSize, (String) style_spin.getSelectedItem());
                    if (kmcItems.size() > 0) {
                        // Replacing the field makes later lookups and the buy button act on the
                        // record now displayed.
                        kmcItem = kmcItems.get(0);
                        populateValues(kmcItems.get(0));
                    }
                }catch (Exception e){
                    ArrayList<KMCItem> kmcItems = db.getKMCDetailsBySize(kmcItem.getModel_name(), selectedSize, styleItems.get(0));
                    if (kmcItems.size() > 0) {
                        kmcItem = kmcItems.get(0);
                        populateValues(kmcItems.get(0));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        style_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedSize holds the value from the latest size selection and stays null until
                // the size listener has run.
                ArrayList<KMCItem> kmcItems =  db.getKMCDetailsBySize(kmcItem.getModel_name(),selectedSize,parent.getItemAtPosition(position).toString());
                if(kmcItems.size()>0){
                    kmcItem = kmcItems.get(0);
                    populateValues(kmcItems.get(0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The dialog lists sizeFilterItems, and save and cancel both only close it. A new
        // SizeAdapter is built on each open, so selection flags are kept in the shared FilterItem
        // objects.
        size_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.size_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                // The dialog's current attributes are copied first so that only width, height and
                // gravity change, making the dialog fill the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutParams);

                ListView size_list = (ListView) dialog.findViewById(R.id.size_list);
                sizeAdapter = new SizeAdapter((Activity) context,sizeFilterItems);
                size_list.setAdapter(sizeAdapter);
                Button save = (Button) dialog.findViewById(R.id.save);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                dialog.show();
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();

                    }
                });
            }
        });

        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> matItems = new ArrayList<String>();

                // Collects the material codes already in the cart, so a material is inserted only
                // once with quantity 1. A material already in the cart is left unchanged, and the
                // summary screen opens in both cases.
                ArrayList<CartItem> cartItems = db.getAllCartDetails();
                for(CartItem item:cartItems){
                    matItems.add(item.getMaterialCode());
                }
                if(!matItems.contains(kmcItem.getMaterial())){
                    ArrayList<CartItem> items = new ArrayList<CartItem>();
                    items.add(new CartItem(kmcItem.getMaterial(),1));
                    db.insertCartDetails(items);
                }
                Intent intent = new Intent(KMCDetailActivity.this,SummaryActivity.class);
                startActivity(intent);
            }
        });

        // Posts a short scroll to y=10, 550 ms after onCreate, by which time the views have been
        // laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_detail.smoothScrollTo(0,10);
            }
        },550);
    }

    /**
     * The parameter shadows the field and is only displayed, never stored. Each of the three
     * key-feature strings is split on a literal "||" (escaped because | is regex alternation), and
     * each piece gets a star prefix and its own line. For example, "Soft||Firm", "Cool" and ""
     * give "✶ Soft\n✶ Firm\n✶ Cool\n✶ ". trim then leaves a lone "✶" for the empty field, because
     * splitting "" yields one empty piece.
     */
    void populateValues(KMCItem kmcItem){
        String[] kfArray = kmcItem.getKey_features().split("\\|\\|");
        String[] kfArray1 = kmcItem.getKey_features1().split("\\|\\|");
        String[] kfArray2 = kmcItem.getKey_features2().split("\\|\\|");
        List<String> kfList = new ArrayList<String>(Arrays.asList(kfArray));
        kfList.addAll(Arrays.asList(kfArray1));
        kfList.addAll(Arrays.asList(kfArray2));
        String desc="";
        for(String s:kfList){
            desc = desc.concat("✶ "+s+"\n");
        }
        desc = desc.trim();
        desc_text.setText(desc);
        price.setText("₹"+kmcItem.getNew_mrp());
        detail_title.setText(kmcItem.getModel_name());
        warranty_text.setText(kmcItem.getWarranty());
        thickness_val.setText(kmcItem.getHeight_Inch()+" Inches");
        weight_kgs.setText(kmcItem.getWeight()+" Kgs");
        number_of_sides.setText(kmcItem.getNumber_of_sides());
        type_text.setText(kmcItem.getType());
        dimen_val.setText(kmcItem.getDetails()+" Inches");
    }

    /**
     * Gives a ListView a fixed height equal to all its rows plus the dividers between them, so it
     * can sit inside a ScrollView. For example, three rows of 40 px with 1 px dividers give 40·3 +
     * 1·2 = 122 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter set, the list's height is left as it is.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The list's current width is used as a size hint with UNSPECIFIED mode, so rows are
        // measured without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row after the first is requested with the previous row passed as convertView.
            listItem = listAdapter.getView(i, listItem, listView);
            if(i==0){
                // Only the first row is given explicit layout params, so measure() does not run on
                // a view that has none.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows, hence count − 1.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }
}
