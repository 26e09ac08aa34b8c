/*
 * Callbacks that hand results to the account view: a plain message, an untyped update result, and
 * typed AppBean results for the close detail, the team and the sticker list.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.entity.StickerBean;

/** 账户视图接口-合并 */
public interface PersonCenterView extends BaseView {
    void showMessage(String message);
    void showUpdateResult(AppBean result);
    void showCloseDetail(AppBean<AccountCloseDetail> result);
    void showTeam(AppBean<DstcarTeam> result);

    void showStickerList(AppBean<StickerBean> result);
}
