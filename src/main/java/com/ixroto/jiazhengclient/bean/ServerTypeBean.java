/*
 * A read-only reply wrapping one dictMap. The dictMap holds four single strings (jczl, jcjg, dzzl
 * and dzjg) and three lists (lbList, wplbList and zlfwList) whose entries all share one shape.
 * Nothing here sets a field, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class ServerTypeBean {
    private DictMapBean dictMap;

    public DictMapBean getDictMap() {
        return dictMap;
    }

    public static class DictMapBean {
        private String jczl;
        private String jcjg;
        private String dzzl;
        private String dzjg;
        private List<DictBean> lbList;
        private List<DictBean> wplbList;
        private List<DictBean> zlfwList;

        public String getJczl() {
            return jczl;
        }

        public String getJcjg() {
            return jcjg;
        }

        public String getDzzl() {
            return dzzl;
        }

        public String getDzjg() {
            return dzjg;
        }

        public List<DictBean> getLbList() {
            return lbList;
        }

        public List<DictBean> getWplbList() {
            return wplbList;
        }

        public List<DictBean> getZlfwList() {
            return zlfwList;
        }

        /**
         * The one entry shape used by all three lists: a key, a value and a jg string. Because the
         * shape is shared, the same code can read entries from any of the lists.
         */
        public static class DictBean {
            private String key;
            private String value;
            private String jg;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public String getJg() {
                return jg;
            }
        }
    }
}
