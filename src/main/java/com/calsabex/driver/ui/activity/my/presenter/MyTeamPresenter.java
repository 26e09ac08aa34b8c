/*
 * Presenter for MyTeamView that declares no methods of its own; its constructor builds a
 * MyTeamNoopImpl without keeping it and does not store the context.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.MyTeamNoopImpl;
import com.calsabex.driver.ui.activity.my.view.CouponView;
import com.calsabex.driver.ui.activity.my.view.MyTeamView;

public class MyTeamPresenter extends BasePresenter<MyTeamView> implements CouponView {

    public MyTeamPresenter(Context context) {
        new MyTeamNoopImpl();
    }

}
