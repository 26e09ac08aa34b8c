/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.calsabex.driver.ui.activity.order.contract;

public interface OrderMarker {
}
