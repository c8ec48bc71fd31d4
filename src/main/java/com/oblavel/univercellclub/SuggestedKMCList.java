/*
 * Lists mattress offers and lets the user filter them through a full-screen dialog. onCreate reads
 * the intent extras, then either loads the cached items from DatabaseHelper or, when no mattresses
 * are stored yet, runs GetKMC. GetKMC fetches the items from RestAPI, saves them together with a
 * fixed set of technology descriptions, and then binds the list. The filter dialog builds its
 * group and child data once through prepareListData and reads the selections that updateFilter has
 * collected in filterVal. Saving that dialog refills suggestedKMCs from a filtered database query.
 */
package com.oblavel.univercellclub;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavel.data.FilterItem;
import com.oblavel.data.KMCItem;
import com.oblavel.data.KMCTechnologyItem;
import com.oblavel.data.KmcAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestedKMCList extends Activity{

	ListView kmc_list;
	Button filter_btn;
	/**
	 * These defaults match the fallbacks passed to the getters below, so a missing extra leaves
	 * the field at the same value as an absent bundle would.
	 */
	String sp = "SS",gender="",pp="",mType="",therapaticType="",usage="",newMattress="";
	int fCode=1,height=0, weight=0;
	Double bmi = 23.2;
	TextView placeHolder;
	Context context;
	ProgressDialog pd;
	 ActionBar actionBar;
	   ArrayList<KMCItem> suggestedKMCs =  new ArrayList<KMCItem>();
	   KmcAdapter  adapter;
	   DatabaseHelper db;
	   ArrayList<String> list = new ArrayList<String>();
	   /**
	    * Selected filter values keyed by filter name; on Save the whole map is handed to the
	    * filtered database query.
	    */
	   HashMap<String,String> filterVal = new HashMap<String,String>();
	   
	  ExpandableListView expListView;
	  FilterExpListAdapter listAdapter;
	  List<String> listDataHeader;
	  HashMap<String, List<FilterItem>> listDataChild;
	  
	   protected void onCreate(Bundle savedInstanceState) {
			// Window features must be requested before setContentView adds content, so this call
			// has to stay ahead of it.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR); 
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_suggested_kmclist);
			actionBar = getActionBar();
			ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#C72127"));
			actionBar.setBackgroundDrawable(colorDrawable);  
			actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>  Offers</font>"));
			
			actionBar.setDisplayHomeAsUpEnabled(true);
			getWindow().setTitle("Offers");
			context = this;
		    db = new DatabaseHelper(this);
        	filter_btn=(Button) findViewById(R.id.filter_btn);
        	Bundle extras = getIntent().getExtras(); 
 		    if(extras !=null)
 		    {
 		         fCode = extras.getInt("fCode",1);
 		         sp = extras.getString("sp","SS");
 		         gender=extras.getString("gender","");
 		         height=extras.getInt("height", 0);
 		     	 weight=extras.getInt("weight", 0);
 		     	 bmi=extras.getDouble("bmi", 23.2);
 		         pp=extras.getString("pp","");
 		         mType=extras.getString("mType","");
 		         therapaticType=extras.getString("therapaticType","");
 		         newMattress=extras.getString("newMattress","");
 		         usage=extras.getString("usage","");
 		     }
 		    kmc_list = (ListView)findViewById(R.id.kmc_list);
 		   placeHolder=(TextView) findViewById(R.id.placeHolder);
        	// An empty mattress table is the only trigger for a network load; once rows exist,
        	// later launches read them straight from the database.
        	if(db.getMattressCount()==0){
                AsyncTask<String, Void, Void> task = new GetKMC();
                      
                task.execute();
        	}
        	else
        	{
        		 // For the cached path the adapter is bound here; on the network path it is bound
        		 // later in GetKMC.onPostExecute.
        		 suggestedKMCs = db.getAllKMCDetails();
        		
        		 adapter= new KmcAdapter(SuggestedKMCList.this, suggestedKMCs);
      		     kmc_list.setAdapter(adapter);	
        	}
        	
        	// On the network path this still prints the initial empty list, because the task has
        	// only been started at this point.
        	System.out.println("Suggested KMCs :"+suggestedKMCs.toString());
         
            kmc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	    @Override
        	    public void onItemClick(AdapterView<?> arg0, View arg1,
        	            int position, long arg3) {              
        	        // Tapping a row opens the detail screen for the item at the same position in
        	        // suggestedKMCs. putSerializable requires KMCItem to be Serializable.
        	        Intent intent = new Intent(SuggestedKMCList.this,KMCDetailActivity.class);
        	        Bundle bundle = new Bundle();
        	        bundle.putSerializable("kmc_item", suggestedKMCs.get(position));
        	        intent.putExtras(bundle);
        	        startActivity(intent);
        	       
        	    }
        	});
            
            filter_btn.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View v) {
    			
    				 
    				    final Dialog dialog = new Dialog(context);
    		    	  	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		    	    dialog.setContentView(R.layout.filter_dialog);
    		    	    dialog.setCancelable(true);
    		    	    dialog.setCanceledOnTouchOutside(true);
    		    	    // The current window attributes are copied first so that only width,
    		    	    // height and gravity change.
    		    	    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    		    	    lp.copyFrom(dialog.getWindow().getAttributes());
    		    	    //This makes the dialog take up the full screen
    		    	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    		    	    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    		    	    lp.gravity = Gravity.CENTER;
    		    	    dialog.getWindow().setAttributes(lp);
    		    	    // get the Refferences of views
    		    	    expListView = (ExpandableListView) dialog.findViewById(R.id.filter_exp);

    		    	    // preparing list data
    		    	    prepareListData();

    		    	    
    		    	    listAdapter = new FilterExpListAdapter(context, listDataHeader, listDataChild);

    		    	
    		    	    // setting list adapter
    		    	    expListView.setAdapter(listAdapter);
    		    	    //Expand all groups by default
    		    	    expListView.expandGroup(0);
    		    	    // Groups 0 to 2 match the three headers that prepareListData adds, so
    		    	    // every group starts expanded.
    		    	    expListView.expandGroup(1);
    		    	   	expListView.expandGroup(2);
    		    	    
    				 final Button saveButton = (Button)dialog.findViewById( R.id.save );
    		    	 final Button cancelButton = (Button)dialog.findViewById( R.id.cancel );
    		    	  dialog.show();
    		      	  saveButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The list is refilled in place rather than replaced, so the row-click
							// listener keeps indexing the same list that is now shown.
							suggestedKMCs.clear();
							// The query uses filterVal as it stands when Save is pressed;
							// cancelling the dialog leaves both the list and filterVal unchanged.
							suggestedKMCs.addAll(db.getAllKMCDetailsbyFilter(filterVal));
							adapter.notifyDataSetChanged();
							dialog.dismiss();
						}
					});
    		      	  
    		      	  cancelButton.setOnClickListener(new View.OnClickListener() {
  						
  						@Override
  						public void onClick(View arg0) {
  							dialog.cancel();
  						}
  					});
                	}
            
         });
	   }
	   
	   /**
	    * Toggles a filter. A key that is already present is removed whatever value is passed; a
	    * key that is absent is stored with the given value. For example, ("Size","King") adds
	    * Size=King, and a later ("Size","Queen") removes Size instead of changing it.
	    */
	   void updateFilter(String key,String value )
	   {
		  if(filterVal.containsKey(key))
			filterVal.remove(key);
		  else
		    filterVal.put(key,value);
	   }
	   
	   /**
	    * Replaces the whole child list under a header. Because put overwrites, the key must be one
	    * of the headers to change an existing group.
	    */
	   void updateList(String key, List<FilterItem> value )
	   {
		  listDataChild.put(key, value);
		
	   }
	   
	   
	   /**
	    * Guarded by the listDataChild null check, so headers and children are created once per
	    * activity instance.
	    */
	   private void prepareListData() {
		    	
		    	if(listDataChild==null){
		    	listDataHeader = new ArrayList<String>();
		         listDataChild = new HashMap<String, List<FilterItem>>();

		         // Adding header data
		         listDataHeader.add("Type");
		         listDataHeader.add("Size");
		         listDataHeader.add("Thickness");
		         
		       
		         // Adding child data
		         List<FilterItem> foam_coir_spring = new ArrayList<FilterItem>();
		         
		         foam_coir_spring.add(new FilterItem( "Foam", false));
		         foam_coir_spring.add(new FilterItem( "Coir", false));
		         foam_coir_spring.add(new FilterItem( "Spring", false));
		         
		          

		         List<FilterItem> king_queen_single = new ArrayList<FilterItem>();
		       
		         king_queen_single.add(new FilterItem( "King", false));
		         king_queen_single.add(new FilterItem( "Queen", false));
		         king_queen_single.add(new FilterItem( "Single", false));
		         
		        List<FilterItem> thicknesses = new ArrayList<FilterItem>();
		        thicknesses.add(new FilterItem( "4 Inches", false));
		        thicknesses.add(new FilterItem( "5 Inches", false));
		        thicknesses.add(new FilterItem( "6 Inches", false));
		        thicknesses.add(new FilterItem( "9 Inches", false));
		         
		         List<FilterItem> techs = new ArrayList<FilterItem>();
		         techs.add(new FilterItem( "Bug Lock", false));
		         techs.add(new FilterItem( "Anti Dust", false));
		         techs.add(new FilterItem( "Anti Microbial", false));
		         techs.add(new FilterItem( "De-Stress", false));
		         // Header, Child data
		         listDataChild.put(listDataHeader.get(0), foam_coir_spring);
		         listDataChild.put(listDataHeader.get(1), king_queen_single);
		         listDataChild.put(listDataHeader.get(2), thicknesses);
		    	}
		        }

	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_main, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle action bar item clicks here. The action bar will
			// automatically handle clicks on the Home/Up button, so long
			// as you specify a parent activity in AndroidManifest.xml.
			Intent intent;
			switch(item.getItemId()){
			// The Up arrow simply finishes this activity and returns to whatever started it.
			case android.R.id.home:
			    //finish current activity
				finish();
			  
			    return true;
			case R.id.action_help:
				intent=new Intent(SuggestedKMCList.this,HelpActivity.class);
				startActivity(intent);
				return true;
			// The settings item opens the order list with the boolean extra "from" set to false.
			case R.id.action_settings:
				 intent = new Intent(this,
						OrderListKurlon.class);
				 Bundle bundle = new Bundle();
	        	    
	        	 bundle.putBoolean("from", false);
	        	   intent.putExtras(bundle);
				 startActivity(intent);
				return true;
			 
		}
			
			// Item ids not matched above fall through to the default handling.
			return super.onOptionsItemSelected(item);
		}
	   
	   /**
	    * Loads the mattress catalogue off the main thread. The progress dialog shown before the
	    * load is closed only at the end of onPostExecute.
	    */
	   private class GetKMC extends AsyncTask<String, Void, Void> {

	        ArrayList<KMCItem> kmcItems =  new ArrayList<KMCItem>();
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	              pd = new ProgressDialog(context);
	            pd.setMessage("Loading... please wait");
	            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            // A non-cancellable dialog keeps the user on this screen until onPostExecute has
	            // saved the data and bound the list.
	            pd.setCancelable(false);
	            pd.show();
	            
	        }

	        @Override
	        protected Void doInBackground(String... arg0) {
	        	
	            RestAPI api = new RestAPI();
	            
	             // Without internet access no request is made and kmcItems stays empty, but
	             // onPostExecute still runs.
	             if(new HasInternetAcess().isAvailable(context))
	        	 {
	            try {
	            	
	                JSONObject json = api.CMS_GetKurlonItemDetails();
	                Log.d("data",json.toString());
	                // Value is read only when Successful is true; a missing flag counts as
	                // failure. Any exception while parsing ends the loop and discards the items
	                // already added.
	                if(json.optBoolean("Successful", false)){
	                    JSONArray jArray = json.optJSONArray("Value");

	                    for (int i = 0; i < jArray.length(); i++) {
	                       // Each array element is cast to JSONObject, so a non-object entry
	                       // throws and is handled by the catch below.
	                       KMCItem tempItem = new KMCItem((JSONObject) jArray.get(i));
	                       Log.d("KMC: ", tempItem.toString());
	                       kmcItems.add(tempItem);
	                       
	                    }
	                  
	                }
	            }
	            

	            catch (Exception e) {
	                Log.e("Error kmc", String.valueOf(e.getMessage()));
	                kmcItems.clear();
	                 
	            }
	        	 }
	            return null;
	        }


	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	            
	             // kmcItems is saved even when it is empty, and then suggestedKMCs is re-read from
	             // the database rather than taken from kmcItems.
	             new DatabaseHelper(context).insertMattressDetails(kmcItems);
	             suggestedKMCs = db.getAllKMCDetails();
	             
	             // Nine technology entries, each keyed by a short code, are built here and stored
	             // after every network load.
	             KMCTechnologyItem item1 = new KMCTechnologyItem("acd","Advanced Center Demsification involves an increase in material density in the center of the mattress to provide optimal back and body support");
	             KMCTechnologyItem item2 = new KMCTechnologyItem("vct","Vertical orientation of coir fibre ensures that each fibre acts like a natural spring thereby rendering optimal support and bounce");
	             KMCTechnologyItem item3 = new KMCTechnologyItem("zpp","ZPP technology abcctes localized pressure built-up, restores normal blood circulation and thereby, helps to reduce back and neck pain");
	             KMCTechnologyItem item4 = new KMCTechnologyItem("msi","Motion Separation Index ensures zero partner disturbance through localisation of loads");
	             KMCTechnologyItem item5 = new KMCTechnologyItem("upf","Ultra protection fresh technology from Canada, controles bacteria, fungi and dust mites");
	             KMCTechnologyItem item6 = new KMCTechnologyItem("am","Anti microbial technology is an agent that kills micro organisms or inhibits their growth");
	             KMCTechnologyItem item7 = new KMCTechnologyItem("adm","Anti-dust mite protection tp prevent dust mites which causes asthma and bad odour from entering the mattress");
	             KMCTechnologyItem item8 = new KMCTechnologyItem("abb","Anti-bed bug technology to prevent bugs from entering into the mattress");
	             KMCTechnologyItem item9 = new KMCTechnologyItem("ss","All our spring mattress are equipped with side walls, which provide additional support to the side of the mattress and prevents it from side sagging");
	             ArrayList<KMCTechnologyItem> kmcs_tech=new ArrayList<KMCTechnologyItem>();
	             kmcs_tech.add(item1);
	             kmcs_tech.add(item2);
	             kmcs_tech.add(item3);
	             kmcs_tech.add(item4);
	             kmcs_tech.add(item5);
	             kmcs_tech.add(item6);
	             kmcs_tech.add(item7);
	             kmcs_tech.add(item8);
	             kmcs_tech.add(item9);
	             db.insertKmcTechnologies(kmcs_tech);
	             adapter = new KmcAdapter(SuggestedKMCList.this, suggestedKMCs );
	             // The adapter is rebuilt around the list that was just re-read, replacing the
	             // field value captured before the task ran.
	             kmc_list.setAdapter(adapter);
	             pd.dismiss();
	        }

	    }
}
