/*
 * List of entries with id, name and file strings; the list and any of its fields stay null when
 * never set.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class BankBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        /**
         * Named file, not filePath as in other beans.
         */
        private String file;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFile() {
            return file;
        }
    }
}
