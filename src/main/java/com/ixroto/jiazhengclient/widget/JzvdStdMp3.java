package com.ixroto.jiazhengclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The audio lesson's player: JZVideo's standard player, whose video surface stays hidden so only
 * the controls and progress show.
 */
public class JzvdStdMp3 extends JzvdStd {

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Hidden after super.init has set up the views. INVISIBLE keeps the space the layout gives
        // it.
        textureViewContainer.setVisibility(View.INVISIBLE);
    }
}
