/*
 * A reply carrying one msg string, which can be read only through getMsg.
 */
package com.ixroto.jiazhengclient.bean;

public class StringMsgBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
