/*
 * Holds one record as a plain mutable data object: an outer wrapper with a nested KcscBean and a
 * single string sfsc, and the nested class with a flat set of string fields plus one boolean.
 * Every accessor only reads or writes its field, with no validation, conversion or defaulting. A
 * field that was never set therefore stays null, or false for isNewRecord.
 */
package com.ixroto.jiazhengclient.bean;

public class CourseDetailBean {

    /**
     * The nested record is null until setKcsc is called. getKcsc hands back that same instance, so
     * changes made through it are seen by every holder of this wrapper.
     */
    private KcscBean kcsc;
    /**
     * Kept as raw text; no parsing is done here, so any meaning is left to the caller.
     */
    private String sfsc;

    public KcscBean getKcsc() {
        return kcsc;
    }

    public void setKcsc(KcscBean kcsc) {
        this.kcsc = kcsc;
    }

    public String getSfsc() {
        return sfsc;
    }

    public void setSfsc(String sfsc) {
        this.sfsc = sfsc;
    }

    /**
     * Static nested class, so it can be created on its own without an outer CourseDetailBean; its
     * instances are shared only through setKcsc and getKcsc.
     */
    public static class KcscBean {

        private String id;
        /**
         * The only non-String field; as a primitive it defaults to false rather than null when no
         * value has been set.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * Both dates are stored as strings, not parsed, so ordering or arithmetic on them needs
         * conversion by the caller first.
         */
        private String createDate;
        private String updateDate;
        private String pxkcName;
        private String pxkcType;
        /**
         * Two separate path fields, pxkcFilepath and filePath, are stored independently; setting
         * one never updates the other.
         */
        private String pxkcFilepath;
        private String pxkcText;
        private String filePath;
        private String appType;
        private String pxkcbq;
        private String pxkcbqName;
        private String kcTime;
        private String fwId;
        private String sjqx;
        private String qyname;
        private String qyId;
        private String parentId;
        private String jpkc;
        private String llrs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter keeps the field name after the is prefix, giving the pair isIsNewRecord and
         * setIsNewRecord. Any code that finds this property by accessor name must use that exact
         * spelling.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPxkcName() {
            return pxkcName;
        }

        public void setPxkcName(String pxkcName) {
            this.pxkcName = pxkcName;
        }

        public String getPxkcType() {
            return pxkcType;
        }

        public void setPxkcType(String pxkcType) {
            this.pxkcType = pxkcType;
        }

        public String getPxkcFilepath() {
            return pxkcFilepath;
        }

        public void setPxkcFilepath(String pxkcFilepath) {
            this.pxkcFilepath = pxkcFilepath;
        }

        public String getPxkcText() {
            return pxkcText;
        }

        public void setPxkcText(String pxkcText) {
            this.pxkcText = pxkcText;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getPxkcbq() {
            return pxkcbq;
        }

        public void setPxkcbq(String pxkcbq) {
            this.pxkcbq = pxkcbq;
        }

        public String getPxkcbqName() {
            return pxkcbqName;
        }

        public void setPxkcbqName(String pxkcbqName) {
            this.pxkcbqName = pxkcbqName;
        }

        public String getKcTime() {
            return kcTime;
        }

        public void setKcTime(String kcTime) {
            this.kcTime = kcTime;
        }

        public String getFwId() {
            return fwId;
        }

        public void setFwId(String fwId) {
            this.fwId = fwId;
        }

        public String getSjqx() {
            return sjqx;
        }

        public void setSjqx(String sjqx) {
            this.sjqx = sjqx;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public String getQyId() {
            return qyId;
        }

        public void setQyId(String qyId) {
            this.qyId = qyId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getJpkc() {
            return jpkc;
        }

        public void setJpkc(String jpkc) {
            this.jpkc = jpkc;
        }

        public String getLlrs() {
            return llrs;
        }

        public void setLlrs(String llrs) {
            this.llrs = llrs;
        }
    }
}
