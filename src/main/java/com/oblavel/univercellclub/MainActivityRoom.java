/*
 * Shows the club's room types in a list under a round club logo, with the club chosen from a saved
 * preference. onCreate looks up the views, wires the back and floating buttons, then SetData
 * starts two AsyncTasks. IntialData downloads the logo, or falls back to a cached Base64 copy or a
 * bundled icon. AsyncLoadRoomType fetches room types through RestAPI and JSONParser, fills the
 * list, seeds DatabaseHelper once and opens Check for a tapped row. The tasks and click handler
 * share the Activity fields bitmap, imagecheck, isInternetPresent, pd and ARRAYLIST.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.data.IrcaRoomTypesData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivityRoom extends Activity {
	ImageView back, logo;
	ListView list;
	TextView page, textviewinc;
	FloatingActionButton check;
	String i;
	String base64image;
	SharedPreferences sharedpreferencesImage;
	Bitmap bitmap, bm;
	ByteArrayOutputStream bytes;
	/**
	 * Null until SetData starts the logo task; SetData checks it so only one logo task is started
	 * per activity instance.
	 */
	IntialData loadLogo = null;
	String image = "";
	int imagecheck = 0;
	/**
	 * Static and public, so every instance shares it and outside code sets it; a value of 1 makes
	 * logo loading depend on a non-empty image URL in SetData.
	 */
	public static int MODE;
	String clubname = "";
	public static final String CLUBIMAGE = "clubimage";
	TextView elcub;
	ProgressDialog pd;
	ImageView add_image;
	/**
	 * Filled in the same order as the adapter's data; the item-click handler looks up the tapped
	 * row here by position.
	 */
	ArrayList<IrcaRoomTypesData> ARRAYLIST = new ArrayList<IrcaRoomTypesData>();
	Customlist adapter;
	Context context;
	Boolean isInternetPresent = false;
	DatabaseHelper databaseHelper;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activity_room);
		Initializer();
		InitializeLsietener();
		SetData();
	}

	public void Initializer() {
		logo = (ImageView) findViewById(R.id.imageView_logo);
		list = (ListView) findViewById(R.id.listView);
		check = (FloatingActionButton) findViewById(R.id.fab_siginstatus);
		page = (TextView) findViewById(R.id.name);
		textviewinc = (TextView) findViewById(R.id.textviewinc);
		back = (ImageView) findViewById(R.id.back);
	}

	public void InitializeLsietener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivityRoom.this,
						MemBookedDetails.class);
				startActivity(in);
			}
		});

	}

	public void SetData() {

		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
				Context.MODE_PRIVATE);
		sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// The club name comes from the "lastNameKey" entry of "MyPrefs" and is cut at the first
		// dot, so "abc.def" becomes "abc"; a missing key gives "" and no split.
		clubname = sharedPreferences.getString("lastNameKey","");
		if (clubname.contains(".")) {
			String[] value = clubname.split("\\.");
			clubname = value[0];
		}

		// The logo loads when MODE is not 1, or when MODE is 1 and MainUtility has a non-empty
		// image URL; with MODE 1 and an empty URL no logo task starts.
		if (MODE != 1 && loadLogo == null) {
			loadLogo = new IntialData();
			// The "2" becomes imagecheck and selects the branch in onPostExecute that shows and
			// caches the logo.
			loadLogo.execute(MainUtility.getImageURL(), "2");
		} else if (!MainUtility.getImageURL().equals("") && loadLogo == null) {
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.getImageURL(), "2");
		}

		// For "inc" in any letter case, textviewinc is shown and list taps open nothing (see
		// onItemClick).
		if(clubname.equalsIgnoreCase("inc")){
			textviewinc.setVisibility(View.VISIBLE);
			
		}
		new AsyncLoadRoomType().execute(clubname);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Fetches a bitmap from a URL in the background and displays it, caching a copy so a later
	 * failed download can still show the last logo.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... param) {
			// param[1] must be an integer string; a non-numeric value throws here, outside the try
			// block.
			imagecheck = Integer.parseInt(param[1]);
			try {
				URL in = new URL(param[0]);
				InputStream stream = (InputStream) in.getContent();
				try {
					bitmap = BitmapFactory.decodeStream(stream);
				} finally {
					stream.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Download or decode failures are only printed, and the field is returned; in a fresh
			// activity it is still null, which sends onPostExecute to the fallback branch.
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {
				if (imagecheck != 1) {
					if (imagecheck == 2) {
						logo.setImageBitmap(CircularImage.getCircleBitmap(result));
						try {
							// JPEG at quality 100 is Base64-encoded with DEFAULT flags, the same
							// flags used to decode it in the fallback branch; commit writes
							// synchronously on the UI thread.
							bytes = new ByteArrayOutputStream();
							result.compress(Bitmap.CompressFormat.JPEG, 100,
									bytes);
							byte[] b = bytes.toByteArray();
							base64image = Base64.encodeToString(b,
									Base64.DEFAULT);
							SharedPreferences.Editor editor = sharedpreferencesImage.edit();
							editor.putString("Image", base64image);
							editor.commit();
						} catch (Exception e) {
							String error = e.getMessage().toString();
						}
					}
				}
				@SuppressWarnings("unused")
				BitmapDrawable b = new BitmapDrawable(getResources(), result);
			} else {
				// Fallback order: first the cached Base64 logo from the "clubimage" preferences,
				// then the bundled icon_no_image drawable.
				if (!image.equals("")) {
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] byteArray = Base64.decode(image,
								Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(byteArray, 0,
								byteArray.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception e) {
						String error = e.getMessage().toString();
					}
				} else {
					Bitmap bitmapNoImage = BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_no_image);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bitmapNoImage));
				}
			}
		}

	}

	@SuppressWarnings("unused")
	protected class AsyncLoadRoomType extends
			AsyncTask<String, JSONObject, ArrayList<IrcaRoomTypesData>> {
		String server = "";

		@Override
		protected ArrayList<IrcaRoomTypesData> doInBackground(
				String... PARAMS) {
			// Connectivity is checked on the background thread and stored in the Activity field
			// that onPostExecute branches on.
			HasInternetAcess internet = new HasInternetAcess();
			isInternetPresent = internet.isAvailable(MainActivityRoom.this);
			ArrayList<IrcaRoomTypesData> datalist = null;
			try {
				RestAPI RestAPI = new RestAPI();
				if (isInternetPresent) {
					JSONObject object = RestAPI
							.CMS_getRoomTypes(PARAMS[0]);
					datalist = new JSONParser()
							.parseRoomTypes(object);
				}
			} catch (Exception e) {
				// Marks a request or parse failure so onPostExecute can tell it apart from a null
				// result with no error.
				server = "false";
				Log.d("AsyncLoadDeptDetails", String.valueOf(e.getMessage()));
			}

			return datalist;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MainActivityRoom.this);
			pd.setMessage("Loading.. please wait");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(
				ArrayList<IrcaRoomTypesData> result) {
			if (isInternetPresent) {
				if (result != null) {

					// Each item's fields are copied into parallel arrays; these rebuild ARRAYLIST
					// and also supply the columns for the database insert.
					String[] roomtypename = new String[result.size()];
					String[] roomid = new String[result.size()];
					String[] rent = new String[result.size()];
					String[] type = new String[result.size()];

					String[] imgurl = new String[result.size()];

					String[] desc = new String[result.size()];
					String[] othcharge1 = new String[result.size()];

					for (int f = 0; f < result.size(); f++) {
						roomtypename[f] = result.get(f).getRoomType();
						roomid[f] = result.get(f).getRoomTypeId();
						rent[f] = result.get(f).getCharge();
						type[f] = result.get(f).getType();
						desc[f] = result.get(f).getDescription();
						imgurl[f] = result.get(f).getImageUrl();
						othcharge1[f] = result.get(f).getOthcharge1();
					}
					for (int i = 0; i < result.size(); i++) {
						IrcaRoomTypesData item = new IrcaRoomTypesData(
								roomtypename[i], roomid[i], rent[i], type[i],
								desc[i], imgurl[i], othcharge1[i]);
						ARRAYLIST.add(item);
					}

					adapter = new Customlist(MainActivityRoom.this,
							result);

					list.setAdapter(adapter);

					databaseHelper = new DatabaseHelper(getApplicationContext());
					long count = databaseHelper.getRoomCount();
					// Room types are inserted only when the database holds none, so after the
					// first successful load later fetches leave the stored rows unchanged.
					if (count <= 0) {

						databaseHelper.addroomtype(roomtypename, roomid, rent,
								othcharge1);
					}
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Rows are not clickable for "inc"; for other clubs the tapped row's
							// fields go to Check as extras.
							if(!clubname.equalsIgnoreCase("inc")){
								IrcaRoomTypesData data = ARRAYLIST
										.get(position);
								Intent i = new Intent(MainActivityRoom.this,
										Check.class);
								i.putExtra("type", data.getImageUrl());
								i.putExtra("btype", data.getCharge());
								i.putExtra("roomid", data.getRoomTypeId());
								i.putExtra("rent", data.getDescription());
								i.putExtra("guestcharge", data.getOthcharge1());
								startActivity(i);	
							}
							

						}
					});

					pd.dismiss();

				} else {
					// The toast and dismissal here happen only when a caught exception set server
					// to "false".
					if (server.equals("false")) {
						Toast.makeText(getApplicationContext(),
								"Network error ,Something went Wrong",
								Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
				}

			} else {
				if (!isInternetPresent) {
					Toast.makeText(getApplicationContext(),
							"No internet connection", Toast.LENGTH_LONG).show();
				}
				pd.dismiss();
			}
		}
	}

}
