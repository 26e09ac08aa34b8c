/*
 * View contract with two callbacks: one takes a String reply and the other an InviteEntity reply.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;

public interface InviteRegisterView extends BaseView{
    void showString(AppBean<String> appBean);
    void showInviteDetail(AppBean<InviteEntity> appBean);
}
