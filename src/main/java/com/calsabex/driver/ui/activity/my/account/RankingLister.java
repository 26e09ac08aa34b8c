/*
 * Fetches one page of ranking data by posting the ranking type, page number and page size to
 * driver/driverRank/infoList, then forwards the parsed AppBean of RankingInfo when it is non-null.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.RankingInfo;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.RankingQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 排名信息查询
 */
public class RankingLister implements RankingQueryApi {
    @Override
    public void queryRanking(int i, int pageNo, int pageSize, ResultCallback<AppBean<RankingInfo>> resultCallback) {
        // No Context and no loader are involved, and only a success handler is set. pageNo is sent
        // as pageNum without adjustment, so the page-numbering base is whatever the server uses.
        HttpClient.builder()
                .url("driver/driverRank/infoList")
                .params("rankingType", i)
                .params("pageNum", pageNo)
                .params("pageSize", pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<RankingInfo> appBean = JSON.parseObject(result, new TypeReference<AppBean<RankingInfo>>() {
                        });
                        if (appBean != null) {
                            resultCallback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }
}
