package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;

/** 规格 API */
public interface SpecificationApi {
    /** 查询规格列表 */
    void querySpecifications(Context context, String userId, int orderId, String vehicleType, int serviceType, ResultCallback<AppBeans<SpecificationBean>> callback);
}
