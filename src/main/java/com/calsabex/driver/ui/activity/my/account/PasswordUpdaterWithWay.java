/*
 * Implements the login-password change by posting old and new passwords with type and way codes,
 * parsing the reply into an AppBean and forwarding it when it is non-null.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordChangeApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 修改密码
 */
public class PasswordUpdaterWithWay implements LoginPasswordChangeApi {
    /**
     * Posts the same five fields to the same updatePwd2 endpoint as
     * PasswordUpdater.setPayPassword. The caller gets the raw AppBean with untyped data.
     */
    @Override
    public void changeLoginPassword(Context context, int userId, String oldPwd, int type, int way, String newPwd, ResultCallback<AppBean> resultCallback) {
        try {
            // String-literal keys stay strongly reachable, so the weak map loses no entry. The
            // values are boxed ints and the caller's strings as given, with no local check for
            // empty or null passwords.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", userId);
            params.put("oldPwd", oldPwd);
            params.put("pwdType", type);
            params.put("updatePwdWay", way);
            params.put("newPwd", newPwd);

            HttpClient.builder()
                    .url("driver/driver/updatePwd2")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // When parsing gives null, the callback is not called at all, so the
                            // caller cannot rely on always hearing back.
                            AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Only exceptions from building or posting reach here; they are printed, and the
            // callback is left uncalled.
            e.printStackTrace();
        }

    }
}
