/*
 * Declares view callbacks for a screen that receives one order detail and three separate
 * impression results, each wrapped in an AppBean.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommentImpressionEntity;
import com.calsabex.driver.entity.OrderDetail;

public interface CommentView extends BaseView {
    void onOrderDetailLoaded(AppBean<OrderDetail> appBean);

    void onImpressionsLoaded(AppBean<CommentImpressionEntity> appBean);

    /**
     * This has the same payload type as onImpressionsLoaded, so the caller decides which one to
     * invoke; the argument alone cannot tell them apart.
     */
    void onImpressionsRefreshed(AppBean<CommentImpressionEntity> appBean);

    void onImpressionsSubmitted(AppBean<CommentImpressionEntity> appBean);
}
