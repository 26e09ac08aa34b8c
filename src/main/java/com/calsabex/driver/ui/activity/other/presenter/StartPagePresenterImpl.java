/*
 * Connects a StartPageView to a StartPageRemoteSource that the constructor creates. loadStartPages
 * needs no Context and no arguments; it returns at once when no view is attached, and otherwise
 * sends a successful list to showStartPages.
 */
package com.calsabex.driver.ui.activity.other.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.StartPageEntity;
import com.calsabex.driver.ui.activity.other.contract.StartPagePresenter;
import com.calsabex.driver.ui.activity.other.contract.StartPageSource;
import com.calsabex.driver.ui.activity.other.contract.StartPageView;
import com.calsabex.driver.ui.activity.other.remote.StartPageRemoteSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class StartPagePresenterImpl extends BasePresenter<StartPageView> implements StartPagePresenter {

    /**
     * Created in the constructor and kept for every later loadStartPages call.
     */
    StartPageSource source;

    public StartPagePresenterImpl() {
        source = new StartPageRemoteSource();
    }

    /**
              * 获取启动页
             */
    public void loadStartPages() {
        // A detached presenter returns here, so the request is never sent.
        if (!isViewAttached()) {
            return;
        }
        // Any side effects inside the source, such as storing the response, happen only when the
        // request is sent past the guard above.
        source.loadStartPages(new ResultCallback<AppBeans<StartPageEntity>>() {


            @Override
            public void onSuccess(AppBeans<StartPageEntity> startPageEntityAppBean) {
                // Attachment is not checked again when the result arrives.
                view.showStartPages(startPageEntityAppBean);
            }

            // Both failure handlers are empty, so a failed load produces no view call.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


}
