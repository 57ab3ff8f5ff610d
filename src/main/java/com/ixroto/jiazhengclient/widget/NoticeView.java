/*
 * A ViewFlipper of single-line notices. addNotice replaces its children with one TextView per
 * string, and the constructor sets a three-second flip interval with the notice_in and notice_out
 * animations. Each row's click handler passes its index and current text to whichever listener is
 * set when the click happens.
 */
package com.ixroto.jiazhengclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixroto.jiazhengclient.R;

import java.util.List;

/**
 * Notices that scroll up one after another; a tap on one tells the listener which.
 */
public class NoticeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    /**
     * May stay null, and clicks then do nothing. It is read at click time, so a listener set after
     * addNotice still receives clicks.
     */
    private OnNoticeClickListener onNoticeClickListener;

    public interface OnNoticeClickListener {
        void onNotieClick(int position, String text);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(context, R.anim.notice_in);
        setOutAnimation(context, R.anim.notice_out);
    }

    /** Shows these notices, in place of those shown before. */
    public void addNotice(List<String> notices) {
        // Clearing the earlier notices makes positions restart at 0, matching the indices of the
        // new list.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied into a final local so each click handler captures its own index rather than
            // the shared loop counter.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setTextColor(getResources().getColor(R.color.colorText));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeClickListener != null) {
                        onNoticeClickListener.onNotieClick(position, textView.getText().toString());
                    }
                }
            });
            addView(textView);
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }
}
