/*
 * Plain mutable holder for an order detail payload: eleven string fields, a list of DdxqBean
 * entries and a serverId string. Accessors store and return values directly. Only the nested
 * getImg and getContent alter what they return, replacing null or empty text with an empty string,
 * which ties the class to Android's TextUtils.
 */
package com.ixroto.jiazhengclient.bean;

import android.text.TextUtils;

import java.util.List;

public class NewOrderDetailBean {

    private String filePath;
    private String serverTime;
    private String fwsc;
    private String fwdz;
    private String fwName;
    private String ddStatus;
    /**
     * The four money values are kept as text, so sums or comparisons need parsing first, and a
     * null or malformed value is not caught here.
     */
    private String bxMoney;
    private String jfMoney;
    private String yhMoney;
    private String sfMoney;
    private String zprs;
    private List<DdxqBean> ddxq;
    /**
     * The id of the service ordered.
     */
    private String serverId;

    public String getServerId() {
        return serverId;
    }

    public String getZprs() {
        return zprs;
    }

    public void setZprs(String zprs) {
        this.zprs = zprs;
    }

    public String getFwsc() {
        return fwsc;
    }

    public void setFwsc(String fwsc) {
        this.fwsc = fwsc;
    }

    public String getFwdz() {
        return fwdz;
    }

    public void setFwdz(String fwdz) {
        this.fwdz = fwdz;
    }

    public String getDdStatus() {
        return ddStatus;
    }

    public void setDdStatus(String ddStatus) {
        this.ddStatus = ddStatus;
    }

    public String getBxMoney() {
        return bxMoney;
    }

    public void setBxMoney(String bxMoney) {
        this.bxMoney = bxMoney;
    }

    public String getJfMoney() {
        return jfMoney;
    }

    public void setJfMoney(String jfMoney) {
        this.jfMoney = jfMoney;
    }

    public String getYhMoney() {
        return yhMoney;
    }

    public void setYhMoney(String yhMoney) {
        this.yhMoney = yhMoney;
    }

    public String getSfMoney() {
        return sfMoney;
    }

    public void setSfMoney(String sfMoney) {
        this.sfMoney = sfMoney;
    }

    public String getFwName() {
        return fwName;
    }

    public void setFwName(String fwName) {
        this.fwName = fwName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }


    public List<DdxqBean> getDdxq() {
        return ddxq;
    }

    /**
     * The list reference is stored as given, not copied; getDdxq returns that same list.
     */
    public void setDdxq(List<DdxqBean> ddxq) {
        this.ddxq = ddxq;
    }

    public static class DdxqBean {

        private String title;
        private String img;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            // TextUtils.isEmpty is true for null or length zero, so a null img and an empty one
            // both come back as "" and callers never get null; "a.png" is returned unchanged.
            return TextUtils.isEmpty(img)?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            // Same rule as getImg, while getTitle has no such guard and can still return null.
            return TextUtils.isEmpty(content)?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
