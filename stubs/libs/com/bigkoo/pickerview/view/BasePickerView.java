/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a picker dialog on the platform's NumberPicker. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** A dialog with cancel, title and confirm over a row of wheels. */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final LinearLayout container;
    private View clickedView;
    private final int textColorCenter;
    private final float contentTextSize;

    BasePickerView(Context context, View.OnClickListener onCancel, String titleText, int textColorCenter, float contentTextSize) {
        this.context = context;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        container.addView(bar);
        wheels = new LinearLayout(context);
        container.addView(wheels);
        dialog = new Dialog(context);
        dialog.setContentView(container);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm(clickedView);
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(32, 24, 32, 24);
        button.setTextColor(Color.rgb(0x2F, 0x7B, 0xE5));
        return button;
    }

    /** A new wheel at the end of the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus and opening the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(textColorCenter);
        if (contentTextSize > 0) {
            // NumberPicker's setTextSize takes pixels, so the sp value is scaled: 18 sp at a
            // scaledDensity of 2 gives 36 px.
            wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * NumberPicker rejects a negative max value, so an empty list becomes one blank row; the
     * displayed values are cleared first so the old array never has to cover the new range.
     */
    protected static void setValues(NumberPicker wheel, String[] values) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
    }

    /** Called with the view that show was given, when confirm is clicked. */
    protected abstract void onConfirm(View v);

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickedView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
