/*
 * Fetches three things for the driver: their own profile, the system notice and their rank. Each
 * reply is parsed from a JSON string into an AppBean envelope with a typed payload and handed to
 * the caller's ResultCallback. The methods share no state and return nothing. A result arrives
 * only through the callback, and a parse that yields null is not passed on.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DriverRankInfo;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.DriverApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class DriverInfoImpl implements DriverApi {
    /**
     * The profile is chosen by the request path, not by a parameter. The id from UserSession is
     * appended, so an id of 42 gives driver/driverCenter/info/42. This is the only GET in this
     * class, and the only request here that takes a Context for loader.
     */
    @Override
    public void fetchDriverInfo(Context context, final ResultCallback<AppBean<DriverInfo>> callback) {
        HttpClient.builder()
                .url("driver/driverCenter/info/" + UserSession.getUserId())
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous TypeReference subclass keeps the full generic type
                        // AppBean<DriverInfo> at runtime. This lets fastjson build a DriverInfo
                        // for the payload instead of an untyped object.
                        AppBean<DriverInfo> entity = JSON.parseObject(response, new TypeReference<AppBean<DriverInfo>>() {
                        });
                        // A null parse result is not forwarded, so in that case the caller gets
                        // neither a success nor any other call.
                        if (entity != null) {
                            callback.onSuccess(entity);
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Posts with no parameters and no loader, because no Context is taken. Nothing in the request
     * names the driver.
     */
    @Override
    public void fetchNotice(final ResultCallback<AppBean<SystemNoticeInfo>> callback) {
        HttpClient.builder()
                .url("driver/appMessage/systemMessage")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<SystemNoticeInfo> entity = JSON.parseObject(response, new TypeReference<AppBean<SystemNoticeInfo>>() {
                        });
                        if (entity != null) {
                            callback.onSuccess(entity);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Has the same shape as fetchNotice: a parameterless POST whose reply is parsed into
     * AppBean<DriverRankInfo> and forwarded only when it is not null.
     */
    @Override
    public void fetchRank(final ResultCallback<AppBean<DriverRankInfo>> callback) {
        HttpClient.builder()
                .url("driver/driverRank/myRank")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<DriverRankInfo> entity = JSON.parseObject(response, new TypeReference<AppBean<DriverRankInfo>>() {
                        });
                        if (entity != null) {
                            callback.onSuccess(entity);
                        }
                    }
                })
                .build()
                .post();
    }
}
