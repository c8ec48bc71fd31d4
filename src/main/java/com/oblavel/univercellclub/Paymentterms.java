/*
 * Loads the payment terms page from a fixed server address into a WebView.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Paymentterms extends Activity {
	
WebView browser;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	            setContentView(R.layout.terms_condition);
	            browser = (WebView) findViewById(R.id.webView1);

	            // JavaScript is enabled so scripts in the loaded page can run.
	            browser.getSettings().setJavaScriptEnabled(true);
	            browser.getSettings().setLoadsImagesAutomatically(true);
	            browser.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	            //load the page
	          browser.loadUrl("http://203.0.113.10/uv3/Payment_Tearms.html");

	        }
}
