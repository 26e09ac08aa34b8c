/*
 * Reports a request's numeric status code and message on error.
 */
package com.calsabex.driver.net.callback;

public interface ErrorCodeCallback {
    void onError(int code, String errorMsg);
}
