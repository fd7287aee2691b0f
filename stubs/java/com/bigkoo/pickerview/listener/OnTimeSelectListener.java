// Replacement of Android-PickerView 4.1.9 (not served by any registry): only the members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the picker's confirm button is pressed, with the picked time. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
