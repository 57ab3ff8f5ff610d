/*
 * Wraps one ServicecardBean under servicecard, which getServicecard returns as null when never
 * set, so callers check it before reading fields.
 */
package com.ixroto.jiazhengclient.bean;

public class BankDetailBean {
    private ServicecardBean servicecard;

    public ServicecardBean getServicecard() {
        return servicecard;
    }

    /**
     * Holds tel and bankId, which BankListBean.ListBean lacks, but no id of its own. The two types
     * are unrelated, and nothing converts between them.
     */
    public static class ServicecardBean {
        private String name;
        private String cordNo;
        private String tel;
        private String bankName;
        private String bankFile;
        private String bankId;

        public String getName() {
            return name;
        }

        public String getCordNo() {
            return cordNo;
        }

        public String getTel() {
            return tel;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankFile() {
            return bankFile;
        }

        public String getBankId() {
            return bankId;
        }
    }
}
