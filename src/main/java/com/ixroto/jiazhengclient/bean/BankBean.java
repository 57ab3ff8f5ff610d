package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class BankBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
