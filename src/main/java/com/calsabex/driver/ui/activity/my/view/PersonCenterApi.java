/*
 * Declares the asynchronous calls behind the account view: one reports a team click by id and
 * status, and the others fetch a sticker, a team, the close text and the account-close detail.
 * Every result arrives through its ResultCallback, wrapped in AppBean, except the close text,
 * which comes back as a plain String.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.entity.StickerBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PersonCenterApi {
    void reportDstcarTeamClick(Context context, int id, int status, ResultCallback<AppBean> callback);
    void fetchStickerForClose(Context context,ResultCallback<AppBean<StickerBean>> callback);
    void fetchCloseText(Context context,ResultCallback<String> callback);
    void fetchTeamForClose(Context context,ResultCallback<AppBean<DstcarTeam>> callback);
    void fetchAccountCloseDetail(Context context,ResultCallback<AppBean<AccountCloseDetail>> callback);
}
