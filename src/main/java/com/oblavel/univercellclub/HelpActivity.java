package com.oblavel.univercellclub;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Help for the Kurlon offers: how to find, filter and order a mattress, and what each technology
 * icon shown on a mattress means (master_kmc_technologies).
 */
public class HelpActivity extends Activity {

    ListView tech_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kmc_help);

        tech_list = (ListView) findViewById(R.id.help_tech_list);
        // The technologies that have an icon, as KMCDetailActivity shows them.
        String[] techArrayItems = {"abb", "am", "adm", "acd", "vct", "zpp", "ss"};
        tech_list.setAdapter(new TechItemAdapter(this, Arrays.asList(techArrayItems),
                new DatabaseHelper(this).getKmcTechnologies("")));
    }
}
