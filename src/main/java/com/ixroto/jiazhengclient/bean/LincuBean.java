package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class LincuBean {
    private DictMapBean dictMap;

    public DictMapBean getDictMap() {
        return dictMap;
    }

    public static class DictMapBean {
        private List<DictBean> sgList;
        private List<DictBean> tzList;

        public List<DictBean> getSgList() {
            return sgList;
        }

        public List<DictBean> getTzList() {
            return tzList;
        }

        public static class DictBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
