/*
 * Mutable holder that pairs id, fwid and url strings with two Bitmap references.
 */
package com.ixroto.jiazhengclient.bean;

import android.graphics.Bitmap;

public class BitmapListBean {
    private String id;
    private String fwid;
    private String url;
    /**
     * The setters store the given Bitmap object as is, so bitmapShow and bitmapUpload may be the
     * same object or different ones. Each bitmap stays reachable, and so in memory, for as long as
     * this bean is.
     */
    private Bitmap bitmapShow;
    private Bitmap bitmapUpload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFwid() {
        return fwid;
    }

    public void setFwid(String fwid) {
        this.fwid = fwid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmapShow() {
        return bitmapShow;
    }

    public void setBitmapShow(Bitmap bitmapShow) {
        this.bitmapShow = bitmapShow;
    }

    public Bitmap getBitmapUpload() {
        return bitmapUpload;
    }

    public void setBitmapUpload(Bitmap bitmapUpload) {
        this.bitmapUpload = bitmapUpload;
    }
}
