package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;

/** 车辆视图接口 */
public interface VehicleView extends BaseView {

    /** 关闭加载 */
    void dismissLoading();

    /** 显示车型及资质 */
    void showVehicleUrl(AppBean<VehicleUrl> result);
}
