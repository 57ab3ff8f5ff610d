/*
 * A read-only reply of selected items. Each top item has an id, a name and a filePath plus a
 * listTwoFwgl list of children, and each child holds only an id and a name. No setters exist, so
 * values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class SelectedListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String filePath;
        private List<ListTwoFwglBean> listTwoFwgl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }

        public List<ListTwoFwglBean> getListTwoFwgl() {
            return listTwoFwgl;
        }

        public static class ListTwoFwglBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
