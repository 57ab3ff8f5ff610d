/*
 * Carries a FuwurenyuanBean with five strings and a list of named groups, each holding a
 * listTwoFwgl list of entries that have only a name.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class NewMyInfoBean {
    private FuwurenyuanBean fuwurenyuan;
    private List<ListBean> list;

    public FuwurenyuanBean getFuwurenyuan() {
        return fuwurenyuan;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class FuwurenyuanBean {
        private String name;
        private String sex;
        private String phone;
        private String headImg;
        /**
         * startLevel is a String; MyInfoBean.FuwurenyuanBean has start instead, and the two types
         * are unrelated.
         */
        private String startLevel;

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

        public String getStartLevel() {
            return startLevel;
        }
    }

    public static class ListBean {
        private String name;
        private List<ListTwoFwglBean> listTwoFwgl;

        public String getName() {
            return name;
        }

        public List<ListTwoFwglBean> getListTwoFwgl() {
            return listTwoFwgl;
        }

        /**
         * Uses the listTwoFwgl and name field names of AllCategoryListBean but keeps only name. It
         * is a separate type, so an entry from one bean cannot be passed as the other.
         */
        public static class ListTwoFwglBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
