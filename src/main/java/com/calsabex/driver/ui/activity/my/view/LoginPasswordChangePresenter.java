/*
 * Presenter contract with one five-argument call that returns nothing.
 */
package com.calsabex.driver.ui.activity.my.view;

public interface LoginPasswordChangePresenter {
    void changeLoginPassword(int driverId, String code, int amount, int way, String postscript);
}
