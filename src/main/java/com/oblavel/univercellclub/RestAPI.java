/*
 * Builds JSON request envelopes for a club membership backend, posts them over HTTP and returns
 * each reply parsed as a JSONObject. Every public method creates an envelope with "interface" set
 * to "RestAPI", a "method" name and a "parameters" object. Each parameter value passes through
 * mapObject, which turns strings, numbers, dates, collections and getter-bearing objects into
 * JSON-ready values. The envelope text then goes to one of many private post helpers, which differ
 * in target URL, logging and cleanup; each writes the body, reads the reply through
 * convertStreamToUTF8String and returns it as text. The class keeps only final URL strings and no
 * mutable state, so calls need no set order. Every call blocks on network I/O, so on Android it
 * must run off the main thread.
 */
package com.oblavel.univercellclub;

import android.util.Log;

import com.oblavel.dto.SendScoreCard;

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

/** 
 * Handles all the Rest api calls 
 */
public class RestAPI {
	public static final String kmcImageUrlString = "http://203.0.113.10/uV7/images/";
	/**
	 * Endpoint shared by load, loadSports, loadtee, loadMenu and loadGalleryUrl, so all five
	 * helpers reach the same server and differ only in what they log and how they release the
	 * connection. Its value comes from MainUtility and is fixed when the instance is built.
	 */
	private final String urlString=MainUtility.MAINURL;
	private final String urlString_paytm="http://203.0.113.11/mobile_paytm_live/club.ashx";
	/**
	 * Read only by load3, which setPaymentdetails_background uses; its value also comes from
	 * MainUtility.
	 */
	private final String urlString_payment=MainUtility.MAINURL_payment;
	/**
	 * Public and read by loadbill. loadKMC connects to a literal with the same text, so
	 * PlaceIndent and the calls routed through loadKMC reach one endpoint.
	 */
	public final String kmcUrlString="http://203.0.113.10/uV8/club.ashx";
	/**
	 * Read only by loadmvi.
	 */
	private final String urlStringmvi="http://203.0.113.12:2956/EclubTest/handler1.ashx";
	private final String urlStringmainreg="http://203.0.113.10/uv10/club.ashx";
	/**
	 * Logged by loadmainregnew. The literal that loadmainreg, loadmainregnew and load2 actually
	 * connect to has the same text, so editing this field alone changes only the log line, not the
	 * target.
	 */
	private final String urlStringmainregnew="http://app-backend.example/club.ashx";
	/**
	 * Read only by loadPartyHallUrl, which GetPartyHall and CheckAvailabilty_Party use.
	 */
	private final String partyHallUrl="http://203.0.113.12:2956/mobile_eclub_partyhall/handler1.ashx";
	/**
	 * Read only by loadPay, which getRSAkey uses.
	 */
	private final String payString="http://203.0.113.13/paymenteclubnew/club.ashx";
	private final String room="http://203.0.113.14/eClubapp/Handler1.ashx";

	/**
	 * Get content from InputStream, return as String
	 * @param is
	 * @return String
	 * @throws IOException
	 */
	private static String convertStreamToUTF8String(InputStream is)
			throws IOException {
		// Stays empty if the UTF-8 reader cannot be built. The caller then gets an empty string,
		// and new JSONObject("") throws a JSONException instead of returning an empty object.
		String result = "";
		StringBuilder sb = new StringBuilder();
		try
        {
            InputStreamReader strread=new InputStreamReader(is,"UTF-8");
            // Reads in 4096-char chunks. A 10000-char reply takes reads of 4096, 4096 and 1808
            // chars, then a fourth read returns -1 and ends the loop.
            char ch[]=new char[4096];
            int read=0;
            while(read!=-1){
            	read=strread.read(ch);
            	// read returns -1 at end of stream and may return 0. Only positive counts are
            	// appended, so the final -1 never reaches the builder as a negative length.
            	if(read>0){
            		sb.append(ch,0,read);	
            	}
            }
    		result=sb.toString();
        }
        catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        finally {
            // Closes the response stream whether reading succeeded or not. An IOException thrown
            // by read still propagates to the caller after the close.
            is.close();
        }
		
		
		return result;
	}


    /**
	 * Private method to post data to the main URL.
	 * @param jsondata request body
	 * @return response body
	 * @throws IOException
	 */
	private String load(String jsondata) throws IOException {
		URL theUrl = new URL(urlString);
		Log.d("URL ", urlString);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		// POST with a limit of 60000 ms (60 s) for connecting and another 60 s for each read.
		// setDoOutput must be true before getOutputStream is called, or HttpURLConnection refuses
		// to give a request-body stream.
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// The outer finally disconnects even when writing or reading throws. The inner finally
		// closes the writer before the reply is read, so the whole body is handed over before the
		// response is requested.
		try {
		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		try {
			// No charset is given, so the writer uses the platform default charset; the reply is
			// decoded as UTF-8 separately.
			osw.write(jsondata);
			osw.flush();
		} finally {
			osw.close();
		}
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		// HttpURLConnection.getInputStream throws an IOException for HTTP error statuses, so only
		// successful bodies are logged here and returned to callers such as MemberAuthentication.
		Log.d("Response", strresponse);
		return strresponse;
		} finally {
			urlConnection.disconnect();
		}
	}
	
	

	/**
	 * Posts to the same urlString as load. It also logs the request body under the tag "Post
	 * Data", so switching a public method between load and loadSports changes what appears in
	 * logcat but not which server answers.
	 */
	private String loadSports(String jsondata) throws IOException {
		URL theUrl = new URL(urlString);
		Log.d("URL ", theUrl.toString());
		Log.d("Post Data",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("Response", strresponse);
		return strresponse;
	}
	
	
	/**
	 * Posts to whatever address the caller passes. The local urlString shadows the field of that
	 * name, so the configured main URL plays no part here. A malformed address fails in new URL
	 * with MalformedURLException, which is an IOException and so leaves through the throws clause.
	 */
	private String loadDynamicURL(String jsondata, String urlToConnect) throws IOException {

		String urlString = urlToConnect;
		URL theUrl = new URL(urlString);
		Log.d("URL ", urlString);
		Log.d("Post Data",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("Response", strresponse);
		return strresponse;
	}
	
	
	
	
	
	/**
	 * Same endpoint and the same URL and body logging as loadSports. Golf, tee-time, coaching and
	 * feedback calls are routed here, so moving them elsewhere changes only the helper, not the
	 * server.
	 */
	private String loadtee(String jsondata) throws IOException {
		URL theUrl = new URL(urlString);
		Log.d("URL ", urlString);
		Log.d("Post Data",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("Response", strresponse);
		return strresponse;
	}
	
	/**
	 * Looks up the items of one OT by OT number and bill id. A null argument makes mapObject throw
	 * NullPointerException before any network work starts.
	 */
	public JSONObject GetOTItemDetails(String OTNumber,String BillId) throws Exception
	{
		// jsonrequest is the envelope and datarequest becomes its "parameters" member; the same
		// pair and the same three top-level keys are built in every public method below.
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetOTItemDetails");

		/*
		 * add required data
		 */
		datarequest.put("OTNumber", mapObject(OTNumber));
		datarequest.put("BillID", mapObject(BillId));
		
		jsonrequest.put("parameters",datarequest);

		// loadMenu posts to urlString. The reply must be a JSON object: a JSON array or plain text
		// makes new JSONObject throw JSONException, which the caller receives through the throws
		// Exception clause.
		String strresponse = loadMenu(jsonrequest.toString());

		return new JSONObject(strresponse);
	
	}
	
	/**
	 * Fetches an OT summary list for one store and bill date, posted through loadMenu.
	 */
	public JSONObject GetOTSummaryList(String StoreId,String BillDate,String Status) throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetOTSummaryList");

		/*
		 * add required data
		 */
		datarequest.put("StoreId", mapObject(StoreId));
		datarequest.put("BillDate", mapObject(BillDate));
		// The Status argument travels under the MemberId key; the request has no key named Status.
		datarequest.put("MemberId", mapObject(Status));
		
		jsonrequest.put("parameters",datarequest);

		String strresponse = loadMenu(jsonrequest.toString());

		return new JSONObject(strresponse);
	
	}
	
	
	
	
	
	
	
	/**
	 * Posts to a caller-supplied address like loadDynamicURL, but logs URL, body and response
	 * under its own tag prefix, so its traffic can be filtered in logcat apart from the other
	 * helpers.
	 */
	private String loadccavenue(String jsondata,String urlccavenue) throws IOException {
		URL theUrl = new URL(urlccavenue);
		
		
		Log.d("cc avenue URL ", urlccavenue);
		Log.d("cc avenue Post Data",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("cc avenue Response", strresponse);
		return strresponse;
	}
    /**
	 * Private method to post data to the main URL.
	 * @param jsondata request body
	 * @return response body
	 * @throws IOException
	 */
	private String loadMenu(String jsondata) throws IOException {
		// Targets the same urlString as load and, unlike load, also logs the outgoing body; menu,
		// OT and POS lookups use this helper.
		URL theUrl = new URL(urlString);
		Log.d("URL ", urlString);
		Log.d("Post Data",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("Response", strresponse);
		return strresponse;
	}
    
	
	/**
	 * Month and year arrive as strings, so mapObject returns them unchanged; the request goes
	 * through load with no conversion.
	 */
	public JSONObject GetMonthlyBillIsFolderAcess(String accountNumber,
			String month, String year) throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetMonthlyBillIsFolderAcess");

		/*
		 * add required data
		 */
		datarequest.put("accountNumber", mapObject(accountNumber));
		datarequest.put("month", mapObject(month));
		datarequest.put("year", mapObject(year));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	/**
	 * Sends memberid, storeId, billdate and billtype with lower-case or camel-case keys that
	 * differ from the Java parameter names, through loadMenu.
	 */
	public JSONObject cms_getOT_Member(String memberid,String StoreId,String Billdate ,String Billtype ) throws Exception   
	{   
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();


		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","cms_getOT_Member");

		/*
		 * add required data
		 */
		datarequest.put("memberid",mapObject(memberid));
		datarequest.put("storeId",mapObject(StoreId));
		datarequest.put("billdate",mapObject(Billdate));
		datarequest.put("billtype",mapObject(Billtype));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = loadMenu(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	
	
	/**
	 * urlink is the endpoint itself and is passed to loadDynamicURL, so the caller chooses which
	 * server handles the reset. accountNo and mobileNo keep their names as keys.
	 */
	public JSONObject ForgotPassword(String accountNo, String mobileNo,String urlink)
			throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "ForgotPassword");

		/*
		 * add required data
		 */
		datarequest.put("accountNo", mapObject(accountNo));
		datarequest.put("mobileNo", mapObject(mobileNo));
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadDynamicURL(jsonrequest.toString(),urlink);

		return new JSONObject(strresponse);

	}	
	
/**
 * Sends one memberId through load and returns the parsed reply.
 */
public JSONObject GetMemberSubscription(String memberId)
			throws Exception {
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetMemberSubscription");
	datarequest.put("memberId", mapObject(memberId));
	jsonrequest.put("parameters", datarequest);
	String strresponse = load(jsonrequest.toString());
	return new JSONObject(strresponse);
	

}
	
	

/**
 * No arguments, so "parameters" is an empty object that serializes as {}; it is still included in
 * the envelope.
 */
public JSONObject GetSocialmedialinks() throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetSocialmedialinks");

	jsonrequest.put("parameters",datarequest);

	String strresponse = loadMenu(jsonrequest.toString());

	return new JSONObject(strresponse);

}	
	
	
/**
 * param is converted by reflection over its public getters, and itemlist and ModifierList become
 * JSON arrays whose elements are converted the same way. All sixteen arguments must be non-null,
 * because mapObject cannot handle null at the top level.
 */
public JSONObject cms_WebplaceOrder_member_WithModifier(Object param,	 
		ArrayList<Object> itemlist, String deviceid, String cardtype,
		String loginId, String posId, String deviceNodel,
		String referenceNo, String personId, String BillType,
		String PaymentMode, String OTtype,String mobileStoreId, String guestname,String KmcOTNote,ArrayList<Object> ModifierList) throws Exception {

	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "cms_WebplaceOrder_member_WithModifier");

	/*
	 * add required data
	 */
	datarequest.put("param", mapObject(param));
	datarequest.put("itemlist", mapObject(itemlist));
	datarequest.put("deviceid", mapObject(deviceid));
	datarequest.put("cardtype", mapObject(cardtype));
	datarequest.put("loginId", mapObject(loginId));
	datarequest.put("posId", mapObject(posId));
	datarequest.put("deviceNodel", mapObject(deviceNodel));
	datarequest.put("referenceNo", mapObject(referenceNo));
	datarequest.put("personId", mapObject(personId));
	datarequest.put("BillType", mapObject(BillType));
	datarequest.put("PaymentMode", mapObject(PaymentMode));
	datarequest.put("OTtype", mapObject(OTtype));
	// mobileStoreId goes out under the lower-case key mobilestoreid, and KmcOTNote under OTNote.
	datarequest.put("mobilestoreid", mapObject(mobileStoreId));
	datarequest.put("guestname", mapObject(guestname));
	datarequest.put("OTNote", mapObject(KmcOTNote));
	datarequest.put("modifierlist", mapObject(ModifierList));
	jsonrequest.put("parameters", datarequest);

	// Posted through load, while the otherwise similar cms_WebplaceOrder_member uses loadMenu;
	// both reach urlString.
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * PlayerList becomes the array playerLst. A player object in it contributes one key for each
 * public, non-static getter declared on its own class, and an element that is already a String
 * passes through unchanged.
 */
public JSONObject InsertCoachingTeamAttendance(ArrayList<Object> PlayerList, String TeamId, String SeasonId, String Coursed, String Trainerid,String attendanceDate,String logindId,String BookingId) throws Exception

	{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	 * add server call argument
	 */

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "InsertCoachingTeamAttendance");

	/*
	 * add required data 
	 */
 
	datarequest.put("playerLst", mapObject(PlayerList));
	// Ids use upper-case suffixes here (TeamID, SeasonID, CourseID, TrainerID), the Coursed
	// argument feeds CourseID, and logindId feeds loginID.
	datarequest.put("TeamID", mapObject(TeamId));
	datarequest.put("SeasonID", mapObject(SeasonId));
	datarequest.put("CourseID", mapObject(Coursed));
	datarequest.put("TrainerID", mapObject(Trainerid));
	datarequest.put("AttendanceDate", mapObject(attendanceDate));
	datarequest.put("loginID",mapObject(logindId));
	datarequest.put("BookingId", mapObject(BookingId));

	jsonrequest.put("parameters", datarequest);

	String strresponse = loadSports(jsonrequest.toString());

	return new JSONObject(strresponse);

	
	}
	
/**
 * The arguments are sent under keys that do not match their names: accountNo as MemberId, mobileNo
 * as SportsId and MemberType as Selecteddate. Callers must pass member id, sports id and date in
 * that order.
 */
public JSONObject GetSportsStatusMessage(String accountNo, String mobileNo,String MemberType)
		throws Exception {
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetSportsStatusMessage");

	/*
	 * add required data
	 */
	datarequest.put("MemberId", mapObject(accountNo));
	datarequest.put("SportsId", mapObject(mobileNo));
	datarequest.put("Selecteddate", mapObject(MemberType));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadSports(jsonrequest.toString());

	return new JSONObject(strresponse);


}

/**
 * Books a coaching class. param is mapped through its getters and itemlist becomes an array, then
 * the request goes to loadSports.
 */
public JSONObject InsertCoachingclass(Object param,ArrayList<Object> itemlist,String Logintype
	,String Memberidtobook,String Source)throws Exception{
			
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument 
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "InsertCoachingclass");

		/*
		 * add required data
		 */
		datarequest.put("param", mapObject(param));
		datarequest.put("Logintype", mapObject(Logintype));
		datarequest.put("Memberidtobook", mapObject(Memberidtobook));
		datarequest.put("Source", mapObject(Source));
		datarequest.put("itemlist", mapObject(itemlist));
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadSports(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
 
/**
 * Sends one feedback record through loadtee. Feedbackdate becomes FeedBackDate and Emojistatus
 * becomes EmojiStatus; the key names differ in case from the parameters.
 */
public JSONObject InsertMemberSportsFeedback(String BookingId, String MemberId, String TrainerId,
		String Emojistatus, String FeedBackRemarks, String Feedbackdate) throws Exception

	{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	 * add server call argument
	 */

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "InsertMemberSportsFeedback");

	/*
	 * add required data 
	 */
 
	datarequest.put("BookingId", mapObject(BookingId));
	datarequest.put("MemberId", mapObject(MemberId));
	datarequest.put("FeedBackDate", mapObject(Feedbackdate));
	datarequest.put("FeedBackRemarks", mapObject(FeedBackRemarks));
	datarequest.put("EmojiStatus", mapObject(Emojistatus));
	datarequest.put("TrainerId", mapObject(TrainerId));

	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);

	
	}

/**
 * Records a trainer's reply to a feedback entry, posted through loadtee; all five values are sent
 * as given strings.
 */
public JSONObject UpdateSportsTrainerFeedbackResponse(String BookingId, String FeedbackId, String TrainerId,
		String TrainerResponse, String ResponseDate) throws Exception

{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "UpdateSportsTrainerFeedbackResponse");

/*
 * add required data 
 */

datarequest.put("BookingId", mapObject(BookingId));
datarequest.put("FeedbackId", mapObject(FeedbackId));
datarequest.put("ResponseDate", mapObject(ResponseDate));
datarequest.put("TrainerResponse", mapObject(TrainerResponse));
datarequest.put("TrainerId", mapObject(TrainerId));

jsonrequest.put("parameters", datarequest);

String strresponse = loadtee(jsonrequest.toString());

return new JSONObject(strresponse);


}


/**
 * Same keys as InsertMemberSportsFeedback except TrainerId, sent under a different method name
 * through loadtee.
 */
public JSONObject InsertMemberTeeTimeFeedback(String BookingId, String MemberId, String Emojistatus, String FeedBackRemarks, String Feedbackdate) throws Exception 
{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   jsonrequest.put("interface", "RestAPI");
   jsonrequest.put("method", "InsertMemberTeeTimeFeedback");
      
   datarequest.put("BookingId", mapObject(BookingId));
   datarequest.put("MemberId", mapObject(MemberId));
   datarequest.put("FeedBackDate", mapObject(Feedbackdate));
   datarequest.put("FeedBackRemarks", mapObject(FeedBackRemarks));
   datarequest.put("EmojiStatus", mapObject(Emojistatus));
   
   jsonrequest.put("parameters",datarequest);
   String strresponse = loadtee(jsonrequest.toString());

   return new JSONObject(strresponse);

   }
   
   /**
    * Takes no arguments and sends an empty parameters object through loadtee.
    */
   public JSONObject getGolfCourse() throws Exception{


   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
   	/*
   	 * add server call argument
   	 */

   	jsonrequest.put("interface", "RestAPI");
   	jsonrequest.put("method", "getGolfCourse");

   	jsonrequest.put("parameters", datarequest);

   	String strresponse = loadtee(jsonrequest.toString());

   	return new JSONObject(strresponse);

   	
   	}
   
   
   /**
    * Courseid is sent under the lower-case key courseid.
    */
   public JSONObject getslotsdata(String Courseid) throws Exception{


	   	   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
	   	/*
	   	 * add server call argument
	   	 */

	   	jsonrequest.put("interface", "RestAPI");
	   	jsonrequest.put("method", "getslotsdata");

	   	/*
	   	 * add required data 
	   	 */
		
	   	datarequest.put("courseid",mapObject(Courseid));
	   	jsonrequest.put("parameters", datarequest);

	   	String strresponse = loadtee(jsonrequest.toString());

	   	return new JSONObject(strresponse);

	   	
	   	}
   
   

    /**
     * QRString is sent under the key QRCode through loadMenu.
     */
    public JSONObject getQRCodeBasedPOSMenuList(String QRString)
			throws Exception {
    	
        JSONObject jsonrequest = new JSONObject();
        JSONObject datarequest = new JSONObject();

        /*
         * add server call argument
         */
        jsonrequest.put("interface", "RestAPI");
        jsonrequest.put("method", "getQRCodeBasedPOSMenuList");

        /*
         * add required data
         */
        datarequest.put("QRCode", mapObject(QRString));
        jsonrequest.put("parameters", datarequest);

        String strresponse = loadMenu(jsonrequest.toString());

        return new JSONObject(strresponse);

    }
    
   /**
    * Same QRCode key as getQRCodeBasedPOSMenuList plus POSId, sent under a different server method
    * name.
    */
   public JSONObject GetMenuListForEclubOTOrders(String QrCode, String POSId) throws Exception
   {
   	    JSONObject jsonrequest = new JSONObject();
        JSONObject datarequest = new JSONObject();

        /*
         * add server call argument
         */
        jsonrequest.put("interface", "RestAPI");
        jsonrequest.put("method", "GetMenuListForEclubOTOrders");

        /*
         * add required data
         */
        datarequest.put("QRCode", mapObject(QrCode));
        datarequest.put("POSId", mapObject(POSId));
        jsonrequest.put("parameters", datarequest);

        String strresponse = loadMenu(jsonrequest.toString());

        return new JSONObject(strresponse);
   }
   
   
   
   
   
   /**
    * Empty parameters, posted through loadSports, while the similar GetPOSListForAdmin below uses
    * loadMenu; both reach urlString.
    */
   public JSONObject cms_getPOS()throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "cms_getPOS");

	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadSports(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   public JSONObject GetPOSListForAdmin()throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "GetPOSListForAdmin");

	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   

   
   /**
    * The QR code is sent under the lower-case key qrcode, unlike the QRCode key used by the menu
    * lookups above.
    */
   public JSONObject getItemsTAXforAllitem(String qrcode)throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "getItemsTAXforAllitem");

	   /*
		* add required data
		*/
	   
	   datarequest.put("qrcode", mapObject(qrcode));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
  
   /**
    * StoreID is sent with that exact casing through loadSports.
    */
   public JSONObject GetPOSOTConfigurationDetails(String StoreID)throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "GetPOSOTConfigurationDetails");

	   /*
		* add required data
		*/
	   
	   datarequest.put("StoreID", mapObject(StoreID));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadSports(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   
   
   
   
   /**
    * storeid is sent as storeId here, while cms_POSUserDetails below sends the same kind of value
    * as StoreID; the key casing must match what each server method reads.
    */
   public JSONObject cms_getTableForBilling(String storeid)throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "cms_getTableForBilling");

	   /*
		* add required data
		*/
	   
	   datarequest.put("storeId", mapObject(storeid));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   public JSONObject cms_POSUserDetails(String storeid)throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "cms_POSUserDetails");

	   /*
		* add required data
		*/
	   
	   datarequest.put("StoreID", mapObject(storeid));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   /**
    * Sends eleven configuration strings through load under the method name
    * InsertPOSOTConfiguration_WithTime.
    */
   public JSONObject InsertPOSOTConfiguration_WithTime(String posId, String mobileNo, String email, String otEnable,
			String tableSelection, String defaultTableNo, String userSelection, String deafaultUser,
			String homeDeliveryMinOrderValue,String OTStartTime,String OTEndTime) throws Exception {
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "InsertPOSOTConfiguration_WithTime");

	   /*
		* add required data
		*/
	   
	   datarequest.put("posId", mapObject(posId));
	   datarequest.put("mobileNo", mapObject(mobileNo));
	   datarequest.put("email", mapObject(email));
	   datarequest.put("otEnable", mapObject(otEnable));
	   datarequest.put("tableSelection", mapObject(tableSelection));
	   datarequest.put("defaultTableNo", mapObject(defaultTableNo));
	   datarequest.put("userSelection", mapObject(userSelection));
	   // The key is spelled deafaultUser, the same as the parameter; renaming either changes the
	   // text the server receives.
	   datarequest.put("deafaultUser", mapObject(deafaultUser));
	   datarequest.put("homeDeliveryMinOrderValue", mapObject(homeDeliveryMinOrderValue));
	   datarequest.put("OTStartTime", mapObject(OTStartTime));
	   datarequest.put("OTEndTime", mapObject(OTEndTime));
	   
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = load(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   /**
    * Same eleven keys as InsertPOSOTConfiguration_WithTime, but a different method name and posted
    * through loadSports. The different insertion order of the keys does not change which values
    * the server receives.
    */
   public JSONObject InsertPOSOTConfiguration(String posId, String mobileNo, String email, String otEnable,
			String tableSelection, String defaultTableNo, String userSelection, String deafaultUser,
			String homeDeliveryMinOrderValue,String OTStartTime,String OTEndTime) throws Exception {
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "InsertPOSOTConfiguration");

	   /*
		* add required data
		*/
	   
	   datarequest.put("posId", mapObject(posId));
	   datarequest.put("mobileNo", mapObject(mobileNo));
	   datarequest.put("email", mapObject(email));
	   datarequest.put("otEnable", mapObject(otEnable));
	   datarequest.put("OTStartTime", mapObject(OTStartTime));
	   datarequest.put("OTEndTime", mapObject(OTEndTime));
	   datarequest.put("tableSelection", mapObject(tableSelection));
	   datarequest.put("defaultTableNo", mapObject(defaultTableNo));
	   datarequest.put("userSelection", mapObject(userSelection));
	   datarequest.put("deafaultUser", mapObject(deafaultUser));
	   datarequest.put("homeDeliveryMinOrderValue", mapObject(homeDeliveryMinOrderValue));
	   
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadSports(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   
   
   
   
   /**
    * Requests a reprint of one OT through loadMenu. printtarget is sent as printtarget_bar and
    * otNo as OTNO.
    */
   public JSONObject getreprint_ot(String posId,String mbillId,String printname,String printtarget,String otNo,String memberId,String mobilestoreid)throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "getreprint_ot");

	   /*
		* add required data
		*/
	   
	   datarequest.put("posId", mapObject(posId));
	   datarequest.put("mbillId", mapObject(mbillId));
	   datarequest.put("printname", mapObject(printname));
	   datarequest.put("mobilestoreid", mapObject(mobilestoreid));
	   datarequest.put("printtarget_bar", mapObject(printtarget));
	   datarequest.put("OTNO", mapObject(otNo));
	   datarequest.put("memberId", mapObject(memberId));
	   // Putting memberId again replaces the first entry with the same value, so the request still
	   // holds a single memberId key.
	   datarequest.put("memberId", mapObject(memberId));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   /**
    * The fourteen-argument order request without note or modifiers, posted through loadMenu; key
    * names match cms_WebplaceOrder_member_WithModifier.
    */
   public JSONObject cms_WebplaceOrder_member(Object param,
			ArrayList<Object> itemlist, String deviceid, String cardtype,
			String loginId, String posId, String deviceNodel,
			String referenceNo, String personId, String BillType,
			String PaymentMode, String OTtype,String mobileStoreId, String guestname) throws Exception {

		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "cms_WebplaceOrder_member");

		/*
		 * add required data
		 */
		datarequest.put("param", mapObject(param));
		datarequest.put("itemlist", mapObject(itemlist));
		datarequest.put("deviceid", mapObject(deviceid));
		datarequest.put("cardtype", mapObject(cardtype));
		datarequest.put("loginId", mapObject(loginId));
		datarequest.put("posId", mapObject(posId));
		datarequest.put("deviceNodel", mapObject(deviceNodel));
		datarequest.put("referenceNo", mapObject(referenceNo));
		datarequest.put("personId", mapObject(personId));
		datarequest.put("BillType", mapObject(BillType));
		datarequest.put("PaymentMode", mapObject(PaymentMode));
		datarequest.put("OTtype", mapObject(OTtype));
		datarequest.put("mobilestoreid", mapObject(mobileStoreId));
		datarequest.put("guestname", mapObject(guestname));
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadMenu(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
   
   
   
   
   
   /**
    * The sixteen-argument form, with OTNote and modifierlist, posted through loadSports.
    */
   public JSONObject cms_WebplaceOrder_member_new(Object param,
			ArrayList<Object> itemlist, String deviceid, String cardtype,
			String loginId, String posId, String deviceNodel,
			String referenceNo, String personId, String BillType,
			String PaymentMode, String OTtype,String mobileStoreId, String guestname,String KmcOTNote,ArrayList<Object> ModifierList) throws Exception {

		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "cms_WebplaceOrder_member_new");

		/*
		 * add required data
		 */
		datarequest.put("param", mapObject(param));
		datarequest.put("itemlist", mapObject(itemlist));
		datarequest.put("deviceid", mapObject(deviceid));
		datarequest.put("cardtype", mapObject(cardtype));
		datarequest.put("loginId", mapObject(loginId));
		datarequest.put("posId", mapObject(posId));
		datarequest.put("deviceNodel", mapObject(deviceNodel));
		datarequest.put("referenceNo", mapObject(referenceNo));
		datarequest.put("personId", mapObject(personId));
		datarequest.put("BillType", mapObject(BillType));
		datarequest.put("PaymentMode", mapObject(PaymentMode));
		datarequest.put("OTtype", mapObject(OTtype));
		datarequest.put("mobilestoreid", mapObject(mobileStoreId));
		datarequest.put("guestname", mapObject(guestname));
		datarequest.put("OTNote", mapObject(KmcOTNote));
		datarequest.put("modifierlist", mapObject(ModifierList));
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadSports(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
   /**
    * Overload without note and modifiers that sends the same server method name but posts through
    * loadMenu. The server therefore receives cms_WebplaceOrder_member_new with or without the
    * OTNote and modifierlist keys, and must accept both shapes.
    */
   public JSONObject cms_WebplaceOrder_member_new(Object param,
		   ArrayList<Object> itemlist, String deviceid, String cardtype,
		   String loginId, String posId, String deviceNodel,
		   String referenceNo, String personId, String BillType,
		   String PaymentMode, String OTtype,String mobileStoreId, String guestname) throws Exception {

	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();

	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "cms_WebplaceOrder_member_new");

	   /*
		* add required data
		*/
	   datarequest.put("param", mapObject(param));
	   datarequest.put("itemlist", mapObject(itemlist));
	   datarequest.put("deviceid", mapObject(deviceid));
	   datarequest.put("cardtype", mapObject(cardtype));
	   datarequest.put("loginId", mapObject(loginId));
	   datarequest.put("posId", mapObject(posId));
	   datarequest.put("deviceNodel", mapObject(deviceNodel));
	   datarequest.put("referenceNo", mapObject(referenceNo));
	   datarequest.put("personId", mapObject(personId));
	   datarequest.put("BillType", mapObject(BillType));
	   datarequest.put("PaymentMode", mapObject(PaymentMode));
	   datarequest.put("OTtype", mapObject(OTtype));
	   datarequest.put("mobilestoreid", mapObject(mobileStoreId));
	   datarequest.put("guestname", mapObject(guestname));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   return new JSONObject(strresponse);

   }

   
   /**
    * itemid, itemcategoryid and storeid are sent as ItemId, itemCategoryid and storeId, with mixed
    * casing.
    */
   public JSONObject getItemsTAXforitem(String itemid,String storeid,String itemcategoryid) throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "getItemsTAXforitem");

	   /*
		* add required data
		*/
	   
	   datarequest.put("ItemId", mapObject(itemid));
	   datarequest.put("itemCategoryid", mapObject(itemcategoryid));
	   datarequest.put("storeId", mapObject(storeid));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadMenu(jsonrequest.toString());

	   

	   return new JSONObject(strresponse);

   }
   
   
	   /**
	    * SelectedDate keeps its casing, but MemberId goes out as memberid.
	    */
	   public JSONObject gettrainslotsdata(String SelectedDate, String MemberId) throws Exception{

		   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
		/*
		* add server call argument
		*/

		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "gettrainslotsdata");

		/*
		* add required data 
		*/
		
		datarequest.put("SelectedDate",mapObject(SelectedDate));
		datarequest.put("memberid",mapObject(MemberId));
		
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadtee(jsonrequest.toString());

		return new JSONObject(strresponse);

		
		}
	   
	   
	   
	   /**
	    * The five-argument form of getcoachinglist. todate is sent under the shorter key tdate,
	    * and type and trainerid are added.
	    */
	   public JSONObject getcoachinglist(String memberid, String fdate, String todate,String type,String trainerid) throws Exception {

		   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
		/*
		* add server call argument
		*/

		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "getcoachinglist");

		/*
		* add required data 
		*/
		
		datarequest.put("memberid", mapObject(memberid));
		datarequest.put("fdate",mapObject(fdate));
		datarequest.put("tdate", mapObject(todate));
		datarequest.put("type",mapObject(type));
		datarequest.put("trainerid",mapObject(trainerid));
		 
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadtee(jsonrequest.toString());

		return new JSONObject(strresponse);

		} 
	   
	   
	   /**
	    * Same five keys as the five-argument getcoachinglist, under a separate server method name.
	    */
	   public JSONObject getcoachinglist_feedbacklist(String memberid, String fdate, String todate,String type,String trainerid) throws Exception {

		   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
		/*
		* add server call argument
		*/

		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "getcoachinglist_feedbacklist");

		/*
		* add required data 
		*/
		
		datarequest.put("memberid", mapObject(memberid));
		datarequest.put("fdate",mapObject(fdate));
		datarequest.put("tdate", mapObject(todate));
		datarequest.put("type",mapObject(type));
		datarequest.put("trainerid",mapObject(trainerid));
		 
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadtee(jsonrequest.toString());

		return new JSONObject(strresponse);

		} 
	   
	   /**
	    * Three-argument overload with the same server method name; it leaves out the type and
	    * trainerid keys entirely rather than sending them empty.
	    */
	   public JSONObject getcoachinglist(String memberid, String fdate, String todate) throws Exception {

		   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
		/*
		* add server call argument
		*/

		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "getcoachinglist");

		/*
		* add required data 
		*/
		
		datarequest.put("memberid", mapObject(memberid));
		datarequest.put("fdate",mapObject(fdate));
		datarequest.put("tdate", mapObject(todate));
		
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadtee(jsonrequest.toString());

		return new JSONObject(strresponse);

		} 
	   
   
   /**
    * slotid, date and holeno are sent as given through loadtee.
    */
   public JSONObject getteetime_timeslot_gapdata(String slotid, String date, String holeno) throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "getteetime_timeslot_gapdata");

	   /*
		* add required data
		*/
	   
	   datarequest.put("slotid", mapObject(slotid));
	   datarequest.put("date", mapObject(date));
	   datarequest.put("holeno", mapObject(holeno));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadtee(jsonrequest.toString());

	   return new JSONObject(strresponse);

   }
   
 
   /**
    * trainerid replaces memberid as the first key; dates use fdate and tdate like the member form.
    */
   public JSONObject getcoachinglistforTrainer(String trainerid, String fdate, String todate) throws Exception {

	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	* add server call argument
	*/

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "getcoachinglistforTrainer");

	/*
	* add required data 
	*/
	
	datarequest.put("trainerid", mapObject(trainerid));
	datarequest.put("fdate",mapObject(fdate));
	datarequest.put("tdate", mapObject(todate));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);

	} 
	   
   
   /**
    * Two-argument form; the five-argument overload below sends the same method name with
    * bookingtype, Source and isadmin added.
    */
   public JSONObject InsertTeetime(Object param,ArrayList<Object> itemlist) throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "InsertTeetime");

	   /*
		* add required data
		*/
	   
	   datarequest.put("param", mapObject(param));
	   datarequest.put("itemlist", mapObject(itemlist));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadtee(jsonrequest.toString());

	   return new JSONObject(strresponse);

   }
   public JSONObject InsertTeetime(Object param,ArrayList<Object> itemlist,String bookingtype,String Source,String isadmin) throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "InsertTeetime");

	   /*
		* add required data
		*/
	   
	   datarequest.put("param", mapObject(param));
	   datarequest.put("itemlist", mapObject(itemlist));
	   datarequest.put("bookingtype", mapObject(bookingtype));
	   datarequest.put("Source", mapObject(Source));	
	   datarequest.put("isadmin", mapObject(isadmin));	
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadtee(jsonrequest.toString());

	   return new JSONObject(strresponse);

   }
   
   
   /**
    * Same five keys as the full InsertTeetime, sent under the method name
    * InsertTeetimeMemberDependent.
    */
   public JSONObject InsertTeetimeMemberDependent(Object param,ArrayList<Object> itemlist,String bookingtype,String Source,String isadmin) throws Exception
   {
   	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "InsertTeetimeMemberDependent");

	   /*
		* add required data
		*/
	   
	   datarequest.put("param", mapObject(param));
	   datarequest.put("itemlist", mapObject(itemlist));
	   datarequest.put("bookingtype", mapObject(bookingtype));
	   datarequest.put("Source", mapObject(Source));	
	   datarequest.put("isadmin", mapObject(isadmin));	
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadtee(jsonrequest.toString());

	   return new JSONObject(strresponse);

   }
   

   /**
    * Empty parameters, through loadtee.
    */
   public JSONObject getbookedslottime() throws Exception{


	   	   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
	   	/*
	   	 * add server call argument
	   	 */

	   	jsonrequest.put("interface", "RestAPI");
	   	jsonrequest.put("method", "getbookedslottime");
	   	
	   	jsonrequest.put("parameters", datarequest);

	   	String strresponse = loadtee(jsonrequest.toString());

	   	return new JSONObject(strresponse);

	   	
	   	}
   
   
   
   /**
    * urlotp is the endpoint. It goes to loadOTP, which logs the URL and the response but not the
    * request body, so the password in passsword does not reach the log. The key spelling passsword
    * matches the parameter.
    */
   public JSONObject MemberAuthentication_new(String userName,
			String passsword, String isfirst,String urlotp) throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "MemberAuthentication_new");

		/*
		 * add required data
		 */
		datarequest.put("userName", mapObject(userName));
		datarequest.put("passsword", mapObject(passsword));
		datarequest.put("isfirst", mapObject(isfirst));
		
		jsonrequest.put("parameters", datarequest);

		String strresponse = loadOTP(jsonrequest.toString(),urlotp);

		return new JSONObject(strresponse);

	}
   
   
   
   /**
    * Posts to the caller's address and logs only the URL and the reply; getLoginOTP and
    * MemberAuthentication_new use it.
    */
   private String loadOTP(String jsondata,String urlnew) throws IOException {
		URL theUrl = new URL(urlnew);
		Log.d("URL ", urlnew);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		
		Log.d("Response", strresponse);
		return strresponse;
	}
   
   /**
    * Posts to the fixed payment endpoint held in the third URL field, with no logging.
    * Signature-key, charge and receipt-status calls share it.
    */
   private String loadpaytm(String jsondata) throws IOException {
		URL theUrl = new URL(urlString_paytm);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   
   /**
    * Posts to a caller-supplied address with no logging; only CheckAutoReceiptStatusV2_hbc uses
    * it.
    */
   private String loadhbcc(String jsondata,String urlstringhbcc) throws IOException {
		URL theUrl = new URL(urlstringhbcc);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   
   
   
   
   /**
    * Logs the outgoing body under "Rescontents: " and the reply under "Responce: " while posting
    * to payString.
    */
   private String loadPay(String jsondata) throws IOException {
	   Log.d("Rescontents: ", jsondata);
	    URL theUrl = new URL(payString);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		Log.d("Responce: ", strresponse);
		return strresponse;
	}   
   /**
    * Connects to its own literal address rather than to any of the fields above.
    */
   private String loadroom(String jsondata) throws IOException {
		URL theUrl = new URL("http://203.0.113.15/eclubapp/Handler1.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   /**
    * Posts to urlStringmvi without logging.
    */
   private String loadmvi(String jsondata) throws IOException {
		URL theUrl = new URL(urlStringmvi);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   /**
    * Posts to kmcUrlString; PlaceIndent is routed here.
    */
   private String loadbill(String jsondata) throws IOException {
		URL theUrl = new URL(kmcUrlString);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   /**
    * Connects to a literal address of its own; getSignkey_inquire is routed here.
    */
   private String load1(String jsondata) throws IOException {
		URL theUrl = new URL("http://203.0.113.10/uV9/club.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   
   
   /**
    * The literal here has the same text as kmcUrlString, so this helper and loadbill reach the
    * same endpoint.
    */
   private String loadKMC(String jsondata) throws IOException {
		URL theUrl = new URL("http://203.0.113.10/uV8/club.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   /**
    * Target of the two party-hall calls, GetPartyHall and CheckAvailabilty_Party; it does no
    * logging.
    */
   private String loadPartyHallUrl(String jsondata) throws IOException {
		URL theUrl = new URL(partyHallUrl);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
	
	/**
	 * Posts to urlString like load but logs nothing; the gallery, management and past-presidents
	 * lookups use it.
	 */
	private String loadGalleryUrl(String jsondata) throws IOException {
		URL theUrl = new URL(urlString);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   /**
    * Connects to a literal but logs urlStringmainregnew, whose text is the same, so the log shows
    * the real target only while the two stay equal.
    */
   private String loadmainregnew(String jsondata) throws IOException {
	   URL theUrl = new URL("http://app-backend.example/club.ashx");
		Log.d("URL: ",urlStringmainregnew);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
	    Log.d("Responce: ", strresponse);
		return strresponse;
	}
   /**
    * Same literal endpoint as loadmainregnew. It logs the URL and the reply but not the body; club
    * details, dashboard, registration and notice calls use it.
    */
   private String loadmainreg(String jsondata) throws IOException {
	   URL theUrl = new URL("http://app-backend.example/club.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();
		Log.d("URL: ", "http://app-backend.example/club.ashx");
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
	    Log.d("Responce: ", strresponse);
		return strresponse;
	}
   
   /**
    * Endpoint for the bgc variants of billing, monthly bill and receipt lookups; no logging.
    */
   private String loadbgc(String jsondata) throws IOException {
		URL theUrl = new URL("http://203.0.113.16/eclub/handler1.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
   
   /**
    * Same literal endpoint as loadmainreg, and it also logs the request body.
    */
   private String load2(String jsondata) throws IOException {
	   URL theUrl = new URL("http://app-backend.example/club.ashx");
		Log.d("URL: ",String.valueOf(theUrl));
		Log.d("Post Data: ",jsondata);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
	    Log.d("Responce: ", strresponse);
		return strresponse;
	}
   
   
   
   /**
    * Posts to urlString_payment; only setPaymentdetails_background uses it.
    */
   private String load3(String jsondata) throws IOException {
		URL theUrl = new URL(urlString_payment);
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();
		
		
		
		// read response
		
		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}   
   
   /**
    * The literal matches the room field's text, so this helper reaches the same address as that
    * field.
    */
   private String load4(String jsondata) throws IOException {
		URL theUrl = new URL("http://203.0.113.14/eClubapp/Handler1.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();

		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();


		// read response

		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}   
   
   /**
    * host is placed between the scheme and the fixed receipt path, so it may include a port such
    * as host:8080. Receipt-status, transaction and signature-key calls pass it in.
    */
   private String loadReceipt(String jsondata,String host) throws IOException {
	   URL theUrl = new URL("http://"+host+"/mobile_eclubautoreceiptV2/club.ashx");
		HttpURLConnection urlConnection = (HttpURLConnection) theUrl.openConnection();
		urlConnection.setRequestMethod("POST");
		urlConnection.setConnectTimeout(60000);
		urlConnection.setReadTimeout(60000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);

		// write to socket and flush
		OutputStreamWriter osw = new OutputStreamWriter(
				urlConnection.getOutputStream());
		osw.write(jsondata);
		osw.flush();



		// read response

		String strresponse = convertStreamToUTF8String(urlConnection
				.getInputStream());
		return strresponse;
	}
   
	/**
	 * Converts one argument into a value org.json can store, recursing into collections and
	 * getter-bearing objects. The first test calls o.getClass(), so a null argument throws
	 * NullPointerException. Strings match by exact class, and numbers become their decimal text:
	 * int 7 gives "7", float 150.5f gives "150.5" and float 100f gives "100.0".
	 */
	private Object mapObject(Object o) {
		/*
		 * if String - return same
		 */
		if (o.getClass() == String.class)
			return o;

		/*
		 * if Number - return as String
		 */
		if (Number.class.isInstance(o))
			return String.valueOf(o);

		/*
		 * if Date - return date with format MM/dd/yyyy hh:mm:ss
		 */
		if (Date.class.isInstance(o))
			return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", new Locale(
					"en", "USA")).format((Date) o);

		/*
		 * if Collection - return JSONArray
		 */
		if (Collection.class.isInstance(o)) {

			// Each element is converted on its own, so a list holding "A1" and the Integer 3
			// becomes the array ["A1","3"]. A null element makes the recursive call throw
			// NullPointerException.
			Collection<?> c = (Collection<?>) o;
			JSONArray array = new JSONArray();
			for (Object _o : c)
				array.put(mapObject(_o));
			return array;
		}

		/*
		 * else - find all getters and return JSONObject
		 */
		HashMap<String, Object> def = new HashMap<String, Object>();

		// getMethods lists only public methods, including inherited ones. The declaring-class
		// check below drops the inherited ones, such as getClass from Object, which would
		// otherwise become a key.
		Method[] methodlist = o.getClass().getMethods();
		JSONObject obj = null;

		for (Method m : methodlist) {
			// getModifiers() == 1 means exactly the public bit, so a public static or public final
			// getter fails and is skipped. A public get-prefixed method that takes parameters
			// passes, but invoking it with no arguments throws IllegalArgumentException, which the
			// last catch prints and skips.
			if (m.getDeclaringClass() == o.getClass()
					&& m.getModifiers() == 1 && m.getName().startsWith("get")) {
				// The key is whatever follows "get", with its case kept: getMemberId yields
				// MemberId and getname yields name.
				String varname = m.getName().substring(3);
				try {
					// The getter's value is converted recursively. If a getter returns null, the
					// nested call throws NullPointerException, which the final catch prints, so
					// that property is left out of the object rather than sent as null.
					def.put(varname, mapObject(m.invoke(o, new Object[]{})));
					// The JSONObject is rebuilt from the growing map after each getter, so the
					// object returned at the end holds every property that was collected.
					obj = new JSONObject(def);
				} catch (InvocationTargetException e) {
					// An exception thrown inside a getter is rethrown unchecked with the getter's
					// own exception as its cause. The IllegalStateException branch then passes
					// that rethrow up through every level of recursion instead of letting the
					// generic catch swallow it.
					throw new IllegalStateException(e.getCause());
				} catch (IllegalStateException e) {
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		// Stays null when the class declares no qualifying getter or when every one of them fails.
		// On Android, JSONObject.put with a null value removes the key, so such an argument is
		// absent from the request.
		return obj;

	}
	
/**
 * The int arguments MobileStatus and AppId become strings, so 1 is sent as "1". The request goes
 * through loadmainreg rather than urlString.
 */
public JSONObject GetClubDetails(String Model,String IMEI,int MobileStatus,String Accno,String ClubName,int AppId,String AppName,String OS) throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();
		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetClubDetails");
 
		/*
		 * add required data
		 */
		datarequest.put("model", mapObject(Model));
		datarequest.put("imei", mapObject(IMEI));
		datarequest.put("status", mapObject(MobileStatus));
		datarequest.put("accno", mapObject(Accno));
		datarequest.put("clubname", mapObject(ClubName));
		datarequest.put("appid",mapObject(AppId));
		datarequest.put("appname", mapObject(AppName));
		datarequest.put("os",mapObject(OS));
		jsonrequest.put("parameters",datarequest);
		String strresponse = loadmainreg(jsonrequest.toString());
		
		return new JSONObject(strresponse);		

	}

		
		/**
		 * Twelve positional values p1 to p12 are sent under those exact keys through load3; the
		 * names carry no meaning in the request, so callers must keep the order the server
		 * expects.
		 */
		public JSONObject setPaymentdetails_background(String p1, String p2,
				String p3, String p4, String p5, String p6, String p7,
				String p8, String p9, String p10, String p11, String p12)
				throws Exception {
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "setPaymentdetails_background");
			
			datarequest.put("p1", mapObject(p1));
			datarequest.put("p2", mapObject(p2));
			datarequest.put("p3", mapObject(p3));
			datarequest.put("p4", mapObject(p4));
			datarequest.put("p5", mapObject(p5));
			datarequest.put("p6", mapObject(p6));
			datarequest.put("p7", mapObject(p7));
			datarequest.put("p8", mapObject(p8));
			datarequest.put("p9", mapObject(p9));
			datarequest.put("p10", mapObject(p10));
			datarequest.put("p11", mapObject(p11));
			datarequest.put("p12", mapObject(p12));
			jsonrequest.put("parameters",datarequest);
			String strresponse = load3(jsonrequest.toString());
			
			return new JSONObject(strresponse);
			
			
		}

	/**
	 * Sends account, email-or-phone and new password through load; load logs the reply but not the
	 * body.
	 */
	public JSONObject Fpassword(String accountno, String email_phone,
			String newpwd) throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "Fpassword");

		/*
		 * add required data
		 */
		datarequest.put("accountno", mapObject(accountno));
		datarequest.put("email_phone", mapObject(email_phone));
		datarequest.put("newpwd", mapObject(newpwd));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);

	}

	/**
	 * EventID goes out under the lower-case key eventid through load2, which logs the body.
	 */
	public JSONObject GetEvent(String EventID) throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetEvent");

		/*
		 * add required data
		 */
		datarequest.put("eventid", mapObject(EventID));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load2(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	
	/**
	 * ClubId keeps its casing and is posted through load2.
	 */
	public JSONObject GetClubEvent(String ClubId) throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "GetClubEvent");

		/*
		 * add required data
		 */
		datarequest.put("ClubId", mapObject(ClubId));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load2(jsonrequest.toString());

		return new JSONObject(strresponse);
	
	
	}
	
	/**
	 * Posted through load, which logs only the URL and the reply, so the credentials in the body
	 * are not logged.
	 */
	public JSONObject MemberAuthentication(String userName,
			String passsword) throws Exception {
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "MemberAuthentication");

		/*
		 * add required data
		 */
		datarequest.put("userName", mapObject(userName));
		datarequest.put("passsword", mapObject(passsword));
		
		jsonrequest.put("parameters", datarequest);

		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	
	
	/**
	 * Accno is sent as accno, and the caller's urlling is the endpoint used by loadOTP.
	 */
	public JSONObject getLoginOTP(String Accno,String urlling) throws Exception   
	{   
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();


		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","getLoginOTP");

		/*
		 * add required data
		 */
		datarequest.put("accno",mapObject(Accno));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = loadOTP(jsonrequest.toString(), urlling);

		return new JSONObject(strresponse);

	}
	
	/**
	 * Sends one memberid through load.
	 */
	public JSONObject GetMemberAcc(String memberid)throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();
			/*
				 * add server call argument
				 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetMemberAcc");
		
		
		/*
	 * add required data
	 */
		datarequest.put("memberid",mapObject(memberid));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());
		
		return new JSONObject(strresponse);
		
		
	}
	
	
	/**
	 * monthno and yearno are ints turned into strings by mapObject, so 3 and the year value are
	 * sent as the text "3" and the year digits.
	 */
	public JSONObject GetBilling(String accnum,int monthno,int yearno,String LoginType)throws Exception
	{
		JSONObject jsonrequest=new JSONObject();
		JSONObject datarequest=new JSONObject();
		
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetBilling");
		
		datarequest.put("accno",mapObject(accnum));
		datarequest.put("month",mapObject(monthno));
		datarequest.put("year",mapObject(yearno));
		datarequest.put("loginType",mapObject(LoginType));
		
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());
		
		return new JSONObject(strresponse);
		
	}
	
	/**
	 * Sends the same server method name as GetBilling without the loginType key, through loadbgc.
	 */
	public JSONObject GetBillingbgc(String accnum,int monthno,int yearno)throws Exception
	{
		JSONObject jsonrequest=new JSONObject();
		JSONObject datarequest=new JSONObject();
		
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetBilling");
		
		datarequest.put("accno",mapObject(accnum));
		datarequest.put("month",mapObject(monthno));
		datarequest.put("year",mapObject(yearno));
		
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = loadbgc(jsonrequest.toString());
		
		return new JSONObject(strresponse);
		
	}
	
	
	
	/**
	 * The int f is sent as its decimal text, for example 1 as "1". This goes through loadtee,
	 * which shares urlString with load.
	 */
	public JSONObject GetMonthlyBill(String a1,String a2,String d1,String d2,int f)throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();
		           
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetMonthlyBill");
		   
		datarequest.put("a1",mapObject(a1));
		datarequest.put("a2",mapObject(a2));
		datarequest.put("d1",mapObject(d1));
		datarequest.put("d2",mapObject(d2));
		datarequest.put("f",mapObject(f));
		
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = loadtee(jsonrequest.toString());
		
		return new JSONObject(strresponse);
		
	}

	
	/**
	 * Same five keys and method name as GetMonthlyBill, but posted to the loadbgc endpoint.
	 */
	public JSONObject GetMonthlyBillbgc(String a1,String a2,String d1,String d2,int f)throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();
		           
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetMonthlyBill");
		   
		datarequest.put("a1",mapObject(a1));
		datarequest.put("a2",mapObject(a2));
		datarequest.put("d1",mapObject(d1));
		datarequest.put("d2",mapObject(d2));
		datarequest.put("f",mapObject(f));
		
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = loadbgc(jsonrequest.toString());
		
		return new JSONObject(strresponse);
		
	}
	
	

	/**
	 * The accnum argument is sent under the key billid, so callers pass a bill id here despite the
	 * parameter name.
	 */
	public JSONObject GetBillingDetails(String accnum)throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();
		           
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","GetBillingDetails");
		   
		datarequest.put("billid",mapObject(accnum));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());
		
		return new JSONObject(strresponse);
	}
	   
	
	/**
	 * Sends account number and new password through load.
	 */
	public JSONObject changepassword(String accountno, String newpwd)
			throws Exception {

		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "changepassword");

		datarequest.put("accountno", mapObject(accountno));
		datarequest.put("newpwd", mapObject(newpwd));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	
	
	 /**
	  * isOTPGeneratedPwd is sent under the shorter key isOTPGenerated.
	  */
	 public JSONObject ChangePasswordNew(String accountNo, String newPassword,String isOTPGeneratedPwd)throws Exception
	    {
	        JSONObject jsonrequest = new JSONObject();
	        JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
	        jsonrequest.put("interface", "RestAPI");
	        jsonrequest.put("method", "ChangePasswordNew");

			/*
			 * add required data
			 */
	        datarequest.put("accountNo", mapObject(accountNo));
	        datarequest.put("isOTPGenerated", mapObject(isOTPGeneratedPwd));
	        datarequest.put("newPassword", mapObject(newPassword));
	        
	        jsonrequest.put("parameters", datarequest);

	        String strresponse = load(jsonrequest.toString());

	        return new JSONObject(strresponse);

	    }

	 
		/**
		 * accountNO is sent as accountNo through load.
		 */
		public JSONObject getMemeberdetails(String accountNO) throws Exception {

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getMemeberdetails");

			datarequest.put("accountNo", mapObject(accountNO));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
/**
 * Posted through loadmainreg, not urlString; Clubid keeps its casing.
 */
public JSONObject GetDashboradDetails(String Clubid) throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetDashboradDetails");

	/*
	 * add required data
	 */
	datarequest.put("Clubid", mapObject(Clubid));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadmainreg(jsonrequest.toString());

	return new JSONObject(strresponse);

}


	/**
	 * Posts the twelve payment values through load, then always sends them again through
	 * irca_setPaymentdetails before returning the first reply.
	 */
	public JSONObject setPaymentdetails(String p1, String p2, String p3, String p4,
			String p5, String p6, String p7, String p8, String p9, String p10,
			String p11, String p12) throws Exception {


		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "setPaymentdetails");

		/*
		 * add required data
		 */
		datarequest.put("p1", mapObject(p1));		
		datarequest.put("p2", mapObject(p2));
		datarequest.put("p3", mapObject(p3));
		datarequest.put("p4", mapObject(p4));
		datarequest.put("p5", mapObject(p5));
		datarequest.put("p6", mapObject(p6));
		datarequest.put("p7", mapObject(p7));
		datarequest.put("p8", mapObject(p8));
		datarequest.put("p9", mapObject(p9));
		datarequest.put("p10", mapObject(p10));
		datarequest.put("p11", mapObject(p11));
		datarequest.put("p12", mapObject(p12));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load(jsonrequest.toString());


		// mirror the payment details; on failure the server response is appended to p12
		JSONObject objReq=new JSONObject(strresponse);
		// The test is a substring match on the whole serialized reply, so "true" anywhere in it,
		// in any key or value, takes this branch.
		if(objReq.toString().contains("true")) {
			irca_setPaymentdetails(p1, p2, p3, p4,
					p5, p6, p7, p8,
					p9, p10, p11, p12);
		}
		else {
			// Reuses strresponse to hold the reply's compact JSON text, which is then concatenated
			// onto p12: a p12 of "X" and a reply {"Status":"false"} give X{"Status":"false"}.
			strresponse =objReq.toString();
			irca_setPaymentdetails(p1, p2, p3, p4,
					p5, p6, p7, p8,
					p9, p10, p11, p12+strresponse);
		}
		// The first reply is returned. The second call's reply is discarded, but any exception it
		// throws still propagates, so a failure in the second call hides the first result.
		return objReq;

	}

	/**
	 * Same twelve keys as setPaymentdetails under another method name, posted through load2, which
	 * logs the body.
	 */
	public JSONObject irca_setPaymentdetails(String p1, String p2, String p3, String p4,
			String p5, String p6, String p7, String p8, String p9, String p10,
			String p11, String p12) throws Exception {


		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface", "RestAPI");
		jsonrequest.put("method", "irca_setPaymentdetails");

		/*
		 * add required data
		 */
		datarequest.put("p1", mapObject(p1));
		datarequest.put("p2", mapObject(p2));
		datarequest.put("p3", mapObject(p3));
		datarequest.put("p4", mapObject(p4));
		datarequest.put("p5", mapObject(p5));
		datarequest.put("p6", mapObject(p6));
		datarequest.put("p7", mapObject(p7));
		datarequest.put("p8", mapObject(p8));
		datarequest.put("p9", mapObject(p9));
		datarequest.put("p10", mapObject(p10));
		datarequest.put("p11", mapObject(p11));
		datarequest.put("p12", mapObject(p12));
		jsonrequest.put("parameters", datarequest);

		String strresponse = load2(jsonrequest.toString());

		return new JSONObject(strresponse);

	}
	
/**
 * Sends clubName through load.
 */
public JSONObject CMS_getRoomTypes(String clubName)throws Exception   
{  
  	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CMS_getRoomTypes");

	/*
	 * add required data
	 */
	datarequest.put("clubName",mapObject(clubName));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	
	
	}

/**
 * Keys are lower-cased versions of the parameters: roomtypeid, fromdate, todate, type and
 * clubname.
 */
public JSONObject cms_getRoomDetails(String roomTypeId, String fromDate, String toDate,String type,String clubName)throws Exception
	{
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","cms_getRoomDetails");

		/*
		 * add required data
		 */
		datarequest.put("roomtypeid",mapObject(roomTypeId));
		datarequest.put("fromdate",mapObject(fromDate));
		datarequest.put("todate",mapObject(toDate));
		datarequest.put("type",mapObject(type));
		datarequest.put("clubname",mapObject(clubName));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);
		
	
}


/**
 * RoomType, fdate and todate are sent as given; getRoomnocount sends the same keys under another
 * method name.
 */
public JSONObject getRoomnocountnew(String RoomType, String fdate, String todate)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getRoomnocountnew");

	/*
	 * add required data
	 */
	datarequest.put("RoomType", mapObject(RoomType));
	datarequest.put("fdate", mapObject(fdate));
	datarequest.put("todate", mapObject(todate));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	
	

	
}


/**
 * checkin and checkout are sent as fromdate and todate, contactno as contactNumber and guestname
 * as guestName.
 */
public JSONObject cms_BookRoom_new(String memAccNo, String roomId,String checkin,String checkout,String billsettlement,String contactno,String guestname,String type,String clubName)throws Exception
	{
		
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","cms_BookRoom_new");

		/*
		 * add required data
		 */
		
		datarequest.put("memAccNo", mapObject(memAccNo));
		datarequest.put("roomId", mapObject(roomId));  	 
		datarequest.put("fromdate", mapObject(checkin));
		datarequest.put("todate", mapObject(checkout));
		datarequest.put("billsettlement", mapObject(billsettlement));
		datarequest.put("contactNumber", mapObject(contactno));
		datarequest.put("guestName", mapObject(guestname));
		datarequest.put("type",mapObject(type));
		datarequest.put("clubName",mapObject(clubName));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);
		
		
	}
	
	
	/**
	 * MemAccNo is sent as memberAccNo and clubname as clubName.
	 */
	public JSONObject cms_getMyRoomBookings(String MemAccNo,String clubname)throws Exception
	{
		
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();


		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","cms_getMyRoomBookings");

		/*
		 * add required data
		 */
		
		datarequest.put("memberAccNo", mapObject(MemAccNo));
		datarequest.put("clubName", mapObject(clubname));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load(jsonrequest.toString());

		return new JSONObject(strresponse);
	
		
	}
	
	/**
	 * Posted through load2, whose log line includes the invoice values in the body.
	 */
	public JSONObject getSignkey(String clubid,String invoiceid,String invoice_amount)throws Exception
	{
		
		JSONObject jsonrequest = new JSONObject();
		JSONObject datarequest = new JSONObject();

		/*
		 * add server call argument
		 */
		jsonrequest.put("interface","RestAPI");
		jsonrequest.put("method","getSignkey");
		
		datarequest.put("clubid",mapObject(clubid));
		datarequest.put("invoiceid",mapObject(invoiceid));
		datarequest.put("invoice_amount",mapObject(invoice_amount));
		jsonrequest.put("parameters",datarequest);
		
		String strresponse = load2(jsonrequest.toString());

		return new JSONObject(strresponse);
		
	}
	
	 /**
	  * Sends accountNo through load.
	  */
	 public JSONObject getMemeberdetails_profile(String accountNo) throws Exception {

			/*
			 * add server call argument
			 */

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getMemeberdetails_profile");

			/*
			 * add required data
			 */
			datarequest.put("accountNo", mapObject(accountNo));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		
		/**
		 * Sends memAccNo under GetOpeningBalace; getOpeningBalance below builds an identical
		 * request.
		 */
		public JSONObject GetOpeningBalace(String memAccNo)throws Exception
		{

			/********** add server call argument ************/
			
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();
			
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","GetOpeningBalace");
			
			/************** add required data ***************/
			
			datarequest.put("memAccNo",mapObject(memAccNo));
			jsonrequest.put("parameters", datarequest);
			
			String strresponse = load(jsonrequest.toString());
			return new JSONObject(strresponse);			
			
		}
		
		/**
		 * Same key as getMemeberdetails_profile, under the kgc method name.
		 */
		public JSONObject getMemeberdetails_profile_kgc(String accountNo) throws Exception {

			/*
			 * add server call argument
			 */

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getMemeberdetails_profile_kgc");

			/*
			 * add required data
			 */
			datarequest.put("accountNo", mapObject(accountNo));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
	
	
	 
		/**
		 * Sends the same method name and key as GetOpeningBalace, so the two produce identical
		 * requests.
		 */
		public JSONObject getOpeningBalance(String memberAcc)throws Exception
		{
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();
				/*
					 * add server call argument
					 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","GetOpeningBalace");
			
			
			/*
		 * add required data
		 */
			datarequest.put("memAccNo",mapObject(memberAcc));
			jsonrequest.put("parameters",datarequest);
			
			String strresponse = load(jsonrequest.toString());
			
			return new JSONObject(strresponse);
			
			
		}
		
		
		/**
		 * itemlist becomes an array of converted elements. The request goes through loadtee;
		 * AddplayersTeetime builds the same shape under another name.
		 */
		public JSONObject AddplayersCoachingclass(String playerid,ArrayList<Object> itemlist,String type,String bookingid)throws Exception 
		{
		   JSONObject jsonrequest = new JSONObject();
		   JSONObject datarequest = new JSONObject();
		   jsonrequest.put("interface","RestAPI");
		   jsonrequest.put("method","AddplayersCoachingclass");
		   datarequest.put("playerid",mapObject(playerid));
		   datarequest.put("itemlist",mapObject(itemlist));
		   datarequest.put("type",mapObject(type));
		   datarequest.put("bookingid",mapObject(bookingid));
		   jsonrequest.put("parameters",datarequest);
		   
		   String strresponse = loadtee(jsonrequest.toString());
		   return new JSONObject(strresponse);
		}
		
		
		/**
		 * memberId is sent under the lower-case key memberid.
		 */
		public JSONObject getDependantMemeberdetails(String memberId) throws Exception {

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getDependantMemeberdetails");

			/*
			 * add required data
			 */
			datarequest.put("memberid", mapObject(memberId));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * depandentID is sent under the key dependentID.
		 */
		public JSONObject GetDependentMemberData(String depandentID) throws Exception {

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "GetDependentMemberData");

			/*
			 * add required data
			 */
			datarequest.put("dependentID", mapObject(depandentID));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}

		/**
		 * Sends fifteen profile fields through load; photo goes out as Photo, and all other keys
		 * keep their parameter names.
		 */
		public JSONObject setMemberProfile(String MemberAccNo,String memId,String memberName
				,String mobileNo,String email,String address,String address1,String
				City,String Pincode,String o_address,String o_address1,
				String ocity,String oPincode,String type,String photo) throws Exception {


			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "setMemberProfile");

			/*
			 * add required data
			 */
			datarequest.put("MemberAccNo", mapObject(MemberAccNo));		
			datarequest.put("memId", mapObject(memId));
			datarequest.put("memberName", mapObject(memberName));
			datarequest.put("mobileNo", mapObject(mobileNo));
			datarequest.put("email", mapObject(email));
			datarequest.put("address", mapObject(address));
			datarequest.put("address1", mapObject(address1));
			datarequest.put("City", mapObject(City));
			datarequest.put("Pincode", mapObject(Pincode));
			datarequest.put("o_address", mapObject(o_address));
			datarequest.put("o_address1", mapObject(o_address1));
			datarequest.put("ocity", mapObject(ocity));
			datarequest.put("oPincode", mapObject(oPincode));
			datarequest.put("type", mapObject(type));
			datarequest.put("Photo", mapObject(photo));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Eleven fields as given, except photo, which is sent as Photo.
		 */
		public JSONObject setDepandantProfile(String DepId,String memId,String 
				dependantAccountNo,String name,String mobileNo,String email,String address,
				String City,String Pincode,String type,String photo) throws Exception {


			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "setDepandantProfile");

			/*
			 * add required data
			 */
			datarequest.put("DepId", mapObject(DepId));			
			datarequest.put("memId", mapObject(memId));
			datarequest.put("dependantAccountNo", mapObject(dependantAccountNo));
			datarequest.put("name", mapObject(name));
			datarequest.put("mobileNo", mapObject(mobileNo));
			datarequest.put("email", mapObject(email));
			datarequest.put("address", mapObject(address));
			datarequest.put("City", mapObject(City));
			datarequest.put("Pincode", mapObject(Pincode));
			datarequest.put("type", mapObject(type));
			datarequest.put("Photo", mapObject(photo));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Sends Photo, memberId and type through load.
		 */
		public JSONObject setProfilePhoto(String Photo,String memberId,String type) throws Exception {


			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "setProfilePhoto");

			/*
			 * add required data
			 */
			datarequest.put("Photo", mapObject(Photo));		
			datarequest.put("memberId", mapObject(memberId));
			datarequest.put("type", mapObject(type));
			
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Empty parameters through load.
		 */
		public JSONObject GetAffliatedClubDetails() throws Exception {


			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "GetAffliatedClubDetails");
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Empty parameters through load, under the list method name.
		 */
		public JSONObject GetAffliatedClubList() throws Exception {


			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "GetAffliatedClubList");
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * memberid is sent as memberId; the dates use fdate and todate.
		 */
		public JSONObject getReceiptno(String memberid,String fdate,String todate) throws Exception   
		{   
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

  
			/*
			 * add server call argument
			 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","getReceiptno");

			/*
			 * add required data
			 */
			datarequest.put("memberId",mapObject(memberid));
			datarequest.put("fdate",mapObject(fdate));
			datarequest.put("todate",mapObject(todate));
			jsonrequest.put("parameters",datarequest);
			
			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Same keys as getReceiptno under the kgc method name.
		 */
		public JSONObject getReceiptno_kgc(String memberid,String fdate,String todate) throws Exception   
		{   
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","getReceiptno_kgc");

			/*
			 * add required data
			 */
			datarequest.put("memberId",mapObject(memberid));
			datarequest.put("fdate",mapObject(fdate));
			datarequest.put("todate",mapObject(todate));
			jsonrequest.put("parameters",datarequest);
			
			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * Same method name and keys as getReceiptno, but posted to the loadbgc endpoint.
		 */
		public JSONObject getReceiptnobgc(String memberid,String fdate,String todate) throws Exception   
		{   
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

  
			/*
			 * add server call argument
			 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","getReceiptno");

			/*
			 * add required data
			 */
			datarequest.put("memberId",mapObject(memberid));
			datarequest.put("fdate",mapObject(fdate));
			datarequest.put("todate",mapObject(todate));
			jsonrequest.put("parameters",datarequest);
			
			String strresponse = loadbgc(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		

		/**
		 * accountNo is sent as accountno, together with dob.
		 */
		public JSONObject getOTP(String accountNo, String dob) throws Exception {

			/*
			 * add server call argument
			 */

			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getOTP");

			/*
			 * add required data
			 */
			datarequest.put("accountno", mapObject(accountNo));
			datarequest.put("dob", mapObject(dob));

			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);

		}
		
		/**
		 * clubcode is sent as Clubcode.
		 */
		public JSONObject Getwebsitelinks(String clubcode) throws Exception
		{
			
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();

			/*
			 * add server call argument
			 */
			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "Getwebsitelinks");

			/*
			 * add required data
			 */
			datarequest.put("Clubcode",mapObject(clubcode));
			jsonrequest.put("parameters", datarequest);

			String strresponse = load(jsonrequest.toString());

			return new JSONObject(strresponse);			
			
		}
		
		/**
		 * todate is sent as tdate, through loadtee.
		 */
		public JSONObject getcoachinglistforAdmin(String trainerid, String fdate, String todate) throws Exception {

			   JSONObject jsonrequest = new JSONObject();
			   JSONObject datarequest = new JSONObject();
			/*
			* add server call argument
			*/

			jsonrequest.put("interface", "RestAPI");
			jsonrequest.put("method", "getcoachinglistforAdmin");

			/*
			* add required data 
			*/
			
			datarequest.put("trainerid", mapObject(trainerid));
			datarequest.put("fdate",mapObject(fdate));
			datarequest.put("tdate", mapObject(todate));
			jsonrequest.put("parameters", datarequest);

			String strresponse = loadtee(jsonrequest.toString());
			// This first parse's result is discarded; a malformed reply throws JSONException here,
			// before the return line parses the same text again.
			new JSONObject(strresponse);

			return new JSONObject(strresponse);

			} 
		
		
		/**
		 * amount and txnamt are floats converted by mapObject, so 250f becomes "250.0". The
		 * request goes to the fixed payment endpoint.
		 */
		public JSONObject CheckAutoReceiptStatusV2_paytm_new(String referenceno,float amount,String accno,String invoiceid,float txnamt,String paymentmode)throws Exception   
		{   
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();
			
			/*
			 * add server call argument
			 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","CheckAutoReceiptStatusV2_paytm_new");
			
			/*
			 * add required data
			 */
			
			datarequest.put("referenceno",mapObject(referenceno));
			datarequest.put("amount",mapObject(amount));
			datarequest.put("accno",mapObject(accno));
			datarequest.put("invoiceid",mapObject(invoiceid));
			datarequest.put("txnamt",mapObject(txnamt));
			datarequest.put("paymentmode",mapObject(paymentmode));
			jsonrequest.put("parameters", datarequest);
			
			
			String strresponse = loadpaytm(jsonrequest.toString());
			
			
			return new JSONObject(strresponse);	
		}
		
		
		/**
		 * Sends paymode to the fixed payment endpoint.
		 */
		public JSONObject getpaytmpaycharges(String paymode)throws Exception   
		{   
			JSONObject jsonrequest = new JSONObject();
			JSONObject datarequest = new JSONObject();
			
			/*
			 * add server call argument
			 */
			jsonrequest.put("interface","RestAPI");
			jsonrequest.put("method","getpaytmpaycharges");
			
			/*
			 * add required data
			 */
			
			datarequest.put("paymode",mapObject(paymode));
			
			jsonrequest.put("parameters", datarequest);
			
			
			String strresponse = loadpaytm(jsonrequest.toString());
			
			
			return new JSONObject(strresponse);	
		}
		
/**
 * Five strings sent as given through loadtee.
 */
public JSONObject UpdateAdminCoachingClassFBResponse(String BookingId, String Feedbackno, String AdminId,
		String AdminResponse, String ResponseDate) throws Exception

{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "UpdateAdminCoachingClassFBResponse");

/*
 * add required data 
 */

datarequest.put("BookingId", mapObject(BookingId));
datarequest.put("Feedbackno", mapObject(Feedbackno));
datarequest.put("AdminId", mapObject(AdminId));
datarequest.put("AdminResponse", mapObject(AdminResponse));
datarequest.put("ResponseDate", mapObject(ResponseDate));

jsonrequest.put("parameters", datarequest);

String strresponse = loadtee(jsonrequest.toString());

return new JSONObject(strresponse);


}




/**
 * Empty parameters, posted through loadKMC.
 */
public JSONObject getKMCitems() throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "getKMCitems");

	jsonrequest.put("parameters", datarequest);

	String strresponse = loadKMC(jsonrequest.toString());
	
	return new JSONObject(strresponse);

}

/**
 * Empty parameters through loadKMC.
 */
public JSONObject CMS_GetKurlonItemDetails() throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "CMS_GetKurlonItemDetails");
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadKMC(jsonrequest.toString());

	return new JSONObject(strresponse);	
}

/**
 * orderlist becomes an array of converted elements and is posted through loadbill, which reaches
 * the same endpoint as loadKMC.
 */
public JSONObject PlaceIndent(ArrayList<Object> orderlist) throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","PlaceIndent");

	/*
	 * add required data
	 */
	datarequest.put("orderlist",mapObject(orderlist));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadbill(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * todate is sent as tdate through loadKMC.
 */
public JSONObject getIndent(String customercode, String fdate, String todate) throws Exception
{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();


	   /*
		* add server call argument
		*/
	   jsonrequest.put("interface", "RestAPI");
	   jsonrequest.put("method", "getIndent");

	   /*
		* add required data
		*/
	   
	   datarequest.put("customercode", mapObject(customercode));
	   datarequest.put("fdate", mapObject(fdate));
	   datarequest.put("tdate", mapObject(todate));
	   jsonrequest.put("parameters", datarequest);

	   String strresponse = loadKMC(jsonrequest.toString());

	   return new JSONObject(strresponse);
}

/**
 * The int pincode is sent as text, so 123456 becomes "123456".
 */
public JSONObject getMattressDeliveryStatus(int Pincode)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getMattressDeliveryStatus");

	/*
	 * add required data
	 */
	datarequest.put("pincode",mapObject(Pincode));
	jsonrequest.put("parameters",datarequest);

	String strresponse = loadKMC(jsonrequest.toString());

	return new JSONObject(strresponse);

}


/**
 * Empty parameters through loadSports.
 */
public JSONObject cms_getModifier() throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","cms_getModifier");
	jsonrequest.put("parameters",datarequest);

	
	String strresponse = loadSports(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * Empty parameters through loadSports.
 */
public JSONObject cms_getModifierDetails() throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","cms_getModifierDetails");
	jsonrequest.put("parameters",datarequest);

	String strresponse = loadSports(jsonrequest.toString());

	return new JSONObject(strresponse);

}


/**
 * orderid and paystatus are ints and billamount is a float, all sent as text: 99.5f becomes "99.5"
 * and 1 becomes "1".
 */
public JSONObject IndentTransaction(int orderid,float billamount,String cardtype,String referencenumber,int paystatus)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","IndentTransaction");

	/*
	 * add required data
	 */
	datarequest.put("orderid", mapObject(orderid));
	datarequest.put("billamount", mapObject(billamount));
	datarequest.put("cardtype", mapObject(cardtype));
	datarequest.put("referencenumber", mapObject(referencenumber));
	datarequest.put("paystatus", mapObject(paystatus));

	jsonrequest.put("parameters",datarequest);

	String strresponse = loadKMC(jsonrequest.toString());

	return new JSONObject(strresponse);

}


/**
 * amount is sent as float text, and host selects the receipt server passed to loadReceipt.
 */
public JSONObject CheckAutoReceiptStatus(String referenceno,float amount,String accno,String host)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CheckAutoReceiptStatus");

	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));

	jsonrequest.put("parameters",datarequest);


	String strresponse = loadReceipt(jsonrequest.toString(),host);

	return new JSONObject(strresponse);

}


/**
 * Same keys as cms_getMyRoomBookings under the nsci method name, through load.
 */
public JSONObject cms_getMyRoomBookings_nsci(String MemAccNo,String clubname)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","cms_getMyRoomBookings_nsci");

	/*
	 * add required data
	 */
	
	datarequest.put("memberAccNo", mapObject(MemAccNo));
	datarequest.put("clubName", mapObject(clubname));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	
	
	
	
	
}


/**
 * Same keys as getRoomnocountnew under the older method name.
 */
public JSONObject getRoomnocount(String RoomType, String fdate, String todate)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getRoomnocount");

	/*
	 * add required data
	 */
	datarequest.put("RoomType", mapObject(RoomType));
	datarequest.put("fdate", mapObject(fdate));
	datarequest.put("todate", mapObject(todate));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	

	
}


/**
 * DeliverTime is sent under the key DeliveryTime.
 */
public JSONObject UpdateOTDeliverTime(String StoreID,String BillID,String DeliverTime,String OTNo)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	/*
	 * add server call argument
	 */

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "UpdateOTDeliverTime");

	/*
	 * add required data 
	 */
	
	datarequest.put("StoreID", mapObject(StoreID));
	datarequest.put("BillID", mapObject(BillID));
	datarequest.put("DeliveryTime", mapObject(DeliverTime));
	datarequest.put("OTNo",mapObject(OTNo));

	jsonrequest.put("parameters", datarequest);

	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);


	
	
}

/**
 * Status is sent as SourceType, and roomlist becomes the array Roomlist; the other keys match
 * cms_BookRoom_new.
 */
public JSONObject nsci_roomtypebooking(String memAccNo, String roomId,String checkin,String checkout,String billsettlement,String contactno,String guestname,String type,String clubName,String Status,ArrayList<Object> roomlist)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","nsci_roomtypebooking");

	/*
	 * add required data
	 */
	
	datarequest.put("memAccNo", mapObject(memAccNo));
	datarequest.put("roomId", mapObject(roomId));  	 
	datarequest.put("fromdate", mapObject(checkin));
	datarequest.put("todate", mapObject(checkout));
	datarequest.put("billsettlement", mapObject(billsettlement));
	datarequest.put("contactNumber", mapObject(contactno));
	datarequest.put("guestName", mapObject(guestname));
	datarequest.put("type",mapObject(type));
	datarequest.put("clubName",mapObject(clubName));
	datarequest.put("SourceType", mapObject(Status));
	datarequest.put("Roomlist", mapObject(roomlist));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	
	
}


/**
 * Posted through load1, which connects to its own literal endpoint.
 */
public JSONObject getSignkey_inquire(String clubid,String invoiceid)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkey_inquire");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load1(jsonrequest.toString());

	return new JSONObject(strresponse);
	
}

/**
 * enddate is sent under the key endate, and host picks the server for loadReceipt.
 */
public JSONObject mypaymentTransaction(String accno,String startdate,String enddate,String host)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","mypaymentTransaction");
	
	datarequest.put("accno",mapObject(accno));
	datarequest.put("startdate",mapObject(startdate));
	datarequest.put("endate",mapObject(enddate));
	jsonrequest.put("parameters",datarequest);
	
	
	String strresponse = loadReceipt(jsonrequest.toString(),host);

	return new JSONObject(strresponse);
	}


/**
 * Adds accno to the getSignkey keys and posts to the caller-chosen host through loadReceipt.
 */
public JSONObject getSignkeyV2(String clubid,String invoiceid,String invoice_amount,String accno,String hostname)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkeyV2");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("invoice_amount",mapObject(invoice_amount));
	datarequest.put("accno",mapObject(accno));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadReceipt(jsonrequest.toString(),hostname);

	return new JSONObject(strresponse);
	
}

/**
 * Same four keys as getSignkeyV2, posted through load to urlString.
 */
public JSONObject getSignkeyV2_axisbank(String clubid,String invoiceid,String invoice_amount,String accno)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkeyV2_axisbank");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("invoice_amount",mapObject(invoice_amount));
	datarequest.put("accno",mapObject(accno));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);
	
}

/**
 * Same four keys again, posted to the caller's bankUrl through loadDynamicURL.
 */
public JSONObject getSignkeyV2_axisbank_new(String clubid,String invoiceid,String invoice_amount,String accno,String bankUrl)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkeyV2_axisbank_new");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("invoice_amount",mapObject(invoice_amount));
	datarequest.put("accno",mapObject(accno));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadDynamicURL(jsonrequest.toString(),bankUrl);

	return new JSONObject(strresponse);
	
}


/**
 * Same four keys, posted to the fixed payment endpoint.
 */
public JSONObject getSignkeyV2_paytm(String clubid,String invoiceid,String invoice_amount,String accno)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkeyV2_paytm");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("invoice_amount",mapObject(invoice_amount));
	datarequest.put("accno",mapObject(accno));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadpaytm(jsonrequest.toString());

	return new JSONObject(strresponse);
	
}


/**
 * The server method sent is CreditToMember, not the Java method's name; tstatus is added and host
 * selects the server.
 */
public JSONObject CheckAutoReceiptStatusV2(String referenceno,float amount,String accno,String invoiceid,String hostname,String tstatus)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CreditToMember");

	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("tstatus",mapObject(tstatus));
	
	jsonrequest.put("parameters",datarequest);


	String strresponse = loadReceipt(jsonrequest.toString(),hostname);

	return new JSONObject(strresponse);

}


/**
 * Same CreditToMember method without tstatus, posted through load instead of to a chosen host.
 */
public JSONObject CheckAutoReceiptStatusV2(String referenceno,float amount,String accno,String invoiceid)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CreditToMember");

	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = load(jsonrequest.toString());
	
	return new JSONObject(strresponse);
}

/**
 * Sends bookingid through loadtee.
 */
public JSONObject getTeetimefeedbackforAdmin(String bookingid) throws Exception

{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "getTeetimefeedbackforAdmin");

/*
 * add required data 
 */

datarequest.put("bookingid", mapObject(bookingid));

jsonrequest.put("parameters", datarequest);

String strresponse = loadtee(jsonrequest.toString());

return new JSONObject(strresponse);


}





/**
 * Sends the server method CheckAutoReceiptStatusV2 to the caller's hbccurl through loadhbcc.
 */
public JSONObject CheckAutoReceiptStatusV2_hbc(String referenceno,float amount,String accno,String invoiceid,String hbccurl)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CheckAutoReceiptStatusV2");

	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	
	jsonrequest.put("parameters",datarequest);


	String strresponse = loadhbcc(jsonrequest.toString(),hbccurl);

	return new JSONObject(strresponse);

}








/**
 * Wraps the log text under applog and posts it to the caller's applogurl.
 */
public JSONObject AppLogBackend(String applog,String applogurl)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","AppLogBackend");

	/*
	 * add required data
	 */
	datarequest.put("applog",mapObject(applog));
	
	jsonrequest.put("parameters",datarequest);


	String strresponse = loadDynamicURL(jsonrequest.toString(),applogurl);

	return new JSONObject(strresponse);
  }


/**
 * Same server method as CheckAutoReceiptStatusV2_hbc, plus remarks, trackingid and cardtype,
 * posted to bcsc_url; Remark is sent as remarks.
 */
public JSONObject CheckAutoReceiptStatusV2_bcsc(String referenceno,float amount,String accno,String invoiceid,String bcsc_url,String Remark,String trackingid,String cardtype)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CheckAutoReceiptStatusV2");

	/*
	 * add required data
	 */
	
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("remarks", mapObject(Remark));
	datarequest.put("trackingid", mapObject(trackingid));
	datarequest.put("cardtype", mapObject(cardtype));
	jsonrequest.put("parameters",datarequest);


	String strresponse = loadDynamicURL(jsonrequest.toString(),bcsc_url);

	return new JSONObject(strresponse);

}






/**
 * Empty parameters through load.
 */
public JSONObject eclub_getMovieDetails() throws Exception {

	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_getMovieDetails");
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);

}

/**
 * The three ints are sent as decimal text.
 */
public JSONObject eclub_getMovieBookedDetails(int hallid,int movieid,int showid) throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_getMovieBookedDetails");
	datarequest.put("hallid", mapObject(hallid));
	datarequest.put("movieid",mapObject(movieid));
	datarequest.put("showid",mapObject(showid));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	
	return new JSONObject(strresponse);
	
	
}
   
/**
 * memberid is an int sent as text.
 */
public JSONObject eclub_getMemberMovieReport(int memberid) throws Exception{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_getMemberMovieReport");
	datarequest.put("memberid", mapObject(memberid));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
	

}
   

/**
 * Both lists become arrays of converted elements, and seatno is sent as given.
 */
public JSONObject doBooking(ArrayList<Object> Booking,ArrayList<Object> GuestBooking,String seatno) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "doBooking");
	datarequest.put("booking",mapObject(Booking));
	datarequest.put("guestbooking",mapObject(GuestBooking));
	datarequest.put("seatno",mapObject(seatno));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());   
	return new JSONObject(strresponse);
}



/**
 * hallid is sent as text.
 */
public JSONObject eclub_getLedgerTax(int hallid)  throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_getLedgerTax");
	datarequest.put("hallid", mapObject(hallid));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString()); 
	return new JSONObject(strresponse);
	
}



/**
 * FromDate and ToDate are sent as fdate and todate.
 */
public JSONObject eclub_getMemberMovieReport_ondate(int memberid,String FromDate,String ToDate) throws Exception{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_getMemberMovieReport_ondate");
	datarequest.put("memberid", mapObject(memberid));
	datarequest.put("fdate", mapObject(FromDate));
	datarequest.put("todate", mapObject(ToDate));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
	

}


/**
 * strAccNo is sent under the key memberid.
 */
public JSONObject getMotthlybilldate(String strAccNo)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "getMotthlybilldate");
	datarequest.put("memberid", mapObject(strAccNo));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * currentuser is a long, sent as text, so 42L becomes "42".
 */
public JSONObject GetMobileMonthlybill(String accFrm,String accTo,String month,String year,String rptType,long currentuser,String amt)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetMobileMonthlybill");
	datarequest.put("accFrm", mapObject(accFrm));
	datarequest.put("accTo", mapObject(accTo));
	datarequest.put("month", mapObject(month));
	datarequest.put("year", mapObject(year));
	datarequest.put("rptType", mapObject(rptType));
	datarequest.put("currentuser", mapObject(currentuser));
	datarequest.put("amt", mapObject(amt));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
}


/**
 * Same seven keys as GetMobileMonthlybill under the fast method name.
 */
public JSONObject GetMobileMonthlybillfast(String accFrm,String accTo,String month,String year,String rptType,long currentuser,String amt)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetMobileMonthlybillfast");
	datarequest.put("accFrm", mapObject(accFrm));
	datarequest.put("accTo", mapObject(accTo));
	datarequest.put("month", mapObject(month));
	datarequest.put("year", mapObject(year));
	datarequest.put("rptType", mapObject(rptType));
	datarequest.put("currentuser", mapObject(currentuser));
	datarequest.put("amt", mapObject(amt));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
}


/**
 * memberid, clubid and appversion are ints sent as text; the request goes through loadmainreg.
 */
public JSONObject eclub_doRegistration(int memberid,String mobileno,
		String accno,String password,int clubid,int appversion,
		String mobilemodel,String imei,String os,String membername) throws Exception {
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_doRegistration");
	datarequest.put("memberid", mapObject(memberid));
	datarequest.put("mobileno", mapObject(mobileno));
	datarequest.put("accno", mapObject(accno));
	datarequest.put("password", mapObject(password));
	datarequest.put("clubid", mapObject(clubid));
	datarequest.put("appversion", mapObject(appversion));
	datarequest.put("mobilemodel", mapObject(mobilemodel));
	datarequest.put("imei", mapObject(imei));
	datarequest.put("os", mapObject(os));
	datarequest.put("membername", mapObject(membername));
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainreg(jsonrequest.toString()); 
	return new JSONObject(strresponse);
}

/**
 * virewName is sent as username.
 */
public JSONObject eclub_ICMSLogin(String virewName,String password,int clubid) throws Exception{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_ICMSLogin");

	datarequest.put("username", mapObject(virewName));
	datarequest.put("password", mapObject(password));
	datarequest.put("clubid", mapObject(clubid));

	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainreg(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * mobileno is sent under the shorter key mobno.
 */
public JSONObject eclub_ICMSForgetPassword(String mobileno,String accno) throws Exception{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_ICMSForgetPassword");
	datarequest.put("mobno", mapObject(mobileno));
	datarequest.put("accno", mapObject(accno));
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainreg(jsonrequest.toString());
	return new JSONObject(strresponse);
	
}

/**
 * mobilno is sent as mobno and clubid as text.
 */
public JSONObject eclub_ICMSChangepassword(String mobilno,int clubid,String accno,String oldpass,String newpassword)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_ICMSChangepassword");
	datarequest.put("mobno", mapObject(mobilno));
	datarequest.put("clubid", mapObject(clubid));
	datarequest.put("accno", mapObject(accno));
	datarequest.put("oldpass", mapObject(oldpass));
	datarequest.put("newpassword", mapObject(newpassword));
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainreg(jsonrequest.toString());
	return new JSONObject(strresponse);
	
}

/**
 * Posted through loadmainregnew, which shares its endpoint with loadmainreg.
 */
public JSONObject eclub_checkLoginAvailability(String mobilno,int clubid)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_checkLoginAvailability");
	datarequest.put("mobileno", mapObject(mobilno));
	datarequest.put("clubid", mapObject(clubid));
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainregnew(jsonrequest.toString()); 
	return new JSONObject(strresponse);
	
}

/**
 * Sends mobileno and pw through loadmainregnew.
 */
public JSONObject eclub_updateLoginPassword(String mobileno,String pw)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_updateLoginPassword");
	datarequest.put("mobileno",mapObject(mobileno));
	datarequest.put("pw",mapObject(pw));
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainregnew(jsonrequest.toString());
	return new JSONObject(strresponse);
	
}

/**
 * Posted through load, not the registration endpoint; name_ is sent as name.
 */
public JSONObject eclub_validateRegistration(String accno,String mobileno,String dob,String name_)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "eclub_validateRegistration");
	datarequest.put("accno", mapObject(accno));
	datarequest.put("mobileno", mapObject(mobileno));
	datarequest.put("dob", mapObject(dob));
	datarequest.put("name", mapObject(name_));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString()); 
	return new JSONObject(strresponse);
}

/**
 * resendOTP and OTPresend build the same keys for the same endpoint under different method names.
 */
public JSONObject resendOTP(String mobileno,int clubid)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "resendOTP");
	datarequest.put("mobileno", mapObject(mobileno));
	datarequest.put("clubid", mapObject(clubid));
	
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainregnew(jsonrequest.toString()); 
	return new JSONObject(strresponse);
}


/**
 * Sends bookid through loadtee.
 */
public JSONObject getcoachplayerlist(String bookid) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getcoachplayerlist");

	/*
	 * add required data
	 */
	datarequest.put("bookid", mapObject(bookid));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);
}


/**
 * Same mobileno and clubid keys as resendOTP, under the method name OTPresend.
 */
public JSONObject OTPresend(String mobileno,int clubid)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "OTPresend");
	datarequest.put("mobileno", mapObject(mobileno));
	datarequest.put("clubid", mapObject(clubid));
	
	jsonrequest.put("parameters", datarequest);
	String strresponse =loadmainregnew(jsonrequest.toString());
	return new JSONObject(strresponse);
}




/**
 * Same seven keys as GetMobileMonthlybill under the fastnew method name.
 */
public JSONObject GetMobileMonthlybillfastnew(String accFrm,String accTo,String month,String year,String rptType,long currentuser,String amt)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetMobileMonthlybillfastnew");
	datarequest.put("accFrm", mapObject(accFrm));
	datarequest.put("accTo", mapObject(accTo));
	datarequest.put("month", mapObject(month));
	datarequest.put("year", mapObject(year));
	datarequest.put("rptType", mapObject(rptType));
	datarequest.put("currentuser", mapObject(currentuser));
	datarequest.put("amt", mapObject(amt));
	jsonrequest.put("parameters", datarequest);
	String strresponse =load(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * datarequest is never attached, so this envelope carries only interface and method and has no
 * parameters key at all.
 */
public JSONObject GetPartyHall()throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","GetPartyHall");

	String strresponse = loadPartyHallUrl(jsonrequest.toString());

	return new JSONObject(strresponse);
}


/**
 * bookingdate, partyhallid and slotid are sent as bookingDate, partyHallId and slotId.
 */
public JSONObject CheckAvailabilty_Party(String bookingdate,String partyhallid,String slotid) throws Exception {

	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	* add server call argument
	*/

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "CheckAvailabilty_Party");

	/*
	* add required data 
	*/
	
	datarequest.put("bookingDate",mapObject(bookingdate));
	datarequest.put("partyHallId",mapObject(partyhallid));
	datarequest.put("slotId", mapObject(slotid));
	
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadPartyHallUrl(jsonrequest.toString());

	return new JSONObject(strresponse);

	} 

/**
 * ClubId is sent as clubId through loadGalleryUrl, which targets urlString.
 */
public JSONObject GetGalleryImages(String ClubId) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	* add server call argument
	*/

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetGalleryImages");

	/*
	* add required data 
	*/
	
	datarequest.put("clubId",mapObject(ClubId));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadGalleryUrl(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * Same clubId key and helper as GetGalleryImages.
 */
public JSONObject GetManagmentDetails(String ClubId) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	* add server call argument
	*/

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetManagmentDetails");

	/*
	* add required data 
	*/
	
	datarequest.put("clubId",mapObject(ClubId));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadGalleryUrl(jsonrequest.toString());

	return new JSONObject(strresponse);
}

/**
 * Same clubId key and helper as GetGalleryImages.
 */
public JSONObject GetPastPresidents(String ClubId) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
	/*
	* add server call argument
	*/

	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetPastPresidents");

	/*
	* add required data 
	*/
	
	datarequest.put("clubId",mapObject(ClubId));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadGalleryUrl(jsonrequest.toString());

	return new JSONObject(strresponse);
}

/**
 * isDependentMember is sent as IsDependant and memberid as memberId.
 */
public JSONObject GetSportsSlotsdata(String selectedDate,
		String memberid, String isDependentMember)throws Exception
{
	/*
	 * add server call argument
	 */
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","GetSportsSlotsdata");
	
	/*
	 * add required data
	 */
	
	datarequest.put("SelectedDate",mapObject(selectedDate));
	datarequest.put("memberId",mapObject(memberid));
	datarequest.put("IsDependant",mapObject(isDependentMember));
		
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadSports(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * selectedDate is sent as BookingDate and trainerid as TrainerId.
 */
public JSONObject GetTeamSeasonSlotDataForAttendance(String selectedDate,
		String trainerid)throws Exception
{
	/*
	 * add server call argument
	 */
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","GetTeamSeasonSlotDataForAttendance");
	
	/*
	 * add required data
	 */
	
	datarequest.put("BookingDate",mapObject(selectedDate));
	datarequest.put("TrainerId",mapObject(trainerid));
		
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadSports(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * Same date and trainer keys, with the date under SelectedDate.
 */
public JSONObject GetSlotsforTeamBooking(String selectedDate,
		String trainerid)throws Exception
{
	/*
	 * add server call argument
	 */
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","GetSlotsforTeamBooking");
	
	/*
	 * add required data
	 */
	
	datarequest.put("SelectedDate",mapObject(selectedDate));
	datarequest.put("TrainerId",mapObject(trainerid));
		
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadSports(jsonrequest.toString());
	return new JSONObject(strresponse);
}

/**
 * Keys are TrainerId and SelectedDate, through loadSports.
 */
public JSONObject GetSportsSeasonsTeamsList(String trainerid,
		String selectedDate)throws Exception
{
	
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   
   jsonrequest.put("interface","RestAPI");
   jsonrequest.put("method","GetSportsSeasonsTeamsList");
   
   datarequest.put("TrainerId",mapObject(trainerid));
   datarequest.put("SelectedDate",mapObject(selectedDate));
   
   jsonrequest.put("parameters",datarequest);
   
   String strresponse = loadSports(jsonrequest.toString());
   return new JSONObject(strresponse);
}

/**
 * mem_accno is sent under MemberId.
 */
public JSONObject GetAllSportsSlotsdata(String selectedDate,String mem_accno)throws Exception
{
	
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   
   jsonrequest.put("interface","RestAPI");
   jsonrequest.put("method","GetAllSportsSlotsdata");
   datarequest.put("MemberId",mapObject(mem_accno));
   datarequest.put("SelectedDate",mapObject(selectedDate));
   jsonrequest.put("parameters",datarequest);
   
   String strresponse = loadSports(jsonrequest.toString());
   return new JSONObject(strresponse);
}


/**
 * Adds SportsType to the three keys of GetSportsSlotsdata.
 */
public JSONObject GetSportsSlotsForCoachingAndSubscription(String selectedDate,
		String memberid, String isDependentMember,String sportType)throws Exception
{
  JSONObject jsonrequest = new JSONObject();
  JSONObject datarequest = new JSONObject();
  
  jsonrequest.put("interface","RestAPI");
  jsonrequest.put("method","GetSportsSlotsForCoachingAndSubscription");
  
  datarequest.put("SelectedDate",mapObject(selectedDate));
  datarequest.put("memberId",mapObject(memberid));
  datarequest.put("IsDependant",mapObject(isDependentMember));
  datarequest.put("SportsType",mapObject(sportType));
  jsonrequest.put("parameters",datarequest);
  
  String strresponse = loadSports(jsonrequest.toString());
  return new JSONObject(strresponse);
}

/**
 * coachClassId is sent as CoachingClsId. This one posts through load, while the other sports
 * lookups here use loadSports.
 */
public JSONObject GetPlayersListForAttendance(String trainerid,String teamId,String seasonId,
		String coachClassId, String bookingDate,String sportsId)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	 JSONObject datarequest = new JSONObject();
	   
	 /*
	 add server call argument
	*/
	 jsonrequest.put("interface","RestAPI");
	 jsonrequest.put("method","GetPlayersListForAttendance");
	
	 /*
	 add required data
	*/
	 datarequest.put("TrainerId",mapObject(trainerid));
	 datarequest.put("TeamId",mapObject(teamId));
	 datarequest.put("SeasonId",mapObject(seasonId));
	 datarequest.put("CoachingClsId",mapObject(coachClassId));
	 datarequest.put("Bookingdate",mapObject(bookingDate));
	 datarequest.put("sportsID",mapObject(sportsId));
	 jsonrequest.put("parameters",datarequest);
	 String strResponse=load(jsonrequest.toString());
	return new JSONObject(strResponse);
}

/**
 * mtrType is sent under TrainerId and courseId as courseid.
 */
public JSONObject GetPlayersListForTeamBooking(String mtrType,String teamId,String seasonId,
		String courseId)throws Exception
{
	  JSONObject jsonrequest = new JSONObject();
	  JSONObject datarequest = new JSONObject();
	   
	   /*
	   add server call argument
	   */
	   jsonrequest.put("interface","RestAPI");
	   jsonrequest.put("method","GetPlayersListForTeamBooking");
	  
	   /*
	   add required data
	   */
	   datarequest.put("TrainerId",mapObject(mtrType));
	   datarequest.put("TeamId",mapObject(teamId));
	   datarequest.put("SeasonId",mapObject(seasonId));
	   datarequest.put("courseid",mapObject(courseId));
	   jsonrequest.put("parameters",datarequest);
   
	   String strResponse=loadSports(jsonrequest.toString());
	   return new JSONObject(strResponse);
}


/**
 * Posted through loadPay, which logs both the body and the reply.
 */
public JSONObject getRSAkey(String orderid,String accesscode)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getRSAkey");
	
	datarequest.put("orderid",mapObject(orderid));
	datarequest.put("accesscode",mapObject(accesscode));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadPay(jsonrequest.toString());

	return new JSONObject(strresponse);	
}

/**
 * Same two keys under the getRSAkey_new method name, posted to the caller's urlccavenue.
 */
public JSONObject getRSAkey_new(String orderid,String accesscode,String urlccavenue)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getRSAkey_new");
	
	datarequest.put("orderid",mapObject(orderid));
	datarequest.put("accesscode",mapObject(accesscode));
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadccavenue(jsonrequest.toString(),urlccavenue);

	return new JSONObject(strresponse);	
}




/**
 * Sends four receipt values to the fixed payment endpoint.
 */
public JSONObject CheckAutoReceiptStatusV2_paytm(String referenceno,float amount,String accno,String invoiceid)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CheckAutoReceiptStatusV2_paytm");
	
	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	jsonrequest.put("parameters", datarequest);
	
	
	String strresponse = loadpaytm(jsonrequest.toString());

	
	return new JSONObject(strresponse);	
}

/**
 * Same four keys under another method name, to the same fixed payment endpoint.
 */
public JSONObject CheckAutoReceiptStatusV2_hbcc(String referenceno,float amount,String accno,String invoiceid)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","CheckAutoReceiptStatusV2_hbcc");
	
	/*
	 * add required data
	 */
	datarequest.put("referenceno",mapObject(referenceno));
	datarequest.put("amount",mapObject(amount));
	datarequest.put("accno",mapObject(accno));
	datarequest.put("invoiceid",mapObject(invoiceid));
	jsonrequest.put("parameters", datarequest);
	
	
	String strresponse = loadpaytm(jsonrequest.toString());

	return new JSONObject(strresponse);	}



/**
 * LoggedInUserId is sent as LoggedinUserID alongside Image.
 */
public JSONObject InsertGolfPinSet(String Image,String LoggedInUserId) throws Exception {
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "InsertGolfPinSet");

	/*
	 * add required data
	 */
	datarequest.put("Image",mapObject(Image));		
	datarequest.put("LoggedinUserID",mapObject(LoggedInUserId));
	
	jsonrequest.put("parameters", datarequest);
	String strresponse = loadtee(jsonrequest.toString());
	return new JSONObject(strresponse);

}

/**
 * Empty parameters through loadtee.
 */
public JSONObject GetGolfPinSetImage() throws Exception
{
	
	 JSONObject jsonrequest = new JSONObject();
	 JSONObject datarequest = new JSONObject();

	 jsonrequest.put("interface","RestAPI");
	 jsonrequest.put("method","GetGolfPinSetImage");



	 jsonrequest.put("parameters",datarequest);

	 String strresponse=loadtee(jsonrequest.toString());

	 return new JSONObject(strresponse);

	
}


/**
 * membercode is sent as memberid, with the dates as fdate and tdate.
 */
public JSONObject getbookedslotlist(String FromDate, String ToDate,String membercode)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
    JSONObject datarequest = new JSONObject();

  
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getbookedslotlist");

					  
	datarequest.put("fdate",mapObject(FromDate));
	datarequest.put("tdate",mapObject(ToDate));
	datarequest.put("memberid",mapObject(membercode));
	
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());
	return new JSONObject(strresponse);

	}

/**
 * Same three keys as getbookedslotlist under another method name.
 */
public JSONObject getTeetimelist(String fdate,String tdate, String memberid)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getTeetimelist");
	
	/*
	 * add required data
	 */
	
	datarequest.put("fdate",mapObject(fdate));
	datarequest.put("tdate",mapObject(tdate));
	datarequest.put("memberid",mapObject(memberid));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());
	
	return new JSONObject(strresponse);
	

}
/**
 * param is a SendScoreCard converted by reflection: each public, non-static getter declared on
 * that class becomes one key of the param object. The request goes through loadtee.
 */
public JSONObject InsertScoreCardTeetime(SendScoreCard param, String entrytype)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","InsertScoreCardTeetime");

	
	
	datarequest.put("entrytype",mapObject(entrytype));
	datarequest.put("param",mapObject(param));
	
	jsonrequest.put("parameters",datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);

	
	
	
	
}



/**
 * Overload that also sends Images as an array of strings and posts through load instead of
 * loadtee, under the same server method name.
 */
public JSONObject InsertScoreCardTeetime(Object param, String entrytype,ArrayList<String> Images)throws Exception
{

	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","InsertScoreCardTeetime");



	datarequest.put("param",mapObject(param));
	datarequest.put("entrytype",mapObject(entrytype));
	datarequest.put("Images",mapObject(Images));
	
	jsonrequest.put("parameters",datarequest);

	String strresponse = load(jsonrequest.toString());

	return new JSONObject(strresponse);




}


/**
 * Same four keys as AddplayersCoachingclass, under the tee-time method name.
 */
public JSONObject AddplayersTeetime(String playerid,ArrayList<Object> itemlist,String type,String bookingid)throws Exception 
{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   jsonrequest.put("interface","RestAPI");
   jsonrequest.put("method","AddplayersTeetime");
   datarequest.put("playerid",mapObject(playerid));
   datarequest.put("itemlist",mapObject(itemlist));
   datarequest.put("type",mapObject(type));
    datarequest.put("bookingid",mapObject(bookingid));
   jsonrequest.put("parameters",datarequest);
   
   String strresponse = loadtee(jsonrequest.toString());
   return new JSONObject(strresponse);
}


/**
 * Sends bookid through loadtee.
 */
public JSONObject getbookedplayerlist(String bookid)throws Exception
{
	
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   jsonrequest.put("interface","RestAPI");
   jsonrequest.put("method","getbookedplayerlist");
   datarequest.put("bookid",mapObject(bookid));
   jsonrequest.put("parameters",datarequest);
   
   String strresponse = loadtee(jsonrequest.toString());
   return new JSONObject(strresponse);
 }

/**
 * bookingid1 is sent as bookingid.
 */
public JSONObject getTeetimescorecard_entry(String bookingid1,String playerid)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getTeetimescorecard_entry");

	/*
	 * add required data
	 */
	            
	datarequest.put("bookingid",mapObject(bookingid1));
	datarequest.put("playerid",mapObject(playerid));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);
}

/**
 * bookingdate is sent as Bookingdate.
 */
public JSONObject getmembergolf(String memberaccnumber,String type,String bookingdate)throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getmembergolf");

	/*
	 * add required data
	 */
	datarequest.put("memberaccnumber",mapObject(memberaccnumber));
	datarequest.put("type",mapObject(type));
	datarequest.put("Bookingdate",mapObject(bookingdate));
	jsonrequest.put("parameters",datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * Keys are lower camel case: accNumber, type, bookingDate and loginType.
 */
public JSONObject GetMemberDependentGolf(String accNumber, String Type, String BookingDate, String LoginType) throws Exception
{
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	jsonrequest.put("interface", "RestAPI");
	jsonrequest.put("method", "GetMemberDependentGolf");
	datarequest.put("accNumber", mapObject(accNumber));
	datarequest.put("type", mapObject(Type));
	datarequest.put("bookingDate", mapObject(BookingDate));
	datarequest.put("loginType", mapObject(LoginType));
	jsonrequest.put("parameters", datarequest);
	String strresponse = loadtee(jsonrequest.toString());
	return new JSONObject(strresponse);

}


/**
 * Adds MobileNo and flag to the getmembergolf keys.
 */
public JSONObject GetMemberDetailsForgolf(String memberaccnumber, String type,String Bookingdate,String MobileNo,String flag) throws Exception   
{   
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();


	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","GetMemberDetailsForgolf");

	/*
	 * add required data
	 */
	datarequest.put("memberaccnumber",mapObject(memberaccnumber));
	datarequest.put("type",mapObject(type));
	datarequest.put("Bookingdate",mapObject(Bookingdate));
	datarequest.put("MobileNo",mapObject(MobileNo));
	datarequest.put("flag",mapObject(flag));
	jsonrequest.put("parameters",datarequest);

	String strresponse = loadtee(jsonrequest.toString());

	return new JSONObject(strresponse);

}

/**
 * memberid, fdate and tdate are sent as given.
 */
public JSONObject getTeetimelist_feedback(String memberid,String fdate, String tdate)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();
	
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getTeetimelist_feedback");
	
	/*
	 * add required data
	 */
	
	datarequest.put("memberid",mapObject(memberid));
	datarequest.put("fdate",mapObject(fdate));
	datarequest.put("tdate",mapObject(tdate));
	
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());
	
	return new JSONObject(strresponse);
	

}


/**
 * Same four keys as getSignkeyV2, posted to the caller's url through loadccavenue.
 */
public JSONObject getSignkeyV2_ccavaenue(String clubid,String invoiceid,String invoice_amount,String accno,String url)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getSignkeyV2_ccavaenue");
	
	datarequest.put("clubid",mapObject(clubid));
	datarequest.put("invoiceid",mapObject(invoiceid));
	datarequest.put("invoice_amount",mapObject(invoice_amount));
	datarequest.put("accno",mapObject(accno));
	
	jsonrequest.put("parameters",datarequest);
	
	String strresponse = loadccavenue(jsonrequest.toString(),url);

	return new JSONObject(strresponse);
	
}


/**
 * Same five keys as UpdateAdminCoachingClassFBResponse under another method name, through loadtee.
 */
public JSONObject UpdateAdminFeedbackResponse(String BookingId, String Feedbackno, String AdminId,
		String AdminResponse, String ResponseDate) throws Exception

{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "UpdateAdminFeedbackResponse");

/*
 * add required data 
 */

datarequest.put("BookingId", mapObject(BookingId));
datarequest.put("Feedbackno", mapObject(Feedbackno));
datarequest.put("AdminId", mapObject(AdminId));
datarequest.put("AdminResponse", mapObject(AdminResponse));
datarequest.put("ResponseDate", mapObject(ResponseDate));
jsonrequest.put("parameters", datarequest);

String strresponse = loadtee(jsonrequest.toString());

return new JSONObject(strresponse);


}


/**
 * FromDate and ToDate are sent as fdate and tdate.
 */
public JSONObject getbookedfeedbacklist(String FromDate, String ToDate)throws Exception
{
	JSONObject jsonrequest = new JSONObject();
    JSONObject datarequest = new JSONObject();

  
	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getbookedfeedbacklist");

					  
	datarequest.put("fdate",mapObject(FromDate));
	datarequest.put("tdate",mapObject(ToDate));
	
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());
	return new JSONObject(strresponse);

	}


/**
 * Sends fdate and tdate through loadtee.
 */
public JSONObject getMobile_GetTeeTimeReportscorecard(String fdate, String tdate)throws Exception
{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
   /*
   add server call argument
   */
   jsonrequest.put("interface","RestAPI");
   jsonrequest.put("method","getMobile_GetTeeTimeReportscorecard");
           
   datarequest.put("fdate",mapObject(fdate));
   datarequest.put("tdate",mapObject(tdate));
   
   jsonrequest.put("parameters",datarequest);
   
   String strresponse = loadtee(jsonrequest.toString());
   return new JSONObject(strresponse);
}


/**
 * Sends slotid through loadtee.
 */
public JSONObject getholeteetimedata(String slotid)throws Exception
{
	
	JSONObject jsonrequest = new JSONObject();
	JSONObject datarequest = new JSONObject();

	/*
	 * add server call argument
	 */
	jsonrequest.put("interface","RestAPI");
	jsonrequest.put("method","getholeteetimedata");

	/*
	 * add required data
	 */
	
	datarequest.put("slotid",mapObject(slotid));
	jsonrequest.put("parameters", datarequest);

	String strresponse = loadtee(jsonrequest.toString());
	
	return new JSONObject(strresponse);
}


/**
 * Adds selecteddate to the getslotsdata key courseid.
 */
public JSONObject getslotsdata_new(String Courseid, String selecteddate)throws Exception{


	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
   /*
    * add server call argument
    */

   jsonrequest.put("interface", "RestAPI");
   jsonrequest.put("method", "getslotsdata_new");

   /*
    * add required data 
    */
   
   datarequest.put("courseid",mapObject(Courseid));
   datarequest.put("selecteddate",mapObject(selecteddate));
   jsonrequest.put("parameters", datarequest);

   String strresponse = loadtee(jsonrequest.toString());

   return new JSONObject(strresponse);

   	
   	}



/**
 * Builds the same request under the same server method name as InsertCoachingTeamAttendance,
 * posted through the same loadSports helper.
 */
public JSONObject InsertcoachingTeamAttendance(ArrayList<Object> PlayerList, String TeamId, String SeasonId, String Coursed, String Trainerid,String attendanceDate,String logindId,String BookingId) throws Exception

{
   JSONObject jsonrequest = new JSONObject();
   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "InsertCoachingTeamAttendance");

/*
 * add required data 
 */

datarequest.put("playerLst", mapObject(PlayerList));
datarequest.put("TeamID", mapObject(TeamId));
datarequest.put("SeasonID", mapObject(SeasonId));
datarequest.put("CourseID", mapObject(Coursed));
datarequest.put("TrainerID", mapObject(Trainerid));
datarequest.put("AttendanceDate", mapObject(attendanceDate));
datarequest.put("loginID",mapObject(logindId));
datarequest.put("BookingId", mapObject(BookingId));

jsonrequest.put("parameters", datarequest);

String strresponse = loadSports(jsonrequest.toString());

return new JSONObject(strresponse);


}

/**
 * Six filter values sent as given, through load.
 */
public JSONObject GetAttendanceReport(String Fromdate, String Todate, String TeamId, String SeasonId, String TrainerId,String sportsID) throws Exception

{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
  /*
   * add server call argument
   */

  jsonrequest.put("interface", "RestAPI");
  jsonrequest.put("method", "GetAttendanceReport");

  /*
   * add required data 
   */		  	
  				
  datarequest.put("Fromdate", mapObject(Fromdate));
  datarequest.put("Todate", mapObject(Todate));
  datarequest.put("TeamId", mapObject(TeamId));
  datarequest.put("SeasonId", mapObject(SeasonId));
  datarequest.put("TrainerId", mapObject(TrainerId));
  datarequest.put("sportsID", mapObject(sportsID));

  jsonrequest.put("parameters", datarequest);

  String strresponse = load(jsonrequest.toString());

  return new JSONObject(strresponse);


}


/**
 * ClubId is sent through loadmainreg.
 */
public JSONObject GetNotificationsDetails(String ClubId) throws Exception

{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
  /*
   * add server call argument
   */

  jsonrequest.put("interface", "RestAPI");
  jsonrequest.put("method", "GetNotificationsDetails");

  /*
   * add required data 
   */
  datarequest.put("ClubId", mapObject(ClubId));
 

  jsonrequest.put("parameters", datarequest);

  String strresponse = loadmainreg(jsonrequest.toString());

  return new JSONObject(strresponse);


}


/**
 * Same ClubId key and helper as GetNotificationsDetails.
 */
public JSONObject GetOfferDetails(String ClubId) throws Exception

{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
  /*
   * add server call argument
   */

  jsonrequest.put("interface", "RestAPI");
  jsonrequest.put("method", "GetOfferDetails");

  /*
   * add required data 
   */
  datarequest.put("ClubId", mapObject(ClubId));
 

  jsonrequest.put("parameters", datarequest);

  String strresponse = loadmainreg(jsonrequest.toString());

  return new JSONObject(strresponse);


}


/**
 * Same ClubId key and helper as GetNotificationsDetails.
 */
public JSONObject  GetRulesandEttiquetteDetails(String ClubId)throws Exception
{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
 /*
  * add server call argument
  */

 jsonrequest.put("interface", "RestAPI");
 jsonrequest.put("method", "GetRulesandEttiquetteDetails");

 /*
  * add required data 
  */
 datarequest.put("ClubId", mapObject(ClubId));
 

 jsonrequest.put("parameters", datarequest);

String strresponse = loadmainreg(jsonrequest.toString());

 return new JSONObject(strresponse);


}


/**
 * sportsId is sent under the key trainerid.
 */
public JSONObject GetSportsUpcomingReservationForMemberDependant(String memberid, String fdate, String tdate,String sportsId) throws Exception

{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
  /*
   * add server call argument
   */

  jsonrequest.put("interface", "RestAPI");
  jsonrequest.put("method", "GetSportsUpcomingReservationForMemberDependant");

  /*
   * add required data 
   */
  datarequest.put("memberid", mapObject(memberid));
  datarequest.put("fdate", mapObject(fdate));
  datarequest.put("tdate", mapObject(tdate));
  datarequest.put("trainerid", mapObject(sportsId));
 

  jsonrequest.put("parameters", datarequest);

  String strresponse = load(jsonrequest.toString());

  return new JSONObject(strresponse);


}


/**
 * sportsID is sent under the key trainerid, as in the upcoming-reservation call.
 */
public JSONObject GetSportsfeedbacklist(String memberid, String fdate, String tdate,String sportsID) throws Exception

{
	   JSONObject jsonrequest = new JSONObject();
	   JSONObject datarequest = new JSONObject();
/*
 * add server call argument
 */

jsonrequest.put("interface", "RestAPI");
jsonrequest.put("method", "GetSportsfeedbacklist");

/*
 * add required data 
 */
datarequest.put("memberid", mapObject(memberid));
datarequest.put("fdate", mapObject(fdate));
datarequest.put("tdate", mapObject(tdate));
datarequest.put("trainerid", mapObject(sportsID));


jsonrequest.put("parameters", datarequest);

String strresponse = load(jsonrequest.toString());

return new JSONObject(strresponse);


}








}
