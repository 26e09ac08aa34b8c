package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.RankingInfo;

/** 排名查询 API */
public interface RankingQueryApi {
    /** 分页查询排名 */
    void queryRanking(int memberId, int pageNo, int pageSize, ResultCallback<AppBean<RankingInfo>> callback);
}
