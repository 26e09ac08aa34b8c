// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: whether a message was sent or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect { send, receive }
