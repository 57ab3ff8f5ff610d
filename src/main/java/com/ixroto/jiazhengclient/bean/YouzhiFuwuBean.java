/*
 * A read-only reply listing items, each with an id, a name and two paths, filePath and yzfwPath,
 * all as strings. It has no setters, so fields get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class YouzhiFuwuBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String filePath;
        private String yzfwPath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getYzfwPath() {
            return yzfwPath;
        }
    }
}
