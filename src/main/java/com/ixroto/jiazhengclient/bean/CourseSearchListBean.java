package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class CourseSearchListBean {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String kctime;
        private String llrs;
        private String filePath;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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
