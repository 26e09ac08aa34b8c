/*
 * Saves and loads listener settings through a DriverSettingApi, passing the stored Context to both
 * repository calls. Each method returns without a request when no view is attached. Only success
 * reaches the view: onListenerSaved after an upload, or onListenerSettingLoaded with a
 * DriverListenerSetting after a fetch.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverListenerSetting;
import com.calsabex.driver.ui.activity.order.api.DriverSettingApi;
import com.calsabex.driver.ui.activity.order.contract.ListenerRepository;
import com.calsabex.driver.ui.activity.order.contract.ListenerView;
import com.calsabex.driver.ui.activity.order.contract.SettingMarker;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class ListenerSettingPresenter extends BasePresenter<ListenerView>
        implements SettingMarker {


    ListenerRepository model;
    private Context ctx;

    public ListenerSettingPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new DriverSettingApi();
    }

    /**
     * The raw WeakHashMap goes to uploadListenerData as it is. This method neither checks nor
     * copies it, so the caller builds the whole payload.
     */
    public void updateListenerSetting(WeakHashMap settings) {
        if (!isViewAttached()) return;
        model.uploadListenerData(ctx, settings, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                view.onListenerSaved(appBean);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Takes no key, so fetchListenerSetting receives only the Context and the callback.
     */
    public void loadListenerSetting() {
        if (!isViewAttached())
            return;
        model.fetchListenerSetting(ctx, new ResultCallback<AppBean<DriverListenerSetting>>() {
            @Override
            public void onSuccess(AppBean<DriverListenerSetting> appBean) {
                view.onListenerSettingLoaded(appBean);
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
