/*
 * Wraps one FuwurenyuanBean under fuwurenyuan, which is null when never set. Its twenty-three
 * fields are all strings with getters only, so nothing outside the class can change them after
 * loading.
 */
package com.ixroto.jiazhengclient.bean;

public class MyInfoBean {
    private FuwurenyuanBean fuwurenyuan;

    public FuwurenyuanBean getFuwurenyuan() {
        return fuwurenyuan;
    }

    /**
     * Shares name, sex, phone and headImg with NewMyInfoBean.FuwurenyuanBean, but the two types
     * are unrelated, and this one has start where that one has startLevel.
     */
    public static class FuwurenyuanBean {
        private String name;
        private String sex;
        private String phone;
        private String headImg;
        /**
         * idCard, idNoZm and idNoFm are three independent strings; nothing here links or checks
         * them.
         */
        private String idCard;
        private String idNoZm;
        private String idNoFm;
        private String address;
        private String ssqx;
        private String sparePhone;
        /**
         * applyStatus is text, so checks against it are string comparisons; applyReason is a
         * separate field that may be null.
         */
        private String applyStatus;
        private String applyReason;
        private String sfydxy;
        private String start;
        private String gzjf;
        private String gzxj;
        private String ljjf;
        private String sjsxjf;
        /**
         * qbMoney, like every field here, is a String, so any arithmetic on it needs parsing. For
         * example, new BigDecimal(getQbMoney()) throws NumberFormatException for text such as
         * "abc" and NullPointerException when the field is null.
         */
        private String qbMoney;
        private String sytx;
        private String syjf;
        private String dqbt;
        private String bzj;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdNoZm() {
            return idNoZm;
        }

        public String getIdNoFm() {
            return idNoFm;
        }

        public String getAddress() {
            return address;
        }

        public String getSsqx() {
            return ssqx;
        }

        public String getSparePhone() {
            return sparePhone;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getSfydxy() {
            return sfydxy;
        }

        public String getStart() {
            return start;
        }

        public String getGzjf() {
            return gzjf;
        }

        public String getGzxj() {
            return gzxj;
        }

        public String getLjjf() {
            return ljjf;
        }

        public String getSjsxjf() {
            return sjsxjf;
        }

        public String getQbMoney() {
            return qbMoney;
        }

        public String getSytx() {
            return sytx;
        }

        public String getSyjf() {
            return syjf;
        }

        public String getDqbt() {
            return dqbt;
        }

        public String getBzj() {
            return bzj;
        }
    }
}
