package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordUpdaterWithWay;
import com.calsabex.driver.ui.activity.my.view.AddressApi;
import com.calsabex.driver.ui.activity.my.view.HeatView;
import com.calsabex.driver.ui.activity.my.view.WalletRecordApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents results to a HeatView through the PasswordUpdaterWithWay created in the constructor.
 */
public class TripPresenter extends BasePresenter<HeatView> implements AddressApi {

    Context context;
    WalletRecordApi model;

    public TripPresenter(Context context) {
        this.context = context;
        model = new PasswordUpdaterWithWay();
    }

    /**
     * amount and way are ints placed between code and postscript. queryWalletRecords gets all five
     * unchanged, and success goes to showHeatResult.
     */
    @Override
    public void saveTrip(int driverId, String code, int amount, int way, String postscript) {
        if (!isViewAttached()) return;

        model.queryWalletRecords(context, driverId, code, amount, way, postscript, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showHeatResult(appBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
