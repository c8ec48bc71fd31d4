/*
 * Lists receipts handed to it as a JSON array. onCreateView inflates the layout and looks up its
 * views, so CallApi works only after that and while the fragment is attached. CallApi either
 * replaces the list with one inflated row per receipt or, for an empty array, hides the list and
 * shows the empty-state text.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptInfo extends Fragment
{
	public static int MODE;
	ProgressDialog pd;
	LinearLayout receiptView_parent;
	ScrollView     receiptScroll;
	TextView       noText;
	SharedPreferences sharedpreferences;
	int size;
	public int mMonth, mYear;
	String[] monthCodes = { "01", "02", "03", "04", "05", "06", "07", "08","09", "10", "11", "12"};

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.receiptinfo,container, false);
		Initializer(rootView);
		return rootView;
	}
	
	//Fetching Control values from layout
	public void Initializer(View rootView) 
	{


		noText = (TextView) rootView.findViewById(R.id.no_text);
		receiptScroll = (ScrollView) rootView.findViewById(R.id.receipt_layout);
		receiptView_parent = (LinearLayout) rootView.findViewById(R.id.receiptView);
		
	}
	int i = 0;
	public void CallApi(JSONArray receipt_nos)
	{
		try 
		{
			// A non-empty array shows the scroll view and clears earlier rows, so each call
			// replaces the list rather than appending to it.
			if(receipt_nos.length()>0)
			{
				receiptScroll.setVisibility(View.VISIBLE);
				noText.setVisibility(View.GONE);
				receiptView_parent.removeAllViews();
				for(int i=0;i<receipt_nos.length();i++)
				{
					JSONObject receipt_jobject = receipt_nos.getJSONObject(i);
					// getString throws JSONException if any key is missing; the catch below then
					// stops the loop and leaves the rows added so far on screen.
					String Towards = receipt_jobject.getString("Towards");
					String Amount = receipt_jobject.getString("Amount");
					String PaymentDate = receipt_jobject.getString("PaymentDate");
					String PaymentType = receipt_jobject.getString("PaymentType");
					String PaymentMode = receipt_jobject.getString("PaymentMode");
					String ReceiptNo = receipt_jobject.getString("ReceiptNo");
					
					View child = getActivity().getLayoutInflater().inflate(R.layout.receiptno_items,receiptView_parent, false);
					
					TextView receiptno = (TextView) child.findViewById(R.id.txt_receiptno);
					// Each row shows only the receipt number, date and amount.
					receiptno.setText(ReceiptNo);
					
					TextView txt_date = (TextView) child.findViewById(R.id.txt_date);
					txt_date.setText(PaymentDate);
					
					TextView txt_amount = (TextView) child.findViewById(R.id.txt_amount);
					txt_amount.setText(Amount);
					receiptView_parent.addView(child);
				}
			}
			else
			{
				receiptScroll.setVisibility(View.GONE);
				noText.setVisibility(View.VISIBLE);
			}
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
}
