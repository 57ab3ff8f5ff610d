/*
 * List of entries with levelValue, levelStart and levelEnd as strings, so comparisons must parse
 * them first. As text, "10".compareTo("9") is negative, so 10 would sort below 9.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class LevelTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String levelValue;
        private String levelStart;
        private String levelEnd;

        public String getLevelValue() {
            return levelValue;
        }

        public String getLevelStart() {
            return levelStart;
        }

        public String getLevelEnd() {
            return levelEnd;
        }
    }
}
