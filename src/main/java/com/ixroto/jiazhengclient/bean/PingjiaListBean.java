package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class PingjiaListBean {
    private List<PjDictListBean> pjDictList;

    public List<PjDictListBean> getPjDictList() {
        return pjDictList;
    }

    public static class PjDictListBean {
    }
}
