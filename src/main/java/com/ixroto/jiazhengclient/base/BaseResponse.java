package com.ixroto.jiazhengclient.base;

/**
 * Envelope of every server reply: errorCode ("200" is success), msg and the payload body.
 */
public class BaseResponse<T> {
    /**
     * Kept as a string. MyObserver compares it with "200" exactly.
     */
    private String errorCode;
    private String msg;
    private T body;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
