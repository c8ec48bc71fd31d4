/*
 * Builds a list of affiliated clubs read from the local database when the view is created, each
 * row showing name, address, "city, state" and phone, with an empty message when the database
 * returns no clubs. ClubAdapter turns each Mapgetter into one newmap_row.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblavel.data.Mapgetter;

import java.util.ArrayList;

/**
 * The affiliated clubs stored by GetAffliatedClubList (DatabaseHelper.getOfflinehlthcard),
 * sorted by city: name, address, city and state, phone.
 */
public class Newmapfrag extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newmap, container, false);
        ListView listView = view.findViewById(R.id.newmap_list);
        TextView emptyText = view.findViewById(R.id.newmap_empty);

        // The list is read again every time the view is created, so it reflects the database at
        // that moment.
        ArrayList<Mapgetter> clubs = new DatabaseHelper(getActivity()).getOfflinehlthcard();
        listView.setAdapter(new ClubAdapter(getActivity(), clubs));
        // Shown only when the list is empty; the ListView stays in place either way.
        emptyText.setVisibility(clubs.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    static class ClubAdapter extends ArrayAdapter<Mapgetter> {

        ClubAdapter(Context context, ArrayList<Mapgetter> clubs) {
            super(context, R.layout.newmap_row, clubs);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates only when there is none,
            // so scrolling does not create a view per item.
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.newmap_row, parent, false);
            }
            Mapgetter club = getItem(position);
            ((TextView) row.findViewById(R.id.newmap_name)).setText(club.getClubname());
            ((TextView) row.findViewById(R.id.newmap_address)).setText(club.getClubaddress());
            ((TextView) row.findViewById(R.id.newmap_city)).setText(club.getCity() + ", " + club.getState());
            ((TextView) row.findViewById(R.id.newmap_phone)).setText(club.getPhoneno());
            return row;
        }
    }
}
