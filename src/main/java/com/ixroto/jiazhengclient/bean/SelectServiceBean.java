/*
 * A two-level tree. The top list holds ListBean nodes, each node has its own listTwoFwgl list of
 * ListTwoFwglBean children, and each child has a zzList whose element type belongs to
 * AllCategoryListBean. Unlike the read-only replies, every field has a setter, so callers can
 * build or change the tree. All three classes here implement Serializable, so the whole tree can
 * go through Java serialization.
 */
package com.ixroto.jiazhengclient.bean;

import java.io.Serializable;
import java.util.List;

public class SelectServiceBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference; passing null leaves the tree with no top level, and getList then
     * returns null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String code;
        private String name;
        private String filePath;
        private List<ListTwoFwglBean> listTwoFwgl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes to it also
         * changes this node.
         */
        public List<ListTwoFwglBean> getListTwoFwgl() {
            return listTwoFwgl;
        }

        public void setListTwoFwgl(List<ListTwoFwglBean> listTwoFwgl) {
            this.listTwoFwgl = listTwoFwgl;
        }

        public static class ListTwoFwglBean implements Serializable {
            private String id;
            private String parentId;
            private String code;
            private String name;
            private String status;
            private String filePath;
            /**
             * Starts false and is changed in place by setSelect. The getters hand out the same
             * objects, so every holder of this child sees the change.
             */
            private boolean select;
            /**
             * Java serialization of this object succeeds only if each element of this list is
             * Serializable as well, because serializing the list also serializes its elements.
             */
            private List<AllCategoryListBean.ListBean.ListTwoFwglBean.ZzListBean> zzList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<AllCategoryListBean.ListBean.ListTwoFwglBean.ZzListBean> getZzList() {
                return zzList;
            }

            public void setZzList(List<AllCategoryListBean.ListBean.ListTwoFwglBean.ZzListBean> zzList) {
                this.zzList = zzList;
            }
        }
    }
}
