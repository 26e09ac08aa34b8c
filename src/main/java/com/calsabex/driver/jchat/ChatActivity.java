/*
 * Shows a one-to-one text chat. initData reads the title and peer from the intent, creates the
 * conversation, binds an ArrayAdapter over the shared lines list and then renders. showMessages
 * rebuilds lines from every stored message each time, so sending and incoming events both go
 * through the same full redraw. The click handlers set in initListener use the conversation and
 * views prepared in initData.
 */
package com.calsabex.driver.jchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * 单聊界面: ChatUtil.openChat 以 conv_title、targetId、targetAppKey 打开，列出与 targetId 的会话中的文本消息并可发送文本消息。
 */
public class ChatActivity extends BaseActivity {

    private TextView titleView;
    private ListView chatListView;
    private EditText inputEdit;
    /**
     * Backing list held by the adapter. Change it only followed by notifyDataSetChanged so the
     * list view stays in sync.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Conversation conversation;

    @Override
    public Object getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.title_name);
        chatListView = findViewById(R.id.chat_list_view);
        inputEdit = findViewById(R.id.chat_input_et);
        // A missing conv_title extra yields null, which TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("conv_title"));
        //没有会话时创建单聊会话
        conversation = Conversation.createSingleConversation(getIntent().getStringExtra("targetId"),
                getIntent().getStringExtra("targetAppKey"));
        // The adapter wraps lines directly, so changes made by showMessages appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        chatListView.setAdapter(adapter);
        showMessages();
    }

    @Override
    public void initListener() {
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send_msg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                String text = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("不能发送空消息");
                    return;
                }
                JMessageClient.sendMessage(conversation.createSendTextMessage(text));
                // The input is cleared right after the message is handed to the client; the send
                // result is not awaited here.
                inputEdit.setText("");
                showMessages();
            }
        });
    }

    //收到消息时刷新当前会话
    public void onEventMainThread(MessageEvent event) {
        // Events for other peers are ignored. equals is called on the conversation's id, so a null
        // target id in the event simply compares false.
        if (conversation.getTargetId().equals(event.getMessage().getTargetID())) {
            showMessages();
        }
    }

    private void showMessages() {
        lines.clear();
        for (Message message : conversation.getAllMessage()) {
            // Non-text content is shown as a placeholder instead of its text.
            String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "[消息]";
            // Outgoing lines get a fixed prefix and incoming ones the peer id, e.g. "我: hi" versus
            // "peer42: hello".
            lines.add((message.getDirect() == MessageDirect.send ? "我: " : conversation.getTargetId() + ": ") + text);
        }
        // Each refresh resets the conversation's unread count.
        conversation.resetUnreadCount();
        adapter.notifyDataSetChanged();
        // Scrolls to the newest line.
        chatListView.setSelection(lines.size() - 1);
    }
}
