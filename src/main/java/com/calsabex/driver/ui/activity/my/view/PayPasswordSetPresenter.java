/*
 * Presenter contract with one five-argument setPayPassword call that returns nothing.
 */
package com.calsabex.driver.ui.activity.my.view;

public interface PayPasswordSetPresenter {
    void setPayPassword(int type, String vehicleLicense, int vehicleType, int vehicleLoad, String signPic);
}
