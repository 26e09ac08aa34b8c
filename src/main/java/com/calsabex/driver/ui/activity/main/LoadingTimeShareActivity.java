/*
 * Drives a driver's goods-loading screen for one order. It shows a wait timer, lets the driver
 * take up to three loading photos, compresses and uploads them, then reports the loading step and
 * moves on to the order detail screen. initListener asks the presenter for the order detail;
 * onDetailLoaded stores pageNo and then requests the order timing, and onTimeLoaded seeds
 * waitSeconds and either starts or freezes the once-a-second timer. Photos live in the shared
 * SelectedImages list, and the bottom button opens the photo popup until a photo exists, then
 * starts PhotoUploadTask. A successful upload triggers submitLoadingStatus, and a successful reply
 * in onStarted opens the detail screen and finishes this one.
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
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.LoadingGridAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.ui.activity.main.presenter.LoadingTimeSharePresenter;
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeShareView;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.ResourceIds;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import top.zibin.luban.Luban;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 装货页面
 */
public class LoadingTimeShareActivity extends BaseActivity<LoadingTimeSharePresenter> implements LoadingTimeShareView, View.OnClickListener {

    RelativeLayout rootLayout;
    TextView titleName;
    Button shareAndCompleteBtn;
    private GridViewForScrollView photoGrid;
    private LoadingGridAdapter imageAdapter;
    private CustomPopupWindow popupWindow;
    View maskView;
    Button completeBtn;
    LinearLayout sampleGraphLayout;
    OrderTimeEntity orderTimeEntity;

    Timer timer;

    TextView stop_and_start_tv;
    TextView time_text;
    TimerTask timerTask;
    /**
     * Original photo files handed to compression, rebuilt on each upload run and deleted after a
     * successful upload in onTextLoaded.
     */
    private List<File> photoFiles;
    private String orderNo = "";
    /**
     * True only between onResume and onPause; onEvent uses it so location updates are sent only
     * while this screen is in front.
     */
    private boolean resumed = false;
    /**
     * Seconds shown in time_text: counted down each tick while the order still has fee wait time,
     * and counted up otherwise.
     */
    private int waitSeconds = 0;
    /**
     * Estimated overtime charge, recomputed from waitSeconds on each counting-up tick.
     */
    double exceedCost = 0;
    /**
     * 1 while the timer runs and 2 while it is paused; it is sent with the stop/start request and
     * flipped in onError when that reply succeeds.
     */
    private int timerState = 1;
    /**
     * Order stage from the detail reply; photo grid clicks are refused until it equals "301".
     */
    private String pageNo="";
    /**
     * Charge per overtime unit, parsed from the timing reply's string; 0 when the reply has none.
     */
    private double exceedTimeCost = 0;
    /**
     * Pre-pay value from the order detail, also stored in shared preferences under "PrePay".
     */
    private int prePay;
    TextView will_cost_tv;
    TextView time_type;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderNo = savedInstanceState.getString("OrderNo");
        }
        presenter = new LoadingTimeSharePresenter(this);
        presenter.attachView(this);
        timer = new Timer();

        rootLayout =  findViewById(R.id.rootLayout);
        titleName =  findViewById(R.id.title_name);
        shareAndCompleteBtn =  findViewById(R.id.share_and_complete_btn);
        maskView = findViewById(R.id.maskimg_view);
        // Same view id as shareAndCompleteBtn, so both fields hold the one button;
        // applyOrderDetail colors it through this field.
        completeBtn = findViewById(R.id.share_and_complete_btn);
        sampleGraphLayout = findViewById(R.id.sample_graph_ll);

        shareAndCompleteBtn.setOnClickListener(this);
        // stop_and_start_tv is not looked up here but assigned by
        // LoadingTimeShareActivity_ViewBinding, so that binding must already have run.
        stop_and_start_tv.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.click_photo_img).setOnClickListener(this);
        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_item_photo_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
        // Only the camera and cancel rows are offered; the item_photo_ll row and the sample text
        // and image are hidden.
        popupWindow.getItemView(R.id.item_photo_ll).setVisibility(View.GONE);
        TextView simpleTextView = (TextView) popupWindow.getItemView(R.id.simple_text);
        simpleTextView.setText("按照示例图，请上传装车照片");
        ImageView simplePhotoView = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        simplePhotoView.setImageResource(R.mipmap.icn_hczp);
        simplePhotoView.setVisibility(View.GONE);
        simpleTextView.setVisibility(View.GONE);
        // The grey mask shown by togglePopup is hidden whenever the popup closes, however it was
        // closed.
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
        popupWindow.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous, so the popup closes at once while the
                // camera opens only after permission is granted.
                requestCameraPermission();
                dismissPopup();
            }
        });
        popupWindow.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        titleName.setText("货物装车");

        orderNo = getIntent().getStringExtra("order_no");
        if (StringUtils.isNotEmpty(orderNo)) {
            // Stored under "OrderNo" so PhotoUploadTask can read the order number back from
            // preferences.
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        }
        // The first visit for an order saves elapsedRealtime under "OrderNo" plus the order
        // number; later visits keep that value until onStarted removes it.
        long startTime = (long) SharedPrefUtil.getValue(context, "OrderNo" + orderNo, 0L);
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
            Log.e("startTime", ">>>" + startTime);
            SharedPrefUtil.putValue(context, "OrderNo" + orderNo, startTime);
        }
        shareAndCompleteBtn.setText(R.string.loading_photo);
        ResourceIds.init(this);
        // SelectedImages is a shared static list, so it is emptied to keep photos from an earlier
        // screen out of this one.
        SelectedImages.selectedImages.clear();
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_addpic_unfocused);
        ActivityStack.activities.add(this);
        photoGrid = (GridViewForScrollView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new LoadingGridAdapter(this, 3);
        photoGrid.setVisibility(View.GONE);
        imageAdapter.reload();
        photoGrid.setAdapter(imageAdapter);
        SharedPrefUtil.putValue(this, "PhotoType", 1);
        // Photos taken through the picker come back through this listener into onPhotoSelected.
        ImagePicker.getInstance().init(this, false,new ImagePicker.PhotoResultListener(){

            @Override
            public void onResult(File photo, Uri uri) {
                onPhotoSelected(photo, uri);
            }
        });
    }
    @Override
    public void onSuccess(AppBean appBean) {
        if (appBean.isSuccess()) {
            Log.e("LoadingTimeActivity", "经纬度提交成功!");
        }
    }

    @Override
    public void onError(String jsonStr) {
        AppBean appBean = JSON.parseObject(jsonStr, new TypeReference<AppBean>() {
        });

        if (appBean.isSuccess()) {
            if (timerState == 1) {
                stopTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);
                timerState = 2;
            } else {
                startTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                timerState = 1;
            }
        } else {
            showToast(appBean.getMessage());
        }
    }

    @Override
    public void onRetry() {
        // Only closes the loading dialog.
        Loading.stop();
    }

    @Override
    public void onTimeLoaded(AppBean<OrderTimeEntity> orderTimeEntity) {
        if (orderTimeEntity != null) {
            if (orderTimeEntity.isSuccess()) {
                if (orderTimeEntity != null && orderTimeEntity.isSuccess()) {
                    this.orderTimeEntity = orderTimeEntity.getContent();
                    if (this.orderTimeEntity.getFeeWaitTime()>0){
                        waitSeconds = (int) (this.orderTimeEntity.getFeeWaitTime() / 1000);
                    }else if (this.orderTimeEntity.getCostTotalWait() > 0) {
                        waitSeconds = (int) (this.orderTimeEntity.getCostTotalWait() / 1000);
                        if (this.orderTimeEntity.getExceedTimeCost()==null){
                            exceedTimeCost = 0;
                        }else {
                            exceedTimeCost = Double.valueOf(this.orderTimeEntity.getExceedTimeCost());
                            // waitSeconds / 60 is whole minutes, so 1850 seconds counts as 30;
                            // that is divided by exceedTime and multiplied by the per-unit charge.
                            exceedCost = (double) (waitSeconds / 60 / this.orderTimeEntity.getExceedTime()) * exceedTimeCost;
                            if (exceedCost > 0) {
                                will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                            }
                        }
                        time_type.setText("超时等待时间");
                    } else {
                        // Server time in milliseconds is compared with the device clock; a
                        // startLoadTime of 0 or less gives 0.
                        waitSeconds = this.orderTimeEntity.getStartLoadTime() > 0
                                ? (int) ((System.currentTimeMillis() - this.orderTimeEntity.getStartLoadTime()) / 1000)
                                : 0;
                        time_type.setText("超时等待时间");

                    }
                    // A paused order shows the frozen value once and does not start the timer.
                    if (this.orderTimeEntity.isPause()) {
                        time_text.setText(formatDuration(waitSeconds));
                        timerState = 2;
                        stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);
                    } else {
                        timerState = 1;
                        stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                        startTimer();
                    }
                }
            }
        }
    }

    @Override
    public void onTextLoaded(AppBean<String> appBean) {
        Loading.stop();
        shareAndCompleteBtn.setEnabled(true);
        if (appBean != null) {
            if (appBean.isSuccess()) {
                submitLoadingStatus();
                SelectedImages.selectedImages.clear();
                if (!photoFiles.isEmpty()) {
                    for (File file : photoFiles) {
                        file.delete();
                    }
                }
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void onDetailLoaded(AppBean<OrderDetail> orderDetailAppBean) {
        if (orderDetailAppBean != null) {
            if (orderDetailAppBean.isSuccess()) {
                applyOrderDetail(orderDetailAppBean.getContent());
            } else {
                showToast(orderDetailAppBean.getMessage());
            }
        }
    }

    @Override
    public void initListener() {
        orderNo = getIntent().getStringExtra("order_no");
        if (StringUtils.isNotEmpty(orderNo)) {
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        }
        presenter.loadUploadDetail(orderNo);
    }

    @Override
    public void initOther() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Photos may be added or viewed only once the order stage is "301".
                if (!pageNo.equals("301")) {
                    showToast("请先开始装车");
                    return;
                }
                // A position equal to the number of selected photos is the tile after the last
                // photo and opens the camera popup. Any other position opens the gallery at that
                // index with request code 1001.
                if (position == SelectedImages.selectedImages.size()) {
                    togglePopup();
                } else {
                    Intent intent = new Intent(LoadingTimeShareActivity.this, HSGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_loading_time;
    }

    @Override
    public void onNotified(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                EventBus.getDefault().post(new EventMessage(176));
                initListener();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    /**
     * Reached only after permissions are granted in requestCameraPermission; opens the camera
     * through the shared ImagePicker.
     */
    public void requestAppPermissions() {
        ImagePicker.getInstance()
                .takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first and delivers photos through the listener set in
        // initData.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                return;
            case R.id.stop_and_start_tv:
                // Sends the current timerState; the timer itself is switched only when a
                // successful reply arrives.
                presenter.fetchUploadText(orderNo, timerState);
                break;
            case R.id.share_and_complete_btn:
                // The button text doubles as state: while it still reads loading_photo no photo is
                // selected, so the popup opens. Once onPhotoSelected renames it, a click uploads.
                if (shareAndCompleteBtn.getText().toString().equals(getResources().getString(R.string.loading_photo))) {
                    togglePopup();
                } else {
                    uploadPhotos();
                }
                return;
            case R.id.item_popupwindows_camera:
                requestCameraPermission();
                break;
            case R.id.item_popupwindows_Photo:
                break;
            case R.id.click_photo_img:
                requestCameraPermission();
                break;
            case R.id.item_popupwindows_cancel:
                break;
            case R.id.parent:
                break;
            default:
                return;
        }
        dismissPopupIfShowing();
    }

    private void applyOrderDetail(OrderDetail orderDetail) {
        // bizModuleId 1 gives a red button, 2 a yellow one, and any other value blue.
        int bizModuleId = orderDetail.getBizModuleId();
        if (bizModuleId == 1) {
            completeBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            completeBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            completeBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }
        prePay = orderDetail.getPrePay();
        SharedPrefUtil.putValue(context, "PrePay", prePay);
        pageNo = orderDetail.getPageNo();
        // The timing request goes out only after pageNo and prePay are stored.
        requestOrderDetail(orderNo);
    }

    private void onPhotoSelected(File file, Uri uri) {
        // At most three photos are kept; a fourth result is dropped but the views below are still
        // refreshed. If decoding fails, the item is added with a null bitmap and only the file.
        if (SelectedImages.selectedImages.size() < 3) {
            Bitmap bitmap = null;
            try {
                bitmap = ImagePicker.decodeUriScaled(LoadingTimeShareActivity.this, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ImageItem item = new ImageItem();
            item.setBitmap(bitmap);
            item.setFile(file);
            SelectedImages.selectedImages.add(item);
            imageAdapter.notifyDataSetChanged();
        }

        // With at least one photo the sample is hidden, the grid is shown and the button is
        // renamed so the next click uploads.
        if (SelectedImages.selectedImages.size() > 0) {
            sampleGraphLayout.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
            shareAndCompleteBtn.setText("完成装货");
        } else {
            sampleGraphLayout.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
            shareAndCompleteBtn.setText(R.string.loading_photo);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void dismissPopupIfShowing() {
        // Unlike dismissPopup, this checks isShowing before dismissing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            stopTimer();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * Asks for storage and camera permissions together; the consumer gets true only if all are
     * granted, and only then does the camera open.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            requestAppPermissions();
                        } else {
                            ToastUtils.showLong("请打开相机权限！");
                        }
                    }
                });
    }

    @Override
    public void onEvent(EventMessage event) {
        int id = event.getId();
        double lat = event.getLat();
        double lng = event.getLng();
        if (id == 1 && resumed) {
            /*提交经纬度*/
            presenter.updateLocation(UserSession.getTelephone(), lng, lat);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageAdapter.notifyDataSetChanged();
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("OrderNo", orderNo);
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 gives 01:02:05; hours are not capped
     * at 24.
     */
    private String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * Refuses to start with no photos; otherwise compression and upload run in PhotoUploadTask.
     */
    private void uploadPhotos() {
        try {
            if (SelectedImages.selectedImages.isEmpty()) {
                showToast("请添加装车照片!");
            } else {
                PhotoUploadTask task = new PhotoUploadTask();
                task.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compresses the selected photos off the UI thread, then starts the upload on the UI thread.
     */
    class PhotoUploadTask extends AsyncTask<String, Void, List<File>> {

        @Override
        protected List<File> doInBackground(String... voids) {
            List<File> files = null;
            try {
                // Rebuilt on each run from the selection, skipping items without a file.
                photoFiles = new ArrayList<>();
                for (int i = 0; i < SelectedImages.selectedImages.size(); i++) {
                    File file = SelectedImages.selectedImages.get(i).getFile();
                    if (file != null) {
                        photoFiles.add(file);
                    }
                }
                // Luban writes the compressed copies to the app cache directory and leaves files
                // under the ignoreBy threshold of 1000 uncompressed.
                Luban.Builder builder = Luban.with(context);
                builder.setTargetDir(context.getCacheDir().getAbsolutePath());
                builder.ignoreBy(1000);
                builder.load(photoFiles);
                files = builder.get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null if compression threw, which onPostExecute treats like an empty result.
            return files;
        }

        @Override
        protected void onPostExecute(List<File> files) {
            super.onPostExecute(files);
            if (files != null && !files.isEmpty()){
                Loading.show(LoadingTimeShareActivity.this, "上传中");
                //获取订单号
                orderNo = (String) SharedPrefUtil.getValue(context, "OrderNo", "");
                presenter.uploadFiles(files, orderNo);
            }else {
                showToast("请添加上传图片");
            }

        }
    }

    private void requestOrderDetail(String orderNo)
    {
        presenter.loadOrderTime(orderNo);
    }

    public void startTimer() {
        // Any earlier task is cancelled first, so repeated calls do not leave two tasks ticking.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs on its own thread, so each tick posts the view updates to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counting down shows the value, then decrements it. On reaching 0,
                        // feeWaitTime is zeroed so later ticks count up as overtime.
                        if (orderTimeEntity.getFeeWaitTime()>0){
                            time_text.setText(formatDuration(waitSeconds--));
                            if (waitSeconds==0){
                                orderTimeEntity.setFeeWaitTime(0);
                                time_type.setText("超时等待时间");
                            }
                        }else {
                            time_text.setText(formatDuration(waitSeconds++));
                            if (orderTimeEntity.getExceedTimeCost()==null){
                                exceedTimeCost = 0;
                            }else {
                                exceedTimeCost = Double.valueOf(orderTimeEntity.getExceedTimeCost());
                                exceedCost = (double) (waitSeconds / 60 / orderTimeEntity.getExceedTime()) * exceedTimeCost;
                                if (exceedCost > 0) {
                                    will_cost_tv.setText("预计超时计费：" + exceedCost + "元");
                                }
                            }
                        }
                    }
                });
            }
        };
        // The first tick runs at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        if (timerTask == null) {
            return;
        }
        // TimerTask.cancel returns false when the task had no pending runs; in that case the whole
        // Timer is cancelled too.
        boolean cancelASAP = timerTask.cancel();
        if (!cancelASAP) {
            timerTask.cancel();
            timer.cancel();
        }
    }


    private void submitLoadingStatus() {
        // Reports step "301" with the session's latitude and longitude.
        presenter.submitProcessStep(orderNo, "301", UserSession.getLatitude(), UserSession.getLongitude());
    }

    private void togglePopup() {
        // The mask is shown with the popup and hidden by the dismiss listener set in initData.
        if (!popupWindow.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onStarted(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                Intent intent = new Intent(context, OrderDetailShareActivity.class);
                intent.putExtra("order_no", orderNo);
                EventBus.getDefault().post(new EventMessage(176));
                startActivity(intent);
                finish();
                stopTimer();
                SharedPrefUtil.remove(context, "OrderNo" + orderNo);
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

}
