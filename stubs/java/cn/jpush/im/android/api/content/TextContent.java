// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: a text message body.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
