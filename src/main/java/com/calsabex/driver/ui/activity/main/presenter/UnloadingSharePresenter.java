/*
 * Serves an UnloadingShareView through an UnloadingShareApi that the constructor sets to
 * UnloadingShareApiImpl. It loads order detail, loads order time by channel, pushes the current
 * position, submits an order flow step with amount, reason and terminal, and fetches code text.
 * Every method stops when no view is attached. Each success reaches a single view method, after a
 * null check: onDetailUpdated, onSaved, onTimeUpdated, onCompleted or onMessage. Only pushLocation
 * is called without the stored Context.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.contract.UnloadingShareView;
import com.calsabex.driver.ui.activity.main.contract.UnloadingShareApi;
import com.calsabex.driver.ui.activity.main.contract.StatusMarker;
import com.calsabex.driver.ui.activity.main.order.UnloadingShareApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for an UnloadingShareView that loads detail and time limits, reports position and
 * submits payment through UnloadingShareApiImpl.
 */
public class UnloadingSharePresenter extends BasePresenter<UnloadingShareView> implements StatusMarker {

    UnloadingShareApi repository;
    /**
     * Kept from the constructor and handed to every repository call except pushLocation.
     */
    Context context;

    public UnloadingSharePresenter(Context context) {
        this.context = context;
        repository=new UnloadingShareApiImpl();
    }

    public void loadOrderDetail(String orderId){
        if (!isViewAttached()){
            return;
        }
        // The reply goes to onDetailUpdated, not onDetailLoaded as in UnloadingPresenter, because
        // this presenter talks to a different view type.
        repository.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {

            @Override
            public void onSuccess(AppBean<OrderDetail> model) {
                if (view!=null) {
                    view.onDetailUpdated(model);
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

    public void updateLocation(String orderId,double lng,double lat){
        if (!isViewAttached()){
            return;
        }
        // lng and lat follow orderId in parameter order, with no Context argument.
        repository.pushLocation(orderId, lng, lat, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                if (view!=null) {
                    view.onSaved(model);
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

    public void loadOrderTimeLimit(String orderId,int validateChannel){
        if (!isViewAttached()){
            return;
        }
        // validateChannel is sent along with the orderId, whereas loadOrderTimeDetail in
        // UnloadingPresenter sends only the orderId. The reply has the same
        // AppBean<OrderTimeEntity> shape in both.
        repository.fetchOrderTimeByType(context,orderId,validateChannel,new ResultCallback<AppBean<OrderTimeEntity>>() {
            @Override
            public void onSuccess(AppBean<OrderTimeEntity> model) {
                if (view!=null) {
                    view.onTimeUpdated(model);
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
     * All five values pass to submitProcessStep in the same order, with amount and reason still as
     * strings.
     */
    public void updateOrderFlow(String orderId, String amount, String reason, String terminal, int orderState){
        if (!isViewAttached()){
            return;
        }
        repository.submitProcessStep(context, orderId, amount, reason, terminal, orderState, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                if (view!=null) {
                    // onCompleted is called for every orderState. Unlike OrderPresenter and
                    // UnloadingPresenter, this callback does not branch on the state.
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

    public void loadOrderCode(String orderId,int validateChannel){
        if (!isViewAttached()){
            return;
        }
        // fetchCode returns a bare String, which is passed unchanged to onMessage; validateChannel
        // is forwarded without checks.
        repository.fetchCode(context, orderId, validateChannel, new ResultCallback<String>() {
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
}
