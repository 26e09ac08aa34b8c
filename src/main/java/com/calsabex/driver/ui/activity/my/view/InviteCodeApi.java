/*
 * Declares two calls: one fetches an InviteEntity by integer type with a context, the other
 * fetches a wrapped string without one.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface InviteCodeApi {
    void fetchInviteCode(Context context,int type, ResultCallback<AppBean<InviteEntity>> callback);
    void fetchInviteUrl(ResultCallback<AppBean<String>> callback);
}
