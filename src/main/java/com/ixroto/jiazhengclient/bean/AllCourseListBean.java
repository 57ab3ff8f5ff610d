/*
 * Each top-level entry carries three course lists of different element types, and all three types
 * hold the same id, title and filePath fields.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class AllCourseListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        /**
         * Any of the three lists can be null independently of the others.
         */
        private List<ListTwkcBean> listTwkc;
        private List<ListYpwkBean> listYpwk;
        private List<ListSppxBean> listSppx;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListTwkcBean> getListTwkc() {
            return listTwkc;
        }

        public List<ListYpwkBean> getListYpwk() {
            return listYpwk;
        }

        public List<ListSppxBean> getListSppx() {
            return listSppx;
        }

        public static class ListTwkcBean {
            private String id;
            private String title;
            private String filePath;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFilePath() {
                return filePath;
            }
        }

        /**
         * Adds nothing to ListTwkcBean, and neither does ListSppxBean, so the three types differ
         * only at compile time. An instance of either subclass is also a ListTwkcBean and fits any
         * code written for that type.
         */
        public static class ListYpwkBean extends ListTwkcBean {
        }

        public static class ListSppxBean extends ListTwkcBean {
        }
    }
}
