/*
 * List of entries that share name, cordNo, bankName and bankFile with
 * BankDetailBean.ServicecardBean, but carry their own id instead of tel and bankId.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class BankListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        /**
         * cordNo is spelled as in BankDetailBean, so code reading either type uses the same getter
         * name.
         */
        private String cordNo;
        private String bankName;
        private String bankFile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCordNo() {
            return cordNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankFile() {
            return bankFile;
        }
    }
}
