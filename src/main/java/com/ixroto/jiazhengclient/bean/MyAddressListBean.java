/*
 * List of address entries, each with id, name, tel, sheng, shi, qu, address and sfmr, all stored
 * as strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyAddressListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String tel;
        /**
         * sheng, shi, qu and address are four separate strings; nothing here joins them, and any
         * of them may be null.
         */
        private String sheng;
        private String shi;
        private String qu;
        private String address;
        /**
         * sfmr is a String, so any test on it compares text.
         */
        private String sfmr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getSheng() {
            return sheng;
        }

        public String getShi() {
            return shi;
        }

        public String getQu() {
            return qu;
        }

        public String getAddress() {
            return address;
        }

        public String getSfmr() {
            return sfmr;
        }
    }
}
