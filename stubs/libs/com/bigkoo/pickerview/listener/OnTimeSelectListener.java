/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a picker dialog on the platform's NumberPicker. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
