/*
 * Shows one club's details from the SearchResults in the arguments under "Marker": its name, its
 * city and state, and a phone row that is hidden when there is no phone. The call icon asks for
 * confirmation and then places a call. The arrow icon opens map directions from the device's GPS
 * position to coordinates looked up in the local database by the club's name. When GPS is off it
 * instead asks the host activity, which must then be a NewDashboard, to show the location
 * settings.
 */
package com.oblavel.univercellclub.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.oblavel.data.Mapgetter;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.GPSTracker;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.SearchResults;

import java.util.ArrayList;

public class FormFragment extends Fragment {

    /**
     * Set in onCreateView and read by every handler in onViewCreated, which runs later. The
     * arguments must therefore hold a SearchResults under "Marker".
     */
    SearchResults searchResults;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        searchResults = (SearchResults) getArguments().getSerializable("Marker");
        return inflater.inflate(R.layout.custom_info_contents,
                container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView nametext=view.findViewById(R.id.name);
        TextView citystatetext=view.findViewById(R.id.cityState);
        TextView phonetext=view.findViewById(R.id.phone);

        LinearLayout phone_layout=view.findViewById(R.id.phone_layout);
        ImageView arrow=view.findViewById(R.id.imageView4);
        ImageView callimage=view.findViewById(R.id.imageView3);
        callimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBox(searchResults.getName(),searchResults.getPhone());
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new GPSTracker is made on each tap, and its isGPSEnabled field chooses between
                // showing directions and the settings request.
                GPSTracker gps=new GPSTracker(getActivity());
                if (gps.isGPSEnabled){
                    // These "0" defaults stay when the database returns no row for the name, and
                    // the destination then becomes 0,0.
                    String  latitude="0";
                    String longitude="0";
                    String Name=searchResults.getName();

                    DatabaseHelper databaseHelper=new DatabaseHelper(getActivity());
                    ArrayList<Mapgetter> arrayList=databaseHelper.getclubdetails(Name);
                    // Each pass overwrites both values, so when one name has several rows the last
                    // row's coordinates win.
                    for (int i=0;i<arrayList.size();i++){
                        latitude=arrayList.get(i).Lattitudeg;
                        longitude=arrayList.get(i).Longitudeg;
                    }
                    // Google Maps directions URL, with the tracker's current position as the start
                    // and the club's stored position as the destination.
                    String uri = "http://maps.google.com/maps?saddr=" + gps.getLatitude() + "," + gps.getLongitude() + "&daddr=" + latitude + "," + longitude;

                    // ACTION_VIEW lets the system choose an app that can open the URL, such as a
                    // maps app or a browser.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    getActivity().startActivity(intent);

                }else {
                    ((NewDashboard)getActivity()).displayLocationSettingsRequest();
                }
            }
        });
        // A null or empty phone hides the whole row. A phone made only of spaces passes this test,
        // so its row is shown.
        if (searchResults.getPhone()!=null&&!(searchResults.getPhone().equals(""))){
            phonetext.setText((searchResults.getPhone()).trim());
            phone_layout.setVisibility(View.VISIBLE);
        }else {
            phone_layout.setVisibility(View.GONE);
        }
        nametext.setText(searchResults.getName());
        citystatetext.setText(searchResults.getCityState());
        phonetext.setText(searchResults.getPhone());

    }

    /**
     * ACTION_CALL dials at once without showing the dialer. Android requires the CALL_PHONE
     * permission granted at runtime for it, so without that permission "Ok" places no call.
     */
    private void dialogBox(String Name,String Number){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("Do you want to call ?"+"\n"+Name+"\n"+Number);

        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + Number));
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getActivity().startActivity(intent);
                }
            }
        });

        // The handler is empty; pressing a dialog button closes the dialog on its own.
        dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alert11 = dialog.create();
        alert11.show();
    }

}
