/*
 * Fetches the body of a URL over HTTP as one string: readUrl opens a connection, reads the
 * response line by line, and closes the stream and disconnects in a finally block.
 */
package com.oblavel.univercellclub;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {

    /**
     * Returns the empty string when opening or reading fails, because those exceptions are logged
     * and swallowed; only an IOException thrown while closing the stream escapes to the caller.
     */
    public String readUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = br.readLine()) != null){
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        }catch (Exception e){
            Log.d("Exception while reading url", e.toString());
        }finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return data;
    }
}
