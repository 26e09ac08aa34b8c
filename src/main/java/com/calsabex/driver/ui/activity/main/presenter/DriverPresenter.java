/*
 * Loads driver info, driver rank and a system notice for a HomeView, each through a DriverInfoImpl
 * built in the constructor and held as a DriverApi. Each load method first checks that a view is
 * attached and sends nothing otherwise. On success, the callback hands the whole AppBean wrapper
 * to one view method. The stored context is passed only to the driver-info request.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DriverRankInfo;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.ui.activity.main.contract.DriverApi;
import com.calsabex.driver.ui.activity.main.contract.HomeView;
import com.calsabex.driver.ui.activity.main.contract.NoticeMarker;
import com.calsabex.driver.ui.activity.main.order.DriverInfoImpl;
import com.calsabex.driver.net.callback.ResultCallback;

public class DriverPresenter extends BasePresenter<HomeView> implements NoticeMarker {
    /**
     * Created once in the constructor and shared by all three load methods.
     */
    DriverApi repository;
    Context context;

    public DriverPresenter(Context context) {
        this.context = context;
        repository = new DriverInfoImpl();
    }

    public void loadDriverInfo(){
        if (!isViewAttached()){
            return;
        }
        // Passes along the context given to the constructor; fetchRank and fetchNotice are called
        // without one.
        repository.fetchDriverInfo(context,new ResultCallback<AppBean<DriverInfo>>() {
            @Override
            public void onSuccess(AppBean<DriverInfo> model) {
                // The AppBean is passed on unopened, so reading its payload is up to the view.
                view.onDriverLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Follows the same guard-then-request pattern as loadDriverInfo, but the rank request takes no
     * context.
     */
    public void loadDriverRank(){
        if (!isViewAttached()){
            return;
        }
        repository.fetchRank(new ResultCallback<AppBean<DriverRankInfo>>() {
            @Override
            public void onSuccess(AppBean<DriverRankInfo> model) {
                view.onRankLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadSystemNotice(){
        if (!isViewAttached()){
            return;
        }
        // The notice result goes to onNoticeLoaded. OrderPoolPresenter routes the same kind of result
        // to onNoticeDetailLoaded instead.
        repository.fetchNotice(new ResultCallback<AppBean<SystemNoticeInfo>>() {
            @Override
            public void onSuccess(AppBean<SystemNoticeInfo> model) {
                // Hands the wrapped notice to the view as received, with no unpacking here.
                view.onNoticeLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
