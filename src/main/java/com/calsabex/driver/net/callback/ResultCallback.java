/*
 * Declares the three outcomes a request reports: a typed success, a code with a message, and a
 * throwable. It also adds an upload callback class whose onStart and cancel simply forward to
 * onStarted and onCancelled.
 */
package com.calsabex.driver.net.callback;

/**
 * 说明：接口请求结果回调，成功、业务错误（code + 信息）与请求失败各一个方法
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String msg);

    void onFailure(Throwable e);

    /**
     * 说明：文件上传回调；除 onSuccess 外均有空的默认实现，按需覆盖
     */
    abstract class UploadCallback<T> {

        /**
         * Only forwards, so subclasses should override onStarted, not this.
         */
        public void onStart() {
            onStarted();
        }

        public void onStarted() {
        }

        public abstract void onSuccess(T result);

        public void onError() {
        }

        public void onCancelled() {
        }

        /**
         * 与 onCancelled 同一事件
         */
        public void cancel() {
            onCancelled();
        }

        public void onFinished() {
        }
    }
}
