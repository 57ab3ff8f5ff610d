/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a picker dialog on the platform's NumberPicker. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/** Up to three linked wheels: the second lists the options of the first's choice, the third of both. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int textColorCenter, float contentTextSize) {
        super(context, null, titleText, textColorCenter, contentTextSize);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        // Changing the first wheel refills the second and third, and changing the second refills
        // the third; each refilled wheel goes back to its first row.
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(2));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(3));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setValues(wheel1, texts(options1));
        refresh(2);
    }

    /** Refills the wheels from the given one on, for the choices before it. */
    private void refresh(int from) {
        int i1 = wheel1.getValue();
        if (from <= 2) {
            // A null options2, or no list at the first wheel's index, leaves the second wheel one
            // blank row rather than failing.
            setValues(wheel2, texts(options2 != null && i1 < options2.size() ? options2.get(i1) : null));
            wheel2.setValue(0);
            wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        }
        int i2 = wheel2.getValue();
        boolean has3 = options3 != null && i1 < options3.size() && i2 < options3.get(i1).size();
        setValues(wheel3, texts(has3 ? options3.get(i1).get(i2) : null));
        wheel3.setValue(0);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
    }
}
