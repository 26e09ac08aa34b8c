/*
 * Declares one call that takes a context and an integer type and returns a wrapped InviteEntity.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface InviteApi {
        void fetchInvite(Context context,int type,ResultCallback<AppBean<InviteEntity>> callback);
}
