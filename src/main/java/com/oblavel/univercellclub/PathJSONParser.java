/*
 * Turns a directions JSON reply into drawable paths: parse walks every route, its legs and their
 * steps, decodes each step's encoded polyline with decodePoly and appends the points, so each
 * route becomes one continuous list of "lat"/"lng" strings.
 */
package com.oblavel.univercellclub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a directions reply ("routes" - "legs" - "steps" - "polyline"."points") into one list of
 * points per route; each point is a map with "lat" and "lng" text.
 */
public class PathJSONParser {

    /**
     * Any error, such as a missing key or a malformed polyline, stops the walk and returns only
     * the routes finished before it; the route being read is dropped because it is added after its
     * loops.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).getString("points");
                        List<double[]> list = decodePoly(polyline);

                        for (double[] point : list) {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(point[0]));
                            hm.put("lng", Double.toString(point[1]));
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

    /**
     * Decodes an encoded polyline into latitude/longitude pairs.
     */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<double[]>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each pass reads one latitude delta, then one longitude delta; a string ending mid-pair
        // throws StringIndexOutOfBoundsException, which parse catches.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 yields 5 data bits, lowest group first; bit 0x20 set
                // means another character follows.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Odd values are negative: result 3 gives ~1 = -2, result 4 gives 2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Values are deltas from the previous point, so they accumulate across the whole
            // string.
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Coordinates are held as whole units of 1E-5 degrees, e.g. 3850000 becomes 38.5.
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
