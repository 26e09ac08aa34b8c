/*
 * Carries a conversation event built around the JPush IM Conversation type, holding an EventType,
 * the conversation, draft text and a friend id. An Event is created either through the
 * four-argument constructor or through Builder. Builder's chained setters collect values, and
 * build passes them to that constructor. Fields left unset come through as null, or as 0 for the
 * friend id. Event itself has only getters, so its values are fixed once it is built.
 */
package com.calsabex.driver.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 描述:事件处理类
 */
public class Event {

    private Conversation conversation;
    private EventType type;
    private String draft;
    private long friendId;

    public Event(EventType type, Conversation conversation, String draft, long friendId) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
        this.friendId = friendId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }

    public long getFriendId() {
        return friendId;
    }

    public EventType getType() {
        return type;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;
        private String draft;
        private long friendId;

        /**
         * Can be called more than once, and each call makes a new Event from the builder's current
         * values.
         */
        public Event build() {
            return new Event(type, conversation, draft, friendId);
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        public Builder setFriendId(long friendId) {
            this.friendId = friendId;
            return this;
        }

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }
    }
}
