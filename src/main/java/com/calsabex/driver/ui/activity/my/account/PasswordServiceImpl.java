/*
 * Sends a telephone number, an SMS code and a new password to change a driver's login password. It
 * passes the parsed AppBean to the callback only when the server's reply parses to a non-null
 * result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordResetApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Whatever the method name says, resetLoginPassword posts a password change to driver/driver/updatePwd.
 */
public class PasswordServiceImpl implements LoginPasswordResetApi {
    /**
     * Parameters go into a map under telephone, pwdMsgCode and pwd, which are the field names the
     * request sends.
     */
    @Override
    public void resetLoginPassword(Context context, String telephone, String pwdMsgCode, String pwd, ResultCallback<AppBean> callback) {
        try {
            // All three values go through one params(map) call instead of separate params calls.
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("telephone", telephone);
            map.put("pwdMsgCode", pwdMsgCode);
            map.put("pwd", pwd);
            HttpClient.builder()
                    .url("driver/driver/updatePwd")
                    .params(map)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The reply is parsed into a raw AppBean, so only its common wrapper
                            // fields are typed.
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Build or send exceptions are printed here; the callback is not notified on that
            // path, or on server errors.
            e.printStackTrace();
        }
    }
}
