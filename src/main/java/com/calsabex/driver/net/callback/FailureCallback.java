/*
 * Reports the throwable when a request fails before any response.
 */
package com.calsabex.driver.net.callback;

public interface FailureCallback {
    void onFailure(Throwable t);
}
