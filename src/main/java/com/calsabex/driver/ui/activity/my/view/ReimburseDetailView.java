/*
 * Extends BaseView with receivers for a ReimburseEntity, an untyped result and a string result,
 * plus a hideLoading hook.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ReimburseEntity;

public interface ReimburseDetailView extends BaseView{
    void showReimburse(AppBean<ReimburseEntity> entity);
    void showCResult(AppBean string);
    void showReimburseString(AppBean<String> entities);
    void hideLoading();
}
