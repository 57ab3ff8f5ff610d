package com.ixroto.jiazhengclient.bean;

public class valueBean {
    private String value;

    public String getValue() {
        return value;
    }
}
