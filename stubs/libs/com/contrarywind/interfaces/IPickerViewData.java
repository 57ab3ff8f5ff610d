/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a picker dialog on the platform's NumberPicker. */
package com.contrarywind.interfaces;

/** An item of an options picker that gives its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
