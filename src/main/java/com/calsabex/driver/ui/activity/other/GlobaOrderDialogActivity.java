/*
 * Shows a completed-order reward as a dialog over its own screen. onCreate reads the cost, order
 * number and business module from the intent and builds an HTML label with a colored amount. The
 * "look over" button opens the order-detail screen for that module, passing order_no, and closes
 * this screen. The back key instead logs the user out: it finishes every activity, clears the
 * login flag and opens login.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calsabex.driver.util.ActivityStack;

import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class GlobaOrderDialogActivity extends AppCompatActivity {
    String orderCost = "";
    String orderNo = "";
    int bizModuleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        Intent intent = getIntent();
        orderCost = intent.getStringExtra("order_cost");
        orderNo = intent.getStringExtra("order_no");
        // Defaults to module 1 when the extra is absent, which leads to OrderDetailActivity.
        bizModuleId=intent.getIntExtra("biz_module_id",1);
        // String concatenation turns a missing order_cost extra into the text "null" inside the
        // label.
        orderCost = "完成订单奖励：<font color='#F05B48'>￥"+orderCost+"</font>";
        TDialog.Builder  dialog = new TDialog.Builder(getSupportFragmentManager());
                    dialog.setLayoutRes(R.layout.dialog_global_order_layout);
                    // The dialog can be dismissed by tapping outside it.
                    dialog.setCancelableOutside(true);
                    // The dialog is 85% of the screen width.
                    dialog.setScreenWidthAspect(this,0.85f);
                    dialog.setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Html.fromHtml turns the font tag into a colored span around the
                            // amount.
                            viewHolder.setText(R.id.order_cost_text, Html.fromHtml(orderCost));
                        }
                    });
                    // Only ids registered here reach the click listener below.
                    dialog.addOnClickListener(R.id.look_over_btn);
                    dialog.setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()){
                                case R.id.look_over_btn:
                                    Intent intent = null;
                                    // Module 2 opens the share-order detail; any other module
                                    // opens the regular order detail.
                                    if(bizModuleId == 2){
                                        intent = new Intent(GlobaOrderDialogActivity.this, OrderDetailShareActivity.class);
                                    }else{
                                        intent = new Intent(GlobaOrderDialogActivity.this, OrderDetailActivity.class);
                                    }
                                    intent.putExtra("order_no", orderNo);
                                    startActivity(intent);
                                    // Closes this screen so returning from the detail screen does
                                    // not show the reward again.
                                    finish();
                                    break;
                            }
                        }
                    });
                    dialog.create().show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: it clears the activity stack and login flag and goes to login instead
        // of just closing the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishAll();
            SharedPrefUtil.setLogin(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
