/*
 * Collects a driver's real name, ID number, emergency contact and optional referrer, validates
 * them, and passes them in a PersonDto to AddVehicleActivity. initData binds the views and reads
 * submitType before initOther calls afterViews, and afterViews relies on that order. When
 * submitType is 2, afterViews fills the fields from a Driver stored under "driver" and hides the
 * referrer field. submitType is also copied into the DTO.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.StringUtils;
import com.calsabex.driver.widget.ClearEditText;

/**
 * 完善资料（实名认证）：姓名、身份证号、紧急联系人、推荐人，下一步填写车辆信息
 * SubmitType 1 首次提交，2 审核未通过重新提交
 */
public class PerfectDataActivity extends BaseActivity {

    TextView titleName;
    ClearEditText chineseName;
    ClearEditText idCard;
    ClearEditText emergeContactEt;
    ClearEditText emergeContactTelEt;
    ClearEditText referrerPhoneEt;
    // 推荐人一栏，重新提交时不再填写
    View referrerPhoneView;

    int submitType;

    @Override
    public Object getLayout() {
        return R.layout.activity_perfect_data;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName = findViewById(R.id.title_name);
        chineseName = findViewById(R.id.chinese_name);
        idCard = findViewById(R.id.id_card);
        emergeContactEt = findViewById(R.id.emergeContactEt);
        emergeContactTelEt = findViewById(R.id.emergeContactTelEt);
        referrerPhoneEt = findViewById(R.id.referrer_phone_et);
        // Both names point to the same widget, so hiding referrerPhoneView hides the input itself.
        // Because it is never prefilled, the referrer is normally empty on a resubmission.
        referrerPhoneView = referrerPhoneEt;
        // A missing extra defaults to 1, and any value other than 2 is handled like a first
        // submission.
        submitType = getIntent().getIntExtra("SubmitType", 1);
    }

    @Override
    public void initOther() {
        afterViews();
        findViewById(R.id.left_img).setOnClickListener(this::onViewClick);
        findViewById(R.id.save_btn).setOnClickListener(this::onViewClick);
    }

    void afterViews() {
        titleName.setText("完善资料");
        if (submitType == 2) {
            // 重新提交：带出上次提交的资料
            Driver driver = SharedPrefUtil.getObject(this, "driver", Driver.class);
            // If no Driver comes back, the fields stay blank, but the referrer field is still
            // hidden.
            if (driver != null) {
                chineseName.setText(driver.getChineseName());
                idCard.setText(driver.getIdCard());
                emergeContactEt.setText(driver.getEmergeContact());
                emergeContactTelEt.setText(driver.getEmergeContactTel());
            }
            referrerPhoneView.setVisibility(View.GONE);
        }
    }

    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.save_btn:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        // Every value is trimmed first, so input made only of spaces counts as empty, and the
        // trimmed text is what goes into the DTO.
        String name = chineseName.getText().toString().trim();
        String card = idCard.getText().toString().trim();
        String contact = emergeContactEt.getText().toString().trim();
        String contactTel = emergeContactTelEt.getText().toString().trim();
        String referrer = referrerPhoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast("请填写真实姓名");
            return;
        }
        // matches needs the whole string to fit: exactly 18 characters, 17 digits and then a digit
        // or X/x. For example, 17 digits followed by "x" passes and becomes "X" at the
        // upper-casing step below, while a 15-digit number fails.
        if (!card.matches("\\d{17}[\\dXx]")) {
            showToast("请填写正确的身份证号");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            showToast("请填写紧急联系人");
            return;
        }
        if (!PhoneUtils.isValidPhone(contactTel)) {
            showToast("请填写正确的紧急联系人电话");
            return;
        }
        // The referrer is optional, so an empty value skips the phone check and is still put into
        // the DTO.
        if (StringUtils.isNotEmpty(referrer) && !PhoneUtils.isValidPhone(referrer)) {
            showToast("请填写正确的推荐人手机号");
            return;
        }
        PersonDto person = new PersonDto();
        person.setChineseName(name);
        person.setIdCard(card.toUpperCase());
        person.setEmergeContact(contact);
        person.setEmergeContactTel(contactTel);
        person.setInvitationUserName(referrer);
        person.setSubmitType(submitType);
        Intent intent = new Intent(this, AddVehicleActivity.class);
        intent.putExtra("PersonDto", person);
        startActivity(intent);
    }
}
