/*
 * Connects an OrderGrabView to an OrderGrabApi, which the constructor creates as an
 * OrderGrabApiImpl. loadOrderInfo fetches one pool order's detail and hands it to
 * onOrderDetailReceived. grabOrder sends the grab request and hands the reply to onRequestDone.
 * Both methods return at once, with no request, when no view is attached, and only onSuccess
 * forwards anything to the view.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderGrabView;
import com.calsabex.driver.ui.activity.main.contract.OrderGrabApi;
import com.calsabex.driver.ui.activity.main.contract.TripMarker;
import com.calsabex.driver.ui.activity.main.order.OrderGrabApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for a OrderGrabView that loads a pool order and sends a grab request through
 * OrderGrabApiImpl.
 */
public class OrderGrabPresenter extends BasePresenter<OrderGrabView> implements TripMarker {
    /**
     * Created once in the constructor and shared by both request methods.
     */
    OrderGrabApi repository;
    /**
     * Stored only so it can be passed to repository.grabOrder; loadOrderInfo does not use it.
     */
    Context context;

    public OrderGrabPresenter(Context context) {
        this.context = context;
        repository=new OrderGrabApiImpl();
    }

    public void loadOrderInfo(String orderId){
        if (!isViewAttached()){
            return;
        }
        repository.getPoolOrderDetail(orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> model) {
                // The view is tested again inside the callback because the attachment check above
                // ran before the request was made, not when the reply is handled.
                if (view!=null) {
                    view.onOrderDetailReceived(model);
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


    public void grabOrder(String orderId,String amount,String terminal,String gradeCode){
        if (!isViewAttached()){
            return;
        }
        // Arguments reach grabOrder in the order context, orderId, amount, terminal, gradeCode,
        // and amount is passed on still as a string.
        repository.grabOrder(context,orderId,amount,terminal,gradeCode, new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {

                if (view!=null) {
                    view.onRequestDone(model);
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
