/*
 * Gives empty bodies for every xUtils progress-callback method, so a caller can subclass it and
 * override only the events it needs, such as onSuccess or onLoading.
 */
package com.calsabex.driver.net;

import org.xutils.common.Callback;

/**
 * HttpUtil（xUtils）上传、下载的回调，按需重写
 */
public class HttpCallBack<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
