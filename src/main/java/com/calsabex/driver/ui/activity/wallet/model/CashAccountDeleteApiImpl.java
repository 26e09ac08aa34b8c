package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountDeleteApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Both calls post the account id under the name id. Only deletion adds the code.
 */
public class CashAccountDeleteApiImpl implements CashAccountDeleteApi {
    @Override
    public void deleteCashAccountMsg(Context context, int driverAccountId, final ResultCallback<AppBean> callback) {
        try {
            // Only the id is sent. The response is parsed the same way as the delete call.
            HttpClient.builder().url("driver/sms/delDriverCashAccountMsg")
                    .params("id", driverAccountId)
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
            // Printed and swallowed; no callback follows an exception here.
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCashAccount(Context context, int accountId, String code, final ResultCallback<AppBean> callback) {
        try {
            // The code goes out as msgCode together with the id, with no check here.
            HttpClient.builder().url("driver/wallet/cashAccout/del")
                    .params("id", accountId)
                    .params("msgCode", code)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            // When parsing gives null, the method returns without calling back.
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Printed and swallowed; no callback follows an exception here.
            e.printStackTrace();
        }
    }
}
