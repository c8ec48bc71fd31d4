/*
 * Shows the seat chart for one movie hall and show, and lets the user pick seats before booking.
 * onCreate starts a background logo load, reads the hall, movie and show ids from the launching
 * intent, and builds one table row per chart row from a comma-separated seat string. Tapping an
 * available seat toggles it in the local database through databaseUser. The Booking button checks
 * for stored selections and a connection, then AsyncBooking fetches the hall's tax rows, stores
 * them and opens BookingMvi with the same three ids.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MviHallData;
import com.oblavel.data.MviHallTax;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieTheator extends Activity {
	LinearLayout lmy;
	ImageView imageButton;

	TextView pagename;
	TextView appname;
	TextView txtrows;
	TextView txtrowsnum;

	// ******* club image **********//

	ImageView logo;
	/**
	 * Local database helper, created in onCreate; every seat toggle, seat count and tax write in
	 * this activity goes through it.
	 */
	StubProvider.DatabaseUser databaseUser;
	public static final String CLUBIMAGE = "clubimage";
	SharedPreferences sharedpreferencesImage;
	ByteArrayOutputStream bytes;
	String base64image;
	Bitmap bm;
	Bitmap bitmap;
	/**
	 * Set from the second argument passed to IntialData; onPostExecute shows and caches a
	 * downloaded logo only when it is 2.
	 */
	int imagecheck = 0;

	// ********* club image end *********//

	Context context;

	Bundle bundle;

	/**
	 * Static, so its value is shared by all instances. When it is not MODE_NORMAL the logo task
	 * starts even if MainUtility.imageURL is empty; when it is MODE_NORMAL an empty URL skips the
	 * download.
	 */
	public static int MODE;
	protected static final int MODE_NORMAL = 1;
	// Widgets
	Button Booking;

	ProgressDialog progressDialog;

	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	ArrayList<MviHallData> arrayList = new ArrayList<MviHallData>();

	/**
	 * Running seat counter across all rows, never reset per row, so each seat gets distinct view
	 * ids: the image id is count + 1 and the label id is count + 100. For example, the third token
	 * overall gives count 3, image id 4 and label id 103.
	 */
	int count;
	ArrayList seatList = new ArrayList();
	/**
	 * Selections are added here but not removed on deselect, so the Booking handler also requires
	 * the database count to be above zero.
	 */
	ArrayList selectedseats = new ArrayList();

	String hallid = "", movieid = "", showid = "";
	int hallidp = 0, movieidp = 0, showidp = 0;
	
	String image = "";
	
	/**
	 * Guards against starting a second logo task from the same instance.
	 */
	IntialData loadLogo = null;
	
	Boolean state = false;
	
	//Tax
	MviHallTax mviHallTax;
	ArrayList<MviHallTax> mviHallTaxArrayList = new ArrayList<MviHallTax>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_movie_theatornew);
		
		logo = (ImageView) findViewById(R.id.imageView_logo);
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
		
		if (MODE != MODE_NORMAL) {
			if(loadLogo == null){
				loadLogo = new IntialData();
				loadLogo.execute(MainUtility.imageURL, "2");
			}
				} else {
				if(!MainUtility.imageURL.equals("")) {
					if(loadLogo == null){
						loadLogo = new IntialData();
						loadLogo.execute(MainUtility.imageURL, "2");
					}
				}
				}
		
		Booking = (Button) findViewById(R.id.btnbooking);
		StubProvider stub = new StubProvider();
		databaseUser = stub.new DatabaseUser(this);
		// Runs before the chart and its seat listeners exist.
		databaseUser.deleteseatbkdlist();
		context = this;

		 // Each extra must hold a numeric string. A missing key gives null, and parseInt then
		 // throws NumberFormatException, which ends onCreate.
		 bundle=getIntent().getExtras();       
	        hallid=bundle.getString("hallid");
	        hallidp=Integer.parseInt(hallid);

	        movieid=bundle.getString("movieid");
	        movieidp=Integer.parseInt(movieid);
	        
	        showid=bundle.getString("showid");
	        showidp=Integer.parseInt(showid);
	        
	      
		 	pagename=(TextView)findViewById(R.id.name);
	    
		 	 arrayList= databaseUser.getMviChart(hallidp);
		 	 
			databaseUser.deletebkdseatdetails();
		 	 
		    arrayList= databaseUser.getMviChart(hallidp);
		    
				 TableLayout layout = (TableLayout) findViewById(R.id.displayLinear);
					
					

					// Each MviHallData entry becomes one TableRow: a label holding the row name,
					// followed by one inflated seat layout per token.
					for (int i = 0; i < arrayList.size(); i++) {
						
							TableRow row = new TableRow(this);
							row.setLayoutParams(new TableRow.LayoutParams(
											TableRow.LayoutParams.WRAP_CONTENT));
							
							txtrows = new TextView(this);
							txtrows.setText(arrayList.get(i).getRowName());
							txtrows.setPadding(5, 20, 5, 0);
							row.addView(txtrows);
							seatList = new ArrayList();
							String seats = arrayList.get(i).getSeatingChart();
							// A seating string such as "*,A1,$A2,#A3" gives four tokens: a spacer,
							// an available seat A1, a blocked seat labelled A2 and a booked seat
							// labelled A3. The checks run in that order, so a token containing "*"
							// is always a spacer, whatever else it holds.
							String[] AStr = seats.split(",");
							for (int j = 0; j < AStr.length; j++) {
								seatList.add(AStr[j]);
							}

							for (int j = 0; j < seatList.size(); j++) {
							
								count = count + 1;

								String Cnt =""+seatList.get(j);
								
							// Spacer cells get a white image and an empty label, with no label id
							// and no click listener.
							if(Cnt.contains("*")){  //Empty space
								state = true;
								
								final Integer index = count;
									
									lmy = (LinearLayout) View.inflate(this,R.layout.mmm, null);
									lmy.setTag("*");

									txtrowsnum = (TextView) lmy.findViewById(R.id.txt1);
									txtrowsnum.setText("");

									
									
									imageButton = (ImageView) lmy.findViewById(R.id.img1);
									imageButton.setId(index + 1);
									imageButton.setBackgroundColor(Color.parseColor("#ffffff"));
								
	
									
									row.addView(lmy);
							}//Empty space End
						
										//Blocked Seats
							else if(Cnt.contains("$")){
								
								String seats1="";
														//Blocked Seats
														final Integer index = count;
														
														lmy = (LinearLayout) View.inflate(this,R.layout.mmm, null);
														lmy.setTag("$");

														txtrowsnum = (TextView) lmy.findViewById(R.id.txt1);
														txtrowsnum.setId(index + 100);
														seats1 = seatList.get(j).toString();
														seats1 = seats1.replace("$", "");
														txtrowsnum.setText(seats1);

														
														
														imageButton = (ImageView) lmy.findViewById(R.id.img1);
														imageButton.setId(index + 1);
														imageButton.setImageResource(R.drawable.repair);
														
														
														imageButton.setTag("$");
															row.addView(lmy);
									
							}//Blocked Seats End
							
							
							else {

								String seatid1 = seatList.get(j).toString();
								
								// Booked seats show the booked icon and the token without "#".
								// Like blocked seats, they have no listener.
								if(Cnt.contains("#")){
							
										//Booked Seats
										final Integer index = count;

										lmy = (LinearLayout) View.inflate(this,R.layout.mmm, null);
										lmy.setTag(index);

										txtrowsnum = (TextView) lmy.findViewById(R.id.txt1);
										txtrowsnum.setId(index + 100);
										String seats1 = seatList.get(j).toString();
										seats1 = seats1.replace("#", "");
										txtrowsnum.setText(seats1);

										
										
										imageButton = (ImageView) lmy.findViewById(R.id.img1);
										imageButton.setId(index + 1);
										imageButton.setImageResource(R.drawable.booked);
										imageButton.setTag("#");
										row.addView(lmy);
								}else
								{
									final Integer index = count;
									
									lmy = (LinearLayout) View.inflate(this,R.layout.mmm, null);
									lmy.setTag(index);

									txtrowsnum = (TextView) lmy.findViewById(R.id.txt1);
									txtrowsnum.setId(index + 100);
									String seats1 = seatList.get(j).toString();
									seats1 = seats1.replace("#", "");
									txtrowsnum.setText(seats1);

									
									
									imageButton = (ImageView) lmy.findViewById(R.id.img1);
									imageButton.setId(index + 1);
									imageButton.setImageResource(R.drawable.available);
									// The raw token becomes the seat key. onClick reads it back
									// and passes it to the database calls.
									imageButton.setTag(seatList.get(j));
								
									imageButton.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
											// Tokens that reach this listener contain none of "*",
											// "$" or "#", so the two empty branches below never
											// match for them, and every tap falls through to the
											// toggle.
											final ViewGroup p = (ViewGroup) v.getParent();
											
																					
														String result = "" + v.getTag();
														
														if(result.contains("#")){
															
														}else{
															if(result.contains("$")){
																
															}
															else
															{
															// toggle the seat between selected and available
															if (databaseUser.GetSeatsState(hallidp, movieidp,showidp, result) > 0) {
																	
																	// findViewById on a view with that view's own id
																	// returns the view itself, so the tapped seat's icon
																	// changes. The shared imageButton field is
																	// overwritten as a side effect.
																	imageButton = (ImageView) v.findViewById(v.getId());
																	imageButton.setImageResource(R.drawable.available);
																								
																				// Deselecting removes the stored seat by hall and
																				// seat key only. Movie and show are not part of this
																				// delete.
																				databaseUser.deleteMviSeats(hallidp + "", result);													
																		}
														else {
															databaseUser.InsertBookSeat(hallidp, movieidp, showidp, result);
															
															imageButton = (ImageView) v.findViewById(v.getId());
															imageButton.setImageResource(R.drawable.selected);
															
															selectedseats.add(result);
															}
															}
														}
														}
											
										});
									row.addView(lmy);
								}
							}
						}

								// Rows are inserted at index i in loop order, so the table keeps
								// the chart's row order.
								layout.addView(row, i);
					
						}
					
		Booking.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Number of stored selected seats, read when the button is clicked. It reflects
				// deselects, which selectedseats does not.
				int cnt = databaseUser.GetSeatsCnt();

				if ((selectedseats.size() > 0) && cnt>0) {
					
					// Connectivity is checked only at click time. Without a connection the user
					// gets a toast and no request is sent.
					cd = new ConnectionDetector(getApplicationContext());
					isInternetPresent = cd.isConnectingToInternet();
					// check for Internet status
					if (isInternetPresent) {
						
						
						new AsyncBooking().execute();
					 
					}else{
						Toast.makeText(getApplicationContext(), "No internet connection,Please try Again", Toast.LENGTH_LONG).show();
					}
					
					
					
				} else {
					Toast.makeText(context, "Please Select Seats",Toast.LENGTH_SHORT).show();
	             }	
			}
		});
	}

	

	
	// ********* set image ********* //

	private class IntialData extends AsyncTask<String, String, Bitmap> {
		
		@Override
		protected Bitmap doInBackground(String... url) {
			// url[0] is the image address and url[1] is the mode flag parsed into imagecheck. A
			// non-numeric flag throws here.
			imagecheck = Integer.parseInt(url[1]);
			
			try {
				URL imageurl = new URL(url[0]);
				InputStream in = (InputStream) imageurl.getContent();
				// If the URL is malformed or the read fails, the exception is printed and the
				// bitmap field keeps its earlier value, null on a first run, which onPostExecute
				// treats as no download.
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			
			// The cached string is read before the new image is saved, so the fallback branch uses
			// a logo stored by an earlier run.
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {
				// A downloaded bitmap is shown as a circle and cached as a quality-100 JPEG,
				// Base64-encoded under key "Image". When imagecheck is not 2, the downloaded image
				// is not displayed.
				if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(result));
				try {
					bytes = new ByteArrayOutputStream();
					result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					byte[] byteArray = bytes.toByteArray();
					base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);
					SharedPreferences.Editor editor = sharedpreferencesImage.edit();
					editor.putString("Image", base64image);
					editor.commit();
				} catch (Exception e) {
					String cErrorMsg = e.getMessage().toString();
				}
					}
				new BitmapDrawable(getResources(), result);

			} 
			
			else if(!image.equals("")) {
				
				// Without a download, the cached Base64 logo is decoded and shown. If no cache
				// exists either, the bundled placeholder icon is used instead.
				try{
					image = sharedpreferencesImage.getString("Image", "");
					byte[] decodedString1 = Base64.decode(image,Base64.DEFAULT);
					bm = BitmapFactory.decodeByteArray(decodedString1, 0,decodedString1.length);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

				} catch (Exception e) {
					String cErrorMsg = e.getMessage().toString();
				}
			} else {
			Bitmap bitmapdef = BitmapFactory.decodeResource(getResources(),R.drawable.icon_no_image);
				logo.setImageBitmap(CircularImage.getCircleBitmap(bitmapdef));
			}
		}
	}
	@Override
	 public void onBackPressed() {
			// finish() does not cancel the following startActivity, so back always opens a new
			// MviList instead of returning to the previous screen.
			Intent explicitIntent = new Intent(MovieTheator.this, MviList.class);
			finish();
			startActivity(explicitIntent);
	}
	protected class AsyncBooking extends AsyncTask<Void, Void, ArrayList<MviHallTax>> {
		
		String exp ="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is shown before the request starts. Both outcomes in onPostExecute
			// dismiss it.
			progressDialog = new ProgressDialog(MovieTheator.this);

			progressDialog.setMessage("Loading Please Wait");
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(ArrayList<MviHallTax> result) {
			super.onPostExecute(result);
			// An empty exp means doInBackground completed without an exception. In that case the
			// stored tax rows are replaced and BookingMvi opens. Otherwise an error toast appears
			// and the user stays on the chart.
			if (exp.equalsIgnoreCase("")) {
				databaseUser.deleteseattaaxlist();
				databaseUser.insertHalltax(result);
				
				progressDialog.dismiss();
				
	            // The ids are passed on as the original strings received in the launching intent.
	            Intent i = new Intent(MovieTheator.this,BookingMvi.class);
	            i.putExtra("hallid", hallid);
				i.putExtra("movieid", movieid);
				i.putExtra("showid", showid);
	            startActivity(i);
	            
			}else{
				Toast.makeText(context, "Error:" + exp, Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		}

		@SuppressWarnings("null")
		@Override
		protected ArrayList<MviHallTax> doInBackground(Void... params) {

			JSONObject jObectData = null;
			RestAPI api = new RestAPI();
			
			try {
				// Any failure here, including a network error, a missing "Value" array or a
				// missing key, is caught below. It is recorded in exp, and the list built up to
				// that point is still returned.
				jObectData = api.eclub_getLedgerTax(Integer.parseInt(hallid));
				JSONArray jArray = jObectData.getJSONArray("Value");
				// The shared list is cleared first, so repeated Booking taps do not pile up
				// duplicate tax rows.
				mviHallTaxArrayList.clear();
				
				for (int i = 0; i < jArray.length(); i++) { 
					JSONObject jObject = jArray.getJSONObject(i);
					String Tax = jObject.getString("tax");
					String Hallid = jObject.getString("Hallid");
					String TaxDescription = jObject.getString("taxDescription");
					// Each element must have "tax", "Hallid" and "taxDescription" keys; getString
					// throws on any missing key.
					mviHallTax = new MviHallTax();																																																																				mviHallTax.setHallid(Hallid);
					mviHallTax.setTax(Tax);
					mviHallTax.setTaxDescription(TaxDescription);
					mviHallTaxArrayList.add(mviHallTax);
				}

			} catch (Exception e) {
				e.printStackTrace();
				exp = e.toString();
			}

			return mviHallTaxArrayList;
		}
	}
		}
