/*
 * Runs the loading step of an order: it shows a wait timer, lets the driver pause or resume it
 * through the presenter, collects up to three loading photos, compresses and uploads them, and
 * then reports the new order status. The flow is a chain of presenter calls and callbacks:
 * initListener requests the order detail, onDetailLoaded passes it to applyOrderDetail, which
 * stores prePay and pageNo and requests the timing data, and onTimeLoaded seeds waitSeconds and
 * starts the timer. Photos are held in the static SelectedImages.selectedImages list, which the
 * grid adapter also reads. The order number and prePay are passed between callbacks through
 * SharedPrefUtil under "OrderNo" and "PrePay".
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeView;
import com.calsabex.driver.ui.activity.main.presenter.OrderPresenter;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.ResourceIds;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingTimeActivity extends BaseActivity<OrderPresenter> implements LoadingTimeView,View.OnClickListener {

    RelativeLayout rootLayout;
    TextView titleName;
    Button shareAndCompleteBtn;
    GridViewForScrollView photoGrid;
    LoadingGridAdapter imageAdapter;
    TextView time_text;
    TextView stop_and_start_tv;
    TextView will_cost_tv;
    TextView time_type;
    private CustomPopupWindow popupWindow;
    LinearLayout sampleGraphLayout;
    View maskView;
    Button bizButton;
    private String orderNo = "";
    /**
     * Original photo files gathered by UploadPhotosTask; onTextLoaded deletes them after a
     * successful upload, so it relies on the task having run first.
     */
    private List<File> uploadFiles;
    /**
     * True only between onResume and onPause; onEvent sends location updates only while it is set.
     */
    private boolean resumed = false;
    /**
     * Page code from the order detail; grid clicks are refused unless it equals "301".
     */
    private String pageNo = "";
    /**
     * Counts down while the order still has free wait time left (feeWaitTime > 0), and counts up
     * once overtime starts.
     */
    private int waitSeconds = 0; //等待时间
    /**
     * Estimated overtime charge, recomputed from waitSeconds by onTimeLoaded and on each count-up
     * tick.
     */
    double willCostFee = 0;
    private int timingState = 1;//1：表示计时状态 2：计时暂停
    /**
     * Overtime price parsed from getExceedTimeCost(), or 0 when the server sends null.
     */
    private double exceedCost = 0.0;
    /**
     * Also saved under "PrePay", because onLoaded reads the value back from preferences rather
     * than from this field.
     */
    private int prePay;

    /**
     * One Timer for the activity, created in initData and cancelled in onDestroy; startTimer
     * schedules each new task on it.
     */
    Timer timer;
    OrderTimeEntity orderTime;
    TimerTask timerTask;

    @Override
    public Object getLayout() {
        return R.layout.activity_loading_time;
    }

    /**
     * Only starts photo capture; it is called once the permissions from requestCameraPermission
     * are granted.
     */
    public void requestAppPermissions() {
        ImagePicker.getInstance().takePhoto();
    }

    /**
     * Passes the result to ImagePicker so a captured photo reaches the listener set in initData,
     * which calls addPhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The share button acts on its current label: while it shows the loading_photo string it opens
     * the photo popup, and once addPhoto renames it, it submits. The pause button sends the
     * current timingState, and onMessage flips that state when the server answers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                LoadingTimeActivity.this.finish();
                break;
            case R.id.share_and_complete_btn:
                if (shareAndCompleteBtn.getText().toString().equals(getResources().getString(R.string.loading_photo))) {
                    togglePopup();
                } else {
                    submitPhotos();
                }
                break;
            case R.id.click_photo_img:
                requestCameraPermission();
                dismissPopupIfShowing();
                break;
            case R.id.stop_and_start_tv:
                presenter.loadOrderStatus(orderNo, timingState);
                break;
        }
    }


    /**
     * The order number restored from saved state is replaced by the intent extra at the assignment
     * further down.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderNo = savedInstanceState.getString("OrderNo");
        }

        presenter = new OrderPresenter(this);
        presenter.attachView(this);
        timer = new Timer();

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        titleName = (TextView) findViewById(R.id.title_name);
        shareAndCompleteBtn = (Button) findViewById(R.id.share_and_complete_btn);
        sampleGraphLayout = (LinearLayout) findViewById(R.id.sample_graph_ll);
        maskView = findViewById(R.id.maskimg_view);
        bizButton = (Button) findViewById(R.id.share_and_complete_btn);

        shareAndCompleteBtn.setOnClickListener(this);
        stop_and_start_tv.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.click_photo_img).setOnClickListener(this);
        popupWindow = new CustomPopupWindow.Builder(this).setContentView(R.layout.pop_item_photo_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true).setOutSideCancel(true).builder();
        popupWindow.getItemView(R.id.item_photo_ll).setVisibility(View.GONE);
        ImageView photo = (ImageView) popupWindow.getItemView(R.id.simple_photo);
        photo.setImageResource(R.mipmap.icn_hczp);
        TextView prompt = (TextView) popupWindow.getItemView(R.id.simple_text);
        prompt.setText("按照示例图，请上传装车照片");
        photo.setVisibility(View.GONE);
        prompt.setVisibility(View.GONE);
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
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        }

        // Start time is kept per order under "OrderNo"+orderNo; it is written only when nothing is
        // stored yet, so later visits keep the first value until onLoaded removes the key.
        long startTime =(Long) SharedPrefUtil.getValue(context,"OrderNo"+orderNo,0L);

        if(startTime==0){
            startTime = SystemClock.elapsedRealtime();
            Log.e("startTime", ">>>" + startTime);
            SharedPrefUtil.putValue(context,"OrderNo"+orderNo,startTime);
        }

        shareAndCompleteBtn.setText(R.string.loading_photo);

        ResourceIds.init(this);


        // The selection list is static, so it is cleared here to keep photos from an earlier
        // screen out of this grid.
        SelectedImages.selectedImages.clear();



        photoGrid = (GridViewForScrollView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(0));
        // The 3 here matches the three-photo limit in addPhoto.
        imageAdapter = new LoadingGridAdapter(this, 3);
        photoGrid.setVisibility(View.GONE);
        imageAdapter.reload();
        photoGrid.setAdapter(imageAdapter);

        SharedPrefUtil.putValue(this, "PhotoType", 1);

        // The picker is a singleton bound to this activity; each captured photo comes back through
        // addPhoto.
        ImagePicker.getInstance().init(this, false, new ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File file, Uri uri) {
                addPhoto(file, uri);
            }
        });

    }

    /**
     * Handles the pause or resume answer. On success, state 1 stops the timer and becomes 2
     * (paused), and state 2 restarts it and becomes 1. On failure the state is left unchanged and
     * the server message is shown.
     */
    @Override
    public void onMessage(String data) {
        AppBean appBean = JSON.parseObject(data, new TypeReference<AppBean>() {
        });
        if (appBean.isSuccess()) {
            if(timingState ==1){
                stopTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);
                timingState = 2;
            }else {
                startTimer();
                stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                timingState = 1;
            }
        }else{
            showToast(appBean.getMessage());
        }
    }

    @Override
    public void onReload() {
        Loading.stop();
    }

    @Override
    public void onFinished(AppBean data) {
        if (data.isSuccess()) Log.e("LoadingTimeActivity", "经纬度提交成功!");
    }

    /**
     * Chooses the starting waitSeconds in this order: remaining free time (feeWaitTime), else
     * total wait already billed (costTotalWait) with a fee estimate, else seconds since
     * startLoadTime by wall clock, else 0. For example, feeWaitTime 90000 ms gives 90 s, shown as
     * 00:01:30 and counting down.
     */
    @Override
    public void onTimeLoaded(AppBean<OrderTimeEntity> data) {
        if(data!=null&&data.isSuccess()){
            orderTime = data.getContent();
            if(orderTime.getFeeWaitTime()>0){
                waitSeconds = (int) (orderTime.getFeeWaitTime()/1000);
            }else{
                if(orderTime.getCostTotalWait()>0){
                    waitSeconds = (int)(orderTime.getCostTotalWait()/1000);
                    if(orderTime.getExceedTimeCost() == null) {
                        exceedCost = 0;
                    }else{
                        exceedCost = Double.valueOf(orderTime.getExceedTimeCost());
                        // waitSeconds/60 is integer division, so partial minutes are dropped; 1530
                        // s becomes 25 before dividing by getExceedTime().
                        double minutes =(waitSeconds/60)/(orderTime.getExceedTime());
                        willCostFee = minutes * exceedCost;
                        if(willCostFee>0) will_cost_tv.setText("预计超时计费："+willCostFee+"元");
                    }
                }else{
                    if(orderTime.getStartLoadTime()>0){
                        waitSeconds = (int)((System.currentTimeMillis()-orderTime.getStartLoadTime())/1000);
                    }else{
                        waitSeconds = 0;
                    }

                }
                time_type.setText("超时等待时间");
            }

            // A paused order shows a fixed value and starts no timer.
            if(orderTime.isPause()){
                time_text.setText(formatTime(waitSeconds));
                timingState = 2;
                stop_and_start_tv.setBackgroundResource(R.mipmap.continue_timing);

            }else{
                timingState = 1;
                stop_and_start_tv.setBackgroundResource(R.mipmap.stop_timing);
                startTimer();
            }
        }
    }

    /**
     * Upload answer. The button is enabled again whether or not the upload worked; on success the
     * status report is sent and the selection is cleared.
     */
    @Override
    public void onTextLoaded(AppBean<String> data) {
        Loading.stop();
        shareAndCompleteBtn.setEnabled(true);
        if (data != null) {
            if (data.isSuccess()) {
                reportLoadingTime();
                SelectedImages.selectedImages.clear();
                if (!uploadFiles.isEmpty()) {
                    for (File file : uploadFiles) {
                        file.delete();
                    }
                }
            } else {
                showToast(data.getMessage());
            }
        }
    }

    /**
     * Resolves the order number: a non-empty intent extra is saved first and then read back, so
     * without an extra the last stored order is used. It also starts the detail, then timing,
     * request chain, and onStateChanged calls it again to refresh.
     */
    @Override
    public void initListener() {
        orderNo = getIntent().getStringExtra("order_no");

        if (StringUtils.isNotEmpty(orderNo)) {
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        }

        orderNo = (String) SharedPrefUtil.getValue(this, "OrderNo", "");
        presenter.loadOrderDetail(orderNo);
    }

    /**
     * bizButton is the same view as shareAndCompleteBtn, because both are looked up by
     * share_and_complete_btn. Module 1 makes it red, 2 yellow, and anything else blue.
     */
    private void applyOrderDetail(OrderDetail detail) {
        switch (detail.getBizModuleId()) {
            case 1:
                bizButton.setBackgroundResource(R.drawable.red_btn_shape);
                break;
            case 2:
                bizButton.setBackgroundResource(R.drawable.yellow_btn_shape);
                break;
            default:
                bizButton.setBackgroundResource(R.drawable.blue_btn_shape);
                break;
        }
        prePay = detail.getPrePay();
        SharedPrefUtil.putValue(context,"PrePay",prePay);
        pageNo = detail.getPageNo();
        loadOrderDetail(orderNo);
    }

    @Override
    public void initOther() {
        // Each click first sets PhotoType to 1. The cell at index equal to the selection size,
        // just past the last photo, opens the capture popup; any other cell opens
        // HSGalleryActivity with that index.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SharedPrefUtil.putValue(LoadingTimeActivity.this, "PhotoType", 1);

                if (!pageNo.equals("301")) {
                    showToast("请先开始装车");
                    return;
                }

                if (position == SelectedImages.selectedImages.size()) {
                    togglePopup();

                } else {
                    Intent intent = new Intent(LoadingTimeActivity.this, HSGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    /**
     * A photo is added only while fewer than three are selected; extra photos are dropped without
     * notice. If decoding fails the bitmap stays null, but the item is still added with its file.
     * The label change below is what switches onClick from showing the popup to submitting.
     */
    private void addPhoto(File file, Uri uri) {

        if (SelectedImages.selectedImages.size() < 3) {
            Bitmap bitmap = null;
            try {
                bitmap = ImagePicker.decodeUriScaled(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ImageItem takePhoto = new ImageItem();
            takePhoto.setBitmap(bitmap);
            takePhoto.setFile(file);
            SelectedImages.selectedImages.add(takePhoto);
            imageAdapter.notifyDataSetChanged();
        }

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

    /**
     * Despite its name, it only calls presenter.loadOrderTime.
     */
    private void loadOrderDetail(String orderNo) {
        presenter.loadOrderTime(orderNo);
    }

    private void requestCameraPermission() {
        // RxPermissions emits a single true only if all three permissions are granted; otherwise
        // the toast asks for camera access.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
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

    /**
     * Unlike dismissPopup, it checks isShowing before dismissing.
     */
    private void dismissPopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void submitPhotos() {
        try {

            // An empty selection stops here with a prompt, so no compression task starts.
            if (SelectedImages.selectedImages.isEmpty()) {
                showToast("请添加装车照片!");
                return;
            }
            new UploadPhotosTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportLoadingTime() {
        // Reports status 30 together with the driver's phone and current coordinates.
        presenter.changeOrderStatus(orderNo, 30, UserSession.getTelephone(), UserSession.getLatitude(), UserSession.getLongitude());
    }

    /**
     * Compresses the selected photos off the main thread, then hands the results to the presenter
     * for upload.
     */
    class UploadPhotosTask extends AsyncTask<String, Void, List<File>> {

        @Override
        protected List<File> doInBackground(String... params) {
            List<File> result = null;

            try {
                uploadFiles = new ArrayList<>();
                // Items without a file are skipped, so uploadFiles can be shorter than the
                // selection.
                for (int i = 0; i < SelectedImages.selectedImages.size(); i++) {
                    File tempFile = SelectedImages.selectedImages.get(i).getFile();
                    if (tempFile != null) {
                        uploadFiles.add(tempFile);
                    }
                }
                Luban.Builder builder = Luban.with(context);
                builder.setTargetDir(FileProviderAuthority.value());
                // Luban leaves images under 1000 KB uncompressed.
                builder.ignoreBy(1000);
                builder.load(uploadFiles);
                // An IOException leaves result null, and onPostExecute then shows the "add photos"
                // prompt instead of uploading.
                result = builder.get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<File> result) {
            super.onPostExecute(result);
            if (result != null && !result.isEmpty()) {
                // The loading indicator stays up until onTextLoaded or onReload stops it.
                Loading.show(LoadingTimeActivity.this, "上传中");
                // The order number is re-read from preferences before the upload.
                orderNo = (String) SharedPrefUtil.getValue(context, "OrderNo", "");
                presenter.uploadImages(result, orderNo);
            } else {
                showToast("请添加上传图片");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is stopped only if startTimer ever created one; the timer is always cancelled.
        if (timerTask != null) {
            stopTimer();
            timerTask = null;
        }
        timer.cancel();
        timer = null;
    }

    /**
     * Only event id 1 while the activity is resumed causes an update, and the presenter receives
     * longitude before latitude.
     */
    @Override
    public void onEvent(EventMessage message) {
        int id = message.getId();
        double lat = message.getLat();
        double lng = message.getLng();
        if (id == 1 && resumed) {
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
        // Read back in initData when the activity is recreated.
        outState.putString("OrderNo", orderNo);
    }

    /**
     * Replaces any earlier task and ticks every 1000 ms starting at once; the body runs on the UI
     * thread, so the fields and views change only there.
     */
    public void startTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (orderTime.getFeeWaitTime() > 0) {
                            // Post-decrement shows the value before the tick: from 2 the display
                            // goes 00:00:02, then 00:00:01, waitSeconds hits 0, and feeWaitTime is
                            // set to 0, so the next tick counts up from 00:00:00.
                            time_text.setText(formatTime(waitSeconds--));
                            if (waitSeconds == 0) {
                                orderTime.setFeeWaitTime(0);
                                time_type.setText("超时等待时间");
                            }
                        }else{
                            // The overtime estimate is recomputed after each count-up tick, using
                            // the same formula as onTimeLoaded.
                            time_text.setText(formatTime(waitSeconds++));
                            if (orderTime.getExceedTimeCost() == null) {
                                exceedCost = 0;
                            } else {
                                exceedCost = Double.valueOf(orderTime.getExceedTimeCost());
                                double minutes =(waitSeconds/60)/(orderTime.getExceedTime());
                                willCostFee = minutes * exceedCost;
                                if(willCostFee>0) will_cost_tv.setText("预计超时计费："+willCostFee+"元");
                            }
                        }
                    }
                });
            }
        };

        timer.schedule(timerTask, 0, 1000);

    }

    public void stopTimer() {
        // The cancel() inside the condition is what stops the task; the branch, which also cancels
        // the shared timer, runs only when that call returns false.
        if (timerTask != null && !timerTask.cancel()) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds; 3725 gives "01:02:05". Hours
     * above 99 print with more digits.
     */
    private String formatTime(int waitSeconds) {
        int hours = waitSeconds / 3600;
        int minutes = waitSeconds % 3600 / 60;
        int second = waitSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, second);
    }

    private void togglePopup() {
        if (!popupWindow.isShowing()) {
            // The mask is shown before the popup, and the dismiss listener set in initData hides
            // it again.
            maskView.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * On success it reloads the order through initListener and posts event 176.
     */
    @Override
    public void onStateChanged(AppBean data) {
        if (data != null) {
            if (data.isSuccess()) {
                initListener();
                EventBus.getDefault().post(new EventMessage(176));
            } else {
                showToast(data.getMessage());
            }
        }
    }

    @Override
    public void onDetailLoaded(AppBean<OrderDetail> data) {
        if (data != null) {
            if (data.isSuccess()) {
                applyOrderDetail(data.getContent());
            } else {
                showToast(data.getMessage());
            }
        }
    }

    /**
     * prePay is read from preferences: 1 opens ConfirmOrderActivity, while 0, 2 and 3 close any
     * existing OrderDetailActivity, post event 176 and open a new one. Any other value stays on
     * this screen. In every success case the timer is stopped and the order's stored start time is
     * removed.
     */
    @Override
    public void onLoaded(AppBean data) {
        if (data != null) {
            if (data.isSuccess()) {
                int prePay = (int) SharedPrefUtil.getValue(context, "PrePay", 0);
                if (prePay == 1) {
                    Intent mIntent = new Intent(LoadingTimeActivity.this, ConfirmOrderActivity.class);
                    mIntent.putExtra("order_no",orderNo);
                    startActivity(mIntent);
                    finish();
                } else if (prePay == 0 || prePay == 2 || prePay == 3) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_no",orderNo);
                    if (OrderDetailActivity.instance != null) {
                        OrderDetailActivity.instance.finish();
                        OrderDetailActivity.instance = null;
                    }
                    EventBus.getDefault().post(new EventMessage(176));
                    startActivity(intent);
                    finish();
                }

                stopTimer();

                SharedPrefUtil.remove(context,"OrderNo"+orderNo);

            } else {
                showToast(data.getMessage());
            }
        }
    }
}
