/*
 * A read-only reply wrapping one dbth object: code, name, jg, topPath, fwxm and ysNum as strings,
 * plus contentList as a list of strings. No setters exist, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class dbthDetailBean {
    private DbthBean dbth;

    public DbthBean getDbth() {
        return dbth;
    }

    public static class DbthBean {
        private String code;
        private String name;
        private String jg;
        private String topPath;
        private String fwxm;
        /**
         * A string, so a caller must parse it before any counting or arithmetic.
         */
        private String ysNum;
        private List<String> contentList;

        public String getcode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getJg() {
            return jg;
        }

        public String getTopPath() {
            return topPath;
        }

        public String getFwxm() {
            return fwxm;
        }

        public String getYsNum() {
            return ysNum;
        }

        public List<String> getContentList() {
            return contentList;
        }
    }
}
