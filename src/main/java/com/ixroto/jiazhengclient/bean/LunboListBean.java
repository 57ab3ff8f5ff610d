/*
 * List of entries with img and title strings; the list and both fields are null until set, so
 * check them before use.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class LunboListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
