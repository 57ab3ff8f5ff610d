package com.ixroto.jiazhengclient.bean;

import java.util.List;

/**
 * count is the reply's number and is never derived from list.size(), so the two can differ.
 */
public class ServiceSearchListBean {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A service found by name: the same fields as a service of a list.
     */
    public static class ListBean extends NewXiaoleiListBean.ListBean {
    }
}
