/*
 * Lets the user build a list of modifiers for one menu item, given by the itemName and itemCode
 * intent extras, and saves it to the local database. Modifiers and modifier details are read from
 * DatabaseHelper into two lists, each using the entries' selected flags for single selection.
 * button1 pairs the selected modifier with the selected detail, button adds a free-text entry, and
 * both append to modifiersSelectedList, which lives only in memory. add then deletes the item's
 * stored modifiers, inserts every pending entry and closes the screen.
 */
package com.oblavel.activity.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.adapter.ModifiersAdapter;
import com.oblavel.adapter.ModifiersSelectedAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.ModifiersDto;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuModifiersActivity extends AppCompatActivity {
    /**
     * add saves, button adds free text, and button1 adds a modifier and detail pair.
     */
    Button add, button, button1;
    ImageView image_viewBack;
    RecyclerView recyclerView, recyclerView1, recyclerView2;
    ModifiersAdapter modifiersAdapter, modifierDetailsAdapter;
    ModifiersSelectedAdapter modifiersSelectedAdapter;

    /**
     * The two source lists come from the database; modifiersSelectedList collects the pending
     * entries shown in recyclerView2.
     */
    List<ModifiersDto> modifiersList = new ArrayList<>();
    List<ModifiersDto> modifiersDetailsList = new ArrayList<>();
    List<ModifiersDto> modifiersSelectedList = new ArrayList<>();

    EditText etxt_free_narrateion;
    Bundle b;
    DatabaseHelper db;
    String itemName = "", itemCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_modifiers);

        //Hide action bar
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).hide();

        add = findViewById(R.id.add);
        button = findViewById(R.id.button);
        button1 = findViewById(R.id.button1);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView1 = findViewById(R.id.recycler_view1);
        recyclerView2 = findViewById(R.id.recycler_view2);

        etxt_free_narrateion = findViewById(R.id.narr);

        image_viewBack = findViewById(R.id.image_viewBack);

        db = new DatabaseHelper(this);

        // The caller must pass extras; if none are present, b is null and getString throws.
        b = getIntent().getExtras();
        itemName = b.getString("itemName");
        itemCode = b.getString("itemCode");

        modifiersList = db.getMods();
        modifiersDetailsList = db.getModDetails();

        // With no stored modifiers the list gets no adapter or listener, so button1 can only
        // report that no modifier is selected.
        if (modifiersList.size() == 0) {
            Toast.makeText(this, "Modifiers not available", Toast.LENGTH_SHORT).show();
        } else {
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearlayoutmanager);
            modifiersAdapter = new ModifiersAdapter(modifiersList, this);
            recyclerView.setAdapter(modifiersAdapter);

            modifiersAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<ModifiersAdapter.MultiSelectDialogViewHolder, ModifiersDto>() {
                @Override
                public void onRecyclerViewItemClick(ModifiersAdapter.MultiSelectDialogViewHolder vh, View view, ModifiersDto item, int position) {
                    try {
                        // Selection is single: every entry whose id equals the tapped one is
                        // marked and all others are cleared. Tapping id 7 in [5, 7, 9] leaves only
                        // the middle entry selected.
                        for (int i = 0; i < modifiersList.size(); i++) {
                            if (item.getModifierId().equals(modifiersList.get(i).getModifierId())) {
                                modifiersList.get(i).setSelected(true);
                            } else {
                                modifiersList.get(i).setSelected(false);
                            }
                        }
                        modifiersAdapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (modifiersDetailsList.size() == 0) {
            Toast.makeText(this, "Modifier details not available", Toast.LENGTH_SHORT).show();
        } else {
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
            recyclerView1.setLayoutManager(linearlayoutmanager);
            modifierDetailsAdapter = new ModifiersAdapter(modifiersDetailsList, this);
            recyclerView1.setAdapter(modifierDetailsAdapter);

            modifierDetailsAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<ModifiersAdapter.MultiSelectDialogViewHolder, ModifiersDto>() {
                @Override
                public void onRecyclerViewItemClick(ModifiersAdapter.MultiSelectDialogViewHolder vh, View view, ModifiersDto item, int position) {
                    try {
                        // Same single selection for details, also matched on getModifierId.
                        for (int i = 0; i < modifiersDetailsList.size(); i++) {
                            if (item.getModifierId().equals(modifiersDetailsList.get(i).getModifierId())) {
                                modifiersDetailsList.get(i).setSelected(true);
                            } else {
                                modifiersDetailsList.get(i).setSelected(false);
                            }
                        }
                        modifierDetailsAdapter.notifyDataSetChanged();

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The pending list is set up even when both source lists are empty, so free-text entries
        // can still be added.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(linearlayoutmanager);
        modifiersSelectedAdapter = new ModifiersSelectedAdapter(modifiersSelectedList, this);
        recyclerView2.setAdapter(modifiersSelectedAdapter);
        modifiersSelectedAdapter.notifyDataSetChanged();

        image_viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here drops the pending list without saving it.
                finish();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is refused; the trimmed text is what gets compared
                // and stored.
                if (etxt_free_narrateion.getText().toString().trim().isEmpty()) {
                    Toast.makeText(MenuModifiersActivity.this, "Please enter Free Flow", Toast.LENGTH_SHORT).show();
                } else {

                    // Duplicates are compared trimmed and case-insensitively, so "No Ice" after
                    // "no ice" is rejected; pair entries carry an empty free flow and never match
                    // non-empty text.
                    for (int i = 0; i < modifiersSelectedList.size(); i++) {
                        if (modifiersSelectedList.get(i).getFreeFlow().equalsIgnoreCase(etxt_free_narrateion.getText().toString().trim())) {
                            Toast.makeText(MenuModifiersActivity.this, "Free Flow already added.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Id "0" for both ids and empty names mark a free-text entry.
                    ModifiersDto md = new ModifiersDto();
                    md.setModifierId("0");
                    md.setModifierDetailId("0");
                    md.setModifierName("");
                    md.setModifierDetailName("");
                    md.setFreeFlow(etxt_free_narrateion.getText().toString().trim());

                    modifiersSelectedList.add(md);
                    modifiersSelectedAdapter.notifyDataSetChanged();

                    etxt_free_narrateion.setText("");

                    Toast.makeText(MenuModifiersActivity.this, "Modifiers Added", Toast.LENGTH_SHORT).show();
                }
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ModifiersDto modifiersDto = null;
                ModifiersDto modifierDetailsDto = null;

                // Each loop keeps the last selected entry; with single selection there is at most
                // one.
                for (int i = 0; i < modifiersList.size(); i++) {
                    if (modifiersList.get(i).isSelected()) {
                        modifiersDto = modifiersList.get(i);
                    }
                }

                for (int i = 0; i < modifiersDetailsList.size(); i++) {
                    if (modifiersDetailsList.get(i).isSelected()) {
                        modifierDetailsDto = modifiersDetailsList.get(i);
                    }
                }


                // Both a modifier and a detail must be chosen; the modifier is checked first, so
                // only one toast shows.
                if (modifiersDto == null) {
                    Toast.makeText(MenuModifiersActivity.this, "Please select Modifier.", Toast.LENGTH_SHORT).show();
                } else {

                    if (modifierDetailsDto == null) {
                        Toast.makeText(MenuModifiersActivity.this, "Please select Modifier Details", Toast.LENGTH_SHORT).show();
                    } else {


                        for (int i = 0; i < modifiersSelectedList.size(); i++) {
                            // A pair is a duplicate when both the modifier id and the detail id
                            // match; the detail id stored for a pair is the detail row's
                            // getModifierId, as set below.
                            if (modifiersSelectedList.get(i).getModifierId().equals(modifiersDto.getModifierId()) && modifiersSelectedList.get(i).getModifierDetailId().equals(modifierDetailsDto.getModifierId())) {
                                Toast.makeText(MenuModifiersActivity.this, "Modifier already added.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // A new ModifiersDto is built, so later taps that change the source rows'
                        // selected flags do not alter pending entries.
                        ModifiersDto modifiers = new ModifiersDto();
                        modifiers.setModifierId(modifiersDto.getModifierId());
                        modifiers.setModifierName(modifiersDto.getModifierName());
                        modifiers.setModifierDetailId(modifierDetailsDto.getModifierId());
                        modifiers.setModifierDetailName(modifierDetailsDto.getModifierName());
                        modifiers.setFreeFlow("");

                        modifiersSelectedList.add(modifiers);
                        modifiersSelectedAdapter.notifyDataSetChanged();

                        Toast.makeText(MenuModifiersActivity.this, "Modifiers Added", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored rows for itemCode are deleted first, so saving replaces rather than
                // appends. With an empty pending list nothing is deleted or inserted, and the
                // stored modifiers stay as they were.
                if (modifiersSelectedList.size() > 0) {
                    //Deleting previous Modifiers
                    db.deleteModsId(itemCode);

                    //Inserting New Modifiers
                    int response = 0;
                    for (int i = 0; i < modifiersSelectedList.size(); i++) {
                        // insertMods results are summed; the updated toast shows when the total is
                        // positive, for example 1 + 0 + 1 = 2.
                        response = response + db.insertMods(modifiersSelectedList.get(i), itemCode, itemName);
                    }

                    if (response > 0)
                        Toast.makeText(MenuModifiersActivity.this, "Modifiers updated", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(MenuModifiersActivity.this, "Modifiers not updated", Toast.LENGTH_SHORT).show();

                    // The screen closes after saving whatever the total was, so a failed save is
                    // reported only by the toast.
                    finish();
                } else {
                    Toast.makeText(MenuModifiersActivity.this, "Please add Modifiers", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
