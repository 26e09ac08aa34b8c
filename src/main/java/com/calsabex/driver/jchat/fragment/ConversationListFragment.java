/*
 * Lists the JMessage single-chat conversations as text rows, each showing the target id plus any
 * unread count, and opens a chat when a row is tapped. onCreateView builds the
 * ConversationListView wrapper and an ArrayAdapter bound to items. onResume re-reads the
 * conversation list every time the fragment returns to the front and rebuilds items in the same
 * order. The click listener depends on conversations and items staying index-aligned.
 */
package com.calsabex.driver.jchat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsabex.driver.R;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.driver.widget.ConversationListView;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/**
 * 会话列表: 列出 JMessage 的单聊会话（对方与未读数），点击进入聊天界面。
 */
public class ConversationListFragment extends Fragment {

    private ConversationListView listView;
    /**
     * Final because the adapter keeps this exact list, so onResume must clear and refill it in
     * place rather than replace it.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Replaced on every resume, and the click listener reads this field at tap time, so taps
     * always index the latest list.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conv_list, container, false);
        listView = new ConversationListView(view, getActivity(), this);
        listView.initModule();
        listView.dismissLoadingHeader();
        listView.dismissHeaderView();
        // The adapter shows whatever is in items, but changes only appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
        listView.setConvListAdapter(adapter);
        // Positions count the header rows, so an offset of 2 maps row 2 to conversations[0], row 3
        // to conversations[1], and so on.
        listView.setItemListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //列表有两个头部布局
                Conversation c = conversations.get(position - 2);
                // The target id is passed for both string arguments of openChat.
                ChatUtil.openChat(getActivity(), c.getTargetId(), c.getTargetId());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations = JMessageClient.getConversationList();
        items.clear();
        for (Conversation c : conversations) {
            // For example, target "u1" with 3 unread gives "u1 (3)", while zero unread gives just
            // "u1".
            items.add(c.getTargetId() + (c.getUnReadMsgCnt() > 0 ? " (" + c.getUnReadMsgCnt() + ")" : ""));
        }
        listView.setNullConversation(!conversations.isEmpty());
        adapter.notifyDataSetChanged();
    }
}
