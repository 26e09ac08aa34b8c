/*
 * Presenter contract with one three-argument check call that returns nothing.
 */
package com.calsabex.driver.ui.activity.my.view;

public interface PayPasswordCheckPresenter {
    void checkPayPassword(int type, int driverId, String signPic);
}
