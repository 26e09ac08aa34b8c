/*
 * Presenter contract with a single five-argument submitVehicle call that returns nothing.
 */
package com.calsabex.driver.ui.activity.my.view;

public interface PayPasswordChangePresenter {
    void submitVehicle(int driverId, String driverVehicleLicenseFrontUrl, int driverVehicleLicenseSideUrl, int driverVehicleInsuranceUrl, String userId);
}
