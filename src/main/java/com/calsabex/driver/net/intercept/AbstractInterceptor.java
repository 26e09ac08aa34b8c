package com.calsabex.driver.net.intercept;

import f.u;

/**
 * Adds no members to u. Subclasses supply all behaviour.
 */
public abstract class AbstractInterceptor implements u {

}
