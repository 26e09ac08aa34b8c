package com.calsabex.driver.ui.activity.my.view;

/**
 * This interface declares no methods, so implementing it adds only a type.
 */
public interface TripApi {
    void switchStatus(int type, int driverId, String signPic);
}
