/*
 * List of id and name pairs; the list and each field are null until set, so callers check before
 * use.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class CityListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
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
