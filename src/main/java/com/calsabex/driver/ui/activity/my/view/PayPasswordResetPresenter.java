/*
 * Presenter contract with one five-argument reset call that returns nothing.
 */
package com.calsabex.driver.ui.activity.my.view;

public interface PayPasswordResetPresenter  {
    void resetPayPassword(int type, int vehicleType, int vehicleLoad, String vehicleLicense, String postscript);
}
