/*
 * Connects ConfirmOrderShareView to a ConfirmOrderShareApiImpl model. Four methods, each guarded
 * by isViewAttached, start one request and pass a successful result to one view callback.
 * loadTripRoute goes to onDetailLoaded, loadRouteDistance to onSuccess, calculateRouteFare to
 * onMessage and submitTripRoute to onHandled. Every onFailure and onError body is empty, so failed
 * requests leave the view unchanged.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.MapMarker;
import com.calsabex.driver.ui.activity.main.contract.ConfirmOrderShareView;
import com.calsabex.driver.ui.activity.main.contract.TripApi;
import com.calsabex.driver.ui.activity.main.order.ConfirmOrderShareApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class ConfirmOrderSharePresenter extends BasePresenter<ConfirmOrderShareView> implements MapMarker {
    TripApi model;
    Context context;

    /**
     * The field is typed TripApi but holds a ConfirmOrderShareApiImpl. Only submitTrip receives the context.
     */
    public ConfirmOrderSharePresenter(Context context) {
        this.context=context;
        this.model = new ConfirmOrderShareApiImpl();
    }

    /**
     * Fetches the order detail without a Context and forwards it to onDetailLoaded. It makes no
     * request at all when no view is attached at call time.
     */
    public void loadTripRoute(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderDetail(orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // Checked again because the answer arrives asynchronously and may find the view
                // field null.
                if (ConfirmOrderSharePresenter.this.view != null) {
                    ConfirmOrderSharePresenter.this.view.onDetailLoaded(result);
                }
            }

            // Failures and server errors are dropped here and in every other callback of this
            // class.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Calls pushLocation with latitude before longitude and reports a successful answer through
     * view.onSuccess.
     */
    public void loadRouteDistance(String orderId, double latitude, double longitude) {
        if (!isViewAttached()) return;
        model.pushLocation(orderId,latitude ,longitude ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (ConfirmOrderSharePresenter.this.view != null) {
                    ConfirmOrderSharePresenter.this.view.onSuccess(result);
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
     * minute and cityCode are ints, while longTime, distance and times are doubles. They reach
     * fetchBargain in this order, so any change to its signature must keep the order.
     */
    public void calculateRouteFare(String orderId, int minute, int cityCode, double longTime, double distance, double times) {
        // Returns before any request when no view is attached, so fetchBargain is never called for
        // a detached screen.
        if (!isViewAttached()) return;
        // fetchBargain answers with a plain String, not an AppBean, and onMessage receives it
        // unchanged.
        model.fetchBargain(orderId,minute,cityCode,longTime,distance,times, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (ConfirmOrderSharePresenter.this.view != null) {
                    ConfirmOrderSharePresenter.this.view.onMessage(result);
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
     * photo, orderImgUrl and waitingPrice are Strings, orderMoney is an int and distancePrice is a
     * double. They reach submitTrip in this order, with the stored context in front.
     */
    public void submitTripRoute(String orderId, String photo, String orderImgUrl,String waitingPrice, int orderMoney, double distancePrice) {
        if (!isViewAttached()) return;
        model.submitTrip(context, orderId,photo,orderImgUrl,waitingPrice,orderMoney,distancePrice, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (ConfirmOrderSharePresenter.this.view != null) {
                    // A successful submission is reported through onHandled; onSuccess is reserved
                    // for the location push in loadRouteDistance.
                    ConfirmOrderSharePresenter.this.view.onHandled(result);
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
