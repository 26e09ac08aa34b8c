package com.calsabex.driver.net.intercept;

import okhttp3.Interceptor;

/**
 * Adds no members to Interceptor. Subclasses supply all behaviour.
 */
public abstract class AbstractInterceptor implements Interceptor {

}
