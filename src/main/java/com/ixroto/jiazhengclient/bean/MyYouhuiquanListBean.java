/*
 * Holds its entries under yhjList, not list as in CourseListBean and others; each entry has id,
 * yhjName, money, mztj and endTime.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyYouhuiquanListBean {
    private List<YhjListBean> yhjList;

    public List<YhjListBean> getYhjList() {
        return yhjList;
    }

    public static class YhjListBean {
        private String id;
        private String yhjName;
        private String money;
        private String mztj;
        /**
         * endTime is a plain string, so any time comparison needs parsing first; money and mztj
         * likewise need parsing before arithmetic.
         */
        private String endTime;

        public String getId() {
            return id;
        }

        public String getYhjName() {
            return yhjName;
        }

        public String getMoney() {
            return money;
        }

        public String getMztj() {
            return mztj;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
