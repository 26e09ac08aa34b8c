/*
 * Declares a vehicle search taking order id, amount and mobile as ints.
 */
package com.calsabex.driver.ui.activity.my.view;

/**
 * 车辆列表查询（VehicleSearchPresenter）
 */
public interface VehicleManagerPresenter {
    void searchVehicle(int orderId, int howMuch, int mobile);
}
