/*
 * Fetches the pricing standard for one city and car type and shows it on a PriceStandardView. The
 * model is a PriceStandardServiceImpl built in the constructor. loadPriceStandard passes cityCode
 * and carTypeCode to fetchPriceStandard and, on success, forwards the AppBean<PriceStandardEntity>
 * to view.showPriceStandard.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.PriceStandardEntity;
import com.calsabex.driver.ui.activity.my.account.PriceStandardServiceImpl;
import com.calsabex.driver.ui.activity.my.view.BalanceView;
import com.calsabex.driver.ui.activity.my.view.PriceStandardApi;
import com.calsabex.driver.ui.activity.my.view.PriceStandardView;

import com.calsabex.driver.net.callback.ResultCallback;

public class PriceStandardPresenterImpl extends BasePresenter<PriceStandardView>
        implements  BalanceView {

    PriceStandardApi model;

    public PriceStandardPresenterImpl(Context context) {
        model=new PriceStandardServiceImpl();
    }

    /**
     * 加载计价标准
     */
    public void loadPriceStandard(String cityCode, int carTypeCode) {
        // Returns before any request when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // fetchPriceStandard takes no Context; the two codes alone identify what is requested.
        model.fetchPriceStandard(cityCode, carTypeCode, new ResultCallback<AppBean<PriceStandardEntity>>() {
            @Override
            public void onSuccess(AppBean<PriceStandardEntity> result) {
                // The result is dropped if the view is null by the time the callback runs.
                if (view != null) {
                    view.showPriceStandard(result);
                }
            }

            @Override
            public void onError(int status, String desc) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
