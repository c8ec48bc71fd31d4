/*
 * Shows an exception's text in an alert with the given title and a single Ok button that only
 * closes it.
 */
package com.oblavel.univercellclub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShowMessage {

	//==exception message==
	public static void showException(Exception e,String Title,Context context){
		// e.toString() gives the exception's class name, followed by its message when there is
		// one.
		show(e.toString(), Title,context);
		
	}
	
	//==Display the message for success or info==
	private static void show(String msg,String Title,Context context){
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// Appending "" turns a null title or message into the text "null".
		alertDialog.setTitle(Title+"");
        alertDialog.setMessage(msg+"");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               
            }
        });
        
        AlertDialog alert = alertDialog.create();
        alert.show();
		
	}
}
