/*
 * Queries a page of vehicles by keyword through a CategoryQuery and hands a successful
 * AppBeans<VehicleListBean> to the attached VehicleCategoryView's showVehicleList. The request
 * only starts if a view is attached.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.account.CategoryQuery;
import com.calsabex.driver.ui.activity.my.view.ComplaintApi;
import com.calsabex.driver.ui.activity.my.view.VehicleCategoryView;
import com.calsabex.driver.ui.activity.my.view.VehicleApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents vehicle lists to a VehicleCategoryView through the CategoryQuery made in the constructor.
 */
public class VehicleListPresenter extends BasePresenter<VehicleCategoryView> implements ComplaintApi {

    Context context;
    VehicleApi model;

    public VehicleListPresenter(Context context) {
        this.context = context;
        model = new CategoryQuery();
    }

    /**
     * keyword and page go to queryVehicles after the stored context, in that order. page is passed
     * as is, with no range check here.
     */
    public void loadVehicleList(String keyword, int page) {
        if (!isViewAttached()) return;
        model.queryVehicles(context, keyword, page, new ResultCallback<AppBeans<VehicleListBean>>() {
            @Override
            public void onSuccess(AppBeans<VehicleListBean> vehicleListBeanAppBeans) {
                // Checked again because the reply is handled after the request, when the view
                // field may differ from the earlier check.
                if (view != null) {
                    view.showVehicleList(vehicleListBeanAppBeans);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
