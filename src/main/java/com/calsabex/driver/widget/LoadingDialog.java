/*
 * Builds a centered loading dialog that touch and back cannot close, with an optional message, and
 * starts its frame animation when the window gains focus; a static field keeps the latest created
 * instance, and focus handling reads that field.
 */
package com.calsabex.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.driver.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog mLoadingDialog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The content view is set before findViewById so the message and image views exist.
     */
    public static LoadingDialog create(Context context, String msg) {
        mLoadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
        mLoadingDialog.setContentView(R.layout.loading_dialog);
        mLoadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        TextView loadingMsg = (TextView) mLoadingDialog.findViewById(R.id.loading_msg);
        // A null or empty message leaves the layout's own text.
        if (StringUtils.isNotEmpty(msg)) {
            loadingMsg.setText(msg);
        }
        return mLoadingDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Nothing runs until create has stored an instance.
        if (mLoadingDialog == null) {
            return;
        }
        // 开始动画
        ImageView imageView = (ImageView) mLoadingDialog.findViewById(R.id.loadingImageView);
        // The image background must be an AnimationDrawable or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
