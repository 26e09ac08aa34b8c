package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.ui.activity.order.api.OrderSearchApi;
import com.calsabex.driver.ui.activity.order.contract.LocationMarker;
import com.calsabex.driver.ui.activity.order.contract.OrderSearchRepository;
import com.calsabex.driver.ui.activity.order.contract.OrderSearchView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for searching orders by keyword through OrderSearchApi.
 */
public class OrderSearchPresenter extends BasePresenter<OrderSearchView>
        implements LocationMarker {


    OrderSearchRepository model;
    /**
     * Counts the searches sent; only the reply to the latest reaches the view, so a replaced
     * keyword or page is not appended after the list was cleared.
     */
    private int requests;

    /**
     * ctx is accepted but never stored, because fetchOrdersByKeyword takes no Context.
     */
    public OrderSearchPresenter(Context ctx) {
        this.model = new OrderSearchApi();
    }

    public void loadOrderPage(int pageNo, int pageSize, int status, int timeType, String key) {
        if (!isViewAttached())
            return;
        final int request = ++requests;
        // key is forwarded as given, with no trimming or empty check here. Only success reaches
        // the view, and only for the latest request while the screen is open.
        model.fetchOrdersByKeyword(pageNo, pageSize, status, timeType, key, new ResultCallback<AppBeans<BizOrder>>() {
            @Override
            public void onSuccess(AppBeans<BizOrder> appBeans) {
                if (request == requests && view != null) {
                    view.onSearchResultsLoaded(appBeans);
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
