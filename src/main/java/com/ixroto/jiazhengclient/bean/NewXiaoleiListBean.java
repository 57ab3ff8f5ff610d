/*
 * List of entries in which id, name, iconPath and iconCheckPath have setters, while fwms, ddnum
 * and filePath have only getters.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class NewXiaoleiListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An entry made with the implicit no-arg constructor and filled through the setters still
     * returns null from getFwms, getDdnum and getFilePath, since nothing in this class can set
     * those three fields.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String iconPath;
        private String iconCheckPath;
        private String fwms;
        /**
         * ddnum is a String, so any numeric use needs parsing first.
         */
        private String ddnum;
        private String filePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getIconCheckPath() {
            return iconCheckPath;
        }

        public void setIconCheckPath(String iconCheckPath) {
            this.iconCheckPath = iconCheckPath;
        }

        public String getFwms() {
            return fwms;
        }

        public String getDdnum() {
            return ddnum;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
