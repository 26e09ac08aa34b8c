/*
 * Loads one page of invitation records by posting type, pageNum and pageSize to
 * driver/invitation/list. It parses the reply with fastjson into AppBeans of InviteBean and hands
 * it to InviteListView.showInvites. Only a success callback is registered, and no loader context
 * is given.
 */
package com.calsabex.driver.ui.fragment.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.InviteBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.fragment.view.InviteListView;

/**
 * Pages through the drivers invited by the current driver, one list per invite level (type 0, 1,
 * 2), for RecommendCommFragment.
 */
public class InvitePresenter extends BasePresenter<InviteListView> {

    public void loadInvites(int type, int pageNum, int pageSize) {
        if (!isViewAttached()) return;
        HttpClient.builder().url("driver/invitation/list")
                .params("type", type).params("pageNum", pageNum).params("pageSize", pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The TypeReference keeps the InviteBean element type, so the list holds
                        // InviteBean objects rather than generic JSON maps.
                        AppBeans<InviteBean> appBeans = JSON.parseObject(response, new TypeReference<AppBeans<InviteBean>>() {
                        });
                        // A null parse result is dropped. view is rechecked because the reply
                        // arrives after the earlier attach check.
                        if (appBeans != null && view != null) {
                            view.showInvites(appBeans);
                        }
                    }
                }).build().post();
    }
}
