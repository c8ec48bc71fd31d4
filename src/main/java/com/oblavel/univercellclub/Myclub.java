/*
 * Shows a web page inside the app, under a title, a circular club logo, a back button and a load
 * progress bar. onCreate looks up the views, wires the back button, then calls Setdata, which
 * starts the same logo download-and-cache task as the booking screen. Setdata picks the page from
 * the "webpage" extra: "page" loads the "weblink" extra under the "module" title, and each of a
 * fixed set of other keys maps to a fixed address and title. WebClub feeds the WebView's load
 * progress into the progress bar.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("deprecation")
public class Myclub extends Activity {
	
	WebView webView_myclub;
	ImageView add_image,back,logo;
	TextView title;
	IntialData loadLogo = null;
	ProgressDialog progressDialog;
	Bitmap bitmap,bm;
	public static int MODE = Activity.MODE_PRIVATE;
	public static final String CLUBIMAGE = "clubimage";
	String base64image;
	SharedPreferences sharedpreferencesImage;
	String image="";
	int imagecheck = 0;
	ByteArrayOutputStream bytes;
	private ProgressBar progress;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclub);

		// Order matters: the listener and Setdata both use the views looked up here and would meet
		// null fields otherwise.
		Initializer();

		InitializeListener();

		Setdata();
		

	}

	public void Initializer()
	{
		back=(ImageView)findViewById(R.id.back);
		logo=(ImageView)findViewById(R.id.imageView_logo);
		title=(TextView)findViewById(R.id.name);
		webView_myclub=(WebView)findViewById(R.id.webview_myclub);
		progress=(ProgressBar)findViewById(R.id.progressBar);
	
	}
	
	public void InitializeListener()
	{
		
		View.OnClickListener onclick1=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the back view is registered with this listener, so the switch has a single
				// case.
				switch (v.getId()) {
				case R.id.back:
                    finish();
				break;
				}
			}
		};
		
			
				back.setOnClickListener(onclick1);
			
	
	}
	
	

	public void Setdata()
	{
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
		// Same choice as in MviMyBooking: with MODE at its initial 0 this branch always runs,
		// whatever the URL.
		if (MODE != 1 && loadLogo == null)
		{
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		}
		else if (!MainUtility.imageURL.equals("") && loadLogo == null)
		{
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		}
		
		
		// WebClub reports progress from 0 to 100, so the bar's maximum matches that range.
		progress.setMax(100);
		webView_myclub.getSettings().setJavaScriptEnabled(true);
		webView_myclub.getSettings().setLoadsImagesAutomatically(true);
		webView_myclub.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView_myclub.getSettings().setDomStorageEnabled(true);
		webView_myclub.setWebChromeClient(new WebClub());
		// The launching intent must carry a "webpage" extra; "module" and "weblink" are used only
		// by the "page" case.
		Bundle bundle= getIntent().getExtras();
		String value =bundle.getString("webpage");
		String module=bundle.getString("module");
        String Weblink=bundle.getString("weblink");
		
		if(value.equals("page"))
		{
			title.setText(module);
			webView_myclub.loadUrl(Weblink);
				
		}
		// This chain is separate from the "page" check above, but no key in it equals "page", so
		// at most one address loads. An unrecognised key loads nothing and leaves the title as the
		// layout set it.
		if(value.equals("Aboutus"))
		{
			title.setText("About us");
			webView_myclub.loadUrl("http://club.example/about-us/");
		}
		else if(value.equals("Help"))
		{
			title.setText("Help");
			webView_myclub.loadUrl("http://club.example/contact-us/");
		}
		else if(value.equals("TeeTime"))
		{
			title.setText("Tee Time Booking");
			webView_myclub.loadUrl("http://teetime-booking.example/");
		}
		
		else if(value.equals("facilities")){
			webView_myclub.loadUrl("http://club.example/facilities/");
			title.setText("Facilities");
		}
		else if(value.equals("quickevents")){
			title.setText("Quick events");
			webView_myclub.loadUrl("http://club.example/events/#events");
		}
		else if(value.equals("golf")){
			title.setText("Golf");
			webView_myclub.loadUrl("http://club.example/golf/");
		}
		else if(value.equals("gogreen")){
			title.setText("Gogreen");
			webView_myclub.loadUrl("http://club.example/go-green/");
		}
		
		else if(value.equals("teetips")){
			title.setText("Tee tips");
			webView_myclub.loadUrl("http://club.example/tee-tips/");
		}
		
	    

	}
	private void setValue(int progress) {      
        Myclub.this.progress.setProgress(progress);  
    }
	/**
	 * Each progress callback goes to the bar first and then to the default handling.
	 */
	public class WebClub extends WebChromeClient {      
         @Override      
        public void onProgressChanged(WebView view, int newProgress) {   
             setValue(newProgress);      
             super.onProgressChanged(view, newProgress);      
         }   
     }


	 /**
	  * Same logo task as in MviMyBooking, sharing the "clubimage" file and "Image" key, so a logo
	  * cached on either screen is the fallback on both.
	  */
	 private class IntialData extends AsyncTask<String, String, Bitmap> {

			@Override
			protected Bitmap doInBackground(String... params) {
				imagecheck = Integer.parseInt(params[1]);
				try {
					InputStream in = (InputStream) new URL(
							params[0]).getContent();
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
				// Failures are only printed; the bitmap field is returned, null unless a previous
				// run set it.
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				image = sharedpreferencesImage.getString("Image", "");
				if (result != null) {

					// Only mode 2, the value Setdata passes, shows and caches the download.
					if (imagecheck != 1) {
						if (imagecheck == 2) {
							
							logo.setImageBitmap(CircularImage.getCircleBitmap(result));
							try {
								
								/*************SHARE PREFERENCES METHOD TO SAVE IMAGE AND RETRIEVE***********************************/
								
								bytes = new ByteArrayOutputStream();
								// Each successful download overwrites the cached copy with a
								// quality-100 JPEG in Base64.
								result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
								byte[] bs = bytes.toByteArray();

								base64image = Base64.encodeToString(bs,Base64.DEFAULT);
								SharedPreferences.Editor editor = sharedpreferencesImage.edit();
								editor.putString("Image", base64image);
								editor.commit();

							} catch (Exception e) {
								String excep = e.getMessage().toString();
							}
						}
					}
					new BitmapDrawable(getResources(),
							result);
					
					
				} else {
				
					// Without a download, the cached copy is decoded and shown; with no cache, the
					// bundled no-image icon is shown.
					if (!image.equals("")) {
				
						try {
							image = sharedpreferencesImage.getString("Image", "");
							byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
							bm = BitmapFactory.decodeByteArray(imageAsBytes, 0,imageAsBytes.length);
							logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
						} catch (Exception e) {
							String excep = e.getMessage().toString();
						}

					}
					
					else {
							Bitmap bmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_no_image);
							logo.setImageBitmap(CircularImage.getCircleBitmap(bmap));
					}
				}
				
			}

		}
	
	

	

}
