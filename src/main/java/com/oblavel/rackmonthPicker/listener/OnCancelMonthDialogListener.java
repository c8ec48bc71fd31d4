package com.oblavel.rackmonthPicker.listener;

import androidx.appcompat.app.AlertDialog;

/**
 * Told when the month picker's cancel button is pressed.
 */
public interface OnCancelMonthDialogListener {

    void onCancel(AlertDialog dialog);
}
