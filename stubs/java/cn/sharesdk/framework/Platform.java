// Stand-in for ShareSDK (cn.sharesdk), not served and needing the WeChat/QQ apps: a share target; no client app
// is installed here, so every share reports "client not installed" through the listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener listener;

    public abstract String getName();

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " client not installed"));
        }
    }

    /** What to share: title, text, links, image and comment. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String v) { put("title", v); }
        public void setTitleUrl(String v) { put("titleUrl", v); }
        public void setText(String v) { put("text", v); }
        public void setUrl(String v) { put("url", v); }
        public void setImageUrl(String v) { put("imageUrl", v); }
        public void setComment(String v) { put("comment", v); }
        public void setShareType(int v) { put("shareType", v); }
    }
}
