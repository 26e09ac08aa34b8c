/*
 * Screen shown while the driver's application is under review. Its views are filled in by
 * CheckingActivity_ViewBinding, and INTENT_FROM 1 hides the back arrow and changes what a double
 * back press does. The back key has to be pressed twice within 2 seconds. Then it either closes
 * only this screen or exits the app through ActivityStack. While the screen is in the foreground,
 * event 180 opens the order pool.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.ActivityStack;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ToastUtils;

/**
 * Describe：正在审核中
 */
public class CheckingActivity extends BaseActivity implements View.OnClickListener {
    protected TextView titleName;
    ImageView backImg;
    TextView mMakingCall;

    int fromSource;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the title text, which reads "under review".
        titleName.setText("审核中");
        fromSource = getIntent().getIntExtra("INTENT_FROM", 0);
        if (fromSource == 1) {
            backImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        mMakingCall.setOnClickListener(this);
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_checking;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.making_call:
                PhoneUtils.dial(this,"4001234567");
                break;
        }
    }

    /**
     * True only between onResume and onPause, so events are acted on only while this screen is
     * visible.
     */
    boolean resumed = false;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the double-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp(context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so the time of the last press is kept across instances of this screen.
     */
    private static long lastBackPressTime;

    public void exitApp(Context mActivity) {
        long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms exits; for example, presses 1500 ms apart exit, while 2500
        // ms apart only shows the "press again to exit" toast once more.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showShort(mActivity, "再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            // Source 1 closes just this screen; any other source exits the whole app.
            if (fromSource == 1) {
                ActivityStack.getInstance().finishActivity(this);
            } else {
                ActivityStack.getInstance().exitApp((Context) this);
            }
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        int eventId = message.getId();
        if( resumed && eventId == 180){
            openActivity(OrderPoolActivity.class);
        }
    }
}
