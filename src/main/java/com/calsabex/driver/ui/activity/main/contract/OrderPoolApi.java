package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.entity.BannerBean;
import com.calsabex.core.entity.PromiseEntity;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.NoticeEntity;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.entity.RedPacketBean;
import com.calsabex.driver.entity.SystemNoticeInfo;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Requests for starting and stopping work, the paged order pool, banners, the promise, driver
 * detail, the red packet and notices. Most answer through a ResultCallback. updateCoordinates and
 * uploadFile take no callback, so this interface gives callers no way to learn their outcome.
 */
public interface OrderPoolApi {
    void startWork(String userPhone, String driverPhone, int type, ResultCallback<AppBean> resultCallback);

    /**
     * Banners come back as a plain List, not wrapped in AppBean like the other responses.
     */
    void fetchBanners(ResultCallback<List<BannerBean>> resultCallback);

    /**
     * Latitude and longitude are Strings here, while updateCoordinates takes doubles; page and
     * type are ints passed alongside them.
     */
    void fetchOrderPool(String lat, String lon, int page, int type, ResultCallback<AppBeans<OrderPoolEntity>> resultCallback);

    void stopWork(ResultCallback<AppBean> resultCallback);

    void fetchPromise(ResultCallback<AppBean<PromiseEntity>> resultCallback);

    void fetchDriverDetail(ResultCallback<AppBean<DriverInfo>> resultCallback);

    void updateCoordinates(double lat, double lon);

    void fetchRedPacket(ResultCallback<AppBean<RedPacketBean>> resultCallback);

    void submitPromise(int statusCode, ResultCallback<AppBean> resultCallback);

    void uploadFile(File file);

    void fetchNotice(ResultCallback<AppBean<SystemNoticeInfo>> resultCallback);

    void fetchNotices(String id, ResultCallback<AppBeans<NoticeEntity>> resultCallback);
}
