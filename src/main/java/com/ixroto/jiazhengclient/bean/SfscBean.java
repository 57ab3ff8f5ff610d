/*
 * Holds one text value, sfsc, which stays null until set.
 */
package com.ixroto.jiazhengclient.bean;

public class SfscBean {

    private String sfsc;

    public String getSfsc() {
        return sfsc;
    }

    public void setSfsc(String sfsc) {
        this.sfsc = sfsc;
    }
}
