/*
 * Holds one text value, ygjg, which stays null until set.
 */
package com.ixroto.jiazhengclient.bean;

public class PriceBean {

    private String ygjg;

    public String getYgjg() {
        return ygjg;
    }

    public void setYgjg(String ygjg) {
        this.ygjg = ygjg;
    }
}
