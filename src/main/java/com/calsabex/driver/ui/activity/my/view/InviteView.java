/*
 * Extends BaseView with one method receiving a wrapped InviteEntity result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;

public interface InviteView extends BaseView{
    void showInvite(AppBean<InviteEntity> inviteEntityAppBean);
}
