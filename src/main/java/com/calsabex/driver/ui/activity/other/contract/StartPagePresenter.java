/*
 * Empty marker type that StartPagePresenterImpl implements; it declares no methods.
 */
package com.calsabex.driver.ui.activity.other.contract;

public interface StartPagePresenter {
}
