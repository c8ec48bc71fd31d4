/*
 * Checks that SpaActivity refuses to book until a date is picked, then opens Alertact with status
 * "spabook" once a date, a slot and a massage type are set. CheckIn is a static field, so it is
 * reached through the class.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.oblavel.RoomsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpaTest extends RoomsTestBase {

    @Test
    public void pickedDateSlotAndMassageOpenTheBookingConfirmation() {
        SpaActivity spa = Robolectric.buildActivity(SpaActivity.class).setup().get();
        // Lets work posted during setup finish before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        spa.book.performClick();
        assertEquals("Please Select booking date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(spa).getNextStartedActivity());

        SpaActivity.CheckIn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2099, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 Jun 2099", SpaActivity.CheckIn.getText().toString());
        // Slot position 3 gives "09:00:00". The massage type is "Swedish" without its spinner
        // being touched.
        spa.slottimespiner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09:00:00", spa.selectedslot);
        assertEquals("Swedish", spa.selectedmassagetype);
        spa.book.performClick();

        Alertact confirmation = next(spa, Alertact.class);
        assertEquals("spabook", confirmation.getIntent().getStringExtra("status"));
    }
}
