/*
 * List of jd and wd pairs held as strings, so numeric use needs parsing, and Double.parseDouble
 * throws on null or non-numeric text.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class GetJingWeiDuBean {
    private List<WzxxBean> wzxx;

    public List<WzxxBean> getWzxx() {
        return wzxx;
    }

    public static class WzxxBean {
        private String jd;
        private String wd;

        public String getJd() {
            return jd;
        }

        public String getWd() {
            return wd;
        }
    }
}
