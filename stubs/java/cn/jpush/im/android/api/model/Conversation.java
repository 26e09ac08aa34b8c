// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: a single chat with one user,
// kept in JMessageClient's in-memory store with its messages and unread count.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {

    private final String targetId;
    private final String appKey;
    private final List<Message> messages = new ArrayList<>();
    private int unread;
    private String extra = "";

    private Conversation(String targetId, String appKey) {
        this.targetId = targetId;
        this.appKey = appKey;
    }

    /** Returns the stored conversation with that user, creating it when there is none. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        Conversation c = JMessageClient.getSingleConversation(userName, appKey);
        if (c == null) {
            c = new Conversation(userName, appKey);
            JMessageClient.store(c);
        }
        return c;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public void resetUnreadCount() {
        unread = 0;
    }

    public Message createSendMessage(MessageContent content) {
        return add(content, MessageDirect.send, JMessageClient.getMyInfo());
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    /** Adds a message the other side sent; it counts as unread. */
    public Message receive(MessageContent content) {
        unread++;
        return add(content, MessageDirect.receive, new UserInfo(targetId));
    }

    private Message add(MessageContent content, MessageDirect direct, UserInfo from) {
        Message m = new Message(this, content, direct, from);
        messages.add(m);
        return m;
    }
}
