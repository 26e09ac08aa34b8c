package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;

/** 司机视图接口 */
public interface EarningsRecordView extends BaseView {

}
