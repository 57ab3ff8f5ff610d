/*
 * Holds the token string and one userInfo object with eleven string fields for the account. Every
 * field is private with a getter only, so values get in only by reflection.
 */
package com.ixroto.jiazhengclient.bean;

/**
 * Reply of login: the session token and the account's data.
 */
public class loginBean {
    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String id;
        private String phone;
        private String name;
        private String sex;
        /**
         * Text, not a number, so it must be parsed before any comparison.
         */
        private String age;
        private String headImg;
        private String idNoZm;
        private String idNoFm;
        /**
         * Like every field here, these stay null until filled, so compare them by calling equals
         * on a constant.
         */
        private String apptype;
        private String sfydxy;
        private String sjqx;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdNoZm() {
            return idNoZm;
        }

        public String getIdNoFm() {
            return idNoFm;
        }

        public String getApptype() {
            return apptype;
        }

        public String getSfydxy() {
            return sfydxy;
        }

        public String getSjqx() {
            return sjqx;
        }
    }
}
