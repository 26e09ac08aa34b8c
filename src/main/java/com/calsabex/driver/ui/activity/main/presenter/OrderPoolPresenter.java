/*
 * Drives the order pool screen of an OrderPoolView through an OrderPoolApi, which the constructor
 * fixes as a DriverMainApiImpl. Each load or submit method first returns if no view is attached.
 * It then makes one repository call whose onSuccess passes the result straight to one view method,
 * for example loadOrderPool to onPoolLoaded and stopWork to onRefreshed. updateLocation and
 * uploadAvatar work differently: they test view for null instead, pass no callback, and so send
 * nothing back to the view.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.core.entity.BannerBean;
import com.calsabex.core.entity.PromiseEntity;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.NoticeEntity;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.entity.RedPacketBean;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.ui.activity.main.contract.OrderPoolApi;
import com.calsabex.driver.ui.activity.main.contract.OrderPoolView;
import com.calsabex.driver.ui.activity.main.contract.PromiseMarker;
import com.calsabex.driver.ui.activity.main.order.DriverMainApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.List;

public class OrderPoolPresenter extends BasePresenter<OrderPoolView> implements PromiseMarker {
    /**
     * The only collaborator. Every public method routes through it, so changing the implementation
     * created in the constructor changes all of them.
     */
    OrderPoolApi repository;

    public OrderPoolPresenter(Context context) {
        repository=new DriverMainApiImpl();
    }

    /**
     * lng is passed before lat, in the same order as the parameters. The call takes no callback,
     * so no result or error from it reaches the view.
     */
    public void updateLocation(double lng,double lat){
        if (view!=null) {
            repository.updateCoordinates(lng, lat);
        }
    }

    public void submitPromise(int status){
        if (!isViewAttached()){
            return;
        }
        // The status is sent to submitPromise as is, and success goes to onFlagged.
        repository.submitPromise(status,new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                view.onFlagged(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Runs only while view is non-null. The upload call takes just the file, so nothing about its
     * outcome comes back to this presenter or its view.
     */
    public void uploadAvatar(File file){
        if (view!=null) {
            repository.uploadFile(file);
        }
    }

    public void loadNotices(String category){
        if (!isViewAttached()){
            return;
        }
        // category is forwarded unchanged. The reply arrives wrapped in AppBeans, the list form,
        // rather than AppBean, and goes to onNoticesLoaded.
        repository.fetchNotices(category,new ResultCallback<AppBeans<NoticeEntity>>() {
            @Override
            public void onSuccess(AppBeans<NoticeEntity> model) {
                view.onNoticesLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void submitOrderAction(String orderId,String gradeCode,int orderState){
        if (!isViewAttached()){
            return;
        }
        // orderId, gradeCode and orderState go to startWork in this order, and success goes to
        // onKeyed.
        repository.startWork(orderId,gradeCode,orderState,new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean model) {
                view.onKeyed(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadOrderPool(String cityCode,String gradeCodes, int orderSource,int openOrder){
        if (!isViewAttached()){
            return;
        }
        // All four filters reach fetchOrderPool in parameter order: cityCode, gradeCodes,
        // orderSource, openOrder. gradeCodes is a single string, so any joining of several codes
        // has to happen before this call.
        repository.fetchOrderPool(cityCode, gradeCodes, orderSource, openOrder, new ResultCallback<AppBeans<OrderPoolEntity>>() {

            @Override
            public void onSuccess(AppBeans<OrderPoolEntity> model) {
                view.onPoolLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadBanners(){
        if (!isViewAttached()){
            return;
        }
        // Unlike the other loads here, banners come back as a plain List of BannerBean, not
        // wrapped in an AppBean.
        repository.fetchBanners(new ResultCallback<List<BannerBean>>() {

            @Override
            public void onSuccess(List<BannerBean> model) {
                view.onBannersLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadDriverProfile(){
        if (!isViewAttached()){
            return;
        }
        // Takes no arguments; the AppBean<DriverInfo> reply is passed as is to onDriverLoaded.
        repository.fetchDriverDetail(new ResultCallback<AppBean<DriverInfo>>() {

            @Override
            public void onSuccess(AppBean<DriverInfo> model) {
                view.onDriverLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadPromise(){
        if (!isViewAttached()){
            return;
        }
        // Takes no arguments; the AppBean<PromiseEntity> reply goes to onPromiseLoaded, separate
        // from submitPromise, which reports through onFlagged.
        repository.fetchPromise(new ResultCallback<AppBean<PromiseEntity>>() {

            @Override
            public void onSuccess(AppBean<PromiseEntity> model) {
                view.onPromiseLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    //红包
    public void loadRedPacket(){
        if (!isViewAttached()){
            return;
        }
        // The red packet reply, AppBean<RedPacketBean>, is passed untouched to onRedPacketLoaded.
        repository.fetchRedPacket(new ResultCallback<AppBean<RedPacketBean>>() {

            @Override
            public void onSuccess(AppBean<RedPacketBean> model) {
                view.onRedPacketLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    //通知
    public void loadSystemNotice(){
        if (!isViewAttached()){
            return;
        }
        // fetchNotice differs from fetchNotices in loadNotices: it takes no category and returns a
        // single SystemNoticeInfo, which is shown through onNoticeDetailLoaded.
        repository.fetchNotice(new ResultCallback<AppBean<SystemNoticeInfo>>() {
            @Override
            public void onSuccess(AppBean<SystemNoticeInfo> model) {
                view.onNoticeDetailLoaded(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void stopWork(){
        if (!isViewAttached()){
            return;
        }
        // stopWork takes no order arguments, unlike startWork in submitOrderAction, and its
        // success is reported through onRefreshed.
        repository.stopWork(new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {
                view.onRefreshed(model);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
