/*
 * Shows a full-width menu at the bottom of the screen with three rows: two start a screen from the
 * hosting activity and then close the menu, and the third only closes it. showDialog is the entry
 * point. The activity given there is replaced by the host activity when the view is built, so a
 * menu the system recreates works the same way.
 */
package com.ixroto.jiazhengclient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.ShenheActivity;
import com.ixroto.jiazhengclient.activity.YiRuZhuActivity;

/**
 * The worker's menu of his services, from the bottom of the screen: the services under review
 * and the services joined, each opened from the activity that shows the menu.
 */
@SuppressLint("ValidFragment")
public class BottomDialog extends DialogFragment {

    private Activity activity;

    /**
     * The fragment manager needs this constructor to rebuild the dialog; the activity field is
     * then set from the host in onCreateView.
     */
    public BottomDialog() {
    }

    public BottomDialog(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which is why it sits in onCreateView and
        // not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // a menu that the system recreates, after a rotation, comes through the empty constructor
        activity = requireActivity();
        View view = inflater.inflate(R.layout.dialog_bottom, container, false);
        view.findViewById(R.id.tv_shenhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ShenheActivity.class));
                // Closing after startActivity means the menu is gone when the user comes back from
                // that screen.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_yiruzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, YiRuZhuActivity.class));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, and these attributes replace the default centred,
        // wrap-width placement.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public static void showDialog(FragmentManager manager, Activity activity) {
        // The tag "bottom" lets the fragment manager find this dialog again.
        new BottomDialog(activity).show(manager, "bottom");
    }
}
