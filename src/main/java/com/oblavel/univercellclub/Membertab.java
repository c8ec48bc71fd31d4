/*
 * Shows a club member's profile in a fragment and lets the member change the address fields and
 * the photo. On creation it binds the views and sets click handlers, then loads the details. With
 * a connection, AsyncGetMamberDeatils fetches them from the server, rewrites the local table,
 * stores a QR text and a handicap flag in shared preferences, fills the views and hands any photo
 * string to ImageLoad. Without one, the values come from the local table instead. A picked image
 * returns through onActivityResult, is scaled, encoded as Base64 JPEG and uploaded by
 * AsyncProfileImage. The tasks and callbacks share state through fields, and MemberID is set only
 * by the server fetch.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;
import com.oblavel.activity.ChangePasswordNewActivity;
import com.oblavel.data.ClubDetails;
import com.oblavel.data.Membergetter;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Membertab extends Fragment{

	/**
	 * Tapping iaddress opens the residential address dialog, and tapping oaddress opens the office
	 * address dialog.
	 */
	ImageView iaddress,oaddress;
	public ImageLoaderM imageLoader;
    SharedPreferences sharedpreferences;
    Context ma;
    Bitmap bm;
    /**
     * encodedImage receives the server's Photo string, and ImageLoad decodes it as Base64 image
     * bytes.
     */
    String acc,encodedImage="",Photo="",fab="";
    String baseString;
    /**
     * Drawable shown by ImageLoad when the photo string does not decode to a bitmap.
     */
    final int Dummy= R.drawable.mypro;

    Dialog myDialog;
    ConnectionDetector cd;
    /**
     * isInternetPresent is reassigned by SetData, onActivityResult, the upload dialog and the
     * background tasks, so it holds the result of the most recent check.
     */
    Boolean isInternetPresent = false;
    /**
     * base64String holds the last picked image as Base64 JPEG. MemberID comes from the server
     * fetch and is sent with every upload.
     */
    String MemberType="",DateOfBirth="",base64String="",sharedu="",MobileNo="",MemberID="";
    /**
     * Each task's onPreExecute puts a new dialog here, and its onPostExecute dismisses whatever
     * dialog this field holds at that moment.
     */
    ProgressDialog pd = null;
    String mail="";
    ImageView viewImage,imphne,imail;
	InputMethodManager inputManager;
    String AccountNumber="",membername="";
    TextView phone,email,adress,mname,mcategory,acce,acc1, handiTextView;
    EditText oadress;
    String upphone="",upemail="",upaddress="";

    String Address1="",Address2="",url,City="",Pin="";
    private SimpleDateFormat dateFormatter,dateFormatter1;
    /**
     * The server values ResiAddress, CityR and PinCodeR restore the address view when the edit
     * dialog is confirmed with every field empty.
     */
    String Addresso1="",Addresso2="",Cityo="",Pino="",ResiAddress="",isE="",isPE="",CityR="",PinCodeR="";
    String OFCITY="",OFCPIN="",ConfirmationDate="",OfficeAddress="";
    StubProvider sp = new StubProvider();

    String IP="";
    private FloatingActionButton btnSelectt;
    Bitmap bitmap = null;
    Bitmap thumbnail = null;
    String base="";

    String result="";
    /**
     * JPEG bytes of the last picked image, decoded again for display after the server reports a
     * successful upload.
     */
    byte[] mybyte=null;
    /**
     * p1 to p13 hold the offline values read from the local table. They stay empty strings when
     * there are no rows.
     */
    String p1="",p2="",p3="",p4="",p5="",p6="",p7="",p8="",p9="",p10="",p11="",p12="",p13="";
    Button update,buttonC;
    Button finishbtn,close;
    ImageView imgv;
	TextView txtv,DOB,DOJ;
	ClubDetails clubDetails;
    IMessages messages;
	LinearLayout ll_eid, linearLayoutH;
    FloatingActionsMenu reports;
    ProgressBar progressBar1;

	/**
	 * Rows returned by the local table for the current account, used only when there is no
	 * connection.
	 */
	ArrayList<Membergetter> billing = null;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// SetData creates the ConnectionDetector again from the activity, so this one is
			// replaced before the fetch runs.
			cd=new ConnectionDetector(getActivity());
			View view = inflater.inflate(R.layout.fragment_a, container, false);
			// Initializer has to run first, because the listener setup and SetData both use the
			// view fields it assigns.
			Initializer(view);
			InitializeListener();
			SetData();
			return view;
		}

	/**
	 * Binds the view fields and hides the update button. Phone, email and office address are
	 * disabled, so they change only through code.
	 */
	public void Initializer(View v){
		phone=(TextView)v.findViewById(R.id.textView2);
		email=(TextView)v.findViewById(R.id.textView13);
		adress=(TextView)v.findViewById(R.id.textView15);
		oadress=(EditText)v.findViewById(R.id.textView105);
		viewImage=(ImageView)v.findViewById(R.id.ivImage);
		reports=(FloatingActionsMenu)v.findViewById(R.id.fab_siginstatus);
		iaddress = (ImageView) v.findViewById(R.id.imageView7);
		oaddress = (ImageView) v.findViewById(R.id.imageView107);
		mname=(TextView)v.findViewById(R.id.user_profile_name);
		DOB=(TextView)v.findViewById(R.id.checkindate);
		DOJ=(TextView)v.findViewById(R.id.checkoutdate);
		ll_eid=(LinearLayout)v.findViewById(R.id.ll_eid);
		mcategory=(TextView)v.findViewById(R.id.user_profile_short_bio);
		update=(Button)v.findViewById(R.id.button);
		buttonC=(Button)v.findViewById(R.id.buttonC);
		acce=(TextView)v.findViewById(R.id.acce);
		acc1=(TextView)v.findViewById(R.id.acc);
		handiTextView = v.findViewById(R.id.handy);
		linearLayoutH = v.findViewById(R.id.linearLayoutH);

		update.setVisibility(View.INVISIBLE);

		phone.setEnabled(false);
		email.setEnabled(false);
		oadress.setEnabled(false);
	}


	public void InitializeListener(){

		// The residential address dialog changes only the text shown in the view. Nothing is sent
		// to the server from it.
		iaddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInputDialog();
			}
		});

		buttonC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the password change screen as a separate activity. This fragment receives
				// nothing back from it.
				Intent intent = new Intent(getActivity(), ChangePasswordNewActivity.class);
				startActivity(intent);
			}
		});
		oaddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showofcInputDialog();
			}
		});
		// Opens the current profile picture in a full-size dialog.
		viewImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImage(viewImage);
			}
		});

	}

	/**
	 * Chooses between the online and offline sources of the profile. It also prepares the
	 * preferences, the date formats and the club details that the fetch task reads later.
	 */
	public void SetData(){
		FragmentActivity activity = getActivity();
		ma=activity;

		imageLoader = new ImageLoaderM(activity);
		// The account number under "ac_no" in the "MyPrefs" preferences decides whose profile is
		// loaded on both paths.
		sharedpreferences = ma.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		sharedu = sharedpreferences.getString("lastNameKey", "");
		cd =  new ConnectionDetector(ma);
		isInternetPresent = cd.isConnectingToInternet();
		// dateFormatter writes dates such as "15/03/1980". dateFormatter1 reads server values such
		// as "03/15/1980 10:00:00 AM".
		dateFormatter =   new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		dateFormatter1 =   new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
		messages  = new Messages(ma);
		// If no dashboard view is stored, clubDetails stays null. Its later use in the fetch task
		// is inside a try that catches Throwable.
		if(messages.getDashBoardView()!=null) {
			clubDetails = messages.getDashBoardView();
		}

		if(isInternetPresent) {
			acc =	sharedpreferences.getString("ac_no", "");
			// The fetch runs off the main thread, so the views are filled only in the task's
			// onPostExecute.
			new AsyncGetMamberDeatils().execute(acc);
		}
		else {
			acc =	sharedpreferences.getString("ac_no", "");

			// The offline path reads the profile that the last successful fetch stored for this
			// account.
			billing = sp.new DatabaseUser(ma).getmemberdetails(acc);
			if(billing!=null)
			{
				// Each row overwrites p1 to p13, so the values shown are those of the last row. A
				// null or empty result leaves every value as an empty string.
				for(int i=0;i<billing.size();i++)
				{
					p1=billing.get(i).getMobileNo();
					p2=billing.get(i).getCityR();
					p3=billing.get(i).getConfirmationDate();
					p4=billing.get(i).getDateOfBirth();
					p5=billing.get(i).getMail();
					p6=billing.get(i).getResiAddress();
					p7=billing.get(i).getPinCodeR();
					p8=billing.get(i).getOfficeAddress();
					p9=billing.get(i).getOFCITY();
					p10=billing.get(i).getOFCPIN();
					p11=billing.get(i).getMemberType();
					p12=billing.get(i).getPhoto();
					p13=billing.get(i).getMembername();
				}
			}

			phone.setText(p1);
			email.setText(p5);
			// For example, p6 "12 Main St", p2 "Pune" and p7 "411001" display as "12 Main St," on
			// one line and "Pune, 411001" on the next.
			adress.setText(p6 + ",\n" +p2  + ", "+p7);
			oadress.setText(p8 + p9 + p10);
			// Shows the name followed by the account number in brackets, for example "A
			// Member(1234)".
			mname.setText(p13.trim()+"("+acc.trim()+")");
			mcategory.setText("("+p11.trim()+")");
			// 1 January 1900 is treated as no date, and the view is cleared.
			if(!p4.equals("") && !isPlaceholderDate(p4)){
				DOB.setText(p4);}
			else
				DOB.setText("");


			if(!p3.equals("") && !isPlaceholderDate(p3)) {
				DOJ.setText(p3);
			}
			else
				DOJ.setText("");

			// This toast appears after the cached values are shown, so the user still sees a
			// profile when offline.
			Toast.makeText(ma, "Network error !!!", Toast.LENGTH_SHORT).show();
		}
    }
	/**
	 * Copies the image view's bitmap into a dialog with an OK button. If the drawable is missing
	 * or is not a BitmapDrawable, the cast or getBitmap throws first, the Throwable is printed and
	 * no dialog opens.
	 */
	public void showImage(ImageView imv)
	{
		try
		{
			final Dialog d =new Dialog (getActivity());
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.dialog_displayimage);
			Button buttonOK = (Button) d.findViewById(R.id.buttonOK);
			ImageView image=(ImageView) d.findViewById(R.id.image);
			Bitmap imageBitmap=((BitmapDrawable)imv.getDrawable()).getBitmap();
			image.setImageBitmap(imageBitmap);
			d.show();
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				d.dismiss();
				}
			});
		}
		catch (Throwable e)
		{
		e.printStackTrace();
		}
	}

	/**
	 * Null or empty input gives false before the platform email pattern is checked.
	 */
	private static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

	/**
	 * True for 1 January 1900, the server's placeholder for no date, in any of the forms it
	 * arrives in.
	 */
	static boolean isPlaceholderDate(String date) {
		// For example, "1/1/1900" and "01-01-1900" match, while "1900-01-01" and "01/01/1901" do
		// not.
		return date.equals("1/1/1900") || date.equals("01/01/1900") || date.equals("01-01-1900");
	}

	/**
	 * Decodes a gallery pick through the content resolver, for a pick with no readable file path.
	 * Null when it can't be read.
	 */
	static Bitmap decodePicked(Context context, Uri uri) {
		// Returns null in three cases: the resolver gives no stream, BitmapFactory cannot decode
		// the bytes, or an IOException is raised while opening or closing the stream.
		try {
			InputStream is = context.getContentResolver().openInputStream(uri);
			if (is != null) {
				Bitmap picked = BitmapFactory.decodeStream(is);
				is.close();
				return picked;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

    public void createImage()
    {
    	IP=MainUtility.myurlip;
		if(!IP.equals("")){
		String[] aSplit = IP.split("/");
		url=aSplit[0]+"//"+aSplit[2]+"/"+aSplit[3]+"/ProfileImages/M"+MemberID+".PNG";}
		new ImageLoad().execute();
    }

    /**
     * Builds a four-field dialog for the residential address. OK updates only the displayed text,
     * and Cancel leaves everything unchanged.
     */
    protected void showInputDialog() {
	    // residential address input view
	    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
	    View promptView = layoutInflaterAndroid.inflate(R.layout.createday_dialog, null);
	    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
	    alertDialogBuilderUserInput.setView(promptView);
	    final EditText address = (EditText) promptView.findViewById(R.id.editText3);
	    final EditText address1 = (EditText) promptView.findViewById(R.id.editText4);
	    final EditText city = (EditText) promptView.findViewById(R.id.editText5);
	    final EditText pin = (EditText) promptView.findViewById(R.id.editText6);
	    alertDialogBuilderUserInput.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int id) {
	                Address1=address.getText().toString();
	                Address2=address1.getText().toString();
	                City=city.getText().toString();
	                Pin=pin.getText().toString();
	                // All four checks run because single & does not short-circuit. The server
	                // address is restored only when every field is empty.
	                if(Address1.equals("")&Address2.equals("")&City.equals("")&Pin.equals(""))
	                {
						adress.setText(ResiAddress + ",\n" + CityR + ", " + PinCodeR);
						Toast.makeText(ma, "Please enter address", Toast.LENGTH_LONG).show();
					}
	                else
	                adress.setText(Address1 + ", "+Address2 + ", "+ City + ", "+Pin);
	                InputMethodManager imm = (InputMethodManager)ma.getSystemService(Context.INPUT_METHOD_SERVICE);
	                // Toggles the soft keyboard after the dialog closes.
	                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

	    }
	    	              })
	                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialogBox, int id) {
	                        dialogBox.cancel();
	                    }
	                });

	    AlertDialog alertDialog = alertDialogBuilderUserInput.create();
	    alertDialog.show();
	}

	/**
	 * Uses the same four-field dialog layout as the residential address, but writes to the office
	 * address view.
	 */
	protected void showofcInputDialog() {
		// office address input view
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
		View promptView = layoutInflaterAndroid.inflate(R.layout.createday_dialog, null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
		alertDialogBuilderUserInput.setView(promptView);
		final EditText address = (EditText) promptView.findViewById(R.id.editText3);
		final EditText address1 = (EditText) promptView.findViewById(R.id.editText4);
		final EditText city = (EditText) promptView.findViewById(R.id.editText5);
		final EditText pin = (EditText) promptView.findViewById(R.id.editText6);
		alertDialogBuilderUserInput.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Addresso1 = address.getText().toString();
						Addresso2 = address1.getText().toString();
						Cityo = city.getText().toString();
						Pino = pin.getText().toString();
						if (Addresso1.equals("") & Addresso2.equals("") & Cityo.equals("") & Pino.equals("")) {
							Toast.makeText(ma, "Please enter address", Toast.LENGTH_LONG).show();
							// The restored office text joins OfficeAddress, OFCITY and OFCPIN with
							// no separator, which matches what the fetch displays.
							oadress.setText(OfficeAddress + OFCITY + OFCPIN );
						}
						else
							oadress.setText(Addresso1 + " " + Addresso2 + " " + Cityo + " " + Pino);
						InputMethodManager imm = (InputMethodManager) ma.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogBox, int id) {
						dialogBox.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilderUserInput.create();
		alertDialog.show();
	}

	/**
	 * Offers an image source. Request code 1 (camera) and request code 2 (gallery) are matched
	 * again in onActivityResult.
	 */
	private void selectImage() {
		final CharSequence[] options = { "Choose from Gallery","Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(ma);

		builder.setTitle("Add Photo");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Take Photo"))
				{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
					startActivityForResult(intent, 1);
				}
				else if (options[item].equals("Choose from Gallery"))
				{
					Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 2);
				}
				else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);

			// Results that are not RESULT_OK, such as a cancelled pick, are ignored.
			if (resultCode == Activity.RESULT_OK)
			{
				if (requestCode == 1)
				{
					// Searches the external storage root for temp.jpg, the file given to the
					// capture intent. If it is absent, f stays the directory, decoding returns
					// null and the outer catch absorbs the exception.
					File f = new File(Environment.getExternalStorageDirectory().toString());
					for (File temp : f.listFiles())
					{
						if (temp.getName().equals("temp.jpg"))
						{
							f = temp;
							break;
						}
					}
					try
					{
						BitmapFactory.Options options = new BitmapFactory.Options();
						bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);

						// The bitmap is forced to 640x480 or 480x640 without keeping its aspect
						// ratio. A 4000x3000 photo becomes 640x480, a 1000x900 photo is stretched
						// to 640x480, and a square one becomes 480x640.
						if(bitmap.getWidth()>bitmap.getHeight())
							bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
						else
							bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);

						ByteArrayOutputStream out = new ByteArrayOutputStream();
						// Quality 25 keeps the Base64 upload small. The local copy saved below
						// uses quality 85.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 25, out);
						byte[] byteArray = out.toByteArray();
						mybyte=out.toByteArray();
						base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);

						cd =  new ConnectionDetector(ma);
						isInternetPresent = cd.isConnectingToInternet();
						if(isInternetPresent){
							// The camera result is uploaded at once. The gallery result goes
							// through the confirmation dialog first.
							new AsyncProfileImage().execute(base64String,MemberID,"M");
						}
						else
							Toast.makeText(ma, "Network error !!!", Toast.LENGTH_SHORT).show();

						// temp.jpg is deleted, and the scaled image is then saved under
						// Phoenix/default with the current time in milliseconds as its name.
						String file_path = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
						f.delete();

						OutputStream fOut = null;
						File file = new File(file_path, String.valueOf(System.currentTimeMillis()) + ".jpg");
						try
						{
							fOut = new FileOutputStream(file);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
							fOut.flush();
							fOut.close();
						}
						catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (requestCode == 2)
				{
					Uri selectedImage = data.getData();
					String[] filePath = {
							MediaStore.Images.Media.DATA
					};

					// The picked content URI is turned into a file path through the MediaStore
					// DATA column, and that path is decoded directly. An image without a readable
					// path is read through the content resolver.
					Cursor c = ma.getContentResolver().query(selectedImage, filePath, null, null, null);
					if (c != null) {
						c.moveToFirst();

						int columnIndex = c.getColumnIndex(filePath[0]);
						String picturePath = c.getString(columnIndex);
						c.close();
						bitmap = BitmapFactory.decodeFile(picturePath);
						// When the stored path cannot be decoded, the image is read again through
						// the content resolver.
						if (bitmap == null) {
							bitmap = decodePicked(ma, selectedImage);
						}
						// Leaves without encoding or showing a dialog when neither path produced
						// an image.
						if (bitmap == null) {
							Toast.makeText(ma, "Something went wrong !! Please try again ", Toast.LENGTH_SHORT).show();
							return;
						}
						if(bitmap.getWidth()>bitmap.getHeight())
							bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
						else
							bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
					}
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 25, out);
					byte[] byteArray = out.toByteArray();
					mybyte=out.toByteArray();
					base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);

					// Waits for the user to confirm before anything is uploaded.
					showdialog();
				}

			}

		}

	/**
	 * Previews the scaled bitmap. Confirming checks the connection again and uploads base64String
	 * with MemberID and type "M", and either button closes the dialog.
	 */
	private void showdialog() {
		myDialog = new Dialog(ma);
		myDialog.setContentView(R.layout.my_custom_dialog);
		myDialog.setTitle("Do you want to upload this?");

		imgv=(ImageView)myDialog.findViewById(R.id.imgv);
		imgv.setImageBitmap(bitmap);

		finishbtn    = (Button) myDialog.findViewById(R.id.btnfinish);
		close    = (Button) myDialog.findViewById(R.id.cancel);

		finishbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cd =  new ConnectionDetector(ma);
				isInternetPresent = cd.isConnectingToInternet();
				if(isInternetPresent){
					new AsyncProfileImage().execute(base64String,MemberID,"M");}
				else
					Toast.makeText(ma, "Network error !!!", Toast.LENGTH_SHORT).show();
				myDialog.cancel();
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.cancel();
			}
		});

		myDialog.show();

	}

	/**
	 * Loads the profile for the account number passed to execute. It returns false on every path,
	 * and onPostExecute uses fetched and error to decide whether it succeeded.
	 */
	protected class AsyncGetMamberDeatils extends AsyncTask<String, JSONObject, Boolean> {
		HasInternetAcess obj = new HasInternetAcess();
		String d="",date,datej,strr="",str="";
		String error = "",ref = "",isH = "",hValue = "";
		boolean fetched = false;
		Date d1,d2;
		String s1,s2;

		@Override
		protected Boolean doInBackground(String... args) {
			final RestAPI api = new RestAPI();
			isInternetPresent = cd.isConnectingToInternet();
			try {
				if (isInternetPresent)
				{
					// The response's "Value" array holds the profile records. Each element
					// overwrites the shared fields, so the last element decides what is shown and
					// stored.
					final JSONObject json = api.getMemeberdetails_profile(args[0]);
					final JSONArray berry = json.getJSONArray("Value");
					for (int i = 0; i < berry.length(); i++) {
						JSONObject c = berry.getJSONObject(i);
						AccountNumber = c.optString("AccountNumber");
						membername = c.optString("membername");
						Photo 	= c.optString("Photo");
						MemberType=c.optString("MemberType");
						DateOfBirth=c.optString("DateOfBirth");
						MobileNo=c.optString("MobileNo");
						mail=c.optString("email");
						ResiAddress	=c.optString("ResiAddress");
						CityR=c.optString("CityR");
						PinCodeR=c.optString("PinCodeR");
						MemberID=c.optString("MemberID");
						OFCITY	=c.optString("CityO");
						OFCPIN=c.optString("PinCodeO");
						ConfirmationDate=c.optString("ConfirmationDate");
						OfficeAddress=c.optString("OfficeAddress");
						ref = c.optString("ReferenceNo","");
						isH = c.optString("IsHandicap","");
						hValue = c.optString("HandicapValue","");


						str = DateOfBirth;

						isE=c.optString("isE");
						isPE=c.optString("isPE");

						// dates come either as dd-MM-yyyy HH:mm:ss or as MM/dd/yyyy HH:mm:ss a
						if(!str.equals("")&&str!=null) {
							if (str.contains("-")) {
								SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
								SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
								date = sdf1.format(sdf.parse(str));
							} else {
								d1 = dateFormatter1.parse(str);
								date = dateFormatter.format(d1);
							}
						}

						strr = ConfirmationDate;
						// The confirmation date goes through the same two formats into datej. It
						// stays null when the raw value is empty.
						if(!strr.equals("")&&strr!=null) {
							if (strr.contains("-")) {
								SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
								SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
								datej = sdf1.format(sdf.parse(strr));
							} else {
								d2 = dateFormatter1.parse(strr);
								datej = dateFormatter.format(d2);
							}
						}
					}

					SharedPreferences.Editor editor = sharedpreferences.edit();
					// The QR text stores the raw date of birth, not the formatted one. commit
					// writes it before the task finishes.
					editor.putString("qrcode_member", "AccountNumber:"+AccountNumber+"\nMemberName:"+membername+"\nDateOfBirth:"+DateOfBirth+"\nMobileNo:"+MobileNo+"\nMail:"+mail);
					editor.commit();
					// Set only after every record is parsed and the QR text is saved. Any
					// exception before this point leaves it false.
					fetched = true;

				}
			} catch (Exception e) {
				error = ""+e.getMessage();
				Log.d("AsyncLogin", ""+e.getMessage());
			}

			return false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ma);
			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();
			// The reports menu is disabled when isE is "0", whether or not the fetch succeeded.
			if(isE.equals("0")){
				reports.setEnabled(false);
			}

			if (error.equals("") && fetched) {

				StubProvider.DatabaseUser user = sp.new DatabaseUser(ma);
				// The stored copy is cleared before the fresh profile is inserted with the
				// formatted dates. This is the copy that the offline path in SetData reads.
				user.deleteTable();
				user.insertmemprofile(acc,membername,Photo,MemberType,date,MobileNo,ResiAddress,CityR,PinCodeR,MemberID,OFCITY,OFCPIN,datej,OfficeAddress,mail);
				phone.setText(MobileNo);
				email.setText(mail);
				adress.setText(ResiAddress + ",\n" + CityR + ", " + PinCodeR);
				oadress.setText(OfficeAddress + OFCITY + OFCPIN);
				mname.setText(membername.trim());
				mcategory.setText(MemberType.trim());
				try {
					acce.setText(ref);
					acc1.setText(AccountNumber.trim());
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("isHandicap", isH);
					editor.apply();
					// The handicap row is shown only when IsHandicap is "true" in any letter case.
					if (isH.toLowerCase().equals("true")){
						linearLayoutH.setVisibility(View.VISIBLE);
						handiTextView.setText(hValue);
					}
					else
						linearLayoutH.setVisibility(View.GONE);
					// Only club codes "epgc" and "east" show the ReferenceNo row. Every other club
					// hides it and shows the account number in that text view instead.
					if(clubDetails.getClubCode().equalsIgnoreCase("epgc") || (clubDetails.getClubCode().equalsIgnoreCase("east"))) {
						ll_eid.setVisibility(View.VISIBLE);
					}
					else
					{
						ll_eid.setVisibility(View.GONE);
					    acce.setText(AccountNumber.trim());
					}

				}catch (Throwable t)
				{
					t.printStackTrace();
				}
			// The raw string decides emptiness, and the formatted date is checked for the
			// placeholder. When str is empty, short-circuiting keeps a null date out of
			// isPlaceholderDate.
			if(!str.equals("") && !isPlaceholderDate(date)){
				DOB.setText(date);}
			else
				DOB.setText("");

				if(!strr.equals("") && !isPlaceholderDate(datej)) {
					DOJ.setText(datej);
				}
				else
					DOJ.setText("");

			} else {
				// The exception message, if any, is appended to the failure toast.
				Toast.makeText(ma, "Something went wrong !!" + error, Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

				// Runs after success and after failure alike, using whatever Photo the fetch
				// assigned before any error.
				if(!Photo.equals("")) {
					encodedImage=Photo;
					createImage();
				}

		}
	}




	/**
	 * Turns encodedImage into a circular bitmap for the profile view. When decoding gives no
	 * bitmap, the Dummy drawable is shown instead.
	 */
	private class ImageLoad extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {
			byte[] encodeByte = Base64.decode(encodedImage, Base64.DEFAULT);
			// decodeByteArray returns null for bytes that are not an image, which leads to the
			// Dummy branch below.
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			return bitmap;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Bitmap image) {
			super.onPostExecute(image);
			if (image != null) {
				image=CircularImage.getCircleBitmap(image);
				viewImage.setImageBitmap(image);
			} else {
				viewImage.setImageResource(Dummy);
			}
		}

	}

	/**
	 * Sends the Base64 image, MemberID and type code given to execute. JSONParser.parseValue
	 * reduces the response to a status, where "S" means success and "NS" means failure.
	 */
	private class AsyncProfileImage extends AsyncTask<String, JSONObject, String> {

		String error="";
		String status="";
		String base="";
		@Override
		protected String doInBackground(String... args) {
			cd=new ConnectionDetector(ma);
			isInternetPresent = cd.isConnectingToInternet();

			final RestAPI api = new RestAPI();

			try {
				if (isInternetPresent)
				{

					final JSONObject json = api.setProfilePhoto(args[0], args[1],args[2]);

					status = new JSONParser().parseValue(json);


				}
			} catch (Exception e) {
				Log.d("AsyncLogin", ""+e.getMessage());
				error = ""+e.getMessage();
			}
			return status;
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(ma);
			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();

		}



		@Override
		protected void onPostExecute(String userAuthen) {

			pd.dismiss();

			// When an exception was caught, the progress dialog is closed and no message is shown.
			if (error.equals("")) {

				if(userAuthen.equals("S")) {
					// Shows the uploaded JPEG bytes as they are, without the circular crop that
					// ImageLoad applies.
					bm=BitmapFactory.decodeByteArray(mybyte, 0, mybyte.length);
					try {
					viewImage.setImageBitmap(bm);
					}catch (Exception e)
					{
						viewImage.setImageBitmap(bm);
					}
					Toast.makeText(ma,"photo uploaded successfully",Toast.LENGTH_LONG).show();
				}
				else if(userAuthen.equals("NS")){
					Toast.makeText(ma,"Something went wrong !!  Please try again ",Toast.LENGTH_LONG).show();
				}

				else {
					// error is empty in this branch, so the toast carries only the fixed text.
					Toast.makeText(ma, "Something went wrong !!" + error,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * Sends fifteen profile values to the server in the order given to execute. It checks the
	 * connection through HasInternetAcess rather than ConnectionDetector.
	 */
	private class setMemberProfile extends AsyncTask<String, JSONObject, String> {

		String error="";
		String userAuth = "";
		@Override
		protected String doInBackground(String... args) {
			final RestAPI api = new RestAPI();
			HasInternetAcess acess = new HasInternetAcess();
			isInternetPresent = acess.isAvailable(ma);

			try {
				if (isInternetPresent)
				{

					final JSONObject json = api.setMemberProfile(args[0], args[1],args[2],args[3], args[4],args[5],args[6], args[7],args[8],args[9], args[10],args[11], args[12],args[13],args[14]);
					JSONParser parse=new JSONParser();
					userAuth =parse.parseValue(json);

				}

			} catch (Exception e) {
				Log.d("AsyncLogin", ""+e.getMessage());
				error = ""+e.getMessage();
			}
			return userAuth;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ma);
			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();

		}



		@Override
		protected void onPostExecute(String json) {


			if (error != null && error.equals("")) {
				if (error.equals("")) {
					// "S" and "NS" are the server's status codes. Any other value is shown to the
					// user after the failure text.
					if (json.equals("S")) {
						Toast.makeText(ma,"Updated successfully", Toast.LENGTH_LONG).show();
						pd.dismiss();
					}
					else if(json.equals("NS"))
					{

						Toast.makeText(ma, "Something went wrong !!  Please try again ", Toast.LENGTH_LONG).show();
						pd.dismiss();
					}

					else {
						Toast.makeText(ma, "Something went wrong !!" + json,
								Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}

				}
			}
			else
			{
				Toast.makeText(ma, "Something went wrong !!" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}

}
