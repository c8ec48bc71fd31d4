/*
 * Turns server responses, each carrying its payload under the "Value" key, into lists of data
 * objects or single values. Each parser reads "Value", builds one object per array element and
 * returns what it built. A JSONException ends the loop, so the method returns whatever it had
 * gathered: a partial list, false or null. The member-auth and monthly-bill parsers also write the
 * public static fields below, which are shared by every instance and hold values from the last
 * response parsed.
 */
package com.oblavel.univercellclub;

import android.util.Log;

import com.oblavel.data.Clubmemberdata;
import com.oblavel.data.ConfDetails;
import com.oblavel.data.FoodBill_new;
import com.oblavel.data.Foodbilling;
import com.oblavel.data.IrcaRoomTypesData;
import com.oblavel.data.ItemBilling;
import com.oblavel.data.Monthlybill;
import com.oblavel.data.Roomcountnew;
import com.oblavel.data.RoomtypeNsci;
import com.oblavel.data.UserDetailsTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	
	
	/**
	 * Clubcode has no initializer, so it stays null until parseMemberAuthregistered sets it, while
	 * Clubid starts as "".
	 */
	public static String Clubcode, Clubid = "";

	 /**
	  * These are set by the auth parsers only for elements whose Auth is true, so a failed login
	  * leaves the previous values in place.
	  */
	 public static String AccountNo ="",IsHandicap="",HandicapValue="",ReferenceNo="",LoginType="",ISOTP="";

	public static int MemberId;
	public static String MemberName="";
	public static String MemberEmail="";
	public static String MemberNumber="";
	public static boolean MemberActive;
	
	/**
	 * parseMonthlyBill fills this with the member type, a space and the account number, for
	 * example "Regular" and "A12" give "Regular A12".
	 */
	public static String  AccountNo_Type="";
	public static String BillNo="";
	
	
	
	/**
	 * The constructor is package-private and the class keeps no instance state, so any instance
	 * parses the same way.
	 */
	JSONParser(){}
	
	/**
	 * Parses the list of clubs.
	 */
	public  ArrayList<IrcaClubData> parseDepartment(JSONObject jObj){
		
		ArrayList<IrcaClubData> arryDept = new ArrayList<IrcaClubData>();
		
		// getString throws on a missing key, which ends the loop; clubs parsed before the bad
		// entry are still returned, and the exception is dropped without a log.
		try{
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				IrcaClubData dept;
				
					// The first eight keys are required; the rest use optString, which yields ""
					// when the key is absent.
					dept = new IrcaClubData(
							jobj.getString("Id"),
							jobj.getString("ClubCode"),
							jobj.getString("ClubName"),
							jobj.getString("URL"),
							jobj.getString("ImageURL"),
							jobj.getString("isPaymentAvailable"),
							jobj.getString("versionId"),
							jobj.getString("appname"),
							jobj.optString("isRoomavailable"),
							jobj.optString("isAffiliated"),
							jobj.optString("isWebsiteAvailable"),
							jobj.optString("isProfile"),
							jobj.optString("isReceipt"),
							jobj.optString("isAdvertisment"),
							jobj.optString("IsTheaterBooking"),
							jobj.optString("IsMonthlyPrint"),
							jobj.optString("State"),
							jobj.optString("City"),
							jobj.optString("Area"),
							jobj.optString("Pincode"),
							jobj.optString("paymenturl"),
							jobj.optString("CommitteMemberLinkUrl"),
							jobj.optString("ContactUs"),
							jobj.optString("ContactUsURL"),
							jobj.optString("PaymentGatewayType"));
				
				arryDept.add(dept);
			}
			
		}catch(JSONException jEx){
		}
		return arryDept;
	}
	
	public  String parseValue(JSONObject jObj){
		
		// Stays null when "Value" is missing, so callers must check for null.
		String jobj = null;
		try{
			
			jobj= jObj.getString("Value");
			
			
			
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return jobj;
	}
	
	
	/**
	 * Authorization: stores the member details and returns the last "Auth" flag.
	 */
	public boolean parseMemberAuth(JSONObject jObj){
		
		// Each element overwrites flag, so only the last element's Auth decides the result. For
		// example, with [true, false] the method returns false, yet the statics still hold the
		// first element's data.
		boolean flag = false;
		try{
			
			JSONArray jArr = jObj.getJSONArray("Value");
			for(int i=0;i<jArr.length();i++){
				JSONObject jobj = jArr.getJSONObject(i);
				
				// flag is set before the member fields are read, so if a required key such as
				// MemberName is missing, the method returns true with only the earlier fields
				// updated.
				flag = jobj.getBoolean("Auth");
				if(flag)
				{
					MemberActive   = jobj.getBoolean("Active");
					MemberName     = jobj.getString("MemberName");
					// optString with a default lets absent optional keys through without aborting
					// the parse.
					MemberEmail = jobj.optString("email","");
					MemberNumber = jobj.optString("MobileNo","");
					MemberId       = jobj.getInt("Memberid");
					ReferenceNo  = jobj.optString("ReferenceNo","");
					HandicapValue  = jobj.optString("HandicapValue","");
					IsHandicap = jobj.optString("IsHandicap","");
					// The account number is lowercased before it is stored.
					AccountNo = jobj.getString("AccountNumber").toLowerCase();
					LoginType = jobj.optString("LoginType","");
					// When the key is absent, ISOTP holds the string "false", not a boolean.
					ISOTP=jobj.optString("IsOTPgenerated","false");
					
					
				}
			}
			
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return flag;
	}
	
	
	/**
	 * This uses the same Auth and last-element rules as parseMemberAuth, but skips email and
	 * mobile number and normalizes the account suffix.
	 */
	public boolean parseMemberAuthKGC(JSONObject jObj){
		
		boolean flag = false;
		try{
			
			JSONArray jArr = jObj.getJSONArray("Value");
			for(int i=0;i<jArr.length();i++){
				JSONObject jobj = jArr.getJSONObject(i);
				
				flag = jobj.getBoolean("Auth");
				if(flag==true)
				{
					MemberActive   = jobj.getBoolean("Active");
					MemberName     = jobj.getString("MemberName");
					MemberId       = jobj.getInt("Memberid");
					LoginType=jobj.optString("LoginType","");
					ISOTP=jobj.optString("IsOTPgenerated","false");
					ReferenceNo=jobj.optString("ReferenceNo","");
					HandicapValue=jobj.optString("HandicapValue","");
					IsHandicap=jobj.optString("IsHandicap","");
					AccountNo = jobj.getString("AccountNumber").toLowerCase();
					
					// account numbers always carry the " 01" suffix
					if(!AccountNo.contains(" 01")){
						AccountNo=AccountNo.concat(" 01");
					}
				}
			}
			
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return flag;
	}
	
	
	
	
	public boolean parseMemberAuthregistered(JSONObject jObj) {
		
		ArrayList<IrcaClubData> arryDept = new ArrayList<IrcaClubData>();
		// The result turns true as soon as the array has one element, and no Auth key is read; an
		// empty or missing array gives false.
		boolean flag=false;
		try{
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				
			flag=true;

			// MemberActive is forced to true instead of being read from the response.
			MemberActive=true;
					MemberName=jobj.optString("MemberName");
								LoginType=jobj.optString("LoginType","");		
					// The member id key here is "MemberId", unlike "Memberid" in the auth parsers.
					MemberId=jobj.getInt("MemberId");
					AccountNo=jobj.getString("Accno").toLowerCase();
					// The club code is lowercased like the account number.
					Clubcode=jobj.getString("ClubCode").toLowerCase();
					Clubid=jobj.optString("ClubId");
			}
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return flag;
	}
	
	
	/**
	 * Every field uses optString, so only a missing "Value" or a non-object element can stop this
	 * loop early.
	 */
	public ArrayList<Clubmemberdata> Clublistregistered (JSONObject jObj) {
		
		
		ArrayList<Clubmemberdata> arryDept = new ArrayList<Clubmemberdata>();
		try{
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				arryDept.add(new Clubmemberdata(
						jobj.optString("MemberId"),
						jobj.optString("Accno"),
						jobj.optString("ClubId"),
						jobj.optString("MobileNo"),
						jobj.optString("ClubName"),
						jobj.optString("ClubCode"),
						jobj.optString("MemberName"),
						jobj.optString("URL"),
						jobj.optString("ImageURL")
						
						));
			}
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return arryDept;
	}
	
	
	
	
	public ArrayList<Foodbilling> parseBilling (JSONObject jObj)
	{
		ArrayList<Foodbilling> arryDept = new ArrayList<Foodbilling>();
		try{
			// All four keys are required, so a row that lacks one ends parsing at that row.
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				arryDept.add(new Foodbilling(
						jobj.getString("billdate"),
						jobj.getString("billnumber"),
						jobj.getString("amount"),
						jobj.getString("billId")
				));
			}
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return arryDept;
	}
	
	public ArrayList<FoodBill_new> parseBilling_new (JSONObject jObj)
	{
		ArrayList<FoodBill_new> arryDept = new ArrayList<FoodBill_new>();
		try{
			// All ten keys are required, and a failure is dropped without a log.
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				arryDept.add(new FoodBill_new(
						jobj.getString("billdate"),
						jobj.getString("billnumber"),
						jobj.getString("amount"),
						jobj.getString("billId"),
						
						jobj.getString("ItemCode"),
						jobj.getString("ItemName"),
						jobj.getString("Quantity"),
						jobj.getString("Rate"),
						jobj.getString("BillAmount"),
						jobj.getString("Tax")
						
						
				));
			}
		}catch(JSONException jEx){
		}
		return arryDept;
	}
	
	public ArrayList<Monthlybill> parseMonthlyBill (JSONObject jObj)
	{
		ArrayList<Monthlybill> arryDept = new ArrayList<Monthlybill>();
		try{
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				// The row object is added before the header fields are read. If MemberName is
				// missing, the row is still in the list, and the statics keep the previous row's
				// values.
				arryDept.add(new Monthlybill(
					jobj.getString("tdate"),
					jobj.getString("baramount"),
					jobj.getString("kamount"),
					jobj.getString("ramount"),
					jobj.getString("Particulars"),
					jobj.getString("Amount"),
					jobj.getString("Type")	,
					jobj.optString("itemcatname","")
					
					));
				
				// Each row repeats the header fields, so the statics end up with the last row's
				// values.
				MemberName     = jobj.getString("MemberName");
				
				// The key is spelled "MemebrType", matching the response.
				AccountNo_Type= jobj.getString("MemebrType")+" "+jobj.getString("ACCno");
				
				BillNo=jobj.getString("BillNo");
			
			}
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return arryDept;
	}
	
	public ArrayList<ItemBilling> parseItemBilling (JSONObject jObj)
	{
		ArrayList<ItemBilling> arryDept = new ArrayList<ItemBilling>();
		try{
			JSONArray jMenu = jObj.getJSONArray("Value");
			for(int i=0;i<jMenu.length();i++){
				JSONObject jobj= jMenu.getJSONObject(i);
				arryDept.add(new ItemBilling(
					jobj.getString("Itemcode"),
					jobj.getString("Itemname"),
					jobj.getString("qty"),
					jobj.getString("rate"),
					jobj.getString("amount"),
					jobj.getString("tax")
				));
			}
		}catch(JSONException jEx){
			Log.d("LOG", String.valueOf(jEx.getMessage()));
		}
		return arryDept;
	}
public boolean parserChangepassword(JSONObject jObj)
{
	// The last element's "change" value is auto-unboxed to the boolean result; an empty array
	// gives false.
	Boolean status = false;
	try
	{   
	    JSONArray jRools = jObj.getJSONArray("Value");
	    for(int i=0;i<jRools.length();i++){
				JSONObject jobj= jRools.getJSONObject(i);
			
				status=jobj.getBoolean("change");		
	    
	    }
	}catch (JSONException e){
	    e.printStackTrace();
	}
		return status;
	    
	}

public ArrayList<ConfDetails> ParseBookedDetails_nsci(JSONObject jObj)
{
	ArrayList<ConfDetails> arryDept = new ArrayList<ConfDetails>();
	try{
		JSONArray jMenu = jObj.getJSONArray("Value");
		for(int i=0;i<jMenu.length();i++){
			JSONObject jobj= jMenu.getJSONObject(i);
			// The same five-argument ConfDetails constructor is fed Roomtype first here but
			// Bookingid first in ParseBookedDetails, so what each field holds depends on which
			// parser built it.
			arryDept.add(new ConfDetails(
					jobj.getString("Roomtype"),
					jobj.getString("NoOfRooms"),
					jobj.getString("BookingNo"),
					jobj.getString("ArrivalDate"),
					jobj.getString("DepartureDate")				
			));
		}
	}catch(JSONException e){
		e.printStackTrace();
	}	
	return arryDept;
}

public ArrayList<IrcaRoomTypesData> parseRoomTypes (JSONObject jObj) {
	ArrayList<IrcaRoomTypesData> arryDept = new ArrayList<IrcaRoomTypesData>();
	try{
		JSONArray jArr = jObj.getJSONArray("Value");
		for(int i=0; i<jArr.length(); ++i){
			JSONObject jobj = jArr.getJSONObject(i);
			// All fields are optional, so a missing key gives "" instead of ending the loop.
			arryDept.add(new IrcaRoomTypesData(
						jobj.optString("roomType"),
						jobj.optString("roomTypeId"),
						jobj.optString("description"),
						jobj.optString("charge"),
						jobj.optString("ImageUrl"),
						jobj.optString("type"),
						jobj.optString("othcharge1")

					));
		}
	}catch(JSONException jEx){
		Log.d("LOG", String.valueOf(jEx.getMessage()));
	}
	return arryDept;
}
public ArrayList<UserDetailsTable> parseRoomDetails (JSONObject jObj) {
	ArrayList<UserDetailsTable> arryDept = new ArrayList<UserDetailsTable>();
	try{
		JSONArray jArr = jObj.getJSONArray("Value");
		for(int i=0; i<jArr.length(); ++i){
			JSONObject jobj = jArr.getJSONObject(i);
		
			// The three room keys are required, and type is optional.
			arryDept.add(new UserDetailsTable(
						jobj.getString("roomtypeid"),
						jobj.getString("roomid"),
						jobj.getString("roomno"),
						jobj.optString("type")
						
			));
		}
	}catch(JSONException jEx){
		Log.d("LOG", String.valueOf(jEx.getMessage()));
	}
	return arryDept;
}


public ArrayList<RoomtypeNsci> parseRoomDetailsNSCI (JSONObject jObj) {
	ArrayList<RoomtypeNsci> arryDept = new ArrayList<RoomtypeNsci>();
	try{
		JSONArray jArr = jObj.getJSONArray("Value");
		for(int i=0; i<jArr.length(); ++i){
			JSONObject jobj = jArr.getJSONObject(i);
		
			// Both keys are required, so a row that lacks either ends parsing at that row.
			arryDept.add(new RoomtypeNsci(
						jobj.getString("RoomTypeID"),
						jobj.getString("NoOfRooms")
							
						
			));
		}
	}catch(JSONException jEx){
		Log.d("LOG", String.valueOf(jEx.getMessage()));
	}
	return arryDept;
}

public Integer parseBookRoomid(JSONObject jObj) {
	// This returns null when "Value" is missing or not numeric, so callers must check before
	// unboxing to int.
	Integer successflag=null;
	try{
		
		successflag= jObj.getInt("Value");
		
		
		
	}catch(JSONException jEx){
		Log.d("LOG", String.valueOf(jEx.getMessage()));
	}
	return successflag;
}
/**
 * Parses the room counts.
 * @param jObj
 * @return RoomCount
 */
public ArrayList<Roomcountnew> parseRoomCountnew (JSONObject jObj) {
	ArrayList<Roomcountnew> arryDept = new ArrayList<Roomcountnew>();
	try{
		JSONArray jArr = jObj.getJSONArray("Value");
		for(int i=0; i<jArr.length(); ++i){
			JSONObject jobj = jArr.getJSONObject(i);
		
			// Every key uses optString; only a missing "Value" or a non-object element is logged
			// under this tag.
			arryDept.add(new Roomcountnew(
					jobj.optString("RoomTypeID"),
					jobj.optString("RoomType"),
					jobj.optString("BDate"),
					jobj.optString("NoOfRooms"),
					jobj.optString("TotalRooms"),
					jobj.optString("dt")
					
					
			));
		}
	}catch(JSONException jEx){
		Log.d("JSONParser => prseDeprt", String.valueOf(jEx.getMessage()));
	}
	return arryDept;
}

/**
 * Parses the booking details.
 * @param jObj
 * @return arrydept
 */
public ArrayList<ConfDetails> ParseBookedDetails(JSONObject jObj)
{
	ArrayList<ConfDetails> arryDept = new ArrayList<ConfDetails>();
	try{
		JSONArray jMenu = jObj.getJSONArray("Value");
		for(int i=0;i<jMenu.length();i++){
			JSONObject jobj= jMenu.getJSONObject(i);
			// All five keys are required, and the stack trace is printed instead of sent to Log.
			arryDept.add(new ConfDetails(
					jobj.getString("Bookingid"),
					jobj.getString("ArrivalDate"),
					jobj.getString("DepartureDate"),
					jobj.getString("RoomNo"),
					jobj.getString("Roomtype")
			));
		}
	}catch(JSONException e){
		e.printStackTrace();
	}	
	return arryDept;
}

}
