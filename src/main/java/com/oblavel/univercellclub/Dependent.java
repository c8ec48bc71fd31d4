/*
 * Shows one dependant's profile from Intent extras and lets the user change the phone, email,
 * address and photo, sending the changes to a REST service on background tasks. onCreate fills the
 * views and gets the photo in one of two ways: it decodes a base64 extra, or it downloads the
 * image with IntialData. The floating menu's Edit Profile and Photo buttons lead to the update
 * button, which runs AsyncUpdateDependent, or to a gallery pick, which runs AsyncProfileImage. The
 * activity fields carry state between these steps: the address parts set by the address dialog,
 * the encoded image, and the shared progress dialog pd.
 */
package com.oblavel.univercellclub;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class Dependent extends AppCompatActivity {

	/**
	 * Placeholder image shown when there is no photo, the download fails, or there is no
	 * connection.
	 */
	final int Dummy = R.drawable.noimage;
	String base = "";

	ImageView viewImage, imgv;
	public ImageLoaderM imageLoader;
	String Photo = "";
	Bitmap thumbnail, bitmap, bm;
	TextView dependentname, Category, phone,mail,address, pagename,
			DOB, DOJ,appname;
	private FloatingActionButton btnSelect;
	ImageView iaddress,imail,imphne,backImageView;
	FloatingActionsMenu reports;
	FloatingActionButton Addphoto, edit;
	Button update, finishbtn, close;
	String DependantAccountnumber = "";
	/**
	 * Base64 of the JPEG at quality 25, set in onActivityResult and sent by AsyncProfileImage.
	 */
	String base64String = "";
	String Relation = "";
	String MobileNo = "";
	/**
	 * Same compressed bytes as base64String, decoded again after a successful upload so the view
	 * shows exactly what was sent.
	 */
	byte[] mybyte = null;
	String email = "";
	String ResiAddress = "";
	String DateOfBirth = "";
	String ConfirmationDate = "";
	String DependantName = "";
	String PinCodeR = "";
	String CityR = "";
	String DependantID = "";
	String fab = "";
	/**
	 * Stays empty unless the user changes the phone; the update handler treats this field and
	 * upemail, Address1, Address2, City and Pin all being empty as nothing changed.
	 */
	String upphone = "";
	String upemail = "";
	String upaddress = "";
	String Address1 = "";
	String Address2 = "";
	String City = "";
	String Pin = "";
	/**
	 * Dependant id, used in the image URL and in both upload requests.
	 */
	public String Did = "";
	/**
	 * Raw values from the Intent extras, kept so the update handler can tell which edited fields
	 * differ from them.
	 */
	String Dname, DAcc, DRelation, DMobile, Dmail, DResAdd,DPhoto,Ddoj,Ddob,isE,isEP;
	Depentdent dep;
	ArrayList<Depentdent> dependents = null;

	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	ProgressDialog pd;
	Dialog myDialog;
	String IP = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dependent);

		this.getSupportActionBar().hide();

		viewImage = (ImageView) findViewById(R.id.ivImage);
		dependentname = (TextView) findViewById(R.id.user_profile_name);
		Category = (TextView) findViewById(R.id.user_profile_short_bio);
		phone = (TextView) findViewById(R.id.textView2);
		mail = (TextView) findViewById(R.id.textView13);
		address = (TextView) findViewById(R.id.textView15);
		reports = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
		update = (Button) findViewById(R.id.button_login);
		iaddress = (ImageView) findViewById(R.id.imageView7);
		iaddress.setVisibility(View.INVISIBLE);
		DOB = (TextView) findViewById(R.id.checkindate);
		appname = (TextView) findViewById(R.id.textView1);
		backImageView = (ImageView) findViewById(R.id.image_viewBack);

		appname.setVisibility(View.GONE);

		update.setVisibility(View.INVISIBLE);

		pagename = (TextView) findViewById(R.id.name);
		DOJ = (TextView) findViewById(R.id.checkoutdate);
		imageLoader = new ImageLoaderM(this);
		Addphoto = new FloatingActionButton(this);
		edit = new FloatingActionButton(this);

		Bundle extras = getIntent().getExtras();

		DOJ.setVisibility(View.INVISIBLE);

		Dname = extras.getString("Dname");
		DAcc = extras.getString("DAcc");
		DRelation = extras.getString("Relation");
		DMobile = extras.getString("DMobile");

		Dmail = extras.getString("Dmail");
		DResAdd = extras.getString("DResAdd");

		DPhoto = extras.getString("DPhoto");
		Ddoj = extras.getString("DDOG");
		Ddob = extras.getString("DDOB");
		Did = extras.getString("Did");
		isE = extras.getString("isE");

		IP = MainUtility.myurlip;


		// An empty photo extra means the image has to be downloaded; otherwise the extra holds the
		// base64 image itself.
		if (DPhoto.isEmpty()) {


			if(!IP.equals("")) {
				// Build the profile image URL from the service base address
				String[] urlParts = IP.split("/");
				String scheme = urlParts[0];
				String host = urlParts[2];
				String appPath = urlParts[3];
				String imageUrl = scheme + "//" + host + "/"+appPath+"/ProfileImages/D"+Did+".png";

				viewImage.setImageResource(Dummy);
				cd = new ConnectionDetector(Dependent.this);
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					// The Photo button stays disabled while the download runs;
					// IntialData.onPostExecute enables it again.
					edit.setEnabled(false);
					new IntialData().execute(imageUrl);

				} else {
					viewImage.setImageResource(Dummy);
				}

				}

			} else{


			cd = new ConnectionDetector(Dependent.this);
			isInternetPresent = cd.isConnectingToInternet();
			// The base64 is decoded with default flags; convertBitmap returns null if the bytes
			// are not an image.
			viewImage.setImageBitmap(convertBitmap(DPhoto));

		}
		// The heading shows the name followed by the account number in parentheses, for example
		// "Asha(1023)".
		dependentname.setText(Dname + "(" + DAcc + ")");
		Category.setText(DRelation);
		phone.setText(DMobile);
		mail.setText(Dmail);
		address.setText(DResAdd);

		// 1 January 1900 is treated as "no date" and shown blank, the same as an empty string.
		if (!Membertab.isPlaceholderDate(Ddob) && !Ddob.equals("")) {
			DOB.setText(Ddob);
		} else {
			DOB.setText("");
		}
		// Unlike the birth date, the joining date counts as unset only when it is spelled exactly
		// "1/1/1900" or is empty; its view is hidden at creation anyway.
		if (!Ddoj.equals("1/1/1900")  && !Ddoj.equals("")) {
			DOJ.setText(Ddoj);
		} else {
			DOJ.setText("");
		}
		// Fields stay read-only until Edit Profile is pressed; the address is never enabled and
		// changes only through the address dialog.
		phone.setEnabled(false);
		mail.setEnabled(false);
		address.setEnabled(false);

        // The address icon is hidden until edit mode and opens the four-field address dialog.
        iaddress.setOnClickListener(new View.OnClickListener() {
			   @Override
												 public void onClick (View v){
								  iaddress.setVisibility(View.VISIBLE);
								   showInputDialog();
				}


			 });

		
		Addphoto.setIcon(R.drawable.aedit);
		Addphoto.setTitle("Edit Profile");
		Addphoto.setColorNormal(Color.parseColor("#63f2f0"));
		reports.addButton(Addphoto);
		Addphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Editing is allowed for any isE value other than "0", including an empty string.
				if (!isE.equals("0") || isE.equals("") ) {

					    update.setVisibility(View.VISIBLE);
					    iaddress.setVisibility(View.VISIBLE);
					    phone.setEnabled(true);
					    mail.setEnabled(true);
					    reports.collapse();

				}
				else {

					Toast.makeText(Dependent.this, "Disabled", Toast.LENGTH_SHORT).show();

				}

			}
		});

		edit.setIcon(R.drawable.camerablack);
		edit.setTitle("Photo");
		edit.setColorNormal(Color.parseColor("#63f2f0"));
		reports.addButton(edit);
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same isE rule as Edit Profile: the gallery chooser opens unless the value is
				// "0".
				if (!isE.equals("0") || isE.equals("") ) {

                    selectImage();
                    reports.collapse();

				}
				else {
					Toast.makeText(Dependent.this, "Disabled", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Tapping the photo opens a dialog with an enlarged copy of the current bitmap.
		viewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showImage(viewImage);



			}
		});


		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();



			}
		});

				update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					 // A phone equal to the original is skipped without validation, so upphone
					 // keeps its earlier value.
					 if(DMobile.equals(phone.getText().toString())){


					}
					else {

						 upphone = phone.getText().toString();

						// Only the length is checked: exactly 10 characters of any kind pass, and
						// "98765" fails.
						if (upphone.length()!=10) {

							Toast.makeText(Dependent.this, "Please enter the valid Mobile number", Toast.LENGTH_SHORT).show();
							return;
						}

					}
					if(Dmail.equals(mail.getText().toString())){


					}
					else {

						upemail = mail.getText().toString();

						// The address must match the standard email pattern.
						if (!isValidEmail(upemail)){

							Toast.makeText(Dependent.this, "Please Enter the valid email address ", Toast.LENGTH_SHORT).show();

							return;
						}
					}


					// The non-short-circuit & still gives the plain logical AND, because every
					// operand is a boolean.
					if (upphone.equals("") & upemail.equals("") & Address1.equals("") & Address2.equals("") & City.equals("") & Pin.equals("")) {

						Toast.makeText(Dependent.this, "Nothing updated", Toast.LENGTH_LONG).show();

				}
						else {
						cd = new ConnectionDetector(Dependent.this);
						isInternetPresent = cd.isConnectingToInternet();
						if (isInternetPresent) {

							// Argument order must match setDepandantProfile: dependant id, member
							// id from "MyPrefs" ("mId", 0 if absent), account number, name, phone,
							// email, both address lines in the one address value, City, Pin, type
							// "D" and an empty last value.
							new AsyncUpdateDependent().execute(Did,
									String.valueOf(getSharedPreferences(
											"MyPrefs", MODE_PRIVATE).getInt("mId", 0)),
									DAcc, Dname,
									upphone, upemail, (Address1 + " " + Address2).trim(),
									City, Pin, "D","");


						} else {
							Toast.makeText(Dependent.this,
									"Network error !!!",
									Toast.LENGTH_SHORT).show();
						}


					}




			}
		});




	}


	/**
	 * The displayed drawable must be a BitmapDrawable; if the cast or any other step throws, the
	 * error is logged and the dialog is not shown.
	 */
	public void showImage(final ImageView image) {
		try {
			final Dialog dialog = new Dialog(Dependent.this);

			dialog.getWindow();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_displayimage);

			Button btnOK = (Button) dialog.findViewById(R.id.buttonOK);
			ImageView image1 = (ImageView) dialog.findViewById(R.id.image);
			Drawable d = image.getDrawable();
			Bitmap bitmapDrawable = ((BitmapDrawable)d).getBitmap();

			image1.setImageBitmap(bitmapDrawable);

			dialog.show();

			btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}

			});
		
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Base64.decode throws IllegalArgumentException on bad padding, and decodeByteArray returns
	 * null for bytes that are not an image.
	 */
	private Bitmap convertBitmap(String base64Str) throws IllegalArgumentException {
		
		byte[] decodedBytes = Base64.decode(base64Str, 0);
					
		return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

	}

	/**
	 * Null or empty input is rejected before the Patterns.EMAIL_ADDRESS match.
	 */
	private static boolean isValidEmail(String target) {

		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	

	/**
	 * Request code 1 goes with a camera capture into temp.jpg in external storage and code 2 with
	 * a gallery pick; onActivityResult branches on these codes.
	 */
	private void selectImage() {
		final CharSequence[] options = { 
				"Choose from Gallery","Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(Dependent.this);
		builder.setTitle("Add Photo");
		builder.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Take Photo")) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					File f = new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg");

					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));

					startActivityForResult(intent, 1);


				} else if (options[item].equals("Choose from Gallery")) {
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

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
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				
				File f = new File(Environment.getExternalStorageDirectory()
						.toString());
				// Searches the external storage root for temp.jpg; if no file has that name, f
				// stays the root directory and decoding it fails inside the try.
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("temp.jpg")) {
						f = temp;
						break;
					}
				}

				try {
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					String path = f.getAbsolutePath();

					bitmap = BitmapFactory.decodeFile(path, bitmapOptions);

					// Images are forced to 640x480 when wider than tall and to 480x640 otherwise,
					// without keeping the aspect ratio: 4000x3000 becomes 640x480, and a 3000x3000
					// square becomes 480x640.
					if (bitmap.getWidth() > bitmap.getHeight()) {

						bitmap = Bitmap.createScaledBitmap(bitmap, 640,
								480, true);
					} else {
						bitmap = Bitmap.createScaledBitmap(bitmap, 480,
								640, true);
					}

					String path1 = Environment.getExternalStorageDirectory()
							+ File.separator + "Phoenix" + File.separator
							+ "default";

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 25 keeps the base64 payload small for the upload.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
					byte[] b = baos.toByteArray();

					mybyte = baos.toByteArray();
					base64String = Base64.encodeToString(b, 0);

					cd = new ConnectionDetector(this);
					isInternetPresent = cd.isConnectingToInternet();

					if (isInternetPresent) {

						// In the camera path the upload starts at once, with no preview dialog.
						new AsyncProfileImage().execute(base64String, Did, "D");

					} else {
						Toast.makeText(Dependent.this,
								"Network error !!!", Toast.LENGTH_SHORT)
								.show();

					}
					// The temporary capture is deleted, and a quality-85 copy named after the
					// current millisecond time is written under Phoenix/default; a failure there
					// is only logged and does not affect the upload already started.
					f.delete();

					OutputStream outFile = null;
					File file = new File(path1, String.valueOf(System
							.currentTimeMillis()) + ".jpg");
					try {

						outFile = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
						outFile.flush();
						outFile.close();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (requestCode == 2) {

				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				// Looks up the file path of the picked image through the MediaStore DATA column.
				Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
				String picturePath = "";
				if (c != null) {
					c.moveToFirst();
					int columnIndex = c.getColumnIndex(filePath[0]);
					picturePath = c.getString(columnIndex);

					c.close();
					thumbnail = (BitmapFactory.decodeFile(picturePath));
					if (thumbnail == null) {
						// If decoding from the path fails, Membertab.decodePicked tries again from
						// the content URI.
						thumbnail = Membertab.decodePicked(Dependent.this, selectedImage);
					}
					if (thumbnail == null) {
						Toast.makeText(Dependent.this, "Something went wrong !! Please try again ", Toast.LENGTH_SHORT).show();
						return;
					}

					if(thumbnail.getWidth()>thumbnail.getHeight()){

						thumbnail = Bitmap.createScaledBitmap(thumbnail, 640, 480,true);
					}
					else{
						thumbnail = Bitmap.createScaledBitmap(thumbnail, 480,640, true);
					}
				}

				// The compressed bytes fill both base64String and mybyte before the confirmation
				// dialog previews thumbnail.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				thumbnail.compress(Bitmap.CompressFormat.JPEG, 25, baos);

				byte[] b = baos.toByteArray();

				mybyte = baos.toByteArray();
				base64String = Base64.encodeToString(b, 0);

				showdialog();

			}

		}
	}

	/**
	 * Asks the user to confirm the picked image; Finish checks the connection and uploads
	 * base64String for Did with type "D", and Cancel just closes the dialog.
	 */
	private void showdialog(){

		myDialog = new Dialog(Dependent.this);
		myDialog.setContentView(R.layout.my_custom_dialog);
		myDialog.setTitle("Do you want to upload this?");

		imgv = (ImageView) myDialog.findViewById(R.id.imgv);
		imgv.setImageBitmap(thumbnail);

		finishbtn = (Button) myDialog.findViewById(R.id.btnfinish);
		close = (Button) myDialog.findViewById(R.id.cancel);

		finishbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				cd = new ConnectionDetector(Dependent.this);
				isInternetPresent = cd.isConnectingToInternet();

				if (isInternetPresent) {

					new AsyncProfileImage().execute(base64String, Did, "D");

				} else {
					Toast.makeText(Dependent.this,
							"Network error !!!", Toast.LENGTH_SHORT)
							.show();

				}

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
	 * Collects two address lines, a city and a PIN; the dialog cannot be dismissed by tapping
	 * outside, only by OK or Cancel.
	 */
	protected void showInputDialog() {

		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(Dependent.this);
		View promptView = layoutInflaterAndroid.inflate(R.layout.createday_dialog, null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(Dependent.this);
		alertDialogBuilderUserInput.setView(promptView);

		final EditText editText = (EditText) promptView.findViewById(R.id.editText3);
		final EditText editText1 = (EditText) promptView.findViewById(R.id.editText4);
		final EditText editText2 = (EditText) promptView.findViewById(R.id.editText5);
		final EditText editText3 = (EditText) promptView.findViewById(R.id.editText6);

		alertDialogBuilderUserInput
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {

								// The fields are stored even when empty, so a later update call
								// sends whatever the last OK left here.
								Address1 = editText.getText().toString();
								Address2 = editText1.getText().toString();
								City = editText2.getText().toString();
								Pin = editText3.getText().toString();


								
								// If all four fields are empty, the shown address goes back to the
								// original DResAdd; otherwise the parts are joined with spaces,
								// for example "12 Road Pune 411001".
								if (Address1.equals("") & Address2.equals("") & City.equals("") & Pin.equals("")) {

									Toast.makeText(Dependent.this, "Please enter address", Toast.LENGTH_LONG).show();
									address.setText(DResAdd);
								}

								else {
									address.setText(Address1 + " " + Address2 + " " + City + " " + Pin);

								}

								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								// toggleSoftInput flips the keyboard's visibility rather than only
								// hiding it.
								imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);

							}


						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertD = alertDialogBuilderUserInput.create();

		alertD.show();

	}
	
	
	
	/**
	 * Sends the eleven positional strings to setDepandantProfile and reduces the JSON reply to a
	 * status with JSONParser.parseValue: "S" means updated and "NS" means failed.
	 */
	private class AsyncUpdateDependent extends AsyncTask<String, JSONObject, String> {

		String error = "";
		String userAuth = "";
		ArrayList<Depentdent> dList = null;

		protected String doInBackground(String... params) {

			RestAPI api = new RestAPI();



			try {
				JSONObject json = api.setDepandantProfile(params[0], params[1],params[2],params[3],params[4],params[5],params[6],params[7],
						 params[8],params[9],params[10]);
				userAuth = new JSONParser().parseValue(json);


			} catch (Exception e) {
				// A non-empty error marks the call as failed; onPostExecute then shows this
				// message instead of reading the result.
				error = "" + e.getMessage();
				Log.d("AsyncLogin", "" + e.getMessage());

			}
			return userAuth;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// pd is the activity field shared with AsyncProfileImage, so each task replaces the
			// dialog held there.
			pd = new ProgressDialog(Dependent.this);

			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();

		}

		@Override
		protected void onPostExecute(String result) {
			if (error.equals("")) {

				pd.dismiss();


				// A result other than "S" or "NS" closes the progress dialog without any message.
				if (result.equals("S")) {
					Toast.makeText(Dependent.this, "Updated successfully", Toast.LENGTH_LONG).show();

				}
				else if (result.equals("NS")) {
					Toast.makeText(Dependent.this, "Something went wrong !! Please try again ", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}




			} else {
				Toast.makeText(Dependent.this,
						"Something went wrong !!" + error, Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			}

		}

	}

	/**
	 * Uploads a base64 image with params ordered as image, dependant id and type ("D" here), then
	 * shows the new photo if the reply status is "S".
	 */
	private class AsyncProfileImage extends AsyncTask<String, JSONObject, String> {
		String error = "";
		String status = "";

		String base = "";

		protected String doInBackground(String... params) {

			cd = new ConnectionDetector(Dependent.this);
			isInternetPresent = cd.isConnectingToInternet();

			RestAPI api = new RestAPI();

			try {

				// With no connection the request is skipped and status stays empty, which
				// onPostExecute reports through the generic error toast.
				if (isInternetPresent) {

					JSONObject json = api.setProfilePhoto(params[0], params[1], params[2]);
					status = new JSONParser().parseValue(json);

				}


			} catch (Exception e) {
				Log.d("AsyncLogin", "" + e.getMessage());
				// An exception's message becomes the status, so it reaches the last branch and is
				// appended to the error toast.
				status = "" + e.getMessage();
			}
			return status;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(Dependent.this);

			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();

		}

		@Override
		protected void onPostExecute(String result) {

			pd.dismiss();


			if (result.equals("S")) {

								// Shows the uploaded bytes cropped to a circle by CircularImage;
								// if cropping throws, the square bitmap is shown instead.
								bm = BitmapFactory.decodeByteArray(mybyte, 0, mybyte.length);

								try {
									Bitmap circleBitmap = CircularImage.getCircleBitmap(bm);
									viewImage.setImageBitmap(circleBitmap);
								}
								catch(Exception e){

									viewImage.setImageBitmap(bm);
								}

								Toast.makeText(Dependent.this, "photo updated successfully", Toast.LENGTH_LONG).show();

			} else if (result.equals("NS")) {
				Toast.makeText(Dependent.this, "something went wrong please try again !!", Toast.LENGTH_LONG).show();
				pd.dismiss();
			} else {
				Toast.makeText(Dependent.this, "Something went wrong !!" + status, Toast.LENGTH_SHORT).show();
			}

		}


	}

	/**
	 * Downloads the profile image from the given URL on a background thread; it keeps its own
	 * bitmap field, separate from the activity's.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {
		ProgressDialog pd;
		Bitmap bitmap;

		@Override
		protected Bitmap doInBackground(String... aurl) {

			try {
				URL url = new URL(aurl[0]);

				InputStream is = (InputStream) url.getContent();
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
				// A response that does not decode as an image is replaced by the noimage resource,
				// while a network or URL error leaves bitmap null.
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.noimage);

				}

			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}


			return bitmap;


		}

		@Override
		protected void onPostExecute(Bitmap img) {
			super.onPostExecute(img);
			// A null result shows the placeholder; both outcomes enable the Photo button again.
			if (img == null) {

				viewImage.setImageResource(Dummy);
				edit.setEnabled(true);

			} else {
				try {

					viewImage.setImageBitmap(img);
					edit.setEnabled(true);

				} catch (Throwable e) {
					e.printStackTrace();
					viewImage.setImageResource(Dummy);
				}
			}

		}
	}
}
