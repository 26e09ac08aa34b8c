/*
 * Yes-button action for the dialog built by AddressClickListener: passes that listener's host
 * activity and the address's latitude, longitude and name to MapNavUtils.navigate.
 */
package com.calsabex.driver.ui.activity.order;

import android.view.View;

import com.calsabex.driver.util.MapNavUtils;
import com.calsabex.driver.widget.CustomDialog;

class MapNavPositiveListener implements CustomDialog.PositiveButton {
    final AddressClickListener addressListener;
    MapNavPositiveListener(AddressClickListener listener) {
        addressListener = listener;
    }
    @Override
    public void positive(View v) {
        MapNavUtils.navigate(addressListener.host, addressListener.addr.getLat(), addressListener.addr.getLng(), addressListener.addr.getOrderAddrName());
    }
}
