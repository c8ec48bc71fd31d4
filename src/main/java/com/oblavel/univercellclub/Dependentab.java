/*
 * Loads the signed-in member's dependants from a REST call and lists them; tapping a row opens the
 * Dependent activity with that dependant's details. onCreate reads shared preferences, checks
 * connectivity and starts AsyncDependentdetails with the stored member id. The task turns each
 * JSON entry into a Dependentgetter (full details, ARRAYLIST), a Depentdent (row data, dList) and
 * an isE string (isEList), appending all three in the same order so one row position indexes each.
 * onPostExecute closes the progress dialog, reports any error and calls createview, which binds
 * dList to the list or shows the empty text.
 */
package com.oblavel.univercellclub;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dependentab extends Fragment {
	 SharedPreferences sharedpreferences;
	 
	 String acc;
	 public ImageLoaderM imageLoader;
	 Context  ma;
	 ListView listView;
	     	ListView lisy;
		 	
		 	String email="";
			String ResiAddress="";
			String DateOfBirth="";
			String ConfirmationDate="";
			String DependantName="";
			String PinCodeR="";
			String CityR="";
			String DependantID="";
		 	String fab="";
		 	
		 	String upphone="";
		 	String upemail="";
		 	String upaddress="";
		 	String Address1="";
		 	String Address2="";
		 	String City="";
		 	String Pin="";
		    /**
		     * ARRAYLIST and isEList are filled by the background loop and read by position in the
		     * click handler; unlike dList they are not recreated when a load starts.
		     */
		    ArrayList<Dependentgetter> ARRAYLIST =new ArrayList<Dependentgetter>();
		    Customlistdep adapter;
		    Depentdent dep;
		    Dependentgetter depen;
		    String membername,membersd,isE;
		    ArrayList<String> isEList = new ArrayList<String>();
			 ProgressDialog pd=null;
			 String Photo="",isEP="";
			 ArrayList<String> titles;
			 ArrayList<String> descriptions;
			 ArrayList<String> images;
			 ConnectionDetector cd;
			 Boolean isInternetPresent=false;
			View root=null;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		
			 ma=getActivity();
			 sharedpreferences = ma.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			 sharedu=sharedpreferences.getString("lastNameKey", "");
			 shareid=sharedpreferences.getString("keyig", "");
			 // The split is on a literal dot: "a.b.c" gives ["a","b","c"] and acc takes "b". A
			 // value with no dot, including the empty default, gives one element, so reading index
			 // 1 below throws ArrayIndexOutOfBoundsException.
			 String[] separated = sharedu.split("\\.");
			 dList = new ArrayList<Depentdent>();
				dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
				dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
					
			 imageLoader=new ImageLoaderM(ma);
			 acc=separated[1];
			 cd = new ConnectionDetector(ma);
			 isInternetPresent = cd.isConnectingToInternet();
			 // The load starts only when a connection is reported; otherwise a toast shows,
			 // createview never runs, and the list and empty text stay as inflated.
			 if (isInternetPresent)
			  {
				    AsyncDependentdetails ad=new AsyncDependentdetails();
			        // mId is read as an int, defaulting to 0 when absent, and its string form
			        // becomes params[0] of the task.
			        ad.execute(getActivity().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE).getInt("mId", 0)+"");
				    
			 } else {
				 
				 
				 Toast.makeText(ma, "Network error !!!", Toast.LENGTH_SHORT).show();
		 } 
			 
			 
		}
        
		
		public View onCreateView(final LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			 cd = new ConnectionDetector(getActivity());
			 // Kept in a field because createview, called after the load finishes, looks up its
			 // views from root, so onCreateView must have run by then.
			 root = inflater.inflate(R.layout.fragment_b, container, false);
			
		             
		             
		             
		             
		            
			 return root;
		}
			
		
		String sharedu="";
		String shareid="";
		
		ArrayList<Depentdent> dList = null;
		String Relation="";
		String DependantAccountnumber="";
		String MobileNo="";
		String date="";
		String datej="";
		private class AsyncDependentdetails extends
		AsyncTask<String, JSONObject, ArrayList<Depentdent>> {
			HasInternetAcess obj = new HasInternetAcess();
			String d = "";
			String date,datej;
			String strr = "";
			String str = "";
			String error = "";
			@SuppressLint("SimpleDateFormat") Date ddd = null;
			
			protected ArrayList<Depentdent> doInBackground(String... params) {
				RestAPI obj = new RestAPI();
				try {
					// The response must contain a "Value" array; a missing key throws here, the
					// catch records it and dList stays empty.
					JSONObject json = obj.getDependantMemeberdetails(params[0]);
				    JSONArray Array = json.getJSONArray("Value");
				 	dList = new ArrayList<Depentdent>();
					for (int i = 0; i < Array.length(); i++) {
						JSONObject obje = Array.getJSONObject(i);
											
							// getString throws JSONException when a key is missing, ending the
							// loop in the catch below with earlier entries kept; the optString
							// reads give an empty string instead. These are fields of the
							// fragment, so after the loop they hold the last entry's values.
							DateOfBirth = obje.getString("DateOfBirth");
							Relation = obje.getString("Relation");
							DependantID = obje.getString("DependantID");
							PinCodeR = obje.getString("PinCodeR");
							email = obje.getString("email");
							Photo = obje.optString("Photo");
						 	CityR = obje.getString("CityR");
							DependantName = obje.getString("DependantName");
							DependantAccountnumber = obje.getString("DependantAccountnumber");
							ResiAddress = obje.getString("ResiAddress");
							ConfirmationDate = obje.getString("ConfirmationDate");
							MobileNo = obje.getString("MobileNo");
							
							// A value with "-" is read as "dd-MM-yyyy HH:mm:ss", e.g. "15-03-1990
							// 00:00:00" becomes "15-03-1990". Otherwise it is read with
							// dateFormatter1. An empty value skips parsing and leaves date empty.
							date = "";
							if (!(str = DateOfBirth).equals("")  ) {
								if((str != null )){
									if(str.contains("-")){
										  
										SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
									        Date d1 = null;
									        
									            // The dash form must include the time: "15-03-1990"
									            // alone throws ParseException, which ends the whole
									            // loop.
									            d1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(str);
										    date=sdf.format(d1);
									}else{
										 // Example: "03/15/1990 12:00:00 AM" is read as month 03,
										 // day 15 and written back by dateFormatter as
										 // "15-03-1990".
										 ddd = dateFormatter1.parse(str);
											date = dateFormatter.format(ddd);
										}
									}
								
							}
							
							
							// datej holds ConfirmationDate, or "" when it is empty. Through
							// setConfirmationDate below, it replaces the value passed to the constructor.
							datej = "";
							if (!(strr = ConfirmationDate).equals("") && strr != null) {
								     datej=strr;	
							}
							
				
							membername = obje.getString("DependantName");
							membersd = obje.getString("Relation");
							Photo = obje.optString("Photo");
							isE = obje.optString("isE");
							isEP = obje.optString("isEP");
							// The constructor already receives these values; the setters that
							// follow store the same values again, apart from ConfirmationDate.
							depen = new Dependentgetter(date,Relation,DependantID,
									PinCodeR,email,CityR,DependantName,DependantAccountnumber,ResiAddress,ConfirmationDate,Photo,MobileNo,datej);
							
							depen.setConfirmationDate(datej);
							depen.setDateOfBirth(date);
							depen.setPhoto(Photo);
							depen.setMobileno(MobileNo);
							
							depen.setDependantID(DependantID);
							depen.setemail(email);
							depen.setDependantName(DependantName);
							depen.setrescity(CityR);
							depen.setrespin(PinCodeR);
							depen.setRelation(Relation);
							depen.setDependantAccountnumber(DependantAccountnumber);
							
							// Every read that can throw comes before these appends, so ARRAYLIST,
							// isEList and dList grow together and stay index-aligned even when a
							// later entry fails.
							ARRAYLIST.add(depen);
							isEList.add(isE);

							
							// The row object carries the name in Name and the relation in
							// Relation. The constructor's third slot gets Photo, which
							// setDependantID then replaces with the id.
							dep = new Depentdent(membername,membersd,Photo);
							dep.setName(membername);
							dep.setRelation(membersd);
							dep.setDependantID(DependantID);
							dep.setPhoto(Photo);
							dList.add(dep);
						
					
					
					}
					
				} catch (Exception e) {

					// Any non-empty error marks failure for onPostExecute; a null message still
					// becomes the text "null", so failure is always detected.
					error = "" + e.getMessage();
					Log.d("AsyncLogin", error);
				}

				// Returned even after a failure, holding only the entries parsed before it.
				return dList;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Created before the background work starts; onPostExecute dismisses it on both
				// paths.
				pd=new ProgressDialog(ma);
				pd.setMessage("Loading.. please wait");
				pd.show();
				
			} 
			protected void onPostExecute(ArrayList<Depentdent> w) {
				if (error.equals("")) {
					pd.dismiss();
				} else {
					Toast.makeText(ma,
							"Something went wrong !!"+error, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
				// Runs on success and failure alike, so a partial or empty list is still shown.
				createview();
			}
		}
		private SimpleDateFormat dateFormatter,dateFormatter1;
		private  void createview(){
			  TextView tv=(TextView) root.findViewById(R.id.tv);
			    
			  // tv is hidden when rows exist and shown otherwise.
			  if (!dList.isEmpty() && dList!=null){
				
				  lisy=  (ListView) root.findViewById(R.id.list_view);
				adapter=new Customlistdep (ma, dList);
				lisy.setAdapter(adapter);
				tv.setVisibility(View.GONE);
				lisy.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					Intent in = new Intent(ma, Dependent.class);
					// The list is bound to dList, but position indexes ARRAYLIST, which holds the
					// matching entry because both were appended in the same iteration.
					Dependentgetter get=  ARRAYLIST.get(position);
					in.putExtra("Dname", get.getDependantName());
					in.putExtra("DAcc", get.getDependantAccountnumber());
					in.putExtra("Relation", get.getRelation());
					in.putExtra("DMobile", get.getMobileno());
					in.putExtra("Dmail", get.getemail());
					in.putExtra("Did", get.getDependantID());
					// Joins address, city and pin, e.g. "Addr", "City", "Pin" becomes
					// "Addr,\nCity, Pin".
					in.putExtra("DResAdd", get.getResiAddress()+",\n"+get.getrescity()+", "+get.getrespin());
					in.putExtra("DPhoto", get.getPhoto());
					in.putExtra("DDOB", get.getDateOfBirth());
					in.putExtra("DDOG", get.getConfirmationDate());
					// isEList holds each parsed entry's value in the same order as ARRAYLIST.
					in.putExtra("isE", isEList.get(position));
					depen = new Dependentgetter(get.getDateOfBirth(),get.getRelation(),get.getDependantID(),
							get.getrespin(),get.getemail(),get.getrescity(),get.getDependantName(),
							get.getDependantAccountnumber(),get.getResiAddress(),get.getConfirmationDate(),
							get.getPhoto(),get.getMobileno(),get.getDateJ());
				    startActivity(in);
						


				}
				});}else {
					
					 tv.setVisibility(View.VISIBLE);
					 
				 	} }}
