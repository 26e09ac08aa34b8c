/*
 * Drives a LoadingTimeView through one order through an OrderStatusImpl created in the
 * constructor: it loads the order's time, detail and status text, reports its position, changes
 * its status and uploads images. Each public method returns at once unless a view is attached,
 * then makes one repository call with an anonymous callback. The callbacks test the view field
 * again before using it, because the response comes later; a result that arrives after the field
 * is cleared is dropped. The stored context goes to the time, text, status-change and detail
 * requests, but not to the location report or the file upload.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.contract.FareMarker;
import com.calsabex.driver.ui.activity.main.contract.OrderSubmitApi;
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeView;
import com.calsabex.driver.ui.activity.main.order.OrderStatusImpl;
import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.List;

/**
 * Presenter for a LoadingTimeView. Every request is sent through OrderStatusImpl, and a successful
 * result is handed to the view only while one is still set.
 */
public class OrderPresenter extends BasePresenter<LoadingTimeView> implements FareMarker {
    /**
     * Fixed to OrderStatusImpl in the constructor and used by every request method below.
     */
    OrderSubmitApi repository;
    Context context;

    public OrderPresenter(Context context) {
        this.context = context;
        repository=new OrderStatusImpl();
    }

    public void loadOrderTime(String orderId){
        if (!isViewAttached()){
            return;
        }
        repository.fetchOrderTime(context,orderId,new ResultCallback<AppBean<OrderTimeEntity>>() {
            @Override
            public void onSuccess(AppBean<OrderTimeEntity> model) {
                if (view!=null) {
                    view.onTimeLoaded(model);
                }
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
     * The coordinates go to reportLocation with longitude before latitude, and success is reported
     * through onFinished.
     */
    public void updateLocation(String orderId,double lng,double lat){
        if (!isViewAttached()){
            return;
        }
        repository.reportLocation(orderId,lng,lat,new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                if (view!=null) {
                    view.onFinished(model);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadOrderStatus(String orderId, int status){
        if (!isViewAttached()){
            return;
        }
        // Sends both the order id and the status code. Unlike the other calls, the result here is
        // a bare String with no AppBean wrapper.
        repository.fetchText(context,orderId,status,new ResultCallback<String>() {
            @Override
            public void onSuccess(String model) {
                if (view!=null) {
                    view.onMessage(model);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void changeOrderStatus(String orderId,int status,String code,String amount,String desc){
        if (!isViewAttached()){
            return;
        }
        // The anonymous callback reads the status parameter, so that parameter must stay
        // effectively final within this method.
        repository.submitRecord(context, orderId, status, code, amount, desc, new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {
                if (view!=null){
                    // The status that was sent decides which view method runs. For example, status
                    // 3 leads to onStateChanged and 30 leads to onLoaded, while any other value,
                    // such as 5, completes with no view call at all.
                    if (status==3){
                        view.onStateChanged(model);
                    }else if (status==30){
                        view.onLoaded(model);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void uploadImages(List<File> files, String orderId){
        if (!isViewAttached()){
            return;
        }
        // Uses the upload callback variant, which has four hooks (start, success, error, finished)
        // instead of success, error and failure.
        repository.uploadFiles(files, orderId, new ResultCallback.UploadCallback<AppBean<String>>() {
            @Override
            public void onStart() {
                // onStart, onError and onFinished all call onReload, so the view learns of the
                // start and end of an upload the same way. Only onSuccess carries the returned
                // AppBean<String>.
                if (view!=null) {
                    view.onReload();
                }
            }

            @Override
            public void onSuccess(AppBean<String> value) {
                if (view!=null) {
                    view.onTextLoaded(value);
                }
            }

            @Override
            public void onError() {
                if (view!=null) {
                    view.onReload();
                }
            }

            @Override
            public void onFinished() {
                if (view!=null) {
                    view.onReload();
                }
            }
        });
    }



    public void loadOrderDetail(String orderId){
        if (!isViewAttached()){
            return;
        }
        // Follows the same pattern as loadOrderTime: the context and order id go to the
        // repository, and the wrapped detail goes to onDetailLoaded only while a view is set.
        repository.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {

            @Override
            public void onSuccess(AppBean<OrderDetail> model) {
                if (view!=null) {
                    view.onDetailLoaded(model);
                }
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
