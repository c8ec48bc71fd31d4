/*
 * Shows a document named by the "data" intent extra inside a WebView through Google's online
 * document viewer.
 */
package com.oblavel.univercellclub;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PaytmConditionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_conditions);

        try {
            // The extra has the form "title#url": the text before '#' becomes the action bar
            // title, and the text after it, up to any further '#', becomes the viewer's url
            // parameter. A missing extra, a missing '#' or a null action bar throws, and the catch
            // below leaves the page blank.
            String data = getIntent().getSerializableExtra("data").toString();
            String title_data[] = data.split("#");
            getSupportActionBar().setTitle(title_data[0]);
            WebView view = (WebView) findViewById(R.id.webView1);
            view.getSettings().setJavaScriptEnabled(true);
            view.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + title_data[1]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
