/*
 * Lets the user change the driver nickname. initTitle sets the title, clicks arrive in
 * handleClick, and the confirm button leads to submitNickname. That method posts the trimmed
 * nickname with the session's driverId and, on success, closes the screen with RESULT_OK. The
 * titleText and nickEdit fields are filled by UpdateNicKnameActivity_ before initTitle or
 * handleClick run.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.R;
import com.calsabex.driver.base.BaseActivity;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.StringUtils;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.MyEditText;

import java.util.WeakHashMap;

public class UpdateNicKnameActivity extends BaseActivity {
    TextView titleText;
    MyEditText nickEdit;

    /**
     * Calls the parent's initView first and then sets the title, so titleText must already be
     * bound.
     */
    void initTitle() {
        super.initView();
        titleText.setText("修改昵称");
    }

    /**
     * Dispatches on the view id. Any id other than left_img and confirm_btn is ignored.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.confirm_btn:
                submitNickname();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改昵称
     */
    private void submitNickname() {
        // The text is trimmed before the empty check and before sending, so an entry of "  Tom "
        // is checked and sent as "Tom".
        String nick = nickEdit.getText().toString().trim();
        if (StringUtils.isEmpty(nick)) {
            ToastUtils.show(this, "昵称不能为空!");
            return;
        }
        // The request carries driverId from UserSession together with the trimmed nick.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("driverId", UserSession.getDriverId());
        map.put("nick", nick);
        // Only a success callback is attached to this request.
        HttpClient.builder()
                .url("driver/driver/update/nickname")
                .params(map)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean bean = JSONObject.parseObject(response, new TypeReference<AppBean>() {
                        });
                        // A response that parses to null is dropped without a toast or a result,
                        // and the screen stays open.
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                ToastUtils.show(UpdateNicKnameActivity.this, "修改成功");
                                // RESULT_OK is set before finish so that the activity that started
                                // this one receives it.
                                UpdateNicKnameActivity.this.setResult(RESULT_OK);
                                UpdateNicKnameActivity.this.finish();
                            } else {
                                // On a failed result the server's message is shown, and the screen
                                // stays open for another attempt.
                                UpdateNicKnameActivity.this.showToast(bean.getMessage());
                            }
                        }
                    }
                })
                .build().post();
    }
}
