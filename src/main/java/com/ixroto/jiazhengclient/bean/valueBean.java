package com.ixroto.jiazhengclient.bean;

/**
 * value starts null until set or parsed.
 */
public class valueBean {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
