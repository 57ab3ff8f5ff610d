/*
 * Shows a bottom sheet for picking a service time: a list of days on one side and hourly slots on
 * the other. The day list comes from the static lists in TabLayoutUtils, and the slot list is
 * rebuilt from the clock whenever a day is chosen. Tapping a slot composes a text value and stores
 * it in the host activity's mvalueBean. The Finish button then copies that value into the
 * activity's tv_time. Only FabuXuqiuActivity, LincuActivity and FuwuyuanActivity hosts are
 * handled; with any other host, slot taps store nothing and Finish leaves the dialog open.
 */
package com.ixroto.jiazhengclient.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.FabuXuqiuActivity;
import com.ixroto.jiazhengclient.activity.FuwuyuanActivity;
import com.ixroto.jiazhengclient.activity.LincuActivity;
import com.ixroto.jiazhengclient.adapter.ChildTimeAdapter;
import com.ixroto.jiazhengclient.adapter.ParentTimeAdapter;
import com.ixroto.jiazhengclient.base.BaseActivity;
import com.ixroto.jiazhengclient.utils.ScreenUtils;
import com.ixroto.jiazhengclient.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ValidFragment")
public class SelectTimeDialog extends androidx.fragment.app.DialogFragment {

    private TabLayoutEx tabLayout;
    private RecyclerView rv_parent;
    private RecyclerView rv_child;
    private ViewPager2 viewPager2;
    private TextView tv_cancel;
    private TextView tv_finish;
    /**
     * Host whose mvalueBean receives the chosen text and whose tv_time shows it; set by the
     * constructor or, when null, from getActivity() in onCreateView.
     */
    private BaseActivity mActivity;
    private ParentTimeAdapter mParentTimeAdapter;
    private ChildTimeAdapter mChildTimeAdapter;
    /**
     * Window height in pixels, 60% of the screen; computed in onCreateView and applied in onStart,
     * so onCreateView must run first.
     */
    private int height;
    /**
     * Index of the selected day in TabLayoutUtils.yueriTimeList; the slot listener uses it to
     * build the value, and it is reset to 0 on each view creation.
     */
    private int mposition = 0;


    /**
     * Used by the fragment manager when it recreates the dialog; the activity is then taken from
     * the host in onCreateView.
     */
    public SelectTimeDialog() {
    }

    /**
     * The activity is held in a constructor argument instead of arguments, so a fragment the
     * system recreates takes it from its host instead.
     */
    public SelectTimeDialog(BaseActivity activity) {
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For example, a screen height of 2000 gives a 1200-pixel dialog.
        height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
        if (mActivity == null && getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
        // Both getDialog() and the feature request rely on the view being created for a shown
        // dialog; the request must come before the window's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        onKeyListener();
        // Together with the consumed back key, these leave the Cancel and Finish buttons as the
        // only ways to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_bottom_select_time, container, false);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_finish = view.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish copies whatever mvalueBean holds, so pressing it before picking a slot
                // shows the activity's earlier value.
                if (mActivity instanceof FabuXuqiuActivity) {
                    FabuXuqiuActivity activity = (FabuXuqiuActivity) mActivity;
                    activity.tv_time.setText(activity.mvalueBean.getValue());
                    dismiss();
                } else if (mActivity instanceof LincuActivity) {
                    LincuActivity activity = (LincuActivity) mActivity;
                    activity.tv_time.setText(activity.mvalueBean.getValue());
                    dismiss();
                } else if (mActivity instanceof FuwuyuanActivity) {
                    FuwuyuanActivity activity = (FuwuyuanActivity) mActivity;
                    activity.tv_time.setText(activity.mvalueBean.getValue());
                    dismiss();
                }

            }
        });

        // The lists are static and outlive any one dialog, so they are emptied before initTime
        // runs again.
        TabLayoutUtils.yueriTimeList.clear();
        TabLayoutUtils.zhouTimeList.clear();
        TabLayoutUtils.yearTimeList.clear();
        TabLayoutUtils.initTime();
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        Log.i("SelectTimeDialog", hours+"");
        // Slots start at the next whole hour, and the last one always ends at 21:00.
        hours = hours+1;
        List<String> mOptionsItems = new ArrayList<>();
        // num equals 21 minus the starting hour: at 14:xx the start is 15, num is 6 and the slots
        // run from 15:00~16:00 to 20:00~21:00. From 20:00 on, num is zero or negative, so today
        // has no slots.
        int num = 20-hours+1;
        if (num >0){
            for (int i = 0; i < num; i++) {
                mOptionsItems.add(String.valueOf(hours)+":00"+"~"+String.valueOf(hours+1)+":00");
                hours=hours+1;
            }
        }
        rv_parent = view.findViewById(R.id.rv_parent);
        rv_child = view.findViewById(R.id.rv_child);

        rv_parent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_child.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mParentTimeAdapter = new ParentTimeAdapter(getActivity(), TabLayoutUtils.yueriTimeList);
        mChildTimeAdapter = new ChildTimeAdapter(getActivity(), mOptionsItems);

        // Today (index 0) starts selected, which matches the slot list built above from the
        // current hour.
        mposition = 0;
        mParentTimeAdapter.recordSelectPosition(0);

        rv_parent.setAdapter(mParentTimeAdapter);
        rv_child.setAdapter(mChildTimeAdapter);
        mChildTimeAdapter.notifyDataSetChanged();
        // -1 matches no row, so a new slot list starts with no slot selected.
        mChildTimeAdapter.recordSelectPosition(-1);

        mParentTimeAdapter.setOnItemClickListener(new ParentTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved first, because the slot listener reads mposition to pick the day text.
                mposition = position;
                mParentTimeAdapter.recordSelectPosition(position);
                mParentTimeAdapter.notifyDataSetChanged();
                // Only today depends on the current hour; its slots are recomputed on each tap, so
                // they reflect the time of the tap, not the time the dialog opened.
                if (position == 0) {
                    mOptionsItems.clear();
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTimeMillis);
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    hours = hours+1;
                    int num = 20-hours+1;
                    if (num >0){
                        for (int i = 0; i < num; i++) {
                            mOptionsItems.add(String.valueOf(hours)+":00"+"~"+String.valueOf(hours+1)+":00");
                            hours=hours+1;
                        }
                    }
                    mChildTimeAdapter.notifyDataSetChanged();
                    mChildTimeAdapter.recordSelectPosition(-1);
                } else if (position >= 1) {
                    mOptionsItems.clear();
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTimeMillis);
                    int num = 21 - 8;
                    int hours=8;
                    if (num >0){
                        for (int i = 0; i < num; i++) {
                            mOptionsItems.add(String.valueOf(hours)+":00"+"~"+String.valueOf(hours+1)+":00");
                            hours=hours+1;
                        }
                    }
                    // mOptionsItems is the list the child adapter was built with, so clearing and
                    // refilling it in place followed by a notify updates the rows without a new
                    // adapter.
                    mChildTimeAdapter.notifyDataSetChanged();
                    mChildTimeAdapter.recordSelectPosition(-1);
                }

            }
        });
        mChildTimeAdapter.setOnItemClickListener(new ChildTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mChildTimeAdapter.recordSelectPosition(position);
                mChildTimeAdapter.notifyDataSetChanged();
                if (mActivity instanceof FabuXuqiuActivity) {
                    FabuXuqiuActivity activity = (FabuXuqiuActivity) mActivity;
                    // The value is the first entry of yearTimeList, then the selected day text, a
                    // space, and the slot, such as the year text, the day text and " 15:00~16:00".
                    activity.mvalueBean.setValue((String) TabLayoutUtils.yearTimeList.get(0) + TabLayoutUtils.yueriTimeList.get(mposition) + " " + mOptionsItems.get(position));
                } else if (mActivity instanceof LincuActivity) {
                    LincuActivity activity = (LincuActivity) mActivity;
                    activity.mvalueBean.setValue((String) TabLayoutUtils.yearTimeList.get(0) + TabLayoutUtils.yueriTimeList.get(mposition) + " " + mOptionsItems.get(position));
                } else if (mActivity instanceof FuwuyuanActivity) {
                    FuwuyuanActivity activity = (FuwuyuanActivity) mActivity;
                    activity.mvalueBean.setValue((String) TabLayoutUtils.yearTimeList.get(0) + TabLayoutUtils.yueriTimeList.get(mposition) + " " + mOptionsItems.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Styling happens in onStart because the dialog window's attributes are applied once
            // it is shown; setting them earlier could be overridden.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Anchored to the bottom, full width, with the height taken from onCreateView.
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = height;
                    window.setAttributes(lp);
                }
            }
        }
    }

    /**
     * Registered only if a dialog exists; the listener returns true for the back key, so back
     * presses are consumed and do not close the dialog, while other keys pass through.
     */
    private void onKeyListener() {
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Passes the activity through the constructor so the first showing uses it directly; the fixed
     * tag "tag" is what the fragment manager records for this dialog.
     */
    public static void showDialog(FragmentManager manager, BaseActivity activity) {
        new SelectTimeDialog(activity).show(manager, "tag");
    }

    /**
     * Builds one tab view with the weekday and date texts; the tab at position 0 gets the
     * highlight color, while the others keep the layout's default color.
     */
    public static View getTabView(Context context, int position, String s1, String s2) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_time, null);
        TextView tv1 = v.findViewById(R.id.tv_tab_zhou);
        tv1.setText(s1);
        TextView tv2 = v.findViewById(R.id.tv_tab_yueri);
        tv2.setText(s2);
        if (position == 0) {
            tv1.setTextColor(context.getResources().getColor(R.color.colorff50));
            tv2.setTextColor(context.getResources().getColor(R.color.colorff50));
        }
        return v;
    }
}
