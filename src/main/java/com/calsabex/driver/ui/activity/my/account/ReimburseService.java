/*
 * Fetches one page of reimbursement records from driver/sticker/reimburseList and passes the
 * decoded AppBeans<ReimburseBean> to the callback. No Context is taken and no loader is set. Only
 * success is reported back, and exceptions while building are printed.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReimburseBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.ReimburseListApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class ReimburseService implements ReimburseListApi {
    @Override
    public void queryReimburse(int pageNum, int pageSize, ResultCallback<AppBeans<ReimburseBean>> callback) {
        try {
            // pageNum and pageSize are passed through unchecked, so zero or negative values reach
            // the server as given.
            HttpClient.builder()
                    .url("driver/sticker/reimburseList")
                    .params("pageNum", pageNum)
                    .params("pageSize", pageSize)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<ReimburseBean> result = JSON.parseObject(response, new TypeReference<AppBeans<ReimburseBean>>() {});
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
