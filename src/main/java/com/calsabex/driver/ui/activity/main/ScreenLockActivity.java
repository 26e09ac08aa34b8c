/*
 * Shows a message over the lock screen and offers to open RobOrderActivity for the pending order.
 * onCreate sets window flags to wake and show over the keyguard, uses the wallpaper as background,
 * and shows text saved in shared preferences under "rob_order_message". Tapping the message
 * dismisses the keyguard when needed, then starts RobOrderActivity with the order number saved
 * under "pay_order_no", and the close icon just finishes. onNewIntent refreshes the message for a
 * reused instance.
 */
package com.calsabex.driver.ui.activity.main;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.driver.R;
import com.calsabex.driver.util.SharedPrefUtil;

public class ScreenLockActivity extends Activity {
    private TextView contentMsg;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", "onCreate:启动了消息内容的activity ");
        Window window = getWindow();
        // These flags keep the screen on, turn it on, dismiss the keyguard and let the window show
        // while the device is locked.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The wallpaper background makes this window look like the lock screen behind it.
        window.setBackgroundDrawable(WallpaperManager.getInstance(this).getDrawable());
        setContentView(R.layout.activity_screen_lock);
        contentMsg = (TextView) findViewById(R.id.content_msg);
        context = this;

        bindClickListeners();
        showRobMessage();

    }

    private void bindClickListeners() {
        findViewById(R.id.message_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                //得到一个锁屏组件
                KeyguardManager.KeyguardLock kl = km.newKeyguardLock("");
                final Intent intent = new Intent(context, RobOrderActivity.class);
                // The order number comes from shared preferences, not from this activity's Intent.
                intent.putExtra("order_no", (String) SharedPrefUtil.getValue(context, "pay_order_no", ""));
                //解锁
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && km.isKeyguardLocked()) {
                    km.requestDismissKeyguard(ScreenLockActivity.this, new KeyguardManager.KeyguardDismissCallback() {
                        @Override
                        public void onDismissSucceeded() {
                            context.startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // When no dismissal is needed, the order screen opens at once and this one
                    // closes.
                    context.startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showRobMessage() {
        Intent intent = getIntent();
        intent.getIntExtra("GrapOrderTime", 0);
        intent.getStringExtra("order_no");
        String message = (String) SharedPrefUtil.getValue(this, "rob_order_message", "");
        // An empty saved message leaves the layout's default text in place.
        if (StringUtils.isNotEmpty(message)) {
            contentMsg.setText(message);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives new messages here rather than in onCreate, so the text is
        // reloaded.
        showRobMessage();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 获取WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
        if (!powerManager.isScreenOn()) {
            intent.getStringExtra("msg");
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            // 点亮屏幕
            wakeLock.acquire();

            // 释放
            wakeLock.release();
        }
    }
}
