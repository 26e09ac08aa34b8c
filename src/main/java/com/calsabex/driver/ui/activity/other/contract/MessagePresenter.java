/*
 * Empty marker type that MessagePresenterImpl implements; it declares no methods.
 */
package com.calsabex.driver.ui.activity.other.contract;

public interface MessagePresenter {
}
