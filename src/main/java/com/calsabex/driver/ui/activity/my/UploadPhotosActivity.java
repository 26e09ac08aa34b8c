/*
 * Collects the driving-license, driver's-license and car photos for one vehicle and submits them
 * in one request. Tapping a slot records photoType and opens a shared popup. The camera or album
 * choice passes through a runtime permission request to ImagePicker, whose result returns through
 * onActivityResult and is compressed by Luban before displayPhoto shows it and keeps it in
 * vehiclePhotos. Save checks the exact count, disables the button, shows a loading dialog and
 * sends a copy of the map plus the driver and vehicle ids. showVehicleUrl re-enables the button
 * and either opens CheckingActivity or shows the server message.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.calsabex.driver.ui.activity.my.presenter.VehicleImagePresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleView;
import com.calsabex.driver.ui.activity.other.CheckingActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.HashMap;

/**
 * @describe 上传车辆照片
 */
public class UploadPhotosActivity extends BaseActivity<VehicleImagePresenter> implements VehicleView, View.OnClickListener {
    /**
     * Looked up in initData. submitButton is disabled while a request is running.
     */
    RelativeLayout rootLayout;
    TextView titleView;
    ImageView drivingLicenseView;
    ImageView driversLicenseView;
    ImageView pictureCarView;
    Button submitButton;
    View maskView;
    /**
     * Built once in requestAppPermissions and shared by the three slots. simplePhotoView is the
     * popup's sample image, which onClick changes for each slot.
     */
    private CustomPopupWindow popupWindow;
    private ImageView simplePhotoView;

    /**
     * Read from the intent extra, 0 when it is absent, and sent as driverVehicleId.
     */
    private int vehicleId;
    /**
     * 4 is the driving license, 5 the driver's license and 6 the car. displayPhoto reads this when
     * compression finishes.
     */
    private int photoType;

    /**
     * Keys are request field names with File values. A repeated photo for a slot replaces the
     * earlier one.
     */
    private HashMap vehiclePhotos = new HashMap();

    /**
     * When this is "3", the car slot is hidden and the upload expects two photos.
     */
    private String bizModuleIds = "";


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is attached before any click can reach uploadVehiclePhotos.
        presenter = new VehicleImagePresenter(this);
        presenter.attachView(this);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        titleView = (TextView) findViewById(R.id.title_name);
        drivingLicenseView = (ImageView) findViewById(R.id.driving_license);
        driversLicenseView = (ImageView) findViewById(R.id.drivers_license);
        pictureCarView = (ImageView) findViewById(R.id.picture_car);
        submitButton = (Button) findViewById(R.id.save_btn);
        maskView = findViewById(R.id.maskimg_view);
        findViewById(R.id.left_img).setOnClickListener(this);
        pictureCarView.setOnClickListener(this);
        drivingLicenseView.setOnClickListener(this);
        driversLicenseView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Reads the extras and builds the popup. It has to run after the lookups above, which it
        // writes to.
        requestAppPermissions();
        // Every file the picker returns is routed through compressPhoto before reaching a slot.
        ImagePicker.getInstance().init(this, false, new ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File imageFile, Uri uri) {
                compressPhoto(imageFile);
            }
        });
    }

    /**
     * The exact-size check runs before driverId and driverVehicleId are added. With bizModuleIds
     * "3" the car photo view is GONE, so exactly two photos are expected; otherwise three. The ids
     * go into a copy, so the map keeps only the photos for a retry.
     */
    private void uploadVehiclePhotos(HashMap photos) {
        if (bizModuleIds.equals("3")) {
            if (photos.size() != 2) {
                showToast("请添加完整的照片");
                return;
            }
        } else {
            if (photos.size() != 3) {
                showToast("请添加完整的照片");
                return;
            }
        }
        // Example: with bizModuleIds "1" and only two photos, the check above returns first, so no
        // loading dialog appears and the button stays enabled. Past the check, Save stays disabled
        // until dismissLoading or showVehicleUrl enables it again.
        Loading.show(this, "上传中");
        submitButton.setEnabled(false);
        HashMap request = new HashMap(photos);
        request.put("driverId", UserSession.getDriverId());
        request.put("driverVehicleId", vehicleId);
        presenter.loadVehicleImage(request);
    }

    @Override
    public void dismissLoading() {
        // This only re-enables Save; the Loading dialog shown in uploadVehiclePhotos is not
        // touched here.
        submitButton.setEnabled(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_upload_photos;
    }

    /**
     * The photo files are deleted unless the server refuses them, so a refused upload can be
     * saved again. Only a success leaves the screen.
     */
    @Override
    public void showVehicleUrl(AppBean<VehicleUrl> data) {
        // The button is re-enabled before the result is checked, whatever the outcome. A null
        // result skips both branches and goes straight to deleting the files while staying on this
        // screen.
        submitButton.setEnabled(true);
        if (data != null) {
            if (data.isSuccess()) {
                startActivity(new Intent(this, CheckingActivity.class));
                finish();
            } else {
                showToast(data.getMessage());
                return;
            }
        }
        // The map holds only the photo Files; the ids went into the request's copy.
        for (Object file : vehiclePhotos.values()) {
            if (file instanceof File) {
                ((File) file).delete();
            }
        }
    }

    /*初始化标题、照片占位图和拍照选择弹窗*/
    public void requestAppPermissions() {
        titleView.setText("照片信息");
        vehicleId = getIntent().getIntExtra("waitDriverAddPicVehicleId", 0);
        bizModuleIds = getIntent().getStringExtra("bizModuleIds");
        // In mode "3" both license slots get alternate placeholders. The car slot becomes GONE,
        // which removes it from the layout, so only two photos can be collected.
        if (bizModuleIds.equals("3")) {
            driversLicenseView.setImageResource(R.mipmap.take_picture_car);
            drivingLicenseView.setImageResource(R.mipmap.icon_sahngchangcheliangzhaopian);
            pictureCarView.setVisibility(View.GONE);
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
        // Every way of closing the popup hides the mask that togglePopup showed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        // A tap on the popup root closes it. ll_popup gets the popup listener, which returns
        // without dismissing for that id.
        popupWindow.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // onClick sets this sample image for the chosen slot before each togglePopup.
        simplePhotoView = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        popupWindow.getItemView(R.id.ll_popup).setOnClickListener(new UploadPhotosActivity.UploadPhotosPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new UploadPhotosActivity.UploadPhotosPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new UploadPhotosActivity.UploadPhotosPopupListener());
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new UploadPhotosActivity.UploadPhotosPopupListener());
    }

    /**
     * 拍照、相册选择的回调交给图片选择工具处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets ImagePicker handle its camera or album result and call the listener set
        // in initData.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressPhoto(File source) {
        Luban.Builder imagePickerBuilder =
                Luban.with(this);
        imagePickerBuilder.load(source);
        // Luban leaves files under 512 KB uncompressed. Output goes to the directory from
        // FileProviderAuthority.getTargetDir, and alpha is not preserved.
        imagePickerBuilder.ignoreBy(512);
        imagePickerBuilder.setTargetDir(com.calsabex.driver.util.FileProviderAuthority.getTargetDir());
        imagePickerBuilder.setFocusAlpha(false);
        // onError only shows a toast, so a failed run leaves the slot and the map unchanged.
        imagePickerBuilder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File outPutImage) {
                // displayPhoto uses the photoType current when this runs.
                displayPhoto(outPutImage);
            }

            @Override
            public void onError(Throwable e) {
                showToast("图片处理失败，请重新选择");
            }
        });
        // launch returns right away, so the slot is chosen when onSuccess runs, not when the photo
        // was picked.
        imagePickerBuilder.launch();
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        // RxPermissions emits true only if all three are granted; otherwise only the toast
        // appears. CheckResult is suppressed because the Disposable is not kept.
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
        // Both storage permissions must be granted before the album opens.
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
        // Each case loads the file into its slot with Glide and stores it under its field name,
        // replacing any earlier photo. Any other photoType, including the initial 0, is ignored.
        switch (photoType) {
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
        // The mask is shown before the popup is centred on rootLayout. If the popup is already
        // showing, it is dismissed, and the dismiss listener hides the mask.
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
        // Slot taps set photoType and the sample image, then open the popup. Back finishes the
        // screen without saving.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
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
            case R.id.drivers_license://上传司机驾驶证
                photoType = 5;
                if (bizModuleIds.equals("3")) {
                    simplePhotoView.setImageResource(R.mipmap.icon_diandongche);
                } else {
                    simplePhotoView.setImageResource(R.mipmap.jsz);
                }
                togglePopup();
                break;
            case R.id.picture_car://上传车辆照片
                photoType = 6;
                simplePhotoView.setImageResource(R.mipmap.rchezhao);
                togglePopup();
                break;
            case R.id.save_btn://上传所有照片
                // The count check and the disabling of the button happen inside
                // uploadVehiclePhotos.
                uploadVehiclePhotos(vehiclePhotos);
                break;
            default:
                break;
        }
    }

    /*拍照选择pop监听*/
    class UploadPhotosPopupListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel and parent only dismiss. Album and camera start their permission request,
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
