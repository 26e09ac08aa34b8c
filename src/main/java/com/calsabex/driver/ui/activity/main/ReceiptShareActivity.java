/*
 * Lets a driver attach up to nine photos of a delivery receipt for one order and upload them.
 * initData restores the order number, intent type and prepay value from the intent or shared
 * preferences, binds the image grid to the shared SelectedImages.selectedImages list, builds the
 * photo-source popup and registers ImagePicker so captured or picked photos come back through
 * addImage. Tapping the trailing grid cell opens the popup, and its camera and album buttons
 * request runtime permissions first. The confirm button runs UploadReceiptTask, which compresses
 * the selected files off the main thread and posts them; on success it opens
 * CollectExtraShareActivity, deletes the local files and clears the shared selection. While the
 * screen is resumed, location events are also sent to the server.
 */
package com.calsabex.driver.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.PublishedGridAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.ReceiptShareView;
import com.calsabex.driver.ui.activity.main.presenter.LocationPresenter;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.ResourceIds;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.common.Callback;

/**
 * 回单上传界面
 */

public class ReceiptShareActivity extends BaseActivity<LocationPresenter> implements ReceiptShareView, View.OnClickListener {
    RelativeLayout rootLayout;                     //根布局
    CustomPopupWindow popupWindow;                //弹出布局
    View maskView;                                //遮罩
    private PopupWindow photoPopup = null;
    private LinearLayout popupLayout;
    private PublishedGridAdapter imageAdapter;
    /**
     * Original (uncompressed) files of the latest upload run; kept as a field so the success
     * callback can delete them.
     */
    private List<File> uploadFiles;
    /**
     * 添加或引用照片网格
     */
    private GridViewForScrollView gridView;
    TextView titleText;
    private String orderNo;
    Button confirmBtn;
    /**
     * Written to preferences only when the launch extra is nonzero, and reread from preferences in
     * onPostExecute.
     */
    private int intentType;
    private int prePay;

    @Override
    public Object getLayout() {
        return R.layout.activity_receipt;
    }

    /**
     * Result of the presenter's uploadLocation call; only success is logged, and a failed result
     * produces no feedback.
     */
    @Override
    public void onLocationUploaded(AppBean success) {
        if (success.isSuccess()) {
            Log.e("ReceiptActivity", "经纬度提交成功!");
        }
    }

    /**
     * Acts only on events with id 1 while isResumed is true, so a paused screen sends nothing. The
     * same coordinates are reported twice, once through the presenter (longitude before latitude)
     * and once by a direct POST to driver/settings/uploadPos.
     */
    @Override
    public void onEvent(EventMessage event) {
        int id = event.getId();
        double lat = event.getLat();
        double lng = event.getLng();
        if (id == 1 && isResumed) {
            presenter.uploadLocation(UserSession.getTelephone(), lng, lat);
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", UserSession.getTelephone());
            params.put("lng", lng);
            params.put("lat", lat);

            HttpClient.builder()
                    .url("driver/settings/uploadPos")
                    .params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });

                            if (result.isSuccess()) {
                                Log.e("ReceiptActivity", "经纬度提交成功!");
                            }
                        }
                    }).build().post();
        }
    }

    /**
     * True between onResume and onPause; gates onEvent.
     */
    private boolean isResumed = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new LocationPresenter();
        presenter.attachView(this);
        gridView = (GridViewForScrollView) findViewById(R.id.noScrollgridview);
        titleText = (TextView) findViewById(R.id.title_name);
        rootLayout = (RelativeLayout) findViewById(R.id.mRootLayout);
        maskView = (View) findViewById(R.id.maskimg_view);
        confirmBtn = (Button) findViewById(R.id.confrim_btn);
        confirmBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        // Only a nonzero extra is saved, so a launch without it leaves the previously stored
        // IntentType in place.
        intentType = getIntent().getIntExtra("IntentType", 0);
        if (intentType != 0) {
            SharedPrefUtil.putValue(context, "IntentType", intentType);
        }
        // An empty or missing order_no falls back to the last stored "OrderNo", so a launch
        // without the extra still uploads against the most recent order.
        orderNo = getIntent().getStringExtra("order_no");
        if (StringUtils.isNotEmpty(orderNo)) {
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        } else {
            orderNo = (String) SharedPrefUtil.getValue(context, "OrderNo", "");
        }
        prePay = getIntent().getIntExtra("PrePay", 0);
        if (prePay != 0) {
            SharedPrefUtil.putValue(context, "PrePay", prePay);
        }
        SharedPrefUtil.putValue(this, "PhotoType", 2);
        titleText.setText("上传回单");
        ResourceIds.init(this);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused);
        ActivityStack.activities.add(this);
        gridView = (GridViewForScrollView) findViewById(R.id.noScrollgridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Grid positions map to entries of SelectedImages.selectedImages, plus one trailing cell
        // at index size that acts as the add button (see initOther).
        imageAdapter = new PublishedGridAdapter(this);
        imageAdapter.reload();
        gridView.setAdapter(imageAdapter);
        // Creates popupWindow and popupLayout; togglePopup, the grid click handler and
        // hidePhotoPopup dereference them, so this must run before any of those are used.
        requestAppPermissions();
        bindClickListeners();
        // Photos taken or picked arrive here only because onActivityResult forwards every result
        // to ImagePicker.
        ImagePicker.getInstance().init(this, false, new ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File file, Uri uri) {
                addImage(file, uri);
            }
        });
    }

    /**
     * 上传回单数据
     */
    class UploadReceiptTask extends AsyncTask<String, Void, List<File>> {

        /**
         * Collects the non-null files of the selected images and compresses them with Luban into
         * the FileProviderAuthority path; ignoreBy(1000) sets the size threshold below which Luban
         * leaves a file uncompressed. An IOException leaves files null, which onPostExecute
         * handles like an empty selection.
         */
        @Override
        protected List<File> doInBackground(String... params) {
            List<File> files = null;
            try {
                // Rebuilt on every run, so a retry only refers to the current selection.
                uploadFiles = new ArrayList<>();
                for (int i = 0; i < SelectedImages.selectedImages.size(); i++) {
                    File file = SelectedImages.selectedImages.get(i).getFile();
                    if (file != null) {
                        uploadFiles.add(file);
                    }
                }
                top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
                builder.setTargetDir(FileProviderAuthority.getPath());
                builder.ignoreBy(1000);
                builder.load(uploadFiles);
                // builder.get() compresses synchronously, which is why this runs in doInBackground
                // rather than on the main thread.
                files = builder.get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return files;
        }

        /**
         * Runs on the main thread. A null or empty list re-enables the button and asks the user to
         * add images; otherwise the compressed files and orderNo are posted to addReceiptPicUrls
         * with the loading dialog shown and the button disabled.
         */
        @Override
        protected void onPostExecute(final List<File> files) {
            super.onPostExecute(files);
            // Reloaded from preferences so the values saved in initData are used even if the
            // fields were not set from the intent.
            intentType = (int) SharedPrefUtil.getValue(context, "IntentType", 0);
            prePay = (int) SharedPrefUtil.getValue(context, "PrePay", 0);
            if (files != null && !files.isEmpty()) {
                Loading.show(ReceiptShareActivity.this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("files", files);
                params.put("orderNo", orderNo);
                confirmBtn.setEnabled(false);
                HttpUtil.getInstance().upLoadFile(ApiEndpoints.addReceiptPicUrls, params, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String success) {
                        LogUtil2.log("ReceiptActivity", System.currentTimeMillis() + "");
                        Loading.stop();
                        confirmBtn.setEnabled(true);
                        // A null parse result falls through with no message; the button was
                        // already re-enabled above.
                        AppBean result = JSON.parseObject(success, new TypeReference<AppBean>() {
                        });
                        if (result != null) {
                            if (result.isSuccess()) {
                                Intent intent;
                                // On success the next screen is started and this one finished
                                // before cleanup, then both the compressed copies and the
                                // originals are deleted.
                                intent = new Intent(context, CollectExtraShareActivity.class);
                                intent.putExtra("order_no", orderNo);
                                startActivity(intent);
                                finish();

                                if (!files.isEmpty()) {
                                    for (File file : files) {
                                        file.delete();
                                    }
                                }
                                if (!uploadFiles.isEmpty()) {
                                    for (File file : uploadFiles) {
                                        file.delete();
                                    }
                                }
                                // Clears the shared static selection so the grid starts empty on
                                // the next visit.
                                SelectedImages.selectedImages.clear();
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    }

                    // The cancel, error and finished callbacks each restore the button and stop
                    // the loading dialog, so it is restored whichever of them is called.
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        super.onCancelled(cex);
                        confirmBtn.setEnabled(true);
                        Loading.stop();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        super.onError(throwable, b);
                        confirmBtn.setEnabled(true);
                        Loading.stop();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        confirmBtn.setEnabled(true);
                        Loading.stop();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        super.onLoading(total, current, isDownloading);
                    }
                });
            } else {
                confirmBtn.setEnabled(true);
                showToast("请添加上传图片");
            }
            // 更新UI,显示并提示用户上传结果...
        }
    }


    /**
     * Wires only the back arrow, the photo image and the confirm button; the popup's own buttons
     * get PopupClickListener in requestAppPermissions.
     */
    private void bindClickListeners() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.click_photo_img).setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }


    @Override
    public void initOther() {
        // With three photos selected, positions 0 to 2 open HSGalleryActivity for that photo
        // (request code 1001, index in "ID") and position 3 equals the list size, so it slides in
        // the popup layout and toggles the popup.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == SelectedImages.selectedImages.size()) {
                    Animation animation = AnimationUtils.loadAnimation(ReceiptShareActivity.this, R.anim.activity_translate_in);
                    popupLayout.startAnimation(animation);
                    togglePopup();
                } else {
                    Intent gallery = new Intent(ReceiptShareActivity.this, HSGalleryActivity.class);
                    gallery.putExtra("position", "1");
                    gallery.putExtra("ID", position);
                    startActivityForResult(gallery, 1001);
                }
            }
        });

    }

    /**
     * Adds a photo only while fewer than 9 are selected, so a tenth is silently dropped. A scaled
     * bitmap is decoded for the thumbnail and the file kept for upload; a null bitmap or an
     * IOException adds nothing, but the adapter is refreshed in every case.
     */
    private void addImage(File file, Uri uri) {
        // 照相获取图片
        if (SelectedImages.selectedImages.size() < 9) {//小于9张
            Bitmap bitmap;
            ImageItem takePhoto = null;
            try {
                bitmap = ImagePicker.decodeUriScaled(this, uri);
                if (bitmap != null) {
                    takePhoto = new ImageItem();
                    takePhoto.setBitmap(bitmap);
                    takePhoto.setFile(file);
                    SelectedImages.selectedImages.add(takePhoto);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 点击事件监听
     */
    class PopupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.parent:
                case R.id.item_popupwindows_cancel:
                    dismissCustomPopup();
                    break;
                case R.id.item_popupwindows_camera:
                    requestCameraPermission();
                    dismissCustomPopup();
                    break;
                case R.id.item_popupwindows_Photo:// 选择相册
                    requestGalleryPermission();
                    dismissCustomPopup();
                    break;
            }

        }
    }

    /**
     * 请求相机权限，跳转至相机
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().takePhoto();
                        } else {
                            ToastUtils.showLong("请打开相机权限！");
                        }
                    }
                });
    }

    /**
     * 请求相册权限，跳转至相册
     */
    private void requestGalleryPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().openAlbumActivity();
                        } else {
                            ToastUtils.showLong("请打开相册权限！");
                        }
                    }
                });
    }

    /**
     * Showing also reveals the mask behind the popup; the mask is hidden again by the dismiss
     * listener set in requestAppPermissions, not here.
     */
    private void togglePopup() {
        if (!popupWindow.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the photo-source popup: a full-width, focusable popup that closes on outside taps. It
     * also sets the sample image and hint text and attaches the click handlers described below.
     */
    void requestAppPermissions() {
        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_item_photo_layout)     //设置布局
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)      //设置宽度
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)     //设置高度
                .setFouse(true)                                     //设置是否获取焦点
                .setOutSideCancel(true)                             //设置除布局外是否可以点击取消
                .builder();

        // Hiding the mask here covers every dismissal path: outside taps, the root layout, and
        // each popup button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        // Tapping the popup's background area closes it.
        popupWindow.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCustomPopup();
            }
        });
        popupLayout = (LinearLayout) popupWindow.getItemView(R.id.ll_popup);
        ImageView popupIcon = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        popupIcon.setImageResource(R.mipmap.icn_schzd);
        TextView hint = (TextView) popupWindow.getItemView(R.id.simple_text);
        hint.setText("请参照示例图，上传货物回执单");
        popupWindow.getItemView(R.id.ll_popup).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new PopupClickListener());
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new PopupClickListener());
    }

    /**
     * popupWindow stays null until requestAppPermissions has run, hence the check.
     */
    private void dismissCustomPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dismisses photoPopup when it is set and clears the slide-in animation started on
     * popupLayout, which requestAppPermissions must already have created.
     */
    private void hidePhotoPopup() {
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
        popupLayout.clearAnimation(); // 清除动画
    }


    /**
     * Every result is forwarded to ImagePicker, which reports captured or picked photos to
     * addImage through the listener registered in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //用于接收返回回来的图片
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back arrow clears the shared selection before finishing, so chosen photos do not carry
     * over to the next launch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                SelectedImages.selectedImages.clear();
                finish();
                break;
            case R.id.click_photo_img:
                hidePhotoPopup();
                break;
            case R.id.confrim_btn:
                uploadReceipt();
                break;
            case R.id.item_popupwindows_cancel:
            case R.id.parent:
                hidePhotoPopup();
                break;
            case R.id.item_popupwindows_camera:// 拍照
                requestCameraPermission();
                hidePhotoPopup();

                break;
            case R.id.item_popupwindows_Photo:// 选择相册
                requestGalleryPermission();
                hidePhotoPopup();
                break;
        }

    }

    /**
     * 此处上传图片 加载loading dialog
     */
    private void uploadReceipt() {
        confirmBtn.setEnabled(false);
        new UploadReceiptTask().execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Refreshes the grid because the shared selection may have changed while this screen was
     * paused; isResumed lets onEvent report location again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imageAdapter.notifyDataSetChanged();
        isResumed = true;
    }
}
