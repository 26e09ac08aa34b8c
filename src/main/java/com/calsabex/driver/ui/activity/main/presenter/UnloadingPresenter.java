/*
 * Serves an UnloadingView through an UnloadingApi set to OrderStatusApiImpl, with one method per
 * request: order time, position push, code text, a state change that carries a code, and order
 * detail. Each method returns at once without a view and makes one repository call. On success it
 * calls one view method after testing view for null. changeOrderStatusWithCode is the only method
 * that chooses between view methods, based on the orderState it was given. The stored Context is
 * passed to every repository call except pushLocation.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.contract.UnloadingApi;
import com.calsabex.driver.ui.activity.main.contract.UnloadingView;
import com.calsabex.driver.ui.activity.main.contract.TimeMarker;
import com.calsabex.driver.ui.activity.main.order.OrderStatusApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for an UnloadingView that covers order time, location, code text, state changes and
 * detail through OrderStatusApiImpl.
 */
public class UnloadingPresenter extends BasePresenter<UnloadingView> implements TimeMarker {
    UnloadingApi repository;
    /**
     * Captured in the constructor and passed first to each repository call that takes a Context.
     */
    Context context;

    public UnloadingPresenter(Context context) {
        this.context = context;
        repository=new OrderStatusApiImpl();
    }

    public void loadOrderTimeDetail(String orderId){
        if (!isViewAttached()){
            return;
        }
        // Only the orderId and context are sent; the AppBean<OrderTimeEntity> reply goes to
        // onTimeLoaded.
        repository.fetchOrderTime(context, orderId, new ResultCallback<AppBean<OrderTimeEntity>>() {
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

    public void updateLocation(String orderNo,double lng,double lat){
        if (!isViewAttached()){
            return;
        }
        // The order is identified here as orderNo; it is passed through unchanged, followed by lng
        // and lat.
        repository.pushLocation(orderNo,lng,lat,new ResultCallback<AppBean>() {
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

    public void loadOrderCode(String orderId,int validateChannel){
        if (!isViewAttached()){
            return;
        }
        // validateChannel is forwarded as is. The reply is a bare String, not an AppBean, and it
        // goes to onMessage.
        repository.fetchText(context,orderId,validateChannel,new ResultCallback<String>() {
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

    public void changeOrderStatusWithCode(String orderId,int  orderState,String code,String codeUrl,String address, int orderSource){
        if (!isViewAttached()){
            return;
        }
        // Seven values reach submitFull: context, then orderId, orderState, code, codeUrl, address
        // and orderSource in parameter order.
        repository.submitFull(context, orderId, orderState, code, codeUrl, address, orderSource, new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {
                if (view!=null){
                    // orderState is the captured method argument, not a field read from the reply.
                    // For example, orderState 70 leads to onSubmitted and 71 to onCancelled. Any
                    // other value, such as 60, calls neither method, so the view hears nothing of
                    // that success.
                    if (orderState==70){
                        view.onSubmitted(model);
                    }else if (orderState==71){
                        view.onCancelled(model);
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



    public void loadOrderDetail(String orderId){
        if (!isViewAttached()){
            return;
        }
        // The AppBean<OrderDetail> reply is passed to onDetailLoaded once view is confirmed
        // non-null.
        repository.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {

            @Override
            public void onSuccess(AppBean<OrderDetail> model) {
                if (view!=null){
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
