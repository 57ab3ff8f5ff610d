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
        private List<DictBean> nlList;
        private List<DictBean> sgList;
        private List<DictBean> tzList;
        private List<DictBean> jyList;
        private List<DictBean> lbList;

        public String getJg() {
            return jg;
        }

        public String getSc() {
            return sc;
        }

        public List<DictBean> getNlList() {
            return nlList;
        }

        public List<DictBean> getSgList() {
            return sgList;
        }

        public List<DictBean> getTzList() {
            return tzList;
        }

        public List<DictBean> getJyList() {
            return jyList;
        }

        public List<DictBean> getLbList() {
            return lbList;
        }

        public static class DictBean {
            private String key;
            private String value;
            private String jg;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public String getJg() {
                return jg;
            }
        }
    }
}
