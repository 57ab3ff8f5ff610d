/*
 * Three-level tree: the top list holds ListBean entries, each with a listTwoFwgl list of
 * ListTwoFwglBean, and each of those has a zzList of ZzListBean. Only getters exist, so no code
 * outside these classes can change a loaded tree.
 */
package com.ixroto.jiazhengclient.bean;

import java.io.Serializable;
import java.util.List;

public class AllCategoryListBean {
    /**
     * Stays null when never set, as do the nested lists, so callers need a null check before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String code;
        private String name;
        private String filePath;
        private List<ListTwoFwglBean> listTwoFwgl;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }

        public List<ListTwoFwglBean> getListTwoFwgl() {
            return listTwoFwgl;
        }

        public static class ListTwoFwglBean {
            private String id;
            private String code;
            private String name;
            /**
             * status is a String, so any state test is a text comparison rather than a boolean
             * check.
             */
            private String status;
            private String filePath;
            private List<ZzListBean> zzList;

            public String getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getFilePath() {
                return filePath;
            }

            public List<ZzListBean> getZzList() {
                return zzList;
            }

            /**
             * Only this innermost level implements Serializable, so only its instances can be put
             * into a Bundle or Intent as a Serializable. Because it is a static nested class, it
             * serializes without its enclosing classes, which are not Serializable.
             */
            public static class ZzListBean implements Serializable {
                private String id;
                private String fwId;
                private String miaoshu;
                private String zztp;
                private String sltp;
                private String slsm;

                public String getId() {
                    return id;
                }

                public String getFwId() {
                    return fwId;
                }

                public String getMiaoshu() {
                    return miaoshu;
                }

                public String getZztp() {
                    return zztp;
                }

                public String getSltp() {
                    return sltp;
                }

                public String getSlsm() {
                    return slsm;
                }
            }
        }
    }
}
