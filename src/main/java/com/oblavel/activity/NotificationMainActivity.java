/*
 * Shows the dashboard modules cached by Messages in a single-column list and opens
 * NotificationActivity for the tapped one. The click listener maps a module name to a code "1",
 * "2" or "3", and onClicks maps that code to an index. The index picks the page kind, which is
 * sent with the club id from shared preferences and the module's display name. Modules other than
 * Notification, Rules and Offers do nothing when tapped.
 */
package com.oblavel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.adapter.DashboardItemsAdapter;
import com.oblavel.data.DashboardDto;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.DashboardItems;
import com.oblavel.univercellclub.R;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.ArrayList;
import java.util.List;

public class NotificationMainActivity extends AppCompatActivity {

    IMessages messages;
    RecyclerView recyclerView;
    List<DashboardItems> dashboardItemsList;
    ImageView backImageView;
    List<DashboardDto> dashboardList = new ArrayList<>();
    DashboardItemsAdapter dashboardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_main);
        recyclerView = findViewById(R.id.recycler_view);
        backImageView = findViewById(R.id.image_viewBack);
        messages = new Messages(NotificationMainActivity.this);

        // The list is taken only when the cached value is non-null; otherwise the field keeps its
        // null default and the adapter receives that.
        if (messages.getDashboardDetails() != null) {
            dashboardItemsList = messages.getDashboardDetails();
        }

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A grid with a span count of 1 lays the items out in one column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(NotificationMainActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        dashboardAdapter = new DashboardItemsAdapter(dashboardItemsList, NotificationMainActivity.this);
        recyclerView.setAdapter(dashboardAdapter);
        dashboardAdapter.notifyDataSetChanged();

        dashboardAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<DashboardItemsAdapter.MyViewHolder, DashboardItems>() {
            @Override
            public void onRecyclerViewItemClick(DashboardItemsAdapter.MyViewHolder viewHolder, View view, DashboardItems dashboardItems, int position) {

                // Module names are matched exactly and case-sensitively; an unmatched name falls
                // through with no action.
                switch (dashboardItems.getModule()) {
                    case "Notification":
                        onClicks("1", dashboardItems.getModuleName());

                        break;
                    case "Rules":
                        onClicks("2", dashboardItems.getModuleName());
                        break;
                    case "Offers":
                        onClicks("3", dashboardItems.getModuleName());
                        break;

                }
            }
        });
    }

    /**
     * Translates the code from the click listener into an index and starts NotificationActivity
     * with the page kind for that index; any other code leaves the index at -1 and starts nothing.
     */
    private void onClicks(String s, String title) {
        try {
            int i = -1;
            switch (s) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
            }


            // Each case reads the club id saved under "clubid" in "MyPrefs", which defaults to an
            // empty string when none is stored, and sends it with a page kind of "notification",
            // "rules" or "Offers". NotificationActivity compares the page case-insensitively, so
            // the mixed casing still selects the matching endpoint.
            switch (i) {
                case 0:
                    Intent intent = new Intent(NotificationMainActivity.this, NotificationActivity.class);
                    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    String clubId = sharedPreferences.getString("clubid", "");
                    intent.putExtra("clubId", clubId);
                    intent.putExtra("page", "notification");
                    intent.putExtra("title", title);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent2 = new Intent(NotificationMainActivity.this, NotificationActivity.class);
                    SharedPreferences sharedPreferences2 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    String clubId2 = sharedPreferences2.getString("clubid", "");
                    intent2.putExtra("clubId", clubId2);
                    intent2.putExtra("page", "rules");
                    intent2.putExtra("title", title);
                    startActivity(intent2);
                    break;
                case 2:
                    Intent intent3 = new Intent(NotificationMainActivity.this, NotificationActivity.class);
                    SharedPreferences sharedPreferences3 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    String clubId3 = sharedPreferences3.getString("clubid", "");
                    intent3.putExtra("clubId", clubId3);
                    intent3.putExtra("page", "Offers");
                    intent3.putExtra("title", title);
                    startActivity(intent3);
                    break;


            }
        } catch (Throwable throwable) {
            // A failure while starting the activity is only logged, and the user stays on this
            // screen.
            throwable.printStackTrace();
        }
    }
}
