/*
 * Collects share content in a builder and hands it to one chosen platform of the sharing library.
 * builder and newBuilder each create a ShareBuilder, whose setters fill a single ShareParams;
 * setText and setUrl are aliases of setContent and setContentUrl. share sends that object to the
 * platform set by setPlatform.
 */
package com.calsabex.driver.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * 说明：分享到指定平台（微信、朋友圈、QQ、QQ空间）
 */
public class ShareUtil {

    public static ShareBuilder builder(Context context) {
        return new ShareBuilder(context);
    }

    public static ShareBuilder newBuilder(Context context) {
        return builder(context);
    }

    public static class ShareBuilder {
        private final Context context;
        private Platform platform;
        /**
         * There is one params object per builder, so every setter call before share accumulates
         * into it, and a later call to share resends the same values.
         */
        private final Platform.ShareParams params = new Platform.ShareParams();

        ShareBuilder(Context context) {
            this.context = context;
        }

        public ShareBuilder setPlatform(Platform platform) {
            this.platform = platform;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

        public ShareBuilder setTitleUrl(String titleUrl) {
            params.setTitleUrl(titleUrl);
            return this;
        }

        public ShareBuilder setContent(String text) {
            params.setText(text);
            return this;
        }

        public ShareBuilder setText(String text) {
            return setContent(text);
        }

        public ShareBuilder setContentUrl(String url) {
            params.setUrl(url);
            return this;
        }

        public ShareBuilder setUrl(String url) {
            return setContentUrl(url);
        }

        public ShareBuilder setImageUrl(String imageUrl) {
            params.setImageUrl(imageUrl);
            return this;
        }

        public ShareBuilder setComment(String comment) {
            params.setComment(comment);
            return this;
        }

        public void share() {
            if (platform == null) {
                ToastUtils.show(context, "请选择分享平台");
                return;
            }
            // Every share is sent as the webpage type, regardless of which setters were used.
            params.setShareType(Platform.SHARE_WEBPAGE);
            platform.share(params);
        }
    }
}
