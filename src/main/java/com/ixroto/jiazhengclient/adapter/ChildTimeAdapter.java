/*
 * Shows the time slots of the chosen date with the same rows, highlighting and click handling as
 * ParentTimeAdapter.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;

import java.util.List;

/**
 * 预约时段：所选日期的时段，选中的一行高亮
 */
public class ChildTimeAdapter extends ParentTimeAdapter {

    public ChildTimeAdapter(Context mContext, List<String> mList) {
        super(mContext, mList);
    }
}
