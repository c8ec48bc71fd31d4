/*
 * Builds the same kind of procedure-style request as RestApiNsci, but against two fixed handler
 * URLs. Each public method wraps its own name and a parameters object in an envelope with
 * interface RestAPI, posts the envelope and parses the reply as a JSONObject. load targets the
 * first handler and load1 the second, and both delegate to the three-argument load.
 * Getwebsitelinks goes through load1, while GetDepartmentDetails and SetClubLatLong_new go through
 * load.
 */
package com.oblavel.univercellclub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Restfulapi {

    private final String urlString = "http://203.0.113.10/eclub/handler1.ashx";
    private final String urlString1 = "http://203.0.113.10/Kmx/handler1.ashx";
    /**
     * Reads the stream as UTF-8 in chunks of 4096 chars until end of stream and returns the text.
     * If the reader cannot be created, it prints the error and returns an empty string, which new
     * JSONObject then rejects.
     */
    private static String convertStreamToUTF8String(InputStream stream) throws IOException {
        String result = "";
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(stream, "UTF-8");
            char[] buffer = new char[1024*4];
            int nRead = 0;
            while ( nRead != -1) {
                nRead = isr.read(buffer);
                if (nRead > 0) {
                    sb.append(buffer,0,nRead);
                }
            }
            result = sb.toString();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }

        return result;
    }
    private String load(String jsonString ) throws IOException {
        return load(jsonString, urlString);
    }
    private String load1(String jsonString ) throws IOException {
        return load(jsonString, urlString1);
    }
    /** Posts the request to the given handler and returns its answer; load and load1 differ only in the handler. */
    private String load(String jsonString, String address) throws IOException {

        URL url = new URL(address);

        //load the data
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // All connection setup is inside the try, so disconnect runs even if setRequestMethod or
        // getOutputStream fails. Timeouts of 60000 ms bound the connect and read phases. An HTTP
        // error status makes getInputStream throw IOException, which reaches the public caller.
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            try {
                writer.write(jsonString);
                writer.flush();
            } finally {
                writer.close();
            }
            InputStream stream = connection.getInputStream();
            try {
                String line = convertStreamToUTF8String (stream);
                return line;
            } finally {
                stream.close();
            }
        } finally {
            connection.disconnect();
        }
    }
    /**
     * Converts an argument for JSONObject.put. Strings pass through, numbers become text (Long 7
     * becomes "7"), and dates become MM/dd/yyyy hh:mm:ss text. Collections become JSONArrays with
     * each element mapped recursively. Any other object becomes a JSONObject keyed by its getter
     * names without the get prefix. A null argument fails at getClass().
     */
    private Object mapObject(Object objectToMap) {

        Object result;

        if (objectToMap.getClass() == String.class){
            result = objectToMap;
        }
        else if (Number.class.isInstance(objectToMap)) {
            result = String.valueOf(objectToMap);
        }
        else if (Date.class.isInstance(objectToMap)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", new Locale("en", "USA"));
            result = simpleDateFormat.format((Date) objectToMap);
        }
        else if (Collection.class.isInstance(objectToMap)) {
            Collection<Object> objectCollection = (Collection<Object>)objectToMap;
            JSONArray array = new JSONArray();

            for (Object item : objectCollection) {
                array.put(mapObject(item));
            }

            result = array;
        }
        else {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject mappedObject = null;
            Method[] methods = objectToMap.getClass().getMethods();


            for (Method m : methods) {
                // Only methods declared by the object's own class whose modifiers are exactly
                // public qualify, so inherited, static or final getters are skipped. A null getter
                // result throws inside the recursive call, is printed by the generic catch, and
                // leaves that key out.
                if (m.getDeclaringClass() == objectToMap.getClass()
                        && m.getModifiers() == 1 && m.getName().startsWith("get")) {
                    String key = m.getName().substring(3);
                    try {
                        Object value = mapObject(m.invoke(objectToMap, (Object[])null));
                        map.put(key, value);
                        // Rebuilt after each key; with no qualifying getter the result stays null.
                        mappedObject = new JSONObject(map);

                    } catch (InvocationTargetException e) {
                        // Exceptions from the getter itself surface as IllegalStateException, and
                        // the next catch keeps those from nested calls from being printed and
                        // dropped by the generic handler.
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalStateException e) {
                        throw e;
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                }
            }
            result = mappedObject;
        }

        return result;
    }
    /**
     * Sends an empty parameters object.
     */
    public JSONObject GetDepartmentDetails() throws Exception
    {
        JSONObject jsonobject_data = new JSONObject();
        JSONObject jsonobject = new JSONObject();
        jsonobject_data.put("interface", "RestAPI");
        jsonobject_data.put("method", "GetDepartmentDetails");

        jsonobject_data.put("parameters", jsonobject);

        String reponse=load(jsonobject_data.toString());
        return new JSONObject(reponse);
    }
    /**
     * Each element of data_dTablelist goes through mapObject, so latLongList becomes an array of
     * objects built from the elements' public getters.
     */
    public JSONObject SetClubLatLong_new(ArrayList<Object> data_dTablelist) throws Exception
    {
        JSONObject jsonobject_data = new JSONObject();
        JSONObject jsonobject = new JSONObject();
        jsonobject_data.put("interface", "RestAPI");
        jsonobject_data.put("method", "SetClubLatLong_new");

        jsonobject.put("latLongList", mapObject(data_dTablelist));

        jsonobject_data.put("parameters", jsonobject);

        String reponse=load(jsonobject_data.toString());
        return new JSONObject(reponse);
    }
    /**
     * Uses the same envelope as the other methods but is posted to the second handler through
     * load1.
     */
    public JSONObject Getwebsitelinks() throws Exception
    {
        JSONObject jsonobject_data = new JSONObject();
        JSONObject jsonobject = new JSONObject();
        jsonobject_data.put("interface", "RestAPI");
        jsonobject_data.put("method", "Getwebsitelinks");

        jsonobject_data.put("parameters", jsonobject);

        String reponse=load1(jsonobject_data.toString());
        return new JSONObject(reponse);
    }

}
