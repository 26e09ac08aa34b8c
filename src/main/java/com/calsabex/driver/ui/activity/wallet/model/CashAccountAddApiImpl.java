package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountAddApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

/**
 * Each method sends one request and forwards the parsed body to the callback only when parsing
 * gives a non-null result. No failure callback exists.
 */
public class CashAccountAddApiImpl implements CashAccountAddApi {
    @Override
    public void addCashAccount(Context context, int driverId, int accountType, String accountName, String accountNumber, String bankName, String msgCode, int isSameCity, final ResultCallback<AppBean> callback) {
        try {
            // The keys are string literals, which stay strongly reachable, so the WeakHashMap
            // keeps every entry until the params are read.
            WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
            weakHashMap.put("driverId", driverId);
            weakHashMap.put("accountType", accountType);
            weakHashMap.put("accountName", accountName);
            weakHashMap.put("accountNumber", accountNumber);
            weakHashMap.put("bankName", bankName);
            weakHashMap.put("msgCode", msgCode);
            weakHashMap.put("isSameCity", isSameCity);
            HttpClient.builder().url("driver/wallet/cashAccout/add")
                    .params(weakHashMap)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // When parsing gives null, the method returns without calling back,
                            // and the caller hears nothing.
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // An exception thrown while building or sending is printed and not rethrown, and the
            // callback is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void sendActivationMsg(Context context, int driverId, final ResultCallback<AppBean> callback) {
        try {
            // The driverId is the only parameter. The response is read the same way as the add
            // call.
            HttpClient.builder().url("driver/sms/activeDriverCashAccountMsg")
                    .params("driverId", driverId)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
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

    @Override
    public void loadSupportBanks(Context context, final ResultCallback<AppBeans<String>> callback) {
        try {
            // A GET with no parameters. The payload is parsed as a list of strings.
            HttpClient.builder().url("driver/wallet/cashAccout/supportBank")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<String> result = JSON.parseObject(response, new TypeReference<AppBeans<String>>() {
                            });
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
