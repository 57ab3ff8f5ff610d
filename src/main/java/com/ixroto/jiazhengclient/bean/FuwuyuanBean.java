/*
 * Wraps one DictMapBean that holds two plain strings, jg and sc, and five lists of the element
 * type declared in ServerTypeBean.DictMapBean.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class FuwuyuanBean {
    private DictMapBean dictMap;

    public DictMapBean getDictMap() {
        return dictMap;
    }

    public static class DictMapBean {
        private String jg;
        private String sc;
        /**
         * All five lists share that single element type, as do the two lists in LincuBean, so any
         * code written for ServerTypeBean.DictMapBean.DictBean takes each of them. Each list is
         * null until set.
         */
        private List<ServerTypeBean.DictMapBean.DictBean> nlList;
        private List<ServerTypeBean.DictMapBean.DictBean> sgList;
        private List<ServerTypeBean.DictMapBean.DictBean> tzList;
        private List<ServerTypeBean.DictMapBean.DictBean> jyList;
        private List<ServerTypeBean.DictMapBean.DictBean> lbList;

        public String getJg() {
            return jg;
        }

        public String getSc() {
            return sc;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getNlList() {
            return nlList;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getSgList() {
            return sgList;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getTzList() {
            return tzList;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getJyList() {
            return jyList;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getLbList() {
            return lbList;
        }
    }
}
