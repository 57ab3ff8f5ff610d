/*
 * A read-only reply: a list of items, each with an id, a title, a creation date and llrs, all kept
 * as strings. It has no setters, so its fields can be filled only by reflection, as a JSON
 * converter does.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class PaomadengBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String createDate;
        private String llrs;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLlrs() {
            return llrs;
        }
    }
}
