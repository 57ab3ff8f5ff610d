/*
 * A read-only reply with one fwmc string and a list of entries, each holding a name and a phone
 * number as strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class UserListBean {
    private String fwmc;
    private List<ListBean> list;

    public String getFwmc() {
        return fwmc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
