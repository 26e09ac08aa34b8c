/*
 * Opens the chat screen for one user and makes sure a single JMessage conversation with that user
 * exists. All three public wrappers forward to openChat. openChat puts the title, target id and
 * app key into the Intent and starts ChatActivity. Only when no conversation is found does it
 * create one and post a createConversation event on the default EventBus.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.calsabex.driver.entity.Event;
import com.calsabex.driver.entity.EventType;
import com.calsabex.driver.jchat.ChatActivity;

public class ChatUtil {


    public static void sendSms(Context context, String sendTo, String conv_title) {
        openChat(context, sendTo, conv_title);
    }

    public static void sendMessage(Context context, String sendTo, String conv_title) {
        openChat(context, sendTo, conv_title);
    }

    public static void startChat(Context context, String sendTo, String conv_title) {
        openChat(context, sendTo, conv_title);
    }

    public static void openChat(Context context, String sendTo, String conv_title){

        Intent chatIntent = new Intent(context, ChatActivity.class);
        //进入聊天窗口的标题
        chatIntent.putExtra("conv_title",conv_title);
        //用于接收消息的用户
        chatIntent.putExtra("targetId",sendTo);
        // The same app key string is used for the lookup and creation below, so the screen and the
        // conversation name the same target.
        chatIntent.putExtra("targetAppKey","YOUR_JPUSH_APP_KEY");
        //startActivity
        context.startActivity(chatIntent);

        Conversation c = JMessageClient.getSingleConversation(sendTo,"YOUR_JPUSH_APP_KEY");
        if(c == null){

            c = Conversation.createSingleConversation(sendTo,"YOUR_JPUSH_APP_KEY");
            org.greenrobot.eventbus.EventBus.getDefault().post(new Event.Builder()
                    .setType(EventType.createConversation)
                    .setConversation(c)
                    .build());

        }

    }
}
