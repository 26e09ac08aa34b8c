/*
 * Requests one page of activities through an ActivityApi created in the constructor. A successful
 * AppBeans<ActivitBean> result goes to the view's showActivities, while errors and failures leave
 * the view unchanged.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.order.api.ActivityApi;
import com.calsabex.driver.ui.activity.order.contract.ActivityMarker;
import com.calsabex.driver.ui.activity.order.contract.ActivityRepository;
import com.calsabex.driver.ui.activity.order.contract.ActivityView;

import com.calsabex.driver.net.callback.ResultCallback;

public class ActivityListPresenter extends BasePresenter<ActivityView> implements ActivityMarker {


    /**
     * Set to an ActivityApi at construction, and no method here replaces it.
     */
    private ActivityRepository model;
    private Context ctx;

    public ActivityListPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new ActivityApi();
    }

    /**
     * page, limit and status go to fetchActivities unchanged. When no view is attached, the method
     * returns before any request is made.
     */
    public void loadActivities(int page, int limit, String status) {
        if (!isViewAttached())
            return;
        model.fetchActivities(ctx, page, limit, status, new ResultCallback<AppBeans<ActivitBean>>() {
            @Override
            public void onSuccess(AppBeans<ActivitBean> appBeans) {
                view.showActivities(appBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });

    }

}
