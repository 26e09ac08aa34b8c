// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: the body of a message.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
