/*
 * Holds a zje string and an int count beside a list of entries with title, name, sj, je and upDown
 * strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyZhangdanFlowListBean {
    private String zje;
    /**
     * Reads 0 when unset; nothing here derives it from the list.
     */
    private int count;
    private List<ListBean> list;

    public String getZje() {
        return zje;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String name;
        private String sj;
        private String je;
        /**
         * upDown is a String, so any test on it compares text.
         */
        private String upDown;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getSj() {
            return sj;
        }

        public String getJe() {
            return je;
        }

        public String getUpDown() {
            return upDown;
        }
    }
}
