/*
 * Holds one text value, ddId, which stays null until set.
 */
package com.ixroto.jiazhengclient.bean;

/**
 * 提交订单成功
 */
public class SubmitOrderBean {
    private String ddId;

    public String getDdId() {
        return ddId;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }
}
