/*
 * Sends an order's position and a list of files for a MessageView through an UploadApi built as
 * OrderUploadApiImpl. reportPosition pushes coordinates for an order and reports success with
 * onCompleted. uploadFiles posts the files with the order id; it maps the upload's start, error
 * and finish steps to onRefresh and its success to onTextLoaded. Both methods return at once when
 * no view is attached.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.main.contract.MessageView;
import com.calsabex.driver.ui.activity.main.contract.RedPacketMarker;
import com.calsabex.driver.ui.activity.main.contract.UploadApi;
import com.calsabex.driver.ui.activity.main.order.OrderUploadApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.List;

public class ReceiptPresenter extends BasePresenter<MessageView> implements RedPacketMarker {
    UploadApi repository;

    public ReceiptPresenter(Context context) {
        repository=new OrderUploadApiImpl();
    }

    public void reportPosition(String orderId, double lng, double lat){
        if (!isViewAttached()){
            return;
        }
        // The orderId comes first, then lng and lat in parameter order.
        repository.pushLocation(orderId,lng,lat,new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {
                if (view!=null){
                    view.onCompleted(model);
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
    public void uploadFiles(List<File> files,String orderId){
        if (!isViewAttached()){
            return;
        }
        // Uses the four-step UploadCallback instead of ResultCallback, and the reply type is
        // AppBean<String>.
        repository.uploadFiles(files, orderId, new ResultCallback.UploadCallback<AppBean<String>>() {
            @Override
            public void onStart() {
                // onStart, onError and onFinished all call the same onRefresh, so the view cannot
                // tell these three steps apart from this call alone.
                if (view!=null) {
                    view.onRefresh();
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
                    view.onRefresh();
                }
            }

            @Override
            public void onFinished() {
                if (view!=null) {
                    view.onRefresh();
                }
            }
        });
    }
}
