/*
 * Holds three string values, fwId, fwZzId and workImg, with a getter and setter for each; nothing
 * is checked or converted, so any of them may be null until set.
 */
package com.ixroto.jiazhengclient.bean;

public class UploadZizhiSubmitBean {

    private String fwId;
    private String fwZzId;
    private String workImg;

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getFwZzId() {
        return fwZzId;
    }

    public void setFwZzId(String fwZzId) {
        this.fwZzId = fwZzId;
    }

    public String getWorkImg() {
        return workImg;
    }

    public void setWorkImg(String workImg) {
        this.workImg = workImg;
    }
}
