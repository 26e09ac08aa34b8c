package com.calsabex.core.base;

/**
 * 说明：View的基类
 */
public interface BaseView {
}
