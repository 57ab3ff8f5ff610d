/*
 * Holds one order's details as a mutable data holder: an outer object wraps a single nested
 * DingdanBean, and every value is read and written through plain getters and setters with no
 * checks, conversion or derived values. Most fields are Strings, including amounts and dates, so
 * any parsing falls to the caller. The one boolean and the one long start as false and 0, and
 * every other field starts as null until its setter runs. Setters may be called in any order, and
 * nothing is shared between instances.
 */
package com.ixroto.jiazhengclient.bean;

/**
 * Has only the implicit no-argument constructor, so a new instance holds a null Dingdan until
 * setDingdan is called.
 */
public class OrderDetailBean {
    /**
     * The field name starts with a capital letter, while the accessors name the bean property
     * dingdan by the usual JavaBeans rule. Code that maps by field name sees Dingdan, and code
     * that maps by getter or setter sees dingdan, so renaming either side changes what gets
     * matched.
     */
    private DingdanBean Dingdan;

    /**
     * Returns the stored reference itself, or null when nothing was set, so callers must check for
     * null before reading order fields.
     */
    public DingdanBean getDingdan() {
        return Dingdan;
    }

    /**
     * Replaces the nested object wholesale; passing null clears it, and the caller keeps sharing
     * the instance it passed in.
     */
    public void setDingdan(DingdanBean dingdanBean) {
        this.Dingdan = dingdanBean;
    }

    /**
     * Static nested, so it can be built on its own without an outer OrderDetailBean. Every member
     * is a stored value with a matching getter and setter, and nothing is computed from other
     * fields.
     */
    public static class DingdanBean {

        private String id;
        /**
         * A primitive, so an unset value reads as false rather than null.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * Dates are kept as text exactly as set, and no format is checked, so comparing or sorting
         * them needs parsing by the caller.
         */
        private String createDate;
        private String updateDate;
        private String ddNum;
        private String userId;
        private String perId;
        private String serverId;
        private String serverNum;
        private String serverTime;
        private String serverAddress;
        /**
         * The six amount fields are Strings, not numbers. An empty or non-numeric value is stored
         * as given, and any sum or comparison between them must parse first.
         */
        private String yfMoney;
        private String zjMoney;
        private String bxMoney;
        private String yhMoney;
        private String jfMoney;
        private String sfMoney;
        /**
         * Type and status are free text here; this class enforces no set of allowed values.
         */
        private String ddType;
        private String ddStatus;
        private String qxType;
        private String qxContent;
        private String dbth;
        private String sfcj;
        private String sfcjContent;
        private String hdjf;
        private String gg1;
        private String gg2;
        private String sjqx;

        /**
         * addressTitle through gg2Name also appear in OrderListBean.ListBean, while the fields
         * from toAddress down exist only in this class.
         */
        private String addressTitle;
        private String searchTime;
        private String sname;
        private String pname;
        private String filePath;
        private String bname;
        private String perMoney;
        private String gg1Name;
        private String gg2Name;
        private String toAddress;
        private String toAddressTitle;
        /**
         * The only long field: it defaults to 0 when never set, so a stored 0 cannot be told apart
         * from an absent value.
         */
        private long djsTime;
        private String nameTel;
        private String toNameTel;
        private String dlName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * A boolean getter with a doubled Is, so by the JavaBeans rule the property is
         * isNewRecord, matching setIsNewRecord. Dropping the extra prefix would rename the
         * property to newRecord.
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

        public String getDdNum() {
            return ddNum;
        }

        public void setDdNum(String ddNum) {
            this.ddNum = ddNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPerId() {
            return perId;
        }

        public void setPerId(String perId) {
            this.perId = perId;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerNum() {
            return serverNum;
        }

        public void setServerNum(String serverNum) {
            this.serverNum = serverNum;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getServerAddress() {
            return serverAddress;
        }

        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        /**
         * Returns the raw text: a value set as "12.50" comes back as "12.50", and one set as ""
         * comes back empty, never as 0.
         */
        public String getYfMoney() {
            return yfMoney;
        }

        public void setYfMoney(String yfMoney) {
            this.yfMoney = yfMoney;
        }

        public String getZjMoney() {
            return zjMoney;
        }

        public void setZjMoney(String zjMoney) {
            this.zjMoney = zjMoney;
        }

        public String getBxMoney() {
            return bxMoney;
        }

        public void setBxMoney(String bxMoney) {
            this.bxMoney = bxMoney;
        }

        public String getYhMoney() {
            return yhMoney;
        }

        public void setYhMoney(String yhMoney) {
            this.yhMoney = yhMoney;
        }

        public String getJfMoney() {
            return jfMoney;
        }

        public void setJfMoney(String jfMoney) {
            this.jfMoney = jfMoney;
        }

        public String getSfMoney() {
            return sfMoney;
        }

        public void setSfMoney(String sfMoney) {
            this.sfMoney = sfMoney;
        }

        public String getDdType() {
            return ddType;
        }

        public void setDdType(String ddType) {
            this.ddType = ddType;
        }

        public String getDdStatus() {
            return ddStatus;
        }

        public void setDdStatus(String ddStatus) {
            this.ddStatus = ddStatus;
        }

        public String getQxType() {
            return qxType;
        }

        public void setQxType(String qxType) {
            this.qxType = qxType;
        }

        public String getQxContent() {
            return qxContent;
        }

        public void setQxContent(String qxContent) {
            this.qxContent = qxContent;
        }

        public String getDbth() {
            return dbth;
        }

        public void setDbth(String dbth) {
            this.dbth = dbth;
        }

        public String getSfcj() {
            return sfcj;
        }

        public void setSfcj(String sfcj) {
            this.sfcj = sfcj;
        }

        public String getSfcjContent() {
            return sfcjContent;
        }

        public void setSfcjContent(String sfcjContent) {
            this.sfcjContent = sfcjContent;
        }

        public String getHdjf() {
            return hdjf;
        }

        public void setHdjf(String hdjf) {
            this.hdjf = hdjf;
        }

        public String getGg1() {
            return gg1;
        }

        public void setGg1(String gg1) {
            this.gg1 = gg1;
        }

        public String getGg2() {
            return gg2;
        }

        public void setGg2(String gg2) {
            this.gg2 = gg2;
        }

        public String getSjqx() {
            return sjqx;
        }

        public void setSjqx(String sjqx) {
            this.sjqx = sjqx;
        }

        /**
         * Declared String here, as are perId, serverNum and qxType. The same-named fields in
         * OrderListBean.ListBean are Object, so copying from a list item into this bean needs a
         * cast or toString.
         */
        public String getSearchTime() {
            return searchTime;
        }

        public void setSearchTime(String searchTime) {
            this.searchTime = searchTime;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getPerMoney() {
            return perMoney;
        }

        public void setPerMoney(String perMoney) {
            this.perMoney = perMoney;
        }

        public String getAddressTitle() {
            return addressTitle;
        }

        public void setAddressTitle(String addressTitle) {
            this.addressTitle = addressTitle;
        }

        public String getGg1Name() {
            return gg1Name;
        }

        public void setGg1Name(String gg1Name) {
            this.gg1Name = gg1Name;
        }

        public String getGg2Name() {
            return gg2Name;
        }

        public void setGg2Name(String gg2Name) {
            this.gg2Name = gg2Name;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getToAddressTitle() {
            return toAddressTitle;
        }

        public void setToAddressTitle(String toAddressTitle) {
            this.toAddressTitle = toAddressTitle;
        }

        public long getDjsTime() {
            return djsTime;
        }

        /**
         * Accepts any long, including negative values; no other member in this class reads or
         * updates it.
         */
        public void setDjsTime(long djsTime) {
            this.djsTime = djsTime;
        }

        public String getNameTel() {
            return nameTel;
        }

        public void setNameTel(String nameTel) {
            this.nameTel = nameTel;
        }

        public String getToNameTel() {
            return toNameTel;
        }

        public void setToNameTel(String toNameTel) {
            this.toNameTel = toNameTel;
        }

        public String getDlName() {
            return dlName;
        }

        /**
         * Like the other setters, it stores the reference as given, so null or empty text is kept
         * as is.
         */
        public void setDlName(String dlName) {
            this.dlName = dlName;
        }
    }
}
