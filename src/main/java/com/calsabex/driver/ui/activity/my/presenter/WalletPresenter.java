/*
 * Fetches several pieces of account and close-flow data through a DriverCenterApi model, using the
 * stored Context, and hands each successful response to a matching method on the attached
 * PersonCenterView. The load methods are independent and can be called in any order. Each success
 * handler returns or skips when the view field is null, and every onError and onFailure handler is
 * empty, so failures never reach the view. loadWalletRecords, loadTeam and loadNotice skip the
 * request entirely when no view is attached, while loadCloseDetail and loadSticker send it
 * regardless.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.DriverCenterApi;
import com.calsabex.driver.ui.activity.my.view.PersonCenterApi;
import com.calsabex.driver.ui.activity.my.view.PersonCenterView;
import com.calsabex.driver.ui.activity.my.view.OrderApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for the account close flow (status, team, detail, notice text, sticker).
 */
public class WalletPresenter extends BasePresenter<PersonCenterView> implements OrderApi {
    /**
     * Set once in the constructor to a DriverCenterApi, and shared by all five load methods.
     */
    PersonCenterApi model;
    Context context;

    public WalletPresenter(Context context) {
        this.context = context;
        this.model = new DriverCenterApi();
    }

    /**
     * Sends pageIndex and pageSize to reportDstcarTeamClick and passes the returned untyped
     * AppBean to showUpdateResult.
     */
    public void loadWalletRecords(int pageIndex, int pageSize) {
        if (!isViewAttached()) return;
        model.reportDstcarTeamClick(context, pageIndex, pageSize, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBeans) {
                if (view == null) return;
                view.showUpdateResult(appBeans);
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    /**
     * Loads the team for the close flow and passes the wrapped DstcarTeam to showTeam.
     */
    public void loadTeam() {
        if (!isViewAttached()) return;
        model.fetchTeamForClose(context, new ResultCallback<AppBean<DstcarTeam>>() {
            @Override
            public void onSuccess(AppBean<DstcarTeam> dstcarTeamAppBean) {
                if (view == null) return;
                view.showTeam(dstcarTeamAppBean);
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    public void loadCloseDetail() {
        model.fetchAccountCloseDetail(context, new ResultCallback<AppBean<AccountCloseDetail>>() {
            @Override
            public void onSuccess(AppBean<AccountCloseDetail> accountCloseDetailAppBeans) {
                model.fetchAccountCloseDetail(context, new ResultCallback<AppBean<AccountCloseDetail>>() {

                    @Override
                    public void onSuccess(AppBean<AccountCloseDetail> accountCloseDetailAppBeans) {
                        if (view == null) return;
                        view.showCloseDetail(accountCloseDetailAppBeans);

                    }

                    @Override
                    public void onError(int i, String s) { }

                    @Override
                    public void onFailure(Throwable throwable) { }
                });
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    public void loadNotice() {
        if (!isViewAttached()) return;
        // The notice arrives as a plain String rather than wrapped in an AppBean, and is shown
        // through showMessage.
        model.fetchCloseText(context, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.showMessage(s);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    public void loadSticker() {
        // There is no attachment check before sending, so the null check on view inside the
        // callback is what keeps a detached view from being touched.
        model.fetchStickerForClose(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerBeanAppBeans) {
                if (view != null) {
                    view.showStickerList(stickerBeanAppBeans);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }
}
