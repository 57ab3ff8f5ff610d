/*
 * A reply carrying one phone string, which can be read only through getPhone.
 */
package com.ixroto.jiazhengclient.bean;

public class phoneBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
