/*
 * A four-digit code entry. A row of equal-width TextView boxes sits under a full-size EditText
 * whose text, background and cursor are transparent, so touches reach the EditText while the boxes
 * show its digits. The view is its own TextWatcher: afterTextChanged copies each character into
 * its box and calls the listener whenever the text is four characters long.
 */
package com.ixroto.jiazhengclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroto.jiazhengclient.R;

/**
 * Entry of the verification code: one box per digit over an invisible input field; when every box
 * is filled, the listener's inputComplete runs.
 */
public class SecurityCodeView extends FrameLayout implements TextWatcher {
    /**
     * Sets both the number of boxes and the input length limit, and is the length the completion
     * check compares against.
     */
    private static final int CODE_LENGTH = 4;
    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(24);
            boxes[i].setTextColor(getResources().getColor(R.color.colorText));
            boxes[i].setBackgroundResource(R.drawable.code_box);
            // Width 0 with weight 1 splits the row equally among the boxes. The margins are raw
            // pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(12, 0, 12, 0);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH, so afterTextChanged never sees more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(this);
        // It is added after the row, so it is drawn on top and receives the touches and focus.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        return editText.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Every box is rewritten on each change, so deleting clears trailing boxes. For
            // example, the text "12" fills boxes 0 and 1 and blanks boxes 2 and 3.
            boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
        // Fires on every change that leaves four characters, not only the first one. With no
        // listener set, completion is ignored.
        if (s.length() == CODE_LENGTH && inputCompleteListener != null) {
            inputCompleteListener.inputComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
