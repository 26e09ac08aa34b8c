/*
 * Forced-logout notice shown when the account signs in on another device. onCreate first clears
 * the stored IM credentials and the login flag, logs out of the messaging client and removes the
 * push alias, then shows the notice. The dialog message gives the current hour and minute. The
 * positive button, the negative button and the back key all finish every activity and open login;
 * the positive button also removes the stored password. launch adds FLAG_ACTIVITY_NEW_TASK so the
 * screen can be started from a context that is not an Activity.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calsabex.driver.util.ActivityStack;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomDialog;

import java.util.Calendar;

public class GlobalDialogActivity extends AppCompatActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        // NEW_TASK is needed to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        // Session cleanup runs before the dialog is built, so the device is logged out even if the
        // user never taps a button.
        SharedPrefUtil.remove(GlobalDialogActivity.this, "im_Username");
        SharedPrefUtil.remove(GlobalDialogActivity.this, "im_Password");
        SharedPrefUtil.setLogin(this, false);
        JMessageClient.logout();
        Calendar calendar = Calendar.getInstance();
        // Removes this device's push alias so pushes addressed to the account stop arriving here.
        JPushInterface.deleteAlias(this,9998);
        // Builds the message from the current hour and minute, each passed through
        // DateUtil.padTwoDigits.
        String result = "你的账号于" + DateUtil.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
                DateUtil.padTwoDigits(calendar.get(Calendar.MINUTE)) + "在另一台设备登录，如非本人操作，则密码可能已泄密，建议修改密码。";
        CustomDialog.builder(this)
                .setTitle("下线通知")
                .setNegativeText("退出")
                .setNegativeVisible(View.GONE)
                .setPositiveText("重新登录")
                .setGravity(Gravity.LEFT)
                .setMessage(result)
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View view) {
                        // Only the positive path also removes the stored "PassWord" entry.
                        SharedPrefUtil.remove(GlobalDialogActivity.this, "PassWord");
                        // 清空所有Activity
                        ActivityStack.getInstance().finishAll();
                        SharedPrefUtil.setLogin(GlobalDialogActivity.this, false);
                        Intent intent = new Intent(GlobalDialogActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(new CustomDialog.NegativeButton() {
                    @Override
                    public void negative(View view) {
                        // 清空所有Activity
                        ActivityStack.getInstance().finishAll();
                        SharedPrefUtil.setLogin(GlobalDialogActivity.this, false);
                        Intent intent = new Intent(GlobalDialogActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).build();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does the same logout and return to login as the dialog buttons, so
        // this notice cannot simply be dismissed.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // 清空所有Activity
            ActivityStack.getInstance().finishAll();
            SharedPrefUtil.setLogin(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
