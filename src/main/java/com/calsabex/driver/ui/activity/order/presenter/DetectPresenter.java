/*
 * Runs two requests through a WorkSettingApi: a detection lookup whose result is tagged with the
 * caller's detectType, and a start-work submission carrying a file path, token and item id.
 * Neither request needs a Context, so the constructor takes no arguments. Both methods skip the
 * request when no view is attached.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DetectEntity;
import com.calsabex.driver.ui.activity.order.api.WorkSettingApi;
import com.calsabex.driver.ui.activity.order.contract.DetectMarker;
import com.calsabex.driver.ui.activity.order.contract.DetectRepository;
import com.calsabex.driver.ui.activity.order.contract.DetectView;

import com.calsabex.driver.net.callback.ResultCallback;

public class DetectPresenter extends BasePresenter<DetectView>
        implements DetectMarker {

    DetectRepository model;

    public DetectPresenter() {
        this.model = new WorkSettingApi();
    }

    /**
     * detectType is not sent to the server. It is captured and handed back with the result so the
     * view can tell which check it asked for; for example, checkDetect(2) yields
     * onDetectionLoaded(2, appBean).
     */
    public void checkDetect(final int detectType) {
        if (!isViewAttached())
            return;
        model.fetchDetection(new ResultCallback<AppBean<DetectEntity>>() {
            @Override
            public void onSuccess(AppBean<DetectEntity> appBean) {
                view.onDetectionLoaded(detectType, appBean);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void startWork(String filePath, String token, int itemId) {
        if (!isViewAttached())
            return;
        // filePath, token and itemId are forwarded as given. onStartWorkResult runs only on
        // success.
        model.submitStartWork(filePath, token, itemId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                view.onStartWorkResult(appBean);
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
