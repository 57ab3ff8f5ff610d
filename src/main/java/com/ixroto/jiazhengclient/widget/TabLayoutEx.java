/*
 * A Material TabLayout subclass that adds only the constructor that layout inflation uses.
 */
package com.ixroto.jiazhengclient.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar.
 */
public class TabLayoutEx extends TabLayout {

    public TabLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
