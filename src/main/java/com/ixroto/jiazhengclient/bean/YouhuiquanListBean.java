/*
 * A read-only reply with five summary amounts (bxje, jfje, sfky, sxjf and ygzj) held as strings,
 * plus the yhjList entries. Only the entry class YhjListBean is Serializable, so a single entry
 * can go through Java serialization but the whole reply cannot.
 */
package com.ixroto.jiazhengclient.bean;

import java.io.Serializable;
import java.util.List;

public class YouhuiquanListBean {
    private String bxje;
    private String jfje;
    private String sfky;
    private String sxjf;
    private String ygzj;
    private List<YhjListBean> yhjList;

    public String getBxje() {
        return bxje;
    }

    public String getJfje() {
        return jfje;
    }

    public String getSfky() {
        return sfky;
    }

    public String getSxjf() {
        return sxjf;
    }

    public String getYgzj() {
        return ygzj;
    }

    public List<YhjListBean> getYhjList() {
        return yhjList;
    }

    public static class YhjListBean implements Serializable {
        private String id;
        private String name;
        private String money;
        private String mztj;
        /**
         * Kept as text, so comparing it with the current time requires parsing it first.
         */
        private String endTime;
        private String fwId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getMztj() {
            return mztj;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFwId() {
            return fwId;
        }
    }
}
