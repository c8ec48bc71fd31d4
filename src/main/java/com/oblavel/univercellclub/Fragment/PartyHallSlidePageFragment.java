/*
 * Builds one page of a party-hall pager from the hall at index mPageNumber in the host
 * PartyHallDetailsActivity's event list, filling in its name, capacity, price, image and slot
 * spinner. The date picker writes into myCalendar. The check button sends that date to the host's
 * CheckSlot as yyyy-MM-dd. SetRecyclerview, which is public for callers, shows the hall extras and
 * keeps a running total inside the totalPrice text. Choosing a slot resets the check state and the
 * total, so the host activity must be a PartyHallDetailsActivity for every cast here to succeed.
 */
package com.oblavel.univercellclub.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Adapter.HallExtraAdpater;
import com.oblavel.univercellclub.Adapter.SlotAdapter;
import com.oblavel.univercellclub.Models.HallExtraData;
import com.oblavel.univercellclub.PartyHall.PartyHallDetailsActivity;
import com.oblavel.univercellclub.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PartyHallSlidePageFragment extends Fragment {
    /**
     * Bundle key that create writes and onCreate reads back as the page index.
     */
    public static final String ARG_PAGE = "page";
    /**
     * Index into the host's event list, set once in onCreate and reused for every lookup.
     */
    private int mPageNumber;
    /**
     * The public view fields are assigned in onCreateView and are null before it runs.
     */
    public Button checkSlot;
    public ProgressBar checkProgress;
    public ImageView checkDone;
    public RelativeLayout checkLayout;
    public RecyclerView recyclerView;
    public LinearLayout totalLayout;
    public TextView totalPrice, hallDate;
    public LinearLayout hallExtraLayout;
    /**
     * Shared by the date picker, the date header and the check request; it starts at the current
     * date and time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    String myFormat = "dd MMM yyyy";
    /**
     * Display format: two-digit day, abbreviated English month name and four-digit year, fixed to
     * US locale so month names do not follow the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    /**
     * Recomputed from the totalPrice text on every extra click, so its earlier value is never
     * relied on.
     */
    int totalValue=0;
    public HallExtraAdpater partyHallAdpater=null;
    SlotAdapter slotAdapter;
    /**
     * Keeps the page index in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static PartyHallSlidePageFragment create(int pageNumber) {
        PartyHallSlidePageFragment fragment = new PartyHallSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public PartyHallSlidePageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through create; without arguments, getArguments
        // returns null and this line throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.party_hall_details_list, container, false);
        TextView hall_name = (TextView) rootView.findViewById(R.id.party_name);
        TextView hall_price = (TextView) rootView.findViewById(R.id.party_price);
        ImageView hall_image = (ImageView) rootView.findViewById(R.id.hall_image);
        AppCompatSpinner spinner = (AppCompatSpinner) rootView.findViewById(R.id.slot_spinner);
        hallDate = (TextView) rootView.findViewById(R.id.hall_date);
        LinearLayout datelayout = (LinearLayout) rootView.findViewById(R.id.date_layout);
        checkSlot = (Button) rootView.findViewById(R.id.check_slot);
        checkProgress = (ProgressBar) rootView.findViewById(R.id.check_progress);
        checkDone = (ImageView) rootView.findViewById(R.id.check_done);
        checkLayout = (RelativeLayout) rootView.findViewById(R.id.check_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.hall_extra_list);
        totalLayout = (LinearLayout) rootView.findViewById(R.id.total_layout);
        totalPrice = (TextView) rootView.findViewById(R.id.total_price);
        TextView capacity = (TextView) rootView.findViewById(R.id.capacity_value);
        hallExtraLayout = (LinearLayout) rootView.findViewById(R.id.hall_extra_layout);
        checkSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is swapped for the progress bar before the request. Choosing a slot,
                // or having no connection, shows the button again.
                checkSlot.setVisibility(View.GONE);
                checkProgress.setVisibility(View.VISIBLE);
                // The request date uses the ISO-style yyyy-MM-dd pattern, unlike the display
                // format used in the header.
                if (((PartyHallDetailsActivity) getActivity()).cd.isConnectingToInternet()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String currentday = simpleDateFormat.format(myCalendar.getTime());
                    ((PartyHallDetailsActivity) getActivity()).CheckSlot(currentday);
                } else {
                    checkProgress.setVisibility(View.GONE);
                    checkSlot.setVisibility(View.VISIBLE);
                }
            }
        });
        hallDate.setText(sdf.format(myCalendar.getTime()));
        // mPageNumber must be a valid index into the host's event list, or this throws.
        hall_name.setText(((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getPartyHallName());
        capacity.setText(((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getPartyHallCapacity());
        hall_price.setText("Rs." + ((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getTotalAmount());
        // totalPrice starts at the hall's base amount; SetRecyclerview later parses it back, so
        // its text must stay "Rs." followed by a plain integer.
        totalPrice.setText("Rs." + ((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getTotalAmount());
        ((PartyHallDetailsActivity) getActivity()).imageLoader.DisplayImage(((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getImageUrl(), hall_image);
        slotAdapter = new SlotAdapter(getActivity(), ((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getSlotData());
        spinner.setAdapter(slotAdapter);

        datelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datepicker = new DatePickerDialog(getActivity(), R.style.DialogTheme, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH));
                // The minimum is set one second before now, so days before today cannot be picked.
                datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datepicker.show();
            }
        });
        // Any slot change returns the check UI to its unchecked look and restores the base total,
        // so extras added for a previous slot are dropped.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                checkProgress.setVisibility(View.GONE);
                checkDone.setVisibility(View.GONE);
                checkSlot.setVisibility(View.VISIBLE);
                checkLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_red_border));
                hallExtraLayout.setVisibility(View.GONE);
                totalPrice.setText("Rs."+((PartyHallDetailsActivity) getActivity()).event.get(mPageNumber).getTotalAmount());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return rootView;
    }

    /**
     * Changes only the year, month and day of myCalendar and keeps the time of day; it does not
     * reset any earlier check result.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            hallDate.setText(sdf.format(myCalendar.getTime()));

        }
    };
    /**
     * Each extra click passes its price as the id string, and the total is reparsed from the text.
     * For example, "Rs.1500" with id "200" gives "Rs.1700" when adding and "Rs.1300" when
     * removing. Text that is not an integer after "Rs." makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void SetRecyclerview(ArrayList<HallExtraData> data){
        partyHallAdpater=new HallExtraAdpater(getActivity(), data , new HallExtraAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(String id,boolean isAdd) {
                totalValue=Integer.valueOf(totalPrice.getText().toString().replace("Rs.",""));
                if(isAdd) {
                    totalValue=totalValue+Integer.valueOf(id);
                }
                else{
                    totalValue=totalValue-Integer.valueOf(id);
                }
                totalPrice.setText("Rs."+totalValue);
            }
        });
        recyclerView.setAdapter(partyHallAdpater);
        partyHallAdpater.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        // The extras section stays visible until the next slot selection hides it.
        hallExtraLayout.setVisibility(View.VISIBLE);
    }

}
