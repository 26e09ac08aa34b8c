/*
 * Presenter for MessageView that declares no methods; its constructor builds a PlaceholderService
 * without keeping it and does not use the context.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.PlaceholderService;
import com.calsabex.driver.ui.activity.my.view.MessageView;
import com.calsabex.driver.ui.activity.my.view.RouteListView;

public class TeamListPresenter extends BasePresenter<MessageView> implements RouteListView {

    public TeamListPresenter(Context context) {
        new PlaceholderService();
    }
}
