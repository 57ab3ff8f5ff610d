/*
 * Holds an int count beside a list of entries, each with id, txName, txMoney, txBank, txAccount,
 * txDate, txCode, txStatus and bhContent, all strings.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.List;

public class MyTixianListBean {
    /**
     * Reads 0 when never set and is kept apart from the list, so it can differ from list.size().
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
        private String id;
        private String txName;
        /**
         * txMoney is a string, so it needs parsing before any arithmetic.
         */
        private String txMoney;
        private String txBank;
        private String txAccount;
        private String txDate;
        private String txCode;
        /**
         * txStatus is text, so status checks compare strings; bhContent is a separate field that
         * may be null.
         */
        private String txStatus;
        private String bhContent;

        public String getId() {
            return id;
        }

        public String getTxName() {
            return txName;
        }

        public String getTxMoney() {
            return txMoney;
        }

        public String getTxBank() {
            return txBank;
        }

        public String getTxAccount() {
            return txAccount;
        }

        public String getTxDate() {
            return txDate;
        }

        public String getTxCode() {
            return txCode;
        }

        public String getTxStatus() {
            return txStatus;
        }

        public String getBhContent() {
            return bhContent;
        }
    }
}
