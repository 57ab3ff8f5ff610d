/*
 * Wraps one TztgBean with title, createDate and tztgContent. createDate is a plain string, so any
 * date handling must parse it first.
 */
package com.ixroto.jiazhengclient.bean;

public class GonggaoDetailBean {
    private TztgBean tztg;

    public TztgBean getTztg() {
        return tztg;
    }

    public static class TztgBean {
        private String title;
        private String createDate;
        private String tztgContent;

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getTztgContent() {
            return tztgContent;
        }
    }
}
