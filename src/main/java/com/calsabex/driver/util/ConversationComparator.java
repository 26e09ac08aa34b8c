package com.calsabex.driver.util;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

//按照extra聊天排序
public class ConversationComparator implements Comparator<Conversation> {

    /**
     * Orders by extra parsed as an integer, ascending. Empty extras sort after non-empty ones and
     * compare equal to each other, and a non-numeric extra throws NumberFormatException.
     */
    @Override
    public int compare(Conversation o1, Conversation o2) {
        if (!TextUtils.isEmpty(o1.getExtra()) && !TextUtils.isEmpty(o2.getExtra())){

            if (Integer.parseInt(o1.getExtra()) > Integer.parseInt(o2.getExtra())) {
                return 1;
            } else if (Integer.parseInt(o1.getExtra()) < Integer.parseInt(o2.getExtra())) {
                return -1;
            } else {
                return 0;
            }
        }else{
            boolean empty1 = TextUtils.isEmpty(o1.getExtra());
            boolean empty2 = TextUtils.isEmpty(o2.getExtra());
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
        }

    }
}
