/*
 * Connects LoadingTimeShareView to an OrderProcessImpl model. Six methods, each guarded by
 * isViewAttached, start one request and route its outcome to view callbacks. Order time goes to
 * onTimeLoaded, a location report to onSuccess, and fetched text to onError. A submitted reason
 * goes to onNotified or onStarted by its state code, a finished upload to onTextLoaded, and order
 * detail to onDetailLoaded. Upload start, cancel and finish all call onRetry, and no failure or
 * error handler reaches the view.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeShareView;
import com.calsabex.driver.ui.activity.main.contract.RouteMarker;
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeShareApi;
import com.calsabex.driver.ui.activity.main.order.OrderProcessImpl;

import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.List;

public class LoadingTimeSharePresenter extends BasePresenter<LoadingTimeShareView> implements RouteMarker {
    LoadingTimeShareApi model;
    Context context;

    /**
     * The field is typed LoadingTimeShareApi but holds an OrderProcessImpl. The context goes only to
     * the calls that accept it.
     */
    public LoadingTimeSharePresenter(Context context) {
        this.context=context;
        this.model = new OrderProcessImpl();
    }

    /**
     * Fetches the order time with the stored context and hands the AppBean to onTimeLoaded once
     * the request succeeds.
     */
    public void loadOrderTime(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderTime(context, orderId, new ResultCallback<AppBean<OrderTimeEntity>>() {
            @Override
            public void onSuccess(AppBean<OrderTimeEntity> result) {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onTimeLoaded(result);
                }
            }

            // Failures and server errors reach no view callback, and the same holds for every
            // ResultCallback in this class.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Reports the position through reportLocation, latitude first. Success reaches view.onSuccess,
     * which no other method of this class calls.
     */
    public void updateLocation(String orderId, double latitude1, double longitude1) {
        if (!isViewAttached()) return;
        model.reportLocation(orderId,latitude1 ,longitude1 ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Requests a text for the order and status code. The String that comes back is delivered
     * through view.onError, the only callback this method uses.
     */
    public void fetchUploadText(String orderId, int statusCode) {
        if (!isViewAttached()) return;
        model.fetchText(context, orderId,statusCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onError(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * checkReason becomes the state argument of submitReason, outDoor the type argument and
     * tripTime the content argument, all Strings.
     */
    public void submitProcessStep(String orderId, String checkReason, String outDoor, String tripTime) {
        if (!isViewAttached()) return;
        model.submitReason(context, orderId, checkReason,outDoor,tripTime, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                // After success, state "403" triggers onNotified and "301" triggers onStarted. Any
                // other value, for example "302", produces no callback. equals is called on
                // checkReason, so a null value throws NullPointerException when the success
                // arrives.
                if (LoadingTimeSharePresenter.this.view != null) {
                    // 按提交的类型通知不同的回调
                    if (checkReason.equals("403")) {
                        LoadingTimeSharePresenter.this.view.onNotified(result);
                    }else if (checkReason.equals("301"))
                    LoadingTimeSharePresenter.this.view.onStarted(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Passes fileList and imageType to uploadFiles, with imageType filling the parameter the
     * interface names orderId. Only the UploadCallback is used, so there is no ResultCallback
     * failure path here.
     */
    public void uploadFiles(List<File> fileList, String imageType) {
        if (!isViewAttached()) return;
        model.uploadFiles(fileList, imageType,new ResultCallback.UploadCallback<AppBean<String>>() {
            // onStarted, onCancelled and onFinished all call onRetry, so the view cannot tell them
            // apart from the callback alone. Only onSuccess passes the AppBean<String> result on,
            // through onTextLoaded.
            @Override
            public void onStarted() {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onRetry();
                }
            }

            @Override
            public void onSuccess(AppBean<String> result) {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onTextLoaded(result);
                }
            }

            @Override
            public void onCancelled() {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onRetry();
                }
            }

            @Override
            public void onFinished() {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onRetry();
                }
            }
        });
    }

    /**
     * Fetches the order detail with the stored context and forwards the response to
     * onDetailLoaded.
     */
    public void loadUploadDetail(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context,orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                if (LoadingTimeSharePresenter.this.view != null) {
                    LoadingTimeSharePresenter.this.view.onDetailLoaded(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
