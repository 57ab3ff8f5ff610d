package com.ixroto.jiazhengclient.bean;

/**
 * Reply of sendTel: the code sent to the phone.
 */
public class YanzhengmaBean {
    /**
     * As an int it keeps no leading zeros: a code of "0123" reads back as 123.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
