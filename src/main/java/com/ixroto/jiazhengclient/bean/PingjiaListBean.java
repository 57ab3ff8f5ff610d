/*
 * A read-only reply holding the pjDictList entries, each an id and a name as strings. Nothing here
 * sets them, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class PingjiaListBean {
    private List<PjDictListBean> pjDictList;

    public List<PjDictListBean> getPjDictList() {
        return pjDictList;
    }

    public static class PjDictListBean {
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
