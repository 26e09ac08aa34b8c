/*
 * Queries heat-map order data for a HeatOrderView. The constructor keeps the Context and builds an
 * OrderHeatMapService model. loadHeatOrder forwards its two double arguments, with the Context, to
 * queryHeatOrders. A successful AppBean<HeatOrderInfo> is passed to view.showHeatOrder.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.HeatOrderInfo;
import com.calsabex.driver.ui.activity.my.account.OrderHeatMapService;
import com.calsabex.driver.ui.activity.my.view.CouponApi;
import com.calsabex.driver.ui.activity.my.view.HeatMapApi;
import com.calsabex.driver.ui.activity.my.view.HeatOrderView;

import com.calsabex.driver.net.callback.ResultCallback;

public class HeatOrderPresenterImpl extends BasePresenter<HeatOrderView>
        implements CouponApi {

    /**
     * Declared as HeatMapApi but always an OrderHeatMapService, created in the constructor.
     */
    HeatMapApi model;
    Context context;

    public HeatOrderPresenterImpl(Context context) {
        this.context = context;
        model= new OrderHeatMapService();
    }

    /**
     * 加载热力图订单
     */
    public void loadHeatOrder(double time, double size) {
        // Skips the query entirely when no view is attached.
        if(!isViewAttached()){
            return;
        }
        // time and size are passed through exactly as received, with no conversion, rounding or
        // range check in this class.
        model.queryHeatOrders(context,time,size, new ResultCallback<AppBean<HeatOrderInfo>>() {
            @Override
            public void onSuccess(AppBean<HeatOrderInfo> result) {
                view.showHeatOrder(result);
            }

            @Override
            public void onError(int status, String desc) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
