/*
 * Holds a count alongside a list of order items, where each item is a flat set of order fields
 * with getters and setters and no logic. count and list are set independently, so count is not
 * derived from the list and the two can disagree. ListBean mirrors OrderDetailBean.DingdanBean for
 * most fields but types four of them as Object. It also has no toAddress, toAddressTitle, djsTime,
 * nameTel, toNameTel or dlName.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

/**
 * 订单
 */
public class OrderListBean {

    /**
     * A primitive, so it reads 0 when unset. It holds whatever was stored, not the list size: for
     * example, a count of 25 set beside a list of 10 items stays 25.
     */
    private int count;
    /**
     * Starts as null, not as an empty list, so callers iterating it must check for null first.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean's
     * contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and does not update count.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested item type; each instance is independent and holds only stored values.
     */
    public static class ListBean {

        private String id;
        private boolean isNewRecord;
        private String remarks;
        private String createDate;
        private String updateDate;
        private String ddNum;
        private String userId;
        /**
         * Typed Object, unlike the String perId in OrderDetailBean.DingdanBean. Whatever was
         * stored comes back unchanged, so readers must check its runtime type or call toString,
         * which throws on null.
         */
        private Object perId;
        private String serverId;
        /**
         * Also Object, so the same handling as perId applies.
         */
        private Object serverNum;
        private String serverTime;
        private String serverAddress;
        /**
         * Amounts are held as text and must be parsed before arithmetic; for example, adding "10"
         * and "5" as Strings gives "105", not 15.
         */
        private String yfMoney;
        private String zjMoney;
        private String bxMoney;
        private String yhMoney;
        private String jfMoney;
        private String sfMoney;
        private String ddType;
        private String ddStatus;
        /**
         * Also Object, so an equals check against a String only matches if the stored value is a
         * String with the same text.
         */
        private Object qxType;
        private String qxContent;
        private String dbth;
        private String sfcj;
        private String sfcjContent;
        private String hdjf;
        private String gg1;
        private String gg2;
        private String sjqx;
        /**
         * Object here but String in the detail bean.
         */
        private Object searchTime;
        private String sname;
        private String pname;
        private String filePath;
        private String bname;
        private String perMoney;
        private String addressTitle;
        private String gg1Name;
        private String gg2Name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Named with a doubled Is so the JavaBeans property stays isNewRecord; it reads false when
         * never set.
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

        /**
         * Returns Object, so String-typed callers must cast, and the cast throws
         * ClassCastException if a non-String was stored.
         */
        public Object getPerId() {
            return perId;
        }

        public void setPerId(Object perId) {
            this.perId = perId;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public Object getServerNum() {
            return serverNum;
        }

        public void setServerNum(Object serverNum) {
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

        public Object getQxType() {
            return qxType;
        }

        public void setQxType(Object qxType) {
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
         * Follows the same Object contract as getPerId.
         */
        public Object getSearchTime() {
            return searchTime;
        }

        public void setSearchTime(Object searchTime) {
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

        /**
         * Like every setter here, it stores the given reference as is, with no trimming or null
         * check.
         */
        public void setGg2Name(String gg2Name) {
            this.gg2Name = gg2Name;
        }
    }
}
