/*
 * Asks a RankingLister for one page of ranking data for a team and passes the wrapped RankingInfo
 * to the attached RankingListView. Failures reach empty handlers, so the view is not notified of
 * them.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.RankingInfo;
import com.calsabex.driver.ui.activity.my.account.RankingLister;
import com.calsabex.driver.ui.activity.my.view.InviteApi2;
import com.calsabex.driver.ui.activity.my.view.RankingListView;
import com.calsabex.driver.ui.activity.my.view.RankingQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Ranking presenter — fetches ranking info.
 */
public class RankingPresenter extends BasePresenter<RankingListView> implements InviteApi2 {
    RankingQueryApi model;

    public RankingPresenter() {
        model = new RankingLister();
    }

    /**
     * teamId, pageIndex and pageSize go to queryRanking unchanged; nothing is requested when no
     * view is attached at call time.
     */
    public void loadRanking(int teamId,int pageIndex, int pageSize) {
        if (!isViewAttached()) return;
        model.queryRanking(teamId,pageIndex, pageSize, new ResultCallback<AppBean<RankingInfo>>() {

            @Override
            public void onSuccess(AppBean<RankingInfo> rankingInfoAppBeans) {
                // Attachment is checked again on arrival, since the view can detach while the
                // request is in flight.
                if (!isViewAttached()) return;
                view.showRankingInfo(rankingInfoAppBeans);
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }
}
