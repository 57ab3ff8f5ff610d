/*
 * An empty activity: it adds no layout, fields or behaviour to Activity.
 */
package com.ixroto.jiazhengclient.activity;

import android.app.Activity;

public class OtherSearchActivity extends Activity {
}
