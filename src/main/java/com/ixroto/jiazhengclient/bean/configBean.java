/*
 * Wraps one config object holding tel, flag1 and flag2 as strings. There is no setter, so each
 * stays null until reflection fills it.
 */
package com.ixroto.jiazhengclient.bean;

/**
 * Reply of getJzConfig: the service's contact details.
 */
public class configBean {
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private String tel;
        private String flag1;
        private String flag2;

        public String getTel() {
            return tel;
        }

        public String getFlag1() {
            return flag1;
        }

        public String getFlag2() {
            return flag2;
        }
    }
}
