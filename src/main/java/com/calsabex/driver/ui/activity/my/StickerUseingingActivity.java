/*
 * Shows a sticker screen. initViews sets fixed texts and makes the apply layout visible, and
 * initListeners asks the presenter for the sticker. onStickerLoaded records the vehicle id. A tap
 * on apply opens ReimburseApplyActivity with that id once it is known, and otherwise repeats the
 * load. The right-hand text opens the record screen or the explain screen depending on its label.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.base.BasicActivity;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.contract.StickerContract;
import com.calsabex.driver.ui.activity.my.presenter.StickerPresenter;

public class StickerUseingingActivity extends BasicActivity<StickerPresenter> implements View.OnClickListener,
        StickerContract.IView {

    TextView titleView;

    TextView rightTextView;

    TextView explainTitleView, explainTextView;

    LinearLayout applyLayout;
    /**
     * Stays 0 until a successful onStickerLoaded. While it is 0, a tap on apply requests the
     * sticker again instead of opening ReimburseApplyActivity.
     */
    int vehicleId = 0;

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_checking;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        presenter = new StickerPresenter(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        rightTextView = findViewById(R.id.right_text);
        explainTitleView = findViewById(R.id.sticker_explain_title);
        explainTextView = findViewById(R.id.sticker_explain_text);
        applyLayout = findViewById(R.id.applyLL);
        findViewById(R.id.left_img).setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        findViewById(R.id.apply_text).setOnClickListener(this);
        // Despite its name, this call only sets the titles, texts and visibility.
        applyPermissions();
    }

    @Override
    public void onStickerLoaded(AppBean<StickerBean> bean) {
        // A null reply is ignored. A failed one shows its message and leaves vehicleId unchanged.
        if (bean != null) {
            if (bean.isSuccess()) {
                // A returned id of 0 keeps the apply tap in reload mode.
                int vehicleId = bean.getContent().getStickerRecordVo().getVehicleId();
                this.vehicleId = vehicleId;
            } else {
                showToast(bean.getMessage());
            }
        }
    }


    @Override
    public void initListeners() {
        // The superclass runs first, and then the sticker is requested.
        super.initListeners();
        presenter.loadStickers();
    }

    void applyPermissions() {
        titleView.setText("我的车贴");
        rightTextView.setText("车贴说明");
        rightTextView.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.VISIBLE);
        explainTitleView.setText(R.string.sticker_checking);
        explainTextView.setText(R.string.sticker_checking_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.apply_text && vehicleId == 0) {
            // Taps while the id is 0 only refetch. After a successful load, another tap is needed
            // to open the apply screen.
            presenter.loadStickers();
        } else if (id == R.id.apply_text) {
            Intent intent = new Intent(this, ReimburseApplyActivity.class);
            // The id travels as an int extra under vehicle_id.
            intent.putExtra("vehicle_id", vehicleId);
            startActivity(intent);
        } else if (id == R.id.right_text) {
            if (rightTextView.getText().toString().trim().equals("申请记录"))
                startActivity(new Intent(this, StickerRecordActivity.class));
            else {
                // applyPermissions sets the label to 车贴说明, so this branch runs. Only a label of
                // 申请记录 opens StickerRecordActivity.
                startActivity(new Intent(this, StickerExplainActivity.class));
            }
        }
    }

}
