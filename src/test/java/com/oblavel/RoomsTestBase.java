package com.oblavel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;


/**
 * AppTestBase for the rooms, halls and misc screens: a logged-in member's preferences and UTC.
 */
public abstract class RoomsTestBase extends AppTestBase {

    protected Context app;

    @Before
    public void member() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("lastNameKey", "ABC.M12")
                .putString("club_name", "Abc Club").putString("clubid", "7").putString("ac_no", "M12")
                .putString("member_name", "Ravi").putInt("mId", 42).commit();
        MainActivity.USER = "ABC";
    }

    /** Stores the logged-in club's details as the dashboard does. */
    protected void club(String json) {
        app.getSharedPreferences("Messages", Context.MODE_PRIVATE).edit().putString("DashBoardView", json).commit();
    }

    /** The item view at this position of a list laid out at a fixed size. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
