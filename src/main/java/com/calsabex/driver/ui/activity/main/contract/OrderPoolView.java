package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.core.entity.BannerBean;
import com.calsabex.core.entity.PromiseEntity;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.NoticeEntity;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.entity.RedPacketBean;
import com.calsabex.driver.entity.SystemNoticeInfo;

import java.util.List;

/**
 * Ten screen callbacks whose parameter types mirror OrderPoolApi's responses. Red packet, promise,
 * notice detail and driver arrive as typed AppBean, and the pool and notices as AppBeans. Banners
 * arrive as a plain List, while onFlagged, onKeyed and onRefreshed receive a raw AppBean.
 */
public interface OrderPoolView extends BaseView {
    void onRedPacketLoaded(AppBean<RedPacketBean> appBean);

    void onPoolLoaded(AppBeans<OrderPoolEntity> appBeans);

    void onFlagged(AppBean appBean);

    void onKeyed(AppBean appBean);

    void onPromiseLoaded(AppBean<PromiseEntity> appBean);

    void onNoticeDetailLoaded(AppBean<SystemNoticeInfo> appBean);

    void onNoticesLoaded(AppBeans<NoticeEntity> appBeans);

    void onBannersLoaded(List<BannerBean> beans);

    void onDriverLoaded(AppBean<DriverInfo> appBean);

    void onRefreshed(AppBean appBean);
}
