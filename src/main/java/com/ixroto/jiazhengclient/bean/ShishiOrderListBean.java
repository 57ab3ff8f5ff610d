/*
 * A read-only page of orders. Nothing ties count to list, so count can differ from the list's
 * size. Each ListBean carries one order's ids, names, addresses, times and money fields. All
 * fields are private with getters only, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class ShishiOrderListBean {
    /**
     * An int, so an unset count reads as 0 rather than null.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String code;
        /**
         * A primitive int, unlike the string status beside it, so an order whose type was never
         * set reads as 0.
         */
        private int orderType;
        private String ddStatus;
        private String sname;
        private String pname;
        private String plevel;
        private String headImg;
        private String filePath;
        private String createDate;
        private String serverTime;
        /**
         * The only long here. It is a primitive that defaults to 0, so a real zero cannot be told
         * apart from an unset value.
         */
        private long djsTime;
        private String addressTitle;
        private String addressStart;
        private String addressEnd;
        /**
         * From here on every amount is a string, so a caller must parse it before doing arithmetic
         * and must handle text that is not a number.
         */
        private String ygjg;
        private String ygMoney;
        private String sfMoney;
        private String perYdMoney;
        private String subsidyMoney;
        private String sfpj;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getDdStatus() {
            return ddStatus;
        }

        public String getSname() {
            return sname;
        }

        public String getPname() {
            return pname;
        }

        public String getPlevel() {
            return plevel;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getServerTime() {
            return serverTime;
        }

        public long getDjsTime() {
            return djsTime;
        }

        public String getAddressTitle() {
            return addressTitle;
        }

        public String getAddressStart() {
            return addressStart;
        }

        public String getAddressEnd() {
            return addressEnd;
        }

        public String getYgjg() {
            return ygjg;
        }

        public String getYgMoney() {
            return ygMoney;
        }

        public String getSfMoney() {
            return sfMoney;
        }

        public String getPerYdMoney() {
            return perYdMoney;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getSfpj() {
            return sfpj;
        }
    }
}
