/*
 * Shows a map and draws routes between points as they are added. Each new point gets a marker and
 * is appended to arrayPoints. Once there are two or more points, the directions web service is
 * asked for a route from the previous point to the new one. ReadTask downloads the response off
 * the main thread and passes the text to ParserTask, which parses it into lat/lng maps and draws a
 * red polyline. The shared dialog pd is opened by ReadTask and closed by whichever task ends the
 * chain. mMap must be set by onMapReady before addLines runs.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ActivityMap extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * Points are kept in the order they were added, and the last two are the ends of the next
     * route request. A point whose route fails to parse is removed again.
     */
    private ArrayList<LatLng> arrayPoints = null;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        arrayPoints = new ArrayList<LatLng>();
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * In this case, we just move the camera near Sydney, Australia.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Move the camera to Sydney
        LatLng sydney = new LatLng(-34, 151);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }

    /**
     * If points A and then B are added, the second call requests the A-to-B route. A third point C
     * requests only B to C, so the drawing grows one segment at a time.
     */
    private void addLines(LatLng LatLng, String location) {
        MarkerOptions options = new MarkerOptions();
        options.position(LatLng);
        options.title(location);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng, 13));
        mMap.addMarker(options);
        arrayPoints.add(LatLng);
        int size = arrayPoints.size();
        if (size >= 2) {
            LatLng origin = arrayPoints.get(size - 2);
            LatLng dest = arrayPoints.get(size - 1);
            String url = getMapsApiDirectionsUrl(origin, dest);
            ReadTask downloadTask = new ReadTask();
            downloadTask.execute(url);
        }
    }

    private String getMapsApiDirectionsUrl(LatLng origin, LatLng dest) {
        // Builds the query part of the URL. For example, origin (-34.0, 151.0) and destination
        // (-33.9, 151.2) give "origin=-34.0,151.0&destination=-33.9,151.2".
        String waypoints = "origin="
                + Double.toString(origin.latitude) + ","
                + Double.toString(origin.longitude) + "&destination="
                + Double.toString(dest.latitude) + ","
                + Double.toString(dest.longitude);

        String output = "json";
        String url = "http://maps.googleapis.com/maps/api/directions/"
                + output + "?" + waypoints + "&sensor=false";
        return url;
    }

    public class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ActivityMap.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // Stays empty when the download throws, and onPostExecute reads that as no connection.
            String data = "";
            try {
                HttpConnection httpConn = new HttpConnection();
                data = httpConn.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty body ends the chain here, so the dialog must be dismissed here because
            // ParserTask never runs.
            if (result.equals("")) {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG ).show();
                pd.dismiss();
                return;
            }
            // Parsing runs as a second task so the JSON work also stays off the main thread. pd
            // stays open until that task finishes.
            new ParserTask().execute(result);
        }
    }

    //PARSING THE JSON OBJECT
    public class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            // Stays null when the text is not valid JSON or the parser throws. A null result sends
            // onPostExecute down the invalid-address branch.
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> routes) {
            PolylineOptions lineOptions = null;

            if(routes != null && routes.size() >= 1){
                // traversing through routes
                for (int i = 0; i < routes.size(); i++) {
                    ArrayList<LatLng> points = new ArrayList<LatLng>();
                    // lineOptions is replaced for each route, so the single polyline added after
                    // the loop holds only the last route's points.
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = routes.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        // Each point map must hold "lat" and "lng" as decimal strings. A missing
                        // key makes parseDouble throw.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }

                    lineOptions.addAll(points);
                    lineOptions.width(10);
                    lineOptions.color(Color.RED);
                }

                mMap.addPolyline(lineOptions);
            }
            else{
                // Drops the newest point so the next request starts from the last point that did
                // resolve. The marker for the dropped point stays on the map.
                int size = arrayPoints.size();
                arrayPoints.remove(size - 1);
                Toast.makeText(getApplicationContext(), "Invalid address", Toast.LENGTH_SHORT).show();
            }
            pd.dismiss();
        }
    }
}
