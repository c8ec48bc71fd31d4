/*
 * Lists the rooms returned for the room type id, dates, booking type and club name passed in by
 * the launching screen, and opens a booking confirmation screen for the tapped room. onCreate
 * binds the views, attaches the listeners, then SetData reads the intent extras, starts a logo
 * download and, if a connection is reported, a room lookup. The lookup fills two parallel lists,
 * room numbers for the adapter and room ids, which share positions so one tap selects both. The
 * logo task stores the downloaded logo as Base64 JPEG in preferences and falls back to that stored
 * copy or a placeholder.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.RoomNoID;
import com.oblavel.data.RowItemRoom;
import com.oblavel.data.UserDetailsTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class Rooms extends Activity{

	TextView page,elcub;
	ImageView add_image,logo,back;
	Bitmap bitmap;
	CustomlistRoom customClass;
	/**
	 * Static, so shared by every instance; 1 downloads the logo only when MainUtility.imageURL is
	 * non-empty, any other value downloads regardless.
	 */
	public static int MODE;
	/**
	 * Replaced in SetData by the "club_name" preference, which defaults to an empty string.
	 */
	String clubname=MainActivity.USER;
	Bitmap bm;
	ProgressDialog pd;
	IntialData loadLogo = null;
	ByteArrayOutputStream bytes;
	String base64image;
	String roomTYpeID,RoomTYpe,RoomRent,CheckIndate,CheckOutDate,CheckIndateSend,CheckOutDateSend,type,Guest;
	ListView listView;
	public static final String CLUBIMAGE="clubimage";
	SharedPreferences sharedpreferencesImage;
	Boolean isInternetPresent = false;
	String image = "";
	/**
	 * Filled in step with roomidclass by AsyncRoom, so index i in both lists describes the same
	 * room.
	 */
	ArrayList<RowItemRoom> ARRAYLISTR = new ArrayList<RowItemRoom>();
	ArrayList<RoomNoID> roomidclass = new ArrayList<RoomNoID>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rooms);
		// Initializer must run first, since the listeners and SetData use the view fields it
		// assigns.
		Initializer();
		InitializerListener();
		SetData();
	}

	public void Initializer(){
		page = (TextView)findViewById(R.id.name);
		logo = (ImageView)findViewById(R.id.imageView_logo);
		listView = (ListView)findViewById(R.id.listView);
		back = (ImageView)findViewById(R.id.back_image);
	}

	public void InitializerListener(){
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The list position indexes both parallel lists; they match because threadmsg
				// appends to both in the same loop.
				RoomNoID roomid = roomidclass.get(arg2);
				RowItemRoom room = ARRAYLISTR.get(arg2);

				Intent i = new Intent(Rooms.this,ConfirmBooking.class);
				i.putExtra("RCheckIn", CheckIndate);
				i.putExtra("RCheckOut", CheckOutDate);
				i.putExtra("RRoomType", RoomTYpe);
				i.putExtra("RRent", RoomRent);
				i.putExtra("Rid", roomid.getRoomid());
				i.putExtra("InSend", CheckIndateSend);
				i.putExtra("OutSend", CheckOutDateSend);
				i.putExtra("RoomNUM", room.getTitle());
				i.putExtra("btype", type);
				i.putExtra("guestcharge",Guest);
				startActivity(i);
			}


		});
	}

	public void SetData(){
		// The activity must be started with extras; without them b is null and the reads below
		// fail.
		Bundle b = getIntent().getExtras();
		roomTYpeID = b.getString("Croomid");
		RoomTYpe = b.getString("Ctype");
		RoomRent = b.getString("Crent");
		CheckIndate = b.getString("CCheckIn");
		CheckOutDate = b.getString("CCheckout");
		CheckIndateSend = b.getString("CCheckInSend");
		CheckOutDateSend = b.getString("CCheckOutSend");
		type = b.getString("btype");
		Guest = b.getString("guestcharge");
		SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		clubname = sp.getString("club_name", "");

		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);

		// loadLogo being null keeps the task from being started twice on this instance.
		if(MODE == 1){
			
			if (!MainUtility.imageURL.equals("") && loadLogo == null) {
				
				loadLogo = new IntialData();
				
				loadLogo.execute(new String[]{MainUtility.imageURL,"2"});	
			}
		
		}else if (loadLogo == null){
			loadLogo = new IntialData();
			loadLogo.execute(new String[]{MainUtility.imageURL,"2"});
			
		}
		
		// Checked once here; AsyncRoom reads the same flag again in the background before calling
		// the server.
		isInternetPresent = new HasInternetAcess().isAvailable(Rooms.this);

		if(isInternetPresent){

			new AsyncRoom().execute(new String[] {roomTYpeID,CheckIndateSend,CheckOutDateSend,type,clubname});
		}
		else{
			Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Set by the logo task from its second argument; both calls in SetData pass "2", the only
	 * value for which a bitmap is shown and stored.
	 */
	int imagecheck=0;
	private class IntialData extends AsyncTask<String, String, Bitmap> {
		
		@Override
		protected Bitmap doInBackground(String... param) {
			
			imagecheck = Integer.parseInt(param[1]);
			
			try {
				
				URL url = new URL(param[0]);
				// The URL content is read as a raw stream and decoded directly into the shared
				// bitmap field.
				InputStream in = (InputStream)url.getContent();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				
				if(bitmap == null && sharedpreferencesImage.getString("Image", "").equals(""))
				{
				
					// Content that downloads but does not decode gets the placeholder only when no
					// logo is cached; otherwise onPostExecute shows the cached copy.
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
				}
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// On an exception the field keeps whatever it held before, null on the first run,
			// which sends onPostExecute to the fallback path.
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// The stored copy is read first so the null-bitmap branch can choose between it and
			// the placeholder.
			image = sharedpreferencesImage.getString("Image", "");
			
			if (bitmap != null) {
				
				if(imagecheck!=1){
					
					if(imagecheck==2){
						// The logo is shown cropped to a circle, while the full uncropped bitmap
						// is stored below.
						logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
						try{

							bytes = new ByteArrayOutputStream();
							// JPEG at quality 100, Base64 encoded under "Image", is the format the
							// fallback branch decodes; commit writes synchronously.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
							byte[] byteArray = bytes.toByteArray();			

							base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);

							SharedPreferences.Editor userLogged = sharedpreferencesImage.edit();
							userLogged.putString("Image", base64image);
							userLogged.commit();

						}catch(Exception e)
						{
							e.getMessage().toString();
						}

					}
					
				}

				new BitmapDrawable(getResources(), bitmap);
			} else {
				//LoadDefaultdata
				
				if(!image.equals("")){
					try{

						// Decodes the stored Base64 string back into a bitmap when the download
						// produced nothing.
						image = sharedpreferencesImage.getString("Image", "");
						byte[] byteArray1 = Base64.decode(image, Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(byteArray1, 0, byteArray1.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

					}catch(Exception e)
					{
						e.getMessage().toString();
					}

				}else
				{
					 // Neither a download nor a stored copy exists, so the bundled placeholder is
					 // shown.
					 Bitmap	bitmap_club = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
					 logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap_club));
				}

			}
		}

	}
	/* AsyncTask class */	
	protected class AsyncRoom extends AsyncTask<String , JSONObject, ArrayList<UserDetailsTable>>{

		/**
		 * Becomes "false" only when the server call or parsing throws, letting threadmsg tell a
		 * failure from a skipped call.
		 */
		String server = "";
		@Override
		protected ArrayList<UserDetailsTable> doInBackground(String... params) {

			RestAPI api = new RestAPI(); 
			JSONObject json = null;
			JSONParser jsonparser = new JSONParser();
			ArrayList<UserDetailsTable> arrlist= null;

			try {

				if (isInternetPresent)  {

					// Argument order matches the execute call in SetData: room type id, check-in,
					// check-out, booking type, club name.
					json = api.cms_getRoomDetails(params[0],params[1],params[2],params[3],params[4]);
					arrlist = jsonparser.parseRoomDetails(json);
				}
			}catch(Exception e){
				server = "false";
				e.printStackTrace();
			}

			return arrlist;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pd = new ProgressDialog(Rooms.this);
			pd.setMessage("Loading Please Wait...");
			pd.show();
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			pd.setCancelable(false);	
		}

		protected void onPostExecute(ArrayList<UserDetailsTable> searchresult){

			pd.dismiss();threadmsg(searchresult);
		}
		private void threadmsg(ArrayList<UserDetailsTable> searchresult) {

			// An empty list means no rooms, a null list with server "false" means an error, and a
			// null list otherwise shows nothing.
			if (searchresult != null && searchresult.size() == 0) {

				Toast.makeText(getApplicationContext(), "No rooms are  available for selected dates", Toast.LENGTH_SHORT).show();

			} else if(searchresult != null){

				// Example: two results give roomno and roomid arrays of length two, then two rows
				// in each parallel list.
				String roomno[] = new String[searchresult.size()];
				String roomid[] = new String[searchresult.size()];

				for(int i=0;i<searchresult.size();i++)
				{
					UserDetailsTable user = searchresult.get(i);
					roomid[i] = user.getroomid();
					roomno[i] = user.getRoomno();
				}

				for (int i = 0 ; i<searchresult.size();++i)
				{
					RowItemRoom item = new RowItemRoom(roomno[i]);
					// Rows are appended to the existing lists, which are never cleared here.
					ARRAYLISTR.add(item);
					RoomNoID item1 = new RoomNoID(roomid[i]);
					roomidclass.add(item1);
				}
				
				 customClass = new CustomlistRoom(Rooms.this,ARRAYLISTR);
				listView.setAdapter(customClass);
				
			} else if(server.equals("false")){
				Toast.makeText(getApplicationContext(), "Network error ,Something went Wrong", Toast.LENGTH_SHORT).show();
			
			}
		}
	}
}
