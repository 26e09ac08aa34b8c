/*
 * Empty marker type that CreditScorePresenterImpl implements; it declares no methods.
 */
package com.calsabex.driver.ui.activity.other.contract;

public interface CreditScorePresenter {
}
