/*
 * Sends order actions and trip positions through one OrderStatusApi and routes each successful
 * reply to a view callback chosen by an int captured before the request. Two methods share the
 * reportLocation call but branch on different values. Two others send the same order fields to
 * different repository methods and route their replies differently. Every method first returns
 * when no view is attached, and errors and failures are never passed on.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.order.api.OrderStatusApi;
import com.calsabex.driver.ui.activity.order.contract.DetailMarker;
import com.calsabex.driver.ui.activity.order.contract.OrderActionView;
import com.calsabex.driver.ui.activity.order.contract.OrderRepository;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderStatusPresenter extends BasePresenter<OrderActionView>
        implements DetailMarker {


    private OrderRepository model;
    private Context ctx;

    public OrderStatusPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new OrderStatusApi();
    }


    /**
     * type is marked final but is only sent with the request. The reply is a plain String shown
     * through showMessage.
     */
    public void requestCode(String orderId, final int type) {
        if (!isViewAttached())
            return;
        model.queryStatus(ctx, orderId, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.showMessage(s);

            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void updateTripStatus(String orderId, int status, double lat, double lon) {
        if (!isViewAttached())
            return;
        // status is both sent to reportLocation and copied into type for the callback: 0 calls
        // onUpdated, 1 calls onPaid, and 3 calls onArrived. Any other value, such as 2, is
        // reported with no view callback.
        final int type = status;
        model.reportLocation(orderId, status, lat, lon, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view == null) return;
                switch (type) {
                    case 0:
                        view.onUpdated(appBean);
                        break;
                    case 1:
                        view.onPaid(appBean);
                        break;
                    case 3:
                        view.onArrived(appBean);
                        break;
                }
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
     * reportLocation receives type, while status only picks the callback: 2 calls onFinished, 6
     * calls onStarted, and every other value, such as 4, calls onCancelled. So
     * updateOrderState(id, 3, 6, lat, lon) reports 3 and calls onStarted.
     */
    public void updateOrderState(String orderId, int type, int status, double lat, double lon) {
        if (!isViewAttached())
            return;
        final int state = status;
        model.reportLocation(orderId, type, lat, lon, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view == null) return;
                switch (state) {
                    case 2:
                        view.onFinished(appBean);
                        break;
                    case 6:
                        view.onStarted(appBean);
                        break;
                    default:
                        view.onCancelled(appBean);
                        break;
                }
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
     * The Context and all six order fields go to submitOrderUpdate. Any successful reply calls
     * onCompleted, whatever the type or status.
     */
    public void submitOrderAction(String orderId, int type, String status, String submitVal, String submitTip, int isPay) {
        if (!isViewAttached())
            return;

        model.submitOrderUpdate(ctx, orderId, type, status, submitVal, submitTip, isPay, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.onCompleted(appBean);
                }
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
     * status here is a String sent to fetchOrderDetail, and the detail reply goes to
     * onDetailReceived.
     */
    public void loadOrderDetail(String orderId, String driverId, String status) {
        if (!isViewAttached())
            return;
        model.fetchOrderDetail(ctx, orderId, driverId, status, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> appBean) {
                if (view != null) {
                    view.onDetailReceived(appBean);
                }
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
     * Takes the same arguments as this class's submitOrderAction but calls the repository's
     * submitOrderAction instead of submitOrderUpdate. The int type, not the String status, picks
     * the callback: 2 calls onDispatched, 3 onRefunded, 6 onRated, 7 onCompleted, and anything
     * else onFailed. So a successful reply with type 1 still reaches onFailed.
     */
    public void changeOrderStatus(String orderId, int type, String status, String submitVal, String submitTip, int isPay) {
        if (!isViewAttached())
            return;
        final int state = type;
        model.submitOrderAction(ctx, orderId, type, status, submitVal, submitTip, isPay, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view == null) return;
                if (state == 2) {
                    view.onDispatched(appBean);
                } else if (state == 3) {
                    view.onRefunded(appBean);
                } else if (state == 6) {
                    view.onRated(appBean);
                } else if (state == 7) {
                    view.onCompleted(appBean);
                } else {
                    view.onFailed(appBean);
                }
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
