/*
 * Adds nothing to BaseView, so this view has only the inherited callbacks.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;

public interface RecommendEarningsView extends BaseView {
}
