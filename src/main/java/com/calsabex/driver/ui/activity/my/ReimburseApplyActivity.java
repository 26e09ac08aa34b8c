/*
 * Collects a reimbursement claim for a fine: a time within the last three days, an amount, and two
 * photos (the penalty ticket and the payment proof), then uploads the photos and submits the claim
 * through the presenter. A photo chosen from the popup's camera or album comes back through
 * onActivityResult and ImagePicker, is compressed in compressAndPick, and is stored by addPic. On
 * submit, any picked photos are uploaded first, and showReimburseString passes the returned keys
 * to submitRequest, which sends the claim. If the presenter returns an earlier record, showEntity
 * fills the form and switches to resubmit mode.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ReimburseEntity;
import com.calsabex.driver.ui.activity.my.presenter.ReimbursePresenterImpl;
import com.calsabex.driver.ui.activity.my.view.ReimburseDetailView;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.Loading;
import com.calsabex.driver.widget.datepicker.DateTimePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销申请
 */
public class ReimburseApplyActivity extends BaseActivity<ReimbursePresenterImpl> implements ReimburseDetailView, View.OnClickListener {

    RelativeLayout rootLayout;
    TextView titleText;
    TextView rightText;
    ImageView ticketImage;
    View maskView;
    ImageView payImage;
    ImageView simplePhoto;
    TextView reimburseTime;
    EditText fineMoneyEt;
    TextView causeFailure;
    Button submitBtn;
    CustomPopupWindow popupWindow;
    DateTimePicker datePicker;
    /**
     * Starts from the vehicle_id extra, or 0 when the extra is absent, and is overwritten by an
     * earlier record in showEntity. It is sent with the claim.
     */
    int vehicleId;
    /**
     * Holds the trimmed text of the amount field. fineAmount is parsed from it only on submit,
     * after the empty check passes.
     */
    String fineMoneyText;
    double fineAmount;
    /**
     * onClick sets this before the popup opens. addPic uses it to choose the slot for the photo
     * that arrives later, and submitRequest uses it to place a single returned key.
     */
    private int pickType = 1;//1为处罚单 2付款证明
    /**
     * Holds the submitted time in DateUtil.formatDateTime form. The text shown in reimburseTime
     * uses the minute format instead.
     */
    String fineTimeText = "";
    /**
     * This becomes true only in showEntity, and from then on submitPics skips its two-photo check.
     */
    private boolean hasRetry = false;  //是否重新提交
    /**
     * Index 0 holds the ticket photo and index 1 the payment proof, provided the ticket is picked
     * first.
     */
    List<File> picFiles = new ArrayList<>();     //处罚单和付款证明图片
    /**
     * These are the uploaded image keys sent with the claim. They are filled in from an earlier
     * record or by submitRequest from upload results.
     */
    String finePic = "", payVoucherPic = "";


    /**
     * With a record, this fills the form and enters resubmit mode; with null, it shows the plain
     * submit state. The amount is cast to int for display, so 150.75 shows as 150.
     */
    private void showEntity(ReimburseEntity entity) {
        if (entity != null) {
            vehicleId = entity.getVehicleId();
            hasRetry = true;
            causeFailure.setVisibility(View.VISIBLE);
            submitBtn.setText("重新提交");
            causeFailure.setText(entity.getOpRemark());
            //时间 处罚金额 处罚照片 付款证明
            reimburseTime.setText(entity.getFineTime());
            int money = (int) entity.getFineMoney();
            fineMoneyEt.setText(money + "");
            // Keeping the old keys lets submitRequest send them unchanged when no new photo
            // replaces them.
            finePic =  entity.getFinePic();
            payVoucherPic =  entity.getPayVoucherPic();
            // Each image is loaded from ApiEndpoints.ossBaseUrl joined with its stored key.
            ImageLoader.getInstance().displayImage(ApiEndpoints.ossBaseUrl + entity.getFinePic(), ticketImage);
            ImageLoader.getInstance().displayImage(ApiEndpoints.ossBaseUrl + entity.getPayVoucherPic(), payImage);

        } else {
            //非重试    文案改 恢复button
            causeFailure.setVisibility(View.GONE);
            submitBtn.setText("提交");
        }
    }

    /**
     * Shows the photo in the slot chosen by pickType and records it in picFiles. A ticket replaces
     * whatever is at index 0. A proof replaces index 1 when it exists, otherwise it is appended,
     * so a proof picked into an empty list sits at index 0.
     */
    private void addPic(File file) {
        switch (pickType) {
            case 1:  //处罚单
                com.bumptech.glide.Glide.with(this).load(file).into(ticketImage);
                if (picFiles.size() > 0)
                    picFiles.remove(0);
                picFiles.add(0, file);
                break;
            case 2:
                com.bumptech.glide.Glide.with(this).load(file).into(payImage);
                if (picFiles.size() > 1) {
                    picFiles.remove(1);
                    picFiles.add(1, file);
                } else
                    picFiles.add(file);
                break;
        }
    }

    /**
     * Compresses the picked image with Luban into FileProviderAuthority's target directory and
     * hands the output to addPic. If compression fails, only a toast is shown and picFiles stays
     * unchanged.
     */
    private void compressAndPick(File file) {
        Luban.Builder imagePickerBuilder = Luban.with(this);
        imagePickerBuilder.load(file);
        // This sets Luban's size threshold below which a file is not compressed.
        imagePickerBuilder.ignoreBy(100);
        imagePickerBuilder.setTargetDir(FileProviderAuthority.getTargetDir());
        imagePickerBuilder.setFocusAlpha(false);
        imagePickerBuilder.setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File rawFile) {
                addPic(rawFile);
            }

            @Override
            public void onError(Throwable e) {
                showToast("图片处理失败，请重新选择");
            }
        });

        // Compression runs outside this call, and the result reaches the form only through the
        // listener above.
        imagePickerBuilder.launch();
    }

    /**
     * Shows a loading dialog and starts the upload; the loading dialog is stopped in hideLoading
     * or showReimburseString.
     */
    private void submitPics(List<File> picList) {
        // In resubmit mode any count passes, because slots without a new photo keep their stored
        // keys. Otherwise exactly two photos are required, so a lone ticket photo only produces
        // the toast.
        if (this.hasRetry ? false : (picList.isEmpty() || picList.size() != 2)) {
            showToast("请添加上传图片");
        } else {
            Loading.show(this, "上传中");
            // The upload reply arrives in showReimburseString.
            presenter.uploadReimburseImages(picList, 2);
        }
    }

    /**
     * 请求app权限
     */
    private void requestAppPermissions() {
        // RxPermissions emits a single true only when all three permissions are granted, and only
        // then does ImagePicker open the camera.
        RxPermissions permissions = new RxPermissions(this);
        permissions.setLogging(true);
        permissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    com.calsabex.driver.util.ImagePicker.getInstance().takePhoto();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showLong("请打开相机权限！");
                }
            }
        });
    }

    private void dismissPopup() {
        // popupWindow exists only after initPopup has run.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * 检查相册权限并跳转
     */
    private void checkAlbumPermission() {
        // Only the two storage permissions are needed here before ImagePicker opens the album.
        RxPermissions permissions = new RxPermissions(this);
        permissions.setLogging(true);
        permissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    com.calsabex.driver.util.ImagePicker.getInstance().pickFromAlbum();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showLong("请打开相册权限！");
                }
            }
        });
    }

    /**
     * Sets the shown time and fineTimeText to now, so the time check in onClick passes even if the
     * picker is never opened.
     */
    private void initDatePicker() {
        long currentTimeMillis = System.currentTimeMillis();
        reimburseTime.setText(DateUtil.formatDateMinute(currentTimeMillis));
        fineTimeText = DateUtil.formatDateTime(currentTimeMillis);
        // 只能选择最近三天内的时间
        datePicker = new DateTimePicker(this, new DateTimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelected(long milliseconds) {
                reimburseTime.setText(DateUtil.formatDateMinute(milliseconds));
                fineTimeText = DateUtil.formatDateTime(milliseconds);
            }
        }, currentTimeMillis - 259200000L, currentTimeMillis);
        datePicker.setCancelable(false);
        datePicker.setShowTime(true);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnim(false);
        datePicker.setShowSeconds(false);
    }


    /**
     * Builds the photo-source popup once. Tapping the full-screen root dismisses it, and the
     * dismiss listener hides maskView however the popup closes.
     */
    private void initPopup() {
        popupWindow = new CustomPopupWindow.Builder(this).setContentView(R.layout.pop_item_photo_layout).setwidth(-1).setheight(-1).setFouse(true).setOutSideCancel(true).builder();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        popupWindow.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // The layout's sample text and sample image are hidden on this page.
        popupWindow.getItemView(R.id.simple_text).setVisibility(View.GONE);
        simplePhoto = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        simplePhoto.setVisibility(View.GONE);
        // ll_popup gets a listener whose switch ignores its id. This makes the panel clickable, so
        // taps inside it are consumed and do not reach the root's dismiss handler.
        popupWindow.getItemView(R.id.ll_popup).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new PopupClickListener());
    }

    /**
     * Shows the popup centred over rootLayout (17 is Gravity.CENTER), shows the mask and hides the
     * keyboard; if the popup is already visible, it closes it instead.
     */
    private void togglePopup() {
        if (!popupWindow.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, 17, 0, 0);
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this);
        } else {
            popupWindow.dismiss();
        }
    }


    /**
     * Handles the result of the final claim. On success it opens the checking page and finishes
     * this one, so Back does not return to the filled form.
     */
    @Override
    public void showCResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                startActivity(new Intent(context, ReimburseCheckingActivity.class));//提交成功跳转
                finish();
            } else {
                showToast(result.getMessage());
            }
        }
    }

    /**
     * Handles the reply to loadReimburseList. Only a successful reply with content switches the
     * form to resubmit mode.
     */
    @Override
    public void showReimburse(AppBean<ReimburseEntity> result) {
        if (result != null) {
            if (result.isSuccess()) {
                if (result.getContent() != null) showEntity(result.getContent());
            } else {
                showToast(result.getMessage());
            }
        }
    }


    /**
     * Views must be bound before initPopup and initDatePicker run, because initDatePicker writes
     * to reimburseTime immediately.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new ReimbursePresenterImpl(this);
        presenter.attachView(this);
        rootLayout = (RelativeLayout) findViewById(R.id.mRootLayout);
        titleText = (TextView) findViewById(R.id.title_name);
        rightText = (TextView) findViewById(R.id.right_text);
        ticketImage = (ImageView) findViewById(R.id.ticket_image);
        maskView = findViewById(R.id.maskimg_view);
        payImage = (ImageView) findViewById(R.id.pay_image);
        reimburseTime = (TextView) findViewById(R.id.reimburseTime);
        fineMoneyEt = (EditText) findViewById(R.id.fineMoneyEt);
        causeFailure = (TextView) findViewById(R.id.cause_failure);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        titleText.setText("报销申请");
        rightText.setText("申请记录");
        rightText.setVisibility(View.VISIBLE);
        initPopup();
        initDatePicker();
        vehicleId = getIntent().getIntExtra("vehicle_id", 0);
        // ImagePicker calls this after onActivityResult, so every captured or chosen image passes
        // through compression before it reaches the form.
        com.calsabex.driver.util.ImagePicker.getInstance().init(this, false, new com.calsabex.driver.util.ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File originalImg, Uri targetUri) {
                compressAndPick(originalImg);
            }
        });
    }

    @Override
    public void hideLoading() {
        Loading.stop();
    }

    /**
     * Stores the upload keys and sends the claim. Keys arrive comma-separated in picFiles order,
     * so "a,b" sets finePic to a and payVoucherPic to b. A single key goes to the slot of the last
     * pickType. With an empty string or any other count, the current keys are sent as they are.
     */
    void submitRequest(String picKeys) {
        if (StringUtils.isNotEmpty(picKeys)) {//有返回key
            String[] imgKeys = picKeys.split(",");
            if (imgKeys.length == 1) {
                //赋值给哪个待提交图片 标志
                if (pickType == 1) finePic = imgKeys[0];
                else payVoucherPic = imgKeys[0];
            } else if (imgKeys.length == 2) {
                finePic = imgKeys[0];
                payVoucherPic = imgKeys[1];
            }
        }
        presenter.submitReimburse(vehicleId, fineTimeText, fineAmount, finePic, payVoucherPic);
    }

    @Override
    public void initListener() {
        // The earlier record, if any, comes back in showReimburse.
        presenter.loadReimburseList();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        payImage.setOnClickListener(this);
        ticketImage.setOnClickListener(this);
        reimburseTime.setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_reimburse_apply;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker gets the result first so that it can fire its PhotoResultListener.
        com.calsabex.driver.util.ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Defaults to the ticket. The pay_image case changes it and falls through, so both image
        // taps share one branch that sets pickType to 1 or 2.
        int i = R.id.ticket_image;
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                return;
            case R.id.pay_image:
                i = R.id.pay_image;
            case R.id.ticket_image:
                this.pickType = i == R.id.ticket_image ? 1 : 2;
                togglePopup();
                return;
            case R.id.reimburseTime:
                // The picker opens at the time currently shown.
                datePicker.show(this.reimburseTime.getText().toString());
                return;
            case R.id.right_text:
                startActivity(new Intent(this, StickerRecordActivity.class));
                return;
            case R.id.submit_btn:
                // The checks run in order (time, then amount), and the first failure shows its
                // toast and stops the submit.
                fineMoneyText = fineMoneyEt.getText().toString().trim();
                if (StringUtils.isEmpty(fineTimeText)) {
                    showToast("请选择处罚时间");
                } else if (StringUtils.isEmpty(fineMoneyText)) {
                    showToast("请输入处罚金额");
                } else {
                    // Double.valueOf accepts text such as "12" or "12.5" and throws
                    // NumberFormatException on other text.
                    fineAmount = Double.valueOf(fineMoneyText);//处罚金额
                    // Without new photos, the claim goes out directly with the stored keys, which
                    // are empty for a new claim.
                    if (!picFiles.isEmpty()) {
                        submitPics(picFiles);
                    } else
                        submitRequest("");
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showReimburseString(AppBean<String> result) {
        // Stops the loading dialog first. After that, only success continues to submitRequest; a
        // failure shows a toast and submits nothing.
        Loading.stop();
        if (result != null) {
            if (result.isSuccess()) {
                submitRequest(result.getContent());
            } else {
                showToast(result.getMessage());
            }
        }
    }


    /**
     * Handles the popup's option rows. Camera and album each start a permission request and close
     * the popup at once, before the permission result arrives.
     */
    class PopupClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo:
                    checkAlbumPermission();
                    dismissPopup();
                    return;
                case R.id.item_popupwindows_cancel:
                    dismissPopup();
                    return;
                case R.id.item_popupwindows_camera:
                    requestAppPermissions();
                    dismissPopup();
                    return;
                case R.id.parent:
                    dismissPopup();
                    return;
                default:
                    return;
            }
        }
    }
}
