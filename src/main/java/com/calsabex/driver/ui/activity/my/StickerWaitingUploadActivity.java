/*
 * Collects two sticker photos for a vehicle, uploads them and submits the returned URLs to the
 * presenter. Tapping the left or right image sets photoMode and opens a chooser popup. Camera or
 * album results come back through ImagePicker and are compressed by Luban. showPhoto then stores
 * the file at index 0 or 1 of imageFiles, following the photoMode current at that moment. The
 * sticker record requested in initListener arrives in showStickerDetail, which sets vehicleId and
 * the status views. Submitting runs uploadImages; showUploadResult splits the URLs and calls
 * updateOrderStatus, and a successful showPostResult opens StickerCheckingActivity.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.StickerUploadPresenter;
import com.calsabex.driver.ui.activity.my.view.StickerDetailView;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.calsabex.driver.util.ImageLoader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerWaitingUploadActivity extends BaseActivity<StickerUploadPresenter> implements StickerDetailView, View.OnClickListener {

    /**
     * Slot the next chosen photo fills: 1 is the left image and 2 the right. It is set when an
     * image is tapped but read only when compression finishes, so it holds whichever slot was
     * tapped last.
     */
    private int photoMode = 1;
    /**
     * Example picture inside the popup; onClick swaps it to match the tapped slot before the popup
     * opens.
     */
    ImageView simplePhoto;

    TextView titleName;
    ImageView leftImage;
    ImageView rightImage;
    TextView photoExplain;
    TextView statusName;
    Button submitBtn;
    TextView rightText;
    TextView destroyText;
    TextView vehicleLicense;
    LinearLayout applyLayout;
    RelativeLayout rootLayout;
    View maskView;
    int photoType;
    /**
     * Chosen photos by slot. It may hold a null at index 0 when only the right photo was picked,
     * and it is ready to submit only with two non-null entries.
     */
    List<File> imageFiles = new ArrayList<>();
    CustomPopupWindow popupWindow;
    /**
     * Set from the loaded sticker record in showStickerDetail and sent with the apply, destroy and
     * submit requests; it stays 0 until that record loads successfully.
     */
    int vehicleId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before initListener calls loadStickers and before any click
        // reaches it.
        presenter = new StickerUploadPresenter(this);
        presenter.attachView(this);
        titleName = (TextView) findViewById(R.id.title_name);
        rightText = (TextView) findViewById(R.id.right_text);
        rootLayout = findViewById(R.id.mRootLayout);
        leftImage = findViewById(R.id.left_image);
        rightImage = findViewById(R.id.right_image);
        photoExplain = findViewById(R.id.photo_explain);
        vehicleLicense = findViewById(R.id.vehicleLicense);
        applyLayout = findViewById(R.id.applyLL);
        destroyText = findViewById(R.id.sricker_destroy);
        statusName = findViewById(R.id.statusName);
        maskView = findViewById(R.id.maskimg_view);
        submitBtn = findViewById(R.id.submit_btn);

        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        findViewById(R.id.apply_text).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        destroyText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        titleName.setText("我的车贴");
        rightText.setText("车贴说明");
        rightText.setVisibility(View.VISIBLE);
        // The popup is built here because onClick writes into simplePhoto, which initPopup looks
        // up.
        initPopup();
        // Only the values 1 to 4 set the explanation text and the apply row. showStickerState
        // may later override both once the record loads.
        photoType = getIntent().getIntExtra("sticker_photo_type", 0);
        if (photoType == 1) {
            photoExplain.setVisibility(View.GONE);
            applyLayout.setVisibility(View.GONE);
        } else if (photoType == 2) {
            photoExplain.setVisibility(View.VISIBLE);
            photoExplain.setText("失败原因：看不清车牌照片，或车牌号模糊看不清。");
            applyLayout.setVisibility(View.GONE);
        } else if (photoType == 3) {
            photoExplain.setVisibility(View.VISIBLE);
            photoExplain.setText("车贴照片快达平台N天后需重申，谢谢合作！");
            applyLayout.setVisibility(View.VISIBLE);
        } else if (photoType == 4) {
            photoExplain.setVisibility(View.VISIBLE);
            photoExplain.setText("车贴照片已过期，请重新提交。");
        }

        // Every file taken by the camera or picked from the album is sent to compressImage, so
        // only the compressed copy is shown and stored.
        ImagePicker.getInstance().init(this, false, (file, uri) -> {
            compressImage(file);
        });
    }

    @Override
    public void initListener() {
        // The sticker record requested here comes back through showStickerDetail.
        presenter.loadStickers();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_waiting_upload;
    }

    /**
     * Builds the photo source popup once, with a sample picture plus camera, album and cancel
     * items. It hides the item_photo_ll row, and it hides the dim mask whenever it is dismissed,
     * however that happens.
     */
    void initPopup() {
        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_item_photo_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
        popupWindow.setOnDismissListener(() -> maskView.setVisibility(View.GONE));
        TextView textView = (TextView) popupWindow.getItemView(R.id.simple_text);
        textView.setText("按照示例图，上传图片");
        popupWindow.getItemView(R.id.item_photo_ll).setVisibility(View.GONE);
        // A tap anywhere on the popup's root layout closes it.
        popupWindow.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        simplePhoto = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        // The four items share one listener that dispatches on the clicked view's id.
        popupWindow.getItemView(R.id.ll_popup).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new PopupClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to ImagePicker first so camera and album picks reach the callback registered
        // in initData.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.apply_text:
                intent = new Intent(this, ReimburseApplyActivity.class);
                // vehicleId is 0 here if the sticker record has not loaded yet.
                intent.putExtra("vehicle_id", vehicleId);
                startActivity(intent);
                break;
            case R.id.sricker_destroy:
                presenter.loadDriverList(2, vehicleId);
                break;
            case R.id.right_image:
                // Choosing the slot before opening the popup makes the next picked photo land on
                // the right image, at index 1.
                photoMode = 2;
                simplePhoto.setImageResource(R.mipmap.icn_sczcst);
                togglePopup();
                break;
            case R.id.left_image:
                photoMode = 1;
                simplePhoto.setImageResource(R.mipmap.icn_scycst);
                togglePopup();
                break;
            case R.id.right_text:
                intent = new Intent(this, StickerExplainActivity.class);
                startActivity(intent);
                break;
            case R.id.submit_btn:
                submitImages();
                break;
        }
    }

    // The left photo is kept at index 0 and the right photo at index 1.
    private void showPhoto(File file) {
        // Left slot: an existing index 0 is replaced, even a null placeholder, and an empty list
        // gets the file appended. For example [null, R] becomes [L, R], and [] becomes [L].
        switch (photoMode) {
            case 1:
                ImageLoader.with(this).loadFile(file).into(leftImage);
                if (imageFiles.size() > 0) {
                    imageFiles.remove(0);
                    imageFiles.add(0, file);
                } else {
                    imageFiles.add(file);
                }
                break;
            case 2:
                ImageLoader.with(this).loadFile(file).into(rightImage);
                // With fewer than two entries the file is appended. An empty list first gets a
                // null placeholder at index 0, so the file always lands at index 1.
                if (imageFiles.size() > 1) {
                    imageFiles.remove(1);
                    imageFiles.add(1, file);
                } else {
                    if (imageFiles.isEmpty()) {
                        imageFiles.add(null);
                    }
                    imageFiles.add(file);
                }
                break;
        }
    }

    /**
     * Compresses a picked photo asynchronously into the FileProvider directory and leaves files
     * smaller than 100 KB uncompressed. The result reaches showPhoto, while a failure only shows a
     * toast and leaves both slots as they were.
     */
    private void compressImage(File file) {
        Luban.Builder builder = Luban.with(this);
        builder.load(file);
        builder.ignoreBy(100);
        builder.setTargetDir(FileProviderAuthority.getDirectory());
        builder.setFocusAlpha(false);
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File outfile) {
                showPhoto(outfile);
            }

            @Override
            public void onError(Throwable e) {
                showToast("图片处理失败，请重新选择");
            }
        });
        builder.launch();
    }

    /**
     * When non-empty, the record's tip text replaces the explanation line. pageNo then picks the
     * status label, the button text and which of the destroy and apply rows show. Values other
     * than 1, 6, 8, 9 and 10 leave those views as initData set them. pageNo must be non-null,
     * because a switch on a null String throws.
     */
    void showStickerState(StickerBean stickerBean) {
        String pageNo = stickerBean.getPageNo();
        String tip = stickerBean.getStickerRecordVo().getTip();
        if (StringUtils.isNotEmpty(tip)) {
            photoExplain.setText(tip);
        }
        switch (pageNo) {
            case "1":
                statusName.setText("待上传");
                destroyText.setVisibility(View.GONE);
                applyLayout.setVisibility(View.GONE);
                break;
            case "6":
                submitBtn.setText("重新提交");
                statusName.setText("审核失败");
                applyLayout.setVisibility(View.GONE);
                destroyText.setVisibility(View.GONE);
                photoExplain.setVisibility(View.VISIBLE);
                break;
            case "8":
                submitBtn.setText("重新提交");
                statusName.setText("审核失败");
                applyLayout.setVisibility(View.VISIBLE);
                destroyText.setVisibility(View.GONE);
                photoExplain.setVisibility(View.VISIBLE);
                break;
            case "9":
                statusName.setText("即将过期");
                submitBtn.setText("重新提交");
                applyLayout.setVisibility(View.VISIBLE);
                destroyText.setVisibility(View.GONE);
                break;
            case "10":
                statusName.setText("已过期");
                submitBtn.setText("重新提交");
                applyLayout.setVisibility(View.GONE);
                destroyText.setVisibility(View.VISIBLE);
                photoExplain.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showStickerDetail(AppBean<StickerBean> orderBeanAppBean) {
        // A null response is ignored and a failed one shows its message. On success vehicleId is
        // stored before the state is applied, and a missing licence becomes an empty string.
        if (orderBeanAppBean != null) {
            if (orderBeanAppBean.isSuccess()) {
                String licence = orderBeanAppBean.getContent().getStickerRecordVo().getVehicleLicense();
                vehicleId = orderBeanAppBean.getContent().getStickerRecordVo().getVehicleId();
                showStickerState(orderBeanAppBean.getContent());
                vehicleLicense.setText(StringUtils.isNotEmpty(licence) ? licence : "");
            } else {
                showToast(orderBeanAppBean.getMessage());
            }
        }
    }

    /**
     * Asks for storage and camera together. RxPermissions emits one boolean that is true only if
     * all three are granted, and only then is the camera opened. The photo itself arrives through
     * the ImagePicker callback.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (grant) {
                            ImagePicker.getInstance().takePhoto();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showLong("请打开相机权限！");
                        }
                    }
                });
    }

    /**
     * Same flow as the camera request, but it asks for storage permissions only and opens the
     * album.
     */
    private void requestAlbumPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (grant) {
                            ImagePicker.getInstance().pickFromAlbum();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showLong("请打开相册权限！");
                        }
                    }
                });
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the dim mask, then the popup centred over rootLayout. If the popup is already showing
     * it is dismissed instead, and the dismiss listener hides the mask.
     */
    private void togglePopup() {
        if (!popupWindow.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    private void submitImages() {
        // Both slots must be filled: exactly two entries and no placeholder. For example [null, R]
        // or [L] is rejected.
        if (imageFiles.isEmpty() || (imageFiles.size() != 2) || imageFiles.contains(null)) {
            showToast("请添加上传图片");
        } else {
            // The loading dialog is closed in showUploadResult whatever the reply.
            Loading.show(this, "上传中");
            presenter.uploadImages(imageFiles, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        Loading.stop();
    }

    @Override
    public void showUploadResult(AppBean<String> appBean) {
        // Stopped first so the dialog closes even for a null or failed reply.
        Loading.stop();
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // On success the content carries the two uploaded URLs, which go on to
                // submitImageUrls.
                submitImageUrls(appBean.getContent());
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void showPostResult(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // Finishing after starting the checking screen with type 0 removes this screen
                // from the back stack.
                Intent intent = new Intent(this, StickerCheckingActivity.class);
                intent.putExtra("sticker_checking_type", 0);
                startActivity(intent);
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    // The upload result holds the two image URLs separated by a comma.
    void submitImageUrls(String str) {
        // The string needs at least one comma, or reading urls[1] throws
        // ArrayIndexOutOfBoundsException, and anything after a second comma is ignored. For
        // example "a,b" gives resultUrl a and onboardUrl b.
        String[] urls = str.split(",");
        String resultUrl = urls[0];
        String onboardUrl = urls[1];
        presenter.updateOrderStatus(vehicleId, resultUrl, onboardUrl);
    }

    @Override
    public void showDeleteResult(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // Same flow as showPostResult but with sticker_checking_type 2.
                Intent intent = new Intent(context, StickerCheckingActivity.class);
                intent.putExtra("sticker_checking_type", 2);
                startActivity(intent);
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    /**
     * The camera and album items start the permission request and close the popup at once; the
     * permission reply and the photo arrive later. Cancel and the parent id only close the popup.
     */
    class PopupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_popupwindows_camera:
                    requestCameraPermission();
                    dismissPopup();
                    break;
                case R.id.item_popupwindows_Photo:
                    requestAlbumPermission();
                    dismissPopup();
                    break;
                case R.id.item_popupwindows_cancel:
                case R.id.parent:
                    dismissPopup();
                    break;
                default:
                    break;
            }
        }
    }

}
