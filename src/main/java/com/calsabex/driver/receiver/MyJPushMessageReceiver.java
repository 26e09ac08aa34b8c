/*
 * Reacts to the push SDK's alias-operation results for the signed-in user. Error 6024 sets the
 * alias again from the stored UserName. Errors 6017 and 6027 first send a JSON DELETE to
 * jpush/aliases, and only once the server reports success is the alias set again. Every re-set
 * uses sequence 9999, so these retries can be told apart from other alias calls by their sequence.
 */
package com.calsabex.driver.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.SharedPrefUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 自定义极光推送接收器<br/>
 *
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * 通知服务端删除别名，成功后重新设置别名
     * @param context 上下文
     * @param aliasValue 别名
     */
    private void notifyServiceDeleteAlias(final Context context, String aliasValue){
        // Request body for the DELETE; fastjson serializes the two entries into one JSON object.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("client", 2);
        map.put("aliasValue", aliasValue);
        String strEntity = JSON.toJSONString(map);
        HttpClient.builder().url("jpush/aliases").json(strEntity).success(new SuccessCallback() {
            @Override
            public void onSuccess(String apiResult) {
                //重新设置alias
                String userName= (String) SharedPrefUtil.getValue(context,"UserName","");
                // Runs only inside the success callback, so the alias is registered again only
                // after the server has removed the old one. A failed request leaves the alias
                // unset. UserName falls back to an empty string when none is saved.
                JPushInterface.setAlias(context, 9999, userName);
            }
        }).build().delete();

    }
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.i("SYY", "Code:"+jPushMessage.getErrorCode()+"   alis:"+jPushMessage.getAlias()+"   sq:"+jPushMessage.getSequence());
        if(jPushMessage != null) {
            int ecode = jPushMessage.getErrorCode();
            switch (ecode){
                case 0:
                    if (jPushMessage.getSequence() != 9999) {
                        jPushMessage.getSequence();
                    }
                    break;
                case 6017:
                case 6027:
                    // The alias reported in this result is the one the server is asked to delete.
                    notifyServiceDeleteAlias(context, jPushMessage.getAlias());
                    break;
                case 6024:
                    //重新设置alias
                    JPushInterface.setAlias(context,9999, (String) SharedPrefUtil.getValue(context,"UserName",""));
                    break;
                default:
                    break;
            }
        }
    }
}
