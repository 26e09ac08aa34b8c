/*
 * Builds a vertical payment-password panel in code: a title bar with a cancel icon and a caption,
 * and a PasswordInputView below it. A text watcher on the input calls the finish listener whenever
 * the text becomes exactly six characters long. The panel attaches no handler to the cancel icon;
 * callers get the icon from getCancelImageView and attach their own, and they read the entered
 * digits with getStrPassword.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码面板：标题栏带取消图标，下面是6位密码格子，输满6位时通知监听。
 */
public class PasswordView extends LinearLayout {

    private ImageView cancelImageView;
    private PasswordInputView inputView;
    private OnPasswordFinishListener finishListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelImageView = new ImageView(context);
        cancelImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        titleBar.addView(cancelImageView, new LayoutParams(dp(32), dp(32)));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the caption take all the space to the right of the icon
        // and centre its text there.
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputView = new PasswordInputView(context);
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        inputParams.topMargin = padding;
        addView(inputView, inputParams);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on every edit, so deleting a digit and typing it again notifies
                // the listener a second time; with no listener set, nothing happens.
                if (s.length() == PasswordInputView.PASSWORD_LENGTH && finishListener != null) {
                    finishListener.onFinishInput();
                }
            }
        });
    }

    private int dp(int value) {
        // Converts density-independent units to pixels and truncates the result; for example, 16
        // at density 2.0 gives 32 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnFinishInput(OnPasswordFinishListener listener) {
        this.finishListener = listener;
    }

    public String getStrPassword() {
        // Returns the raw text, which may hold fewer than six digits.
        return inputView.getText().toString();
    }

    public ImageView getCancelImageView() {
        return cancelImageView;
    }
}
