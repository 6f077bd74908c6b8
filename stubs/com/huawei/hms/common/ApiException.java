// Stand-in for Huawei HMS (com.huawei.hms.common.ApiException): the failure of an HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }
}
