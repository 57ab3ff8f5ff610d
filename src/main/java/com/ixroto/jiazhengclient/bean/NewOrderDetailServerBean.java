/*
 * Flat object with nine strings at top level and a ddxq list of title, content and img entries,
 * with no wrapper field around them.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class NewOrderDetailServerBean {
    /**
     * ddStatus is text, so status checks compare strings.
     */
    private String ddStatus;
    private List<DdxqBean> ddxq;
    private String fhdz;
    private String shdz;
    private String filePath;
    private String fwName;
    /**
     * serverTime and ydje are plain strings; time handling or arithmetic must parse them, and
     * parsing null or non-numeric text throws.
     */
    private String serverTime;
    private String wplb;
    private String wpzl;
    private String ydje;

    public String getDdStatus() {
        return ddStatus;
    }

    public List<DdxqBean> getDdxq() {
        return ddxq;
    }

    public String getFhdz() {
        return fhdz;
    }

    public String getShdz() {
        return shdz;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFwName() {
        return fwName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getWplb() {
        return wplb;
    }

    public String getWpzl() {
        return wpzl;
    }

    public String getYdje() {
        return ydje;
    }

    /**
     * Any of an entry's three fields may be null.
     */
    public static class DdxqBean {
        private String title;
        private String content;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}
