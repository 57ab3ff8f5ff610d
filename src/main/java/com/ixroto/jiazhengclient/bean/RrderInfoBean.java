/*
 * Holds one text value; the accessors call it data, the field payCallBack.
 */
package com.ixroto.jiazhengclient.bean;

public class RrderInfoBean {

    private String payCallBack;

    public String getData() {
        return payCallBack;
    }

    public void setData(String data) {
        this.payCallBack = data;
    }
}
