/*
 * Checks the modifier screen for one menu item. A modifier group and one detail are seeded into
 * DatabaseHelper, and the activity is opened with the item's name and code. The user then picks a
 * group and a detail, adds free text and saves. Both the picked pair and the narration become rows
 * in recycler_view2, and saving writes them to the database under the item code and finishes the
 * screen.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblavel.AppTestBase;
import com.oblavel.dto.Modifiers;
import com.oblavel.dto.SendModifiers;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MenuModifiersTest extends AppTestBase {

    @Test
    public void chosenModifierAndFreeTextAreSavedForTheItem() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        db.insertMods(gson.fromJson("{\"ID\":\"1\",\"Name\":\"Sugar\"}", Modifiers.class));
        db.insertModDetails(gson.fromJson("{\"ID\":\"4\",\"Name\":\"Less\"}", Modifiers.class));
        // itemCode LS is the key getModDetails reads back below, so the two must match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuModifiersActivity.class)
                .putExtra("itemName", "Lime Soda").putExtra("itemCode", "LS");
        MenuModifiersActivity mods = Robolectric.buildActivity(MenuModifiersActivity.class, intent).setup().get();

        // Tapping add before any selection must only toast and add nothing, otherwise the later
        // count of 2 would be off.
        mods.findViewById(R.id.button1).performClick();
        assertEquals("Please select Modifier.", ShadowToast.getTextOfLatestToast());
        MenuItemsTest.row(mods.findViewById(R.id.recycler_view), 0).performClick();
        MenuItemsTest.row(mods.findViewById(R.id.recycler_view1), 0).performClick();
        mods.findViewById(R.id.button1).performClick();
        assertEquals("Modifiers Added", ShadowToast.getTextOfLatestToast());
        ((EditText) mods.findViewById(R.id.narr)).setText("no ice");
        mods.findViewById(R.id.button).performClick();
        // One row is the Sugar/Less pair added by button1 and one is the "no ice" text added by
        // button.
        assertEquals(2, ((RecyclerView) mods.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());

        mods.findViewById(R.id.add).performClick();

        assertEquals("Modifiers updated", ShadowToast.getTextOfLatestToast());
        assertTrue(mods.isFinishing());
        List<SendModifiers> saved = db.getModDetails("LS");
        assertEquals(2, saved.size());
        // Saved rows keep the order they were added in: first the picked pair with modifier id 1
        // and detail id 4, then the free text.
        assertEquals("1", saved.get(0).getModifierId());
        assertEquals("4", saved.get(0).getModifierDetailid());
        assertEquals("no ice", saved.get(1).getModifier());
    }
}
