package com.ixroto.jiazhengclient.privacy;

import android.app.Dialog;
import android.content.Context;

import com.ixroto.jiazhengclient.R;

/**
 * The privacy consent dialog: the tips text and the exit and enter buttons, which the screen wires.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Not cancelable, so Back does not dismiss it; only the buttons the screen wires can close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
