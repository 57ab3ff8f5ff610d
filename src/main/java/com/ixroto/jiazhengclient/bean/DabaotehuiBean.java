/*
 * List of entries that hold only an id and a filePath string, each null until set; the list itself
 * may also be null.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class DabaotehuiBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String filePath;

        public String getId() {
            return id;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
