/*
 * A read-only reply listing people, each with serverId, ddId, serverName, phone, sex, headImg and
 * startLevel, all kept as strings. No field has a setter, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class SelectPeopleBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String serverId;
        private String ddId;
        private String serverName;
        private String phone;
        private String sex;
        private String headImg;
        /**
         * Held as a string, so a caller must parse it before any numeric use.
         */
        private String startLevel;

        public String getServerId() {
            return serverId;
        }

        public String getDdId() {
            return ddId;
        }

        public String getServerName() {
            return serverName;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getheadImg() {
            return headImg;
        }

        public String getStartLevel() {
            return startLevel;
        }
    }
}
