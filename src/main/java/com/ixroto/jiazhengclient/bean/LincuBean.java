/*
 * Wraps a DictMapBean with sgList and tzList, which have the same field names and element type as
 * in FuwuyuanBean.DictMapBean. It is a separate type, though, so neither object can stand in for
 * the other.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class LincuBean {
    private DictMapBean dictMap;

    public DictMapBean getDictMap() {
        return dictMap;
    }

    public static class DictMapBean {
        private List<ServerTypeBean.DictMapBean.DictBean> sgList;
        private List<ServerTypeBean.DictMapBean.DictBean> tzList;

        public List<ServerTypeBean.DictMapBean.DictBean> getSgList() {
            return sgList;
        }

        public List<ServerTypeBean.DictMapBean.DictBean> getTzList() {
            return tzList;
        }
    }
}
