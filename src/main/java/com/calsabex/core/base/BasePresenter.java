/*
 * Holds a nullable reference to one view: attachView stores it, detachView clears it, and
 * isViewAttached reports whether it is set.
 */
package com.calsabex.core.base;

/**
 * 说明：Presenter的基类
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    /**
     * <p>内存泄漏的关键，在不需要使用View和其对应的Activity时，必须调用</p>
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * 将要绑定的View与Presenter绑定
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 查看View是否和Presenter绑定
     */
    public boolean isViewAttached() {
        return view != null;
    }
}
