/*
 * Empty marker type that MessageDetailPresenterImpl implements; it declares no methods.
 */
package com.calsabex.driver.ui.activity.other.contract;

public interface MessageDetailPresenter {
}
