/*
 * Signals the start of a request and, separately, its end.
 */
package com.calsabex.driver.net.callback;

public interface RequestListener {
    void onRequestStart();

    void onRequestEnd();
}
