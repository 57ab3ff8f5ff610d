/*
 * Holds a gbt string and an int count beside a list of entries with sj, sc and je, all strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyButieListBean {
    private String gbt;
    /**
     * Reads 0 when never set and is not derived from the list.
     */
    private int count;
    private List<ListBean> list;

    public String getGbt() {
        return gbt;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sj;
        private String sc;
        private String je;

        public String getSj() {
            return sj;
        }

        public String getSc() {
            return sc;
        }

        public String getJe() {
            return je;
        }
    }
}
