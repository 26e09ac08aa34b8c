package com.calsabex.driver.ui.activity.main.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.main.contract.LocationApi;
import com.calsabex.driver.ui.activity.main.contract.ReportMarker;
import com.calsabex.driver.ui.activity.main.contract.ReceiptShareView;
import com.calsabex.driver.ui.activity.main.order.PositionApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for a ReceiptShareView that reports the position for one order through PositionApiImpl. It
 * holds no context.
 */
public class LocationPresenter extends BasePresenter<ReceiptShareView> implements ReportMarker {

    LocationApi repository;

    public LocationPresenter() {
        repository=new PositionApiImpl();
    }

    public void uploadLocation(String orderId, double lng, double lat){
        if (!isViewAttached()){
            return;
        }
        // Longitude comes before latitude. Success reaches onLocationUploaded only if the view is still
        // set when the response arrives.
        repository.pushLocation(orderId,lng,lat,new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                if (view!=null) {
                    view.onLocationUploaded(model);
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
