/*
 * Holds a count next to a list of course entries keyed by kcId and kcName, rather than the id and
 * title used in CourseListBean.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class CollectCourseListBean {
    /**
     * An int, so it reads 0 when never set; nothing here ties it to list.size().
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String kcId;
        private String kcName;
        private String kctime;
        private String llrs;
        private String filePath;

        public String getKcId() {
            return kcId;
        }

        public String getKcName() {
            return kcName;
        }

        public String getKctime() {
            return kctime;
        }

        public String getLlrs() {
            return llrs;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
