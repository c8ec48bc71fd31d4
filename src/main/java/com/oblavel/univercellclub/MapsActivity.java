/*
 * Shows clubs read from the local database as markers on a Google map. onViewCreated loads the
 * list, adds a map fragment as a child and asks for the map asynchronously. When the map is ready,
 * each club with parseable coordinates gets a marker tagged with its index in the list, and the
 * camera moves to the first such club. Tapping a marker looks the club up by that index and
 * replaces the info panel with a FormFragment holding its name, phone and location.
 */
package com.oblavel.univercellclub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oblavel.data.Mapgetter;
import com.oblavel.univercellclub.Fragment.FormFragment;

import java.util.ArrayList;

/**
 * Map of the stored affiliated clubs, one marker each. Tapping a marker shows the club in a
 * FormFragment panel (call, directions). Clubs without numeric coordinates get no marker.
 * Hosted by NewDashboard.
 */
public class MapsActivity extends Fragment implements OnMapReadyCallback {

    /**
     * Marker tags are indexes into this list, so it must not be replaced or reordered once markers
     * exist.
     */
    ArrayList<Mapgetter> clubs = new ArrayList<Mapgetter>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clubs = new DatabaseHelper(getActivity()).getOfflinehlthcard();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map fragment is created in code and placed inside this fragment, so it goes through
        // the child fragment manager.
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng first = null;
        for (int i = 0; i < clubs.size(); i++) {
            Mapgetter club = clubs.get(i);
            try {
                // A coordinate that is not a number, or is null, skips only that club, and the
                // loop moves on to the next.
                LatLng position = new LatLng(Double.parseDouble(club.getLattitudeg()),
                        Double.parseDouble(club.getLongitudeg()));
                Marker marker = googleMap.addMarker(new MarkerOptions().position(position).title(club.getClubname()));
                // The list index is stored rather than the club, and the click listener reads it
                // back.
                marker.setTag(i);
                if (first == null) {
                    first = position;
                }
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (first != null) {
            // Zoom 5 gives a wide regional view. With no valid club, the camera stays at the map's
            // starting position.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 5));
        }
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Mapgetter club = clubs.get((Integer) marker.getTag());
                Bundle args = new Bundle();
                args.putSerializable("Marker", new SearchResults(club.getClubname(), club.getPhoneno(),
                        club.getCity() + ", " + club.getState()));
                FormFragment formFragment = new FormFragment();
                formFragment.setArguments(args);
                getChildFragmentManager().beginTransaction().replace(R.id.map_info_container, formFragment).commit();
                // Returning false keeps the map's default reaction, which shows the marker's title
                // and centres the map on it.
                return false;
            }
        });
    }
}
