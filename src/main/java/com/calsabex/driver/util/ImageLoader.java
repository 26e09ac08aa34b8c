/*
 * Wraps Glide in a small fluent API. with or from captures a Context, and load, loadFile or
 * loadUrl starts a Glide request for it. The returned Request collects placeholder and error
 * images before into hands everything to Glide.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 说明：图片加载（基于 Glide），with(context).load(...).into(imageView)
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader from(Context context) {
        return with(context);
    }

    public Request load(File file) {
        return new Request(Glide.with(context).load(file));
    }

    public Request loadFile(File file) {
        return load(file);
    }

    public Request loadUrl(String url) {
        return new Request(Glide.with(context).load(url));
    }

    public static class Request {
        private final RequestBuilder<?> builder;
        /**
         * Options are gathered here and applied only in into, so placeholder and error may be
         * called in any order before it.
         */
        private RequestOptions options = new RequestOptions();

        Request(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        public Request placeholder(int resId) {
            options = options.placeholder(resId);
            return this;
        }

        public Request error(int resId) {
            options = options.error(resId);
            return this;
        }

        public void into(ImageView view) {
            // Nothing loads until this call; it attaches the collected options and starts the
            // request for the view.
            builder.apply(options).into(view);
        }
    }
}
