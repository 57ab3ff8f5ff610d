/*
 * Declares a single-method callback that hands one String to onData.
 */
package com.ixroto.jiazhengclient.contract;

public interface DataListener {
    void onData(String data);
}
