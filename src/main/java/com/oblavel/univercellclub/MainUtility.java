/*
 * Holds process-wide static settings for the activities: service URLs, the club logo URL, the club
 * name and other strings, with getters and setters for some of them. Values start as literals or
 * "" and change only through direct assignment or the setters, so every reader sees the latest
 * write.
 */
package com.oblavel.univercellclub;

public class MainUtility {
	public static String MAINURL = "http://203.0.113.10/uV7/club.ashx";
	public static String imageURL = "";
	public static String clubNAME="";
	public static String isAdvertisment="";
	public static String MAINURL_payment="http://203.0.113.10/uV4/club.ashx"; 
	public static  String REDIRECTLINK = "";
	public static  String myurlip = "";
	public static String ircacde = "";
	public static String pass = "";

	MainUtility() {
	}

    public static String getMAINURL() {
		return MAINURL;
	}


	public static void setMAINURL(String mAINURL) {
		MAINURL = mAINURL;
	}


	public static String getImageURL() {
		return imageURL;
	}


	public static void setImageURL(String imageURL) {
		MainUtility.imageURL = imageURL;
	}


	public static String getClubNAME() {
		return clubNAME;
	}


	public static void setClubNAME(String clubNAME) {
		MainUtility.clubNAME = clubNAME;
	}

}
