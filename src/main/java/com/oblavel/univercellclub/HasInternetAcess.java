/*
 * Asks a ConnectionDetector built for the given context whether a connection is present. If that
 * throws, it returns the last stored result, which starts as false.
 */
package com.oblavel.univercellclub;

import android.content.Context;

public class HasInternetAcess {
	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	public Boolean isAvailable(Context context){

		try{
			cd = new ConnectionDetector(context);

			// get Internet status
			isInternetPresent = cd.isConnectingToInternet();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return isInternetPresent;

	}
}
