/*
 * Same shape as CourseListBean: an int count, which is 0 when unset, and a list of entries with
 * the same fields.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class CourseSearchListBean {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends CourseListBean.ListBean {
    }
}
