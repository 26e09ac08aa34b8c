/*
 * Collects six identity and vehicle photos for a driver and submits them in two chained requests.
 * Tapping a slot records its photoType and opens a shared popup. The camera or album choice passes
 * through a runtime permission request to ImagePicker, whose result comes back through
 * onActivityResult and is compressed by Luban. displayPhoto then shows the file in its slot and
 * stores it in personalPhotos or vehiclePhotos. Save checks the counts and sends the personal map
 * through submitVehicleInfo; only a successful showWResult sends the vehicle map through
 * loadVehicleUrl, and a successful showVehicleUrl opens CheckingActivity, deletes the stored files
 * and closes the screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;
import com.calsabex.driver.ui.activity.my.presenter.VehicleUrlPresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleUrlView;
import com.calsabex.driver.ui.activity.other.CheckingActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.HashMap;

/**
 * @describe 上传证件照片
 */
public class UploadPhotoActivity extends BaseActivity<VehicleUrlPresenter> implements VehicleUrlView, View.OnClickListener {
    /**
     * Looked up in initData. requestAppPermissions and every click handler expect these to be set
     * already.
     */
    RelativeLayout rootLayout;
    TextView titleView;
    ImageView identityCardFrontView;
    ImageView identityCardBackView;
    ImageView identityCardPersonView;
    ImageView drivingLicenseView;
    ImageView driversLicenseView;
    ImageView pictureCarView;
    View maskView;

    /**
     * Built once in requestAppPermissions and shared by all six slots. simplePhotoView is the
     * popup's sample image, which onClick changes for each slot.
     */
    private CustomPopupWindow popupWindow;
    private ImageView simplePhotoView;
    /**
     * Read from the intent extra, 0 when the extra is absent, and sent as driverVehicleId.
     */
    private int vehicleId;
    /**
     * Code of the slot tapped last: 1 to 3 are the identity card front, back and hand-held photos,
     * 4 the driving license, 5 the driver's license and 6 the car. displayPhoto reads it when
     * compression finishes.
     */
    private int photoType;

    /**
     * Raw maps, so photo Files and the id values added at upload time share one map. Keys are
     * request field names, so a second photo for the same slot replaces the first.
     */
    private HashMap personalPhotos = new HashMap();
    private HashMap vehiclePhotos = new HashMap();

    /**
     * When this is "3", requestAppPermissions swaps placeholders and hides the car slot, and Save
     * needs only two vehicle photos.
     */
    private String bizModuleIds = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before any click can reach an upload method.
        presenter = new VehicleUrlPresenter(this);
        presenter.attachView(this);

        rootLayout = (RelativeLayout) findViewById(R.id.activity_upload_photo);
        titleView = (TextView) findViewById(R.id.title_name);
        identityCardFrontView = (ImageView) findViewById(R.id.identity_card_front);
        identityCardBackView = (ImageView) findViewById(R.id.identity_card_back);
        identityCardPersonView = (ImageView) findViewById(R.id.identity_card_person);
        drivingLicenseView = (ImageView) findViewById(R.id.driving_license);
        driversLicenseView = (ImageView) findViewById(R.id.drivers_license);
        pictureCarView = (ImageView) findViewById(R.id.picture_car);
        maskView = findViewById(R.id.maskimg_view);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        pictureCarView.setOnClickListener(this);
        drivingLicenseView.setOnClickListener(this);
        driversLicenseView.setOnClickListener(this);
        identityCardBackView.setOnClickListener(this);
        identityCardPersonView.setOnClickListener(this);
        identityCardFrontView.setOnClickListener(this);
        // Reads the intent extras, sets placeholders and builds the popup. It has to run after the
        // lookups above because it writes to titleView and the slot views.
        requestAppPermissions();
        // Every file the picker returns goes through compressPhoto, so a slot receives a file only
        // from compressPhoto's onSuccess.
        ImagePicker.getInstance().init(this, false, new ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File imageFile, Uri uri) {
                compressPhoto(imageFile);
            }
        });
    }

    /**
     * driverId is put into the passed map itself, not a copy, so it stays in personalPhotos
     * afterwards. The reply arrives in showWResult.
     */
    private void uploadPersonalPhotos(HashMap photos) {
        photos.put("driverId", UserSession.getDriverId());
        presenter.submitVehicleInfo(photos);
    }

    /**
     * This is the second request of the chain, reached only from a successful showWResult. The ids
     * are added to vehiclePhotos itself, and the reply arrives in showVehicleUrl.
     */
    private void uploadVehiclePhotos(HashMap photos) {
        photos.put("driverId", UserSession.getDriverId());
        photos.put("driverVehicleId", vehicleId);
        presenter.loadVehicleUrl(photos);
    }

    @Override
    public void showWResult(AppBean result) {
        if (result != null) {
            if (!result.isSuccess()) {
                showToast(result.getMessage());
            } else {
                uploadVehiclePhotos(vehiclePhotos);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void showVehicleUrl(AppBean<VehicleUrl> data) {
        if (data != null) {
            boolean success = data.isSuccess();
            showToast(data.getMessage());
            if (success) {
                Intent checkingIntent = new Intent(this, CheckingActivity.class);
                checkingIntent.putExtra("INTENT_FROM", 1);
                SharedPrefUtil.putValue(context, "DriverInfoStatus", 3);
                startActivity(checkingIntent);
                // Files are deleted only after both requests have succeeded, after startActivity
                // and before finish.
                deleteTempFiles();
                finish();
            }
        }
    }

    /**
     * The instanceof checks skip the driverId and driverVehicleId values that the upload methods
     * put into these maps. The Files removed are the ones displayPhoto stored from compressPhoto's
     * onSuccess.
     */
    private void deleteTempFiles() {
        for (Object file : personalPhotos.values()) {
            if (file instanceof File) {
                ((File) file).delete();
            }
        }
        for (Object file : vehiclePhotos.values()) {
            if (file instanceof File) {
                ((File) file).delete();
            }
        }
    }

    /*初始化标题、照片占位图和拍照选择弹窗*/
    public void requestAppPermissions() {
        titleView.setText("照片信息");
        // The default is 0 when the extra is missing.
        vehicleId = getIntent().getIntExtra("waitDriverAddPicVehicleId", 0);
        bizModuleIds = getIntent().getStringExtra("bizModuleIds");
        // In mode "3" both license slots get their alternate placeholders. The car slot becomes
        // INVISIBLE, which still keeps its space in the layout.
        if (bizModuleIds.equals("3")) {
            driversLicenseView.setImageResource(R.mipmap.take_picture_car);
            drivingLicenseView.setImageResource(R.mipmap.icon_sahngchangcheliangzhaopian);
            pictureCarView.setVisibility(View.INVISIBLE);
        } else {
            pictureCarView.setVisibility(View.VISIBLE);
        }
        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_photo_layout)
                .setwidth(LinearLayout.LayoutParams.MATCH_PARENT)
                .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
        // Every way of closing the popup runs this, so the mask that togglePopup showed is always
        // hidden again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        // A tap on the popup's root closes it. ll_popup gets the popup listener below, whose
        // default branch returns without dismissing, so a tap on ll_popup itself leaves the popup
        // open.
        popupWindow.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // onClick sets this sample image for the chosen slot before each togglePopup.
        simplePhotoView = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        popupWindow.getItemView(R.id.ll_popup).setOnClickListener(new UploadPhotoActivity.UploadPhotoPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new UploadPhotoActivity.UploadPhotoPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new UploadPhotoActivity.UploadPhotoPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new UploadPhotoActivity.UploadPhotoPopupListener());
    }

    /**
     * 拍照、相册选择的回调交给图片选择工具处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets ImagePicker handle its own camera or album result and call the listener
        // set in initData, which passes the file to compressPhoto.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onError only shows a toast, so a failed run leaves the slot and the map holding their earlier
     * photo.
     */
    private void compressPhoto(File source) {
        Luban.Builder imagePickerBuilder =
                Luban.with(this);
        imagePickerBuilder.load(source);
        // Luban leaves files under 100 KB uncompressed. Output goes to the directory from
        // FileProviderAuthority.getTargetDir, and alpha is not preserved.
        imagePickerBuilder.ignoreBy(100);
        imagePickerBuilder.setTargetDir(com.calsabex.driver.util.FileProviderAuthority.getTargetDir());
        imagePickerBuilder.setFocusAlpha(false);
        imagePickerBuilder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File outPutImage) {
                // This is the only route into displayPhoto, which uses the photoType current at
                // this moment.
                displayPhoto(outPutImage);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong("图片处理失败，请重新选择");
            }
        });
        // launch returns right away. The slot is chosen from photoType when onSuccess runs, not
        // when the photo was picked.
        imagePickerBuilder.launch();
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        // RxPermissions emits true only if all three permissions are granted; one refusal shows
        // the toast and the camera does not open. CheckResult is suppressed because the returned
        // Disposable is not kept.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.setLogging(true);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        ImagePicker.getInstance().takePhoto();
                    } else {
                        ToastUtils.showLong("请打开相机权限！");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void openAlbum() {
        // Only the two storage permissions are requested here. Both must be granted before the
        // album opens.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.setLogging(true);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        ImagePicker.getInstance().pickFromAlbum();
                    } else {
                        ToastUtils.showLong("请打开相册权限！");
                    }
                });
    }

    private void displayPhoto(File imgFile) {
        // Each case loads the file into its slot with Glide and stores it under its request field
        // name, replacing any earlier photo for that slot. Types 1 to 3 fill personalPhotos and 4
        // to 6 fill vehiclePhotos. Any other value, including the initial 0, is ignored.
        switch (photoType) {
            case 1: //身份证正面
                Glide.with(this)
                        .load(imgFile)
                        .into(identityCardFrontView);
                personalPhotos.put("idCardFrontPic", imgFile);
                break;
            case 2: //身份证反面
                Glide.with(this)
                        .load(imgFile)
                        .into(identityCardBackView);
                personalPhotos.put("idCardBackPic", imgFile);
                break;
            case 3: //手持身份证
                Glide.with(this)
                        .load(imgFile)
                        .into(identityCardPersonView);
                personalPhotos.put("idCardHandPic", imgFile);
                break;
            case 4: //行驶证
                Glide.with(this)
                        .load(imgFile)
                        .into(drivingLicenseView);
                vehiclePhotos.put("drivingLicense", imgFile);
                break;
            case 5: //驾驶证
                Glide.with(this)
                        .load(imgFile)
                        .into(driversLicenseView);
                vehiclePhotos.put("driverLicense", imgFile);
                break;
            case 6: //车辆照片
                Glide.with(this)
                        .load(imgFile)
                        .into(pictureCarView);
                vehiclePhotos.put("picUrl", imgFile);
                break;
            default:
                break;
        }
    }

    private void togglePopup() {
        // The mask is shown first, then the popup is centred on rootLayout. If the popup is
        // already showing, it is dismissed instead, and the dismiss listener hides the mask.
        if (!popupWindow.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    private void dismissPopup() {
        // popupWindow stays null until requestAppPermissions has run.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Slot taps set photoType and the popup's sample image before opening the popup. Back
        // finishes the screen without saving.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.identity_card_front: //上传身份证正面
                photoType = 1;
                simplePhotoView.setImageResource(R.mipmap.sfz_zm);
                togglePopup();

                break;
            case R.id.identity_card_back: //上传身份证反面
                photoType = 2;
                simplePhotoView.setImageResource(R.mipmap.sfz_fm);
                togglePopup();
                break;
            case R.id.identity_card_person://上传身份证手持
                photoType = 3;
                simplePhotoView.setImageResource(R.mipmap.sfz_sc);
                togglePopup();

                break;
            case R.id.drivers_license://上传司机驾驶证
                photoType = 5;
                // In mode "3" this slot and the driving-license slot show alternate samples,
                // matching the placeholder swap in requestAppPermissions.
                if (bizModuleIds.equals("3")) {
                    simplePhotoView.setImageResource(R.mipmap.icon_diandongche);
                } else {
                    simplePhotoView.setImageResource(R.mipmap.jsz);
                }
                togglePopup();

                break;
            case R.id.driving_license://上传行驶证
                photoType = 4;
                if (bizModuleIds.equals("3")) {
                    simplePhotoView.setImageResource(R.mipmap.icon_diandongrenche);
                } else {
                    simplePhotoView.setImageResource(R.mipmap.xsz);
                }
                togglePopup();

                break;
            case R.id.picture_car://上传车辆照片
                photoType = 6;
                simplePhotoView.setImageResource(R.mipmap.rchezhao);
                togglePopup();

                break;
            case R.id.save_btn://上传所有照片
                // Example: in mode "3" with front, back and hand-held photos plus slots 4 and 5,
                // the sizes are 3 and 2, so the upload starts. Without the hand-held photo the
                // size is 2 and the first toast appears. The sizes also count any ids an earlier
                // Save put into the maps.
                if (personalPhotos.size() < 3) {
                    showToast("请添加完整的个人信息照片");
                    break;
                }

                if (bizModuleIds.equals("3")) {
                    if (vehiclePhotos.size() < 2) {
                        showToast("请添加完整的车辆照片");
                        break;
                    }
                } else {
                    if (vehiclePhotos.size() < 3) {
                        showToast("请添加完整的车辆照片");
                        break;
                    }
                }
                // Only the personal upload starts here; the vehicle upload waits for a successful
                // showWResult.
                uploadPersonalPhotos(personalPhotos);
                break;
            default:
                break;
        }
    }

    /*拍照选择pop监听*/
    class UploadPhotoPopupListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel and parent only dismiss. Album and camera start their permission request and
            // then dismiss. Any other id, such as ll_popup, returns early and leaves the popup
            // open.
            switch (v.getId()) {
                case R.id.parent:
                case R.id.item_popupwindows_cancel:
                    break;
                case R.id.item_popupwindows_Photo://打开相册
                    openAlbum();
                    break;
                case R.id.item_popupwindows_camera://打开相机
                    openCamera();
                    break;
                default:
                    return;
            }
            dismissPopup();
        }
    }
}
