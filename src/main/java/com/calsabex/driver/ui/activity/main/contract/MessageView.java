/*
 * Declares view callbacks: a no-argument refresh signal, a String payload in an AppBean, and a
 * raw, untyped AppBean completion.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface MessageView extends BaseView {
    void onRefresh();

    void onTextLoaded(AppBean<String> appBean);

    void onCompleted(AppBean appBean);
}
