/*
 * Handles a tap on a middle address row. Unless pageNo is "100" or status is 8, 9, 10 or 11, it
 * asks whether to start navigation and passes itself to MapNavPositiveListener for the yes button.
 */
package com.calsabex.driver.ui.activity.order;

import android.view.View;

import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.widget.CustomDialog;

/**
 * 地址点击事件
 */
class AddressClickListener implements View.OnClickListener {
    /**
     * Package-visible so MapNavPositiveListener can read the host activity and the tapped address
     * when the user confirms.
     */
    final OrderDetailActivity host;
    final OrderAddrVo addr;
    AddressClickListener(OrderDetailActivity activity, OrderAddrVo vo) {
        this.host=activity;
        this.addr=vo;
    }
    @Override
    public void onClick(View v) {
        if (host.pageNo.equals("100")) {
            return;
        } else if (host.status == 9 || host.status == 10 || host.status == 11 || host.status == 8) {
            return;
        }
        CustomDialog.builder(host)
                .setTitle("温馨提示")
                .setMessage("是否调用高德地图导航线路?")
                .setNegativeText("否")
                .setPositiveText("是")
                .setPositiveButton(new MapNavPositiveListener(this))
                .setNegativeButton(new CustomDialog.NegativeButton() {
                    @Override
                    public void negative(View v) {

                    }
                })
                .build();
    }
}
