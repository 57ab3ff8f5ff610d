/*
 * Plain mutable holder for one order detail payload: seven string fields plus a list of DdxqBean
 * entries, each entry holding a title, image and content string. Accessors only store and return
 * values, with no defaulting, so any unset field reads as null.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class NewLincuOrderDetailServerBean {

    private String filePath;
    private String serverTime;
    private String fwsc;
    private String fwdz;
    private String ydje;
    private String fwName;
    private String ddStatus;
    /**
     * setDdxq stores the given list reference and getDdxq returns it unchanged. Adding or removing
     * entries through either side changes the list this object holds, and a null list stays null.
     */
    private List<DdxqBean> ddxq;

    public String getDdStatus() {
        return ddStatus;
    }

    public void setDdStatus(String ddStatus) {
        this.ddStatus = ddStatus;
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

    public String getYdje() {
        return ydje;
    }

    public void setYdje(String ydje) {
        this.ydje = ydje;
    }

    public List<DdxqBean> getDdxq() {
        return ddxq;
    }

    public void setDdxq(List<DdxqBean> ddxq) {
        this.ddxq = ddxq;
    }

    /**
     * Unlike NewOrderDetailBean.DdxqBean, these getters return null or empty values as they are,
     * so callers must check before use; the two nested classes are distinct types despite the same
     * name.
     */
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
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
