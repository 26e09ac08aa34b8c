/*
 * Changes a pay password using the old one. submitFeedback posts driverId, oldPwd, pwdType,
 * updatePwdWay and newPwd to driver/driver/updatePwd2, the same path
 * PasswordService.submitRecharge uses, and gives a non-null decoded AppBean to the callback. Only
 * success is handled, so error codes, failures and exceptions while building produce no callback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PayPasswordChangeApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class PasswordUpdateService implements PayPasswordChangeApi {
    @Override
    public void submitFeedback(Context context, int driverId, String oldPwd, int pwdType, int updatePwdWay, String newPwd, ResultCallback<AppBean> callback) {
        try {
            // pwdType and updatePwdWay go out unchanged as ints, and this method does not check
            // which values are accepted.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", driverId);
            params.put("oldPwd", oldPwd);
            params.put("pwdType", pwdType);
            params.put("updatePwdWay", updatePwdWay);
            params.put("newPwd", newPwd);

            HttpClient.builder()
                    .url("driver/driver/updatePwd2")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {});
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
