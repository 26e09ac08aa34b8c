/*
 * Posts the driver's phone and coordinates to uploadPos and passes the parsed AppBean envelope to
 * the callback whatever its success flag. Server error codes, transport failures and null parses
 * are not reported, and an exception while building the request is printed and swallowed.
 */
package com.calsabex.driver.ui.activity.main.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.LocationApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class PositionApiImpl implements LocationApi {

    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            params.put("lng", lon);
            params.put("lat", lat);
            // Unlike DriverMainApiImpl.updateCoordinates, this sends without checking for a stored
            // token. The caller supplies the phone instead of it being read from UserSession.
            HttpClient.builder().url("driver/settings/uploadPos").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean driverBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            if (driverBean != null) callback.onSuccess(driverBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
