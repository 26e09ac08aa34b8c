/*
 * Names the one loading-animation style available to the loader.
 */
package com.calsabex.driver.net.dialog;

/**
 * 加载动画样式（AVLoadingIndicatorView 的指示器名）
 */
public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
