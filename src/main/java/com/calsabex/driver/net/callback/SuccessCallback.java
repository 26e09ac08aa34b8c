/*
 * Delivers a request's result as a string, such as a saved path.
 */
package com.calsabex.driver.net.callback;

public interface SuccessCallback {
    void onSuccess(String result);
}
