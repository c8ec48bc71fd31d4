/*
 * Shows a list of receipts in a fragment. onCreateView inflates the receipt layout and passes it
 * to Initializer, which stores the empty-state text, the scroll container and the row container in
 * fields. CallApi is then given a JSONArray of receipt objects. It either fills the container with
 * one inflated row per receipt or, when the array is empty, hides the scroll view and shows the
 * empty-state text. CallApi depends on those stored views, so it can only work after onCreateView
 * has run, and its getActivity() call needs the fragment to be attached.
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

public class ReceiptInfo_kgc extends Fragment {
    int size;
    public int mYear;
    public int mMonth;
    SharedPreferences sharedpreferences;
    ProgressDialog pd;
    TextView noText;
    LinearLayout receiptView_parent;
    ScrollView receiptScroll;
    public static int MODE;
    String[] monthNumbers = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View receiptview = inflater.inflate(R.layout.receiptinfo, container, false);
        Initializer(receiptview);
        return receiptview;
    }

    public void Initializer(View receiptview) {
        noText = receiptview.findViewById(R.id.no_text);
        receiptScroll = receiptview.findViewById(R.id.receipt_layout);
        receiptView_parent = receiptview.findViewById(R.id.receiptView);


    }

    /**
     * Each element must be a JSONObject with string keys Towards, Amount, PaymentDate,
     * PaymentType, PaymentMode and ReceiptNo. getString throws JSONException when a key is absent,
     * so a malformed element ends the loop, and rows already added for earlier elements stay on
     * screen.
     */
    public void CallApi(JSONArray ReceiptJArr) {
        String date = "", amount = "", Rtype = "", ReceiptNo = "";
        try {
            JSONObject ReceiptJobj;
            if (ReceiptJArr.length() > 0) {
                receiptScroll.setVisibility(View.VISIBLE);
                noText.setVisibility(View.GONE);
                // Removes rows from an earlier call, so each call replaces the list rather than
                // adding to it.
                receiptView_parent.removeAllViews();
                for (int i = 0; i < ReceiptJArr.length(); i++) {
                    ReceiptJobj = ReceiptJArr.getJSONObject(i);
                    ReceiptJobj.getString("Towards");
                    amount = ReceiptJobj.getString("Amount");
                    date = ReceiptJobj.getString("PaymentDate");
                    Rtype = ReceiptJobj.getString("PaymentType");
                    ReceiptJobj.getString("PaymentMode");
                    ReceiptNo = ReceiptJobj.getString("ReceiptNo");
                    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                    // Inflated against the container so it gets the container's layout params, but
                    // not attached; addView below attaches it.
                    View view = layoutInflater.inflate(R.layout.receiptno_items_kgc, receiptView_parent, false);
                    TextView txt_RecNo = view.findViewById(R.id.txt_receiptno);
                    TextView txt_date = view.findViewById(R.id.txt_date);
                    TextView txt_amount = view.findViewById(R.id.txt_amount);
                    TextView txt_status = view.findViewById(R.id.txt_status);
                    txt_RecNo.setText(ReceiptNo);
                    txt_date.setText(date);
                    txt_amount.setText(amount);
                    txt_status.setText(Rtype);
                    receiptView_parent.addView(view);
                }
            } else {
                receiptScroll.setVisibility(View.GONE);
                noText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
