/*
 * Holds a zjf string and an int count beside a list of entries with name, sj and jf strings. count
 * reads 0 when unset and is not computed from the list.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyJifenListBean {
    private String zjf;
    private int count;
    private List<ListBean> list;

    public String getZjf() {
        return zjf;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String sj;
        private String jf;

        public String getName() {
            return name;
        }

        public String getSj() {
            return sj;
        }

        public String getJf() {
            return jf;
        }
    }
}
