/*
 * Loads a page of specifications for the attached SpecificationView. loadSpecifications passes the
 * stored context and its four arguments to a SpecificationQuery, then hands a successful
 * AppBeans<SpecificationBean> to showSpecifications.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.ui.activity.my.account.SpecificationQuery;
import com.calsabex.driver.ui.activity.my.view.VehicleLengthPresenter;
import com.calsabex.driver.ui.activity.my.view.SpecificationApi;
import com.calsabex.driver.ui.activity.my.view.SpecificationView;

import com.calsabex.driver.net.callback.ResultCallback;

public class SpecificationPresenter extends BasePresenter<SpecificationView> implements VehicleLengthPresenter {

    Context context;
    SpecificationApi model;

    public SpecificationPresenter(Context context) {
        this.context = context;
        model = new SpecificationQuery();
    }

    /**
     * cityId and keyword are both Strings, and pageNo and pageSize are both ints, so swapping
     * either pair on the way to querySpecifications would still compile.
     */
    @Override
    public void loadSpecifications(String cityId, int pageNo, String keyword, int pageSize) {
        if (!isViewAttached()) return;

        model.querySpecifications(context, cityId, pageNo, keyword, pageSize, new ResultCallback<AppBeans<SpecificationBean>>() {
            @Override
            public void onSuccess(AppBeans<SpecificationBean> specificationBeanAppBeans) {
                // The view is re-checked at reply time instead of relying on the check made before
                // the request.
                if (view != null) {
                    view.showSpecifications(specificationBeanAppBeans);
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
