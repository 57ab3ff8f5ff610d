/* Stand-in for the Qiniu cloud storage SDK (a storage service that can't be had here): an upload's outcome. */
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String key;
    public final String error;

    public ResponseInfo(int statusCode, String key, String error) {
        this.statusCode = statusCode;
        this.key = key;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", key:" + key + ", error:" + error + "}";
    }
}
