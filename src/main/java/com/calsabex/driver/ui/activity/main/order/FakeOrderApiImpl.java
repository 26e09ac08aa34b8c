/*
 * Loads a list of ReportFakeBean entries for an order and posts a fake-order report, each as one
 * POST whose fastjson-parsed envelope goes to the ResultCallback. Only the success path is wired:
 * server error codes, transport failures and bodies that parse to null never reach the callback.
 * An exception thrown while building a request is printed and swallowed.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReportFakeBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.ReportFakeApi;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

public class FakeOrderApiImpl implements ReportFakeApi {

    /**
     * The context goes to the builder's loader, so this request is tied to a screen, while
     * submitFakeReport passes none. type and orderNo are sent under their own names.
     */
    @Override
    public void fetchFakeReports(Context context, int type, String orderNo, ResultCallback<AppBeans<ReportFakeBean>> callback) {
        try {
            HttpClient.builder().url("driver/biz/orderConfigList2").params("type", type).params("orderNo", orderNo)
                    .loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    // The raw body is logged at debug level before parsing, so it shows up even
                    // when parsing fails.
                    LogUtil2.debug("response", response);
                    AppBeans<ReportFakeBean> appBeans = JSON.parseObject(response, new TypeReference<AppBeans<ReportFakeBean>>() { });
                    if (appBeans != null) callback.onSuccess(appBeans);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The free-text content is sent as "reason" and type as "monitorType". The envelope is
     * forwarded whatever its success flag, so callers check isSuccess.
     */
    @Override
    public void submitFakeReport(String orderNo, String content, int type, ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder().url("driver/bizOrder/reportFakeOrder").params("orderNo", orderNo).params("reason", content)
                    .params("monitorType", type).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {});
                    if (appBean != null) callback.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
