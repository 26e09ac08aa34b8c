/*
 * Groups the member-payment requests for a MemberView: a balance lookup, Alipay, balance and
 * WeChat payments, member-center info and a payment-code request. Every method follows the same
 * pattern. It checks isViewAttached(), calls one MemberPayApi method with a new ResultCallback,
 * and on success passes the result to one MemberView callback. Only getMemberBalance and
 * loadMemberCenter pass the stored Context to the model. The code imposes no call order, so
 * sequencing such as requesting a payment code before a balance payment is up to the view.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverMemberCenterBean;
import com.calsabex.driver.entity.MemberBalance;
import com.calsabex.driver.entity.WXPay;
import com.calsabex.driver.ui.activity.wallet.contract.MemberPayApi;
import com.calsabex.driver.ui.activity.wallet.contract.MemberView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletTransferMarker;
import com.calsabex.driver.ui.activity.wallet.model.MemberPayApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class MemberPresenter extends BasePresenter<MemberView> implements WalletTransferMarker {
    /**
     * This Context is used by getMemberBalance and loadMemberCenter only.
     */
    Context context;
    MemberPayApi model;
    public MemberPresenter(Context context){
        this.context=context;
        model=new MemberPayApiImpl();
    }
    /**
     * totalFee goes to the model unchanged. The presenter neither rounds nor checks it, so a zero
     * or negative amount is sent as given.
     */
    public void getMemberBalance(double totalFee){
        if(!isViewAttached()){
            return;
        }
        model.getMemberBalance(context, totalFee, new ResultCallback<AppBean<MemberBalance>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean<MemberBalance> o) {
                view.onMemberBalanceLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * Only orderId is sent. The AppBean of String from the model is handed to onAlipayPayLoaded
     * without being read here.
     */
    public void payMemberByAlipay(int orderId){
        if(!isViewAttached()){
            return;
        }
        model.payMemberByAlipay(orderId, new ResultCallback<AppBean<String>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean<String> o) {
                view.onAlipayPayLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * vcode goes with id to payMemberByBalance, and success is reported through onBalancePayResult.
     */
    public void payMemberByBalance(int id,String vcode){
        // As in every method here, no request leaves when no view is attached.
        if(!isViewAttached()){
            return;
        }
        model.payMemberByBalance(id, vcode, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onBalancePayResult(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * This method starts a payment request through payMemberByWechat, and the WXPay result goes
     * unread to onWechatPayLoaded.
     */
    public void loadWechatPay(int id){
        if(!isViewAttached()){
            return;
        }
        model.payMemberByWechat(id, new ResultCallback<AppBean<WXPay>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean<WXPay> o) {
                view.onWechatPayLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * Calls the model's loadMemberInfo with the stored Context. The resulting AppBeans of
     * DriverMemberCenterBean is delivered to onMemberInfoLoaded.
     */
    public void loadMemberCenter(){
        if(!isViewAttached()){
            return;
        }
        model.loadMemberInfo(context, new ResultCallback<AppBeans<DriverMemberCenterBean>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBeans<DriverMemberCenterBean> o) {
                view.onMemberInfoLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * requestPaymentCode takes no arguments, and its success is reported through onPayCodeResult.
     */
    public void requestPaymentCode(){
        if(!isViewAttached()){
            return;
        }
        model.requestPaymentCode(new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onPayCodeResult(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
