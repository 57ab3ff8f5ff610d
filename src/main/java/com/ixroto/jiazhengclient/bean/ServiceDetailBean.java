/*
 * A read-only reply wrapping one fwgl object: code, name, topPath, fwms and ddnum as strings, and
 * contentList as a list of strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class ServiceDetailBean {
    private FwglBean fwgl;

    public FwglBean getFwgl() {
        return fwgl;
    }

    public static class FwglBean {
        private String code;
        private String name;
        private String topPath;
        private String fwms;
        private String ddnum;
        /**
         * Null rather than empty until something fills it, so a caller must check it before
         * iterating.
         */
        private List<String> contentList;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getTopPath() {
            return topPath;
        }

        public String getFwms() {
            return fwms;
        }

        public String getDdnum() {
            return ddnum;
        }

        public List<String> getContentList() {
            return contentList;
        }
    }
}
