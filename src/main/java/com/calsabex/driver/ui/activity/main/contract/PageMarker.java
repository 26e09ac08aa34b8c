/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.calsabex.driver.ui.activity.main.contract;

public interface PageMarker {
}
