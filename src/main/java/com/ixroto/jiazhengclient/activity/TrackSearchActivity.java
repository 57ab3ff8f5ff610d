/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.Activity;

public class TrackSearchActivity extends Activity {
}
