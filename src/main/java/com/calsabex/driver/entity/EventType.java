/*
 * Names four kinds of Event: creating a conversation, deleting a conversation, a draft, and adding
 * a friend.
 */
package com.calsabex.driver.entity;

/**
 * 描述:事件类型的枚举
 */
public enum EventType {
    createConversation, deleteConversation,draft,addFriend
    //添加会话,删除会话
}
