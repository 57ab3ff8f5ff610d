/*
 * Copies the two entries resultStatus and result out of a payment SDK's result map into fields of
 * their own.
 */
package com.ixroto.jiazhengclient.bean;

import java.util.Map;

/**
 * The payment SDK's result map, read by its keys.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and a missing key leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
