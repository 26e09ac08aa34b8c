/*
 * Screen where a driver attaches photos of a delivery receipt for an order and uploads them.
 * Launch extras (order number, prepay flag, intent type) are copied into shared preferences and
 * read back just before upload. Photos come from the camera or album through the ImagePicker
 * singleton and are added to the static SelectedImages list, which the grid adapter displays.
 * Confirm runs CompressUploadTask, which compresses a snapshot of that list off the UI thread and
 * passes the files to the presenter. onTextLoaded then either moves on to the next screen and
 * cleans up, or shows the server's message. While resumed, location events are also forwarded to
 * the presenter.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.calsabex.driver.util.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.PublishedGridAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.ui.activity.main.contract.MessageView;
import com.calsabex.driver.ui.activity.main.presenter.ReceiptPresenter;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.driver.util.ResourceIds;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.Loading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReceiptActivity extends BaseActivity<ReceiptPresenter> implements MessageView, View.OnClickListener {

    private GridViewForScrollView gridView;
    private PublishedGridAdapter photoAdapter;  /* 照片选择适配器 */
    /**
     * Compressed copies made by CompressUploadTask. After a successful upload they are deleted
     * from disk.
     */
    private List<File> photoFiles;              /* 待上传的图片文件 */
    TextView titleTv;
    Button confirmBtn;

    private LinearLayout popupLayout;
    private String orderNo;                 /* 订单编号 */
    private PopupWindow popupWindow = null;  /* 弹窗 */
    /**
     * Overwritten from shared preferences in onPostExecute, so the stored value, not only the
     * launch extra, decides the result.
     */
    private int intentType;
    /**
     * Zero sends the user to ConfirmOrderActivity after upload; any other value sends them to
     * CollectExtraActivity.
     */
    private int prePay;
    RelativeLayout rootLayout;
    View maskView;
    CustomPopupWindow customPopup;

    /**
     * Position is reported only for events with id 1, and only while the screen is resumed (see
     * onResume/onPause). Note that longitude is passed before latitude.
     */
    @Override
    public void onEvent(EventMessage message) {

        int id = message.getId();
        double lat = message.getLat();
        double lng = message.getLng();

        if (1 == id && resumed) {
            presenter.reportPosition(UserSession.getTelephone(), lng, lat);
        }
    }

    /**
     * 页面是否恢复
     */
    private boolean resumed = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before any click listener is set, because the
        // confirm and upload paths call it.
        presenter = new ReceiptPresenter(this);
        presenter.attachView(this);
        titleTv = (TextView) findViewById(R.id.title_name);
        confirmBtn = (Button) findViewById(R.id.confrim_btn);
        rootLayout = (RelativeLayout) findViewById(R.id.mRootLayout);
        maskView = findViewById(R.id.maskimg_view);

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.click_photo_img).setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // Maps the business module to a button colour: 1 is red, 2 is yellow, and anything else,
        // including a missing extra (0), is blue.
        int bizModuleId = getIntent().getIntExtra("biz_module_id", 0);
        if (bizModuleId == 1) {
            confirmBtn.setBackgroundResource(R.drawable.red_btn_shape);
        } else if (bizModuleId == 2) {
            confirmBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.blue_btn_shape);
        }

        // Only non-zero or non-empty extras are written. A launch without them keeps whatever an
        // earlier launch stored, and onPostExecute later reads that stored value.
        intentType = getIntent().getIntExtra("IntentType", 0);
        if (0 != intentType) {
            SharedPrefUtil.putValue(context, "IntentType", intentType);
        }

        orderNo = getIntent().getStringExtra("order_no");
        if (StringUtils.isNotEmpty(orderNo)) {
            SharedPrefUtil.putValue(context, "OrderNo", orderNo);
        }

        prePay = getIntent().getIntExtra("PrePay", 0);
        if (0 != prePay) {
            SharedPrefUtil.putValue(context, "PrePay", prePay);
        }
        SharedPrefUtil.putValue(this, "PhotoType", 2); //保存图片的类型
        titleTv.setText("上传回单");
        ResourceIds.init(this);
        gridView = (GridViewForScrollView) findViewById(R.id.noScrollgridview);
        // A colour of 0 is fully transparent, which removes the grid's click highlight.
        gridView.setSelector(new ColorDrawable(0));
        photoAdapter = new PublishedGridAdapter(this);
        photoAdapter.reload();
        gridView.setAdapter(photoAdapter);

        // Despite its name, this builds the photo-picker popup. It also sets popupLayout, which
        // the grid click handler animates, so it must run before any grid item can be clicked.
        requestAppPermissions();

        // The picker is a singleton. Each camera or album result is routed back here to addPhoto
        // with the saved file and its Uri.
        ImagePicker.getInstance().init(ReceiptActivity.this, false, new ImagePicker.PhotoResultListener() {
            @Override
            public void onResult(File CaptureImageFile, Uri uri) {
                addPhoto(CaptureImageFile, uri);
            }
        });

    }


    /**
     * 提交照片到服务器
     */
    private void submit() {

        // Compression runs in an AsyncTask so that bitmap encoding does not block the UI thread.
        new CompressUploadTask().execute();
    }

    @Override
    public void onCompleted(AppBean completedBean) {
        if (completedBean.isSuccess()) {
            Log.e("ReceiptActivity","经纬度提交成功!");
        }
    }

    @Override
    public void onRefresh() {
        Loading.stop();
    }

    /**
     * 回单上传结果回调
     *
     * @param attachBean 上传结果
     */
    @Override
    public void onTextLoaded(AppBean<String> attachBean) {

        // The loading dialog is closed first, in both the success and failure branches.
        Loading.stop();
        Intent intent;
        if (attachBean.isSuccess()) {
            intent = new Intent();
            // Example: prePay 0 opens ConfirmOrderActivity; prePay 1 opens CollectExtraActivity.
            // Either way the order number is passed on.
            if (0 == prePay) {
                intent.setClass(ReceiptActivity.this, ConfirmOrderActivity.class);
            } else {
                intent = new Intent(context, CollectExtraActivity.class);
            }
            intent.putExtra("order_no",orderNo);
            startActivity(intent);
            // finish() does not return early. The cleanup below still runs in this same call.
            ReceiptActivity.this.finish();
            //上传成功后将list和选中的图片列表清空，释放资源
            if (!photoFiles.isEmpty()) {
                for (File file : photoFiles) {
                    file.delete();  /* 文件删除 */
                }
            }
            // The selection list is static and outlives this activity. Clearing it stops these
            // photos from reappearing on the next receipt screen.
            SelectedImages.selectedImages.clear();  /* 清除已选中的图片 */
        } else {
           // On failure the selection and the compressed files are left in place, so pressing
           // confirm again retries the upload.
           showToast(attachBean.getMessage());
        }
    }

    //照片add操作
    private void addPhoto(File file, Uri uri) {

        // At most 9 photos are kept; a 10th result is dropped. If decoding fails, the IOException
        // is caught, bmp stays null and nothing is added.
        if (SelectedImages.selectedImages.size() < 9) {
            Bitmap bmp = null;
            try {
                bmp = ImagePicker.decodeUriScaled(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != bmp) {
                ImageItem takePhoto = new ImageItem();
                takePhoto.setFile(file);
                takePhoto.setBitmap(bmp);
                SelectedImages.selectedImages.add(takePhoto);
            }
        }
        // Runs even when nothing was added, so the grid always redraws after a picker result.
        photoAdapter.notifyDataSetChanged();

    }

    @Override
    public void initOther() {

        //为gv设置listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker popup opens only when the clicked index equals the selected count.
                // For example, with 3 photos, index 3 opens the popup while indexes 0 to 2 open
                // the gallery preview at that index.
                if (position == SelectedImages.selectedImages.size()) {
                    popupLayout.startAnimation(AnimationUtils.loadAnimation(ReceiptActivity.this, R.anim.activity_translate_in));
                    togglePopup();
                } else {
                    Intent intent = new Intent(ReceiptActivity.this, HSGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    // The 1001 result arrives in onActivityResult, which passes it to ImagePicker
                    // like every other result.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public Object getLayout() {

        return R.layout.activity_receipt;
    }

    /**
     * 初始化选择图片的弹窗
     */
    void requestAppPermissions() {
        // The popup fills the screen width, wraps its height, takes focus and closes on an outside
        // tap.
        customPopup = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_item_photo_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();

        // Hides the dimming mask whenever the popup closes by any route, matching togglePopup,
        // which shows it.
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        // A tap on the popup's root area, outside the content panel, closes it.
        customPopup.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCustomPopup();
            }
        });

        popupLayout = (LinearLayout) customPopup.getItemView(R.id.ll_popup);
        ImageView imageView = (ImageView) customPopup.getItemView(R.id.simple_photo);
        imageView.setImageResource(R.mipmap.icn_schzd);

        ((TextView) customPopup.getItemView(R.id.simple_text)).setText("请参照示例图，上传货物回执单");
        // All four items share PopupClickListener rather than the activity's onClick.
        customPopup.getItemView(R.id.ll_popup).setOnClickListener(new PopupClickListener());
        customPopup.getItemView(R.id.item_popupwindows_camera).setOnClickListener(new PopupClickListener());
        customPopup.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(new PopupClickListener());
        customPopup.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(new PopupClickListener());
    }

    /**
     * 页面返回结果回调，交给图片选择处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Every result is forwarded whatever its requestCode; ImagePicker decides which
                // ones are camera or album results.
                ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                // Going back discards the static selection, so an abandoned upload leaves no
                // photos behind.
                SelectedImages.selectedImages.clear();
                finish();
                break;
            case R.id.click_photo_img:
                hidePopup();
                break;
            case R.id.confrim_btn:
                submit();
                break;
            case R.id.item_popupwindows_Photo:
                requestGalleryPermission();
                hidePopup();
                break;
            case R.id.item_popupwindows_camera:
                requestCameraPermission();
                hidePopup();
                break;
            case R.id.item_popupwindows_cancel:
                hidePopup();
                break;
            case R.id.parent:
                hidePopup();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏popupwindow
     */
    private void hidePopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        // Stops the slide-in animation started on popupLayout when the popup was opened.
        popupLayout.clearAnimation();
    }

    private void dismissCustomPopup() {
        if (null != customPopup) {
            customPopup.dismiss();
        }
    }

    /**
     * 显示或隐藏选择图片的弹窗
     */
    private void togglePopup() {
        // Shows the mask before showing the popup; the dismiss listener hides the mask again.
        if (!customPopup.isShowing()) {
            maskView.setVisibility(View.VISIBLE);
            customPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            customPopup.dismiss();
        }
    }

    /**
     * 选择框点击事件监听器
     */
    class PopupClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo://相册
                    requestGalleryPermission();
                    // The popup is closed right away. The permission result and the picker start
                    // later, asynchronously.
                    dismissCustomPopup();
                    break;
                case R.id.item_popupwindows_camera://拍照
                    requestCameraPermission();
                    dismissCustomPopup();
                    break;
                case R.id.item_popupwindows_cancel://取消
                case R.id.parent:
                    dismissCustomPopup();
                    break;
            }
        }
    }

    /**
     * 动态请求拍照权限
     */
    private void requestCameraPermission() {
        // RxPermissions emits a single Boolean that is true only if all three permissions are
        // granted. The photo then comes back through onActivityResult, then ImagePicker, then
        // addPhoto.
        RxPermissions permission = new RxPermissions(this);
        permission.setLogging(true);//是否打印请求信息的log

        permission
                .request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {//permission申请结果的bool值
                        if (permission) {
                            ImagePicker.getInstance().takePhoto();
                        } else {
                            ToastUtils.showLong("请打开相机权限！");
                        }
                    }
                });

    }

    /**
     * 动态请求图库权限，并进入图库
     */
    private void requestGalleryPermission() {
        // Only storage permissions are needed to open the album.
        RxPermissions permission = new RxPermissions(this);
        permission.setLogging(true);//是否打印请求信息的log

        permission
                .request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {//permission申请结果的bool值
                        if (permission) {
                            ImagePicker.getInstance().openAlbumActivity();
                        } else {
                            ToastUtils.showLong("请打开相册权限！");
                        }
                    }
                });

    }

    //压缩图片并上传到服务器
    class CompressUploadTask extends AsyncTask<String, Void, List<File>> {

        /**
         * A copy taken on the UI thread in onPreExecute, so the background loop never iterates the
         * shared static list.
         */
        private List<ImageItem> selection;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            selection = new ArrayList<>(SelectedImages.selectedImages);
        }

        @Override
        protected List<File> doInBackground(String... params) {
            List<File> files = null;
            try {

                photoFiles = new ArrayList<>();
                //压缩图片
                for (int i = 0; i < selection.size(); i++) {
                    // The first compression pass works on each in-memory bitmap. Null results are
                    // skipped, so photoFiles can be shorter than the selection.
                    File dstFile = BitmapFileUtil.compressToLimit(selection.get(i).getBitmap());
                    if (null != dstFile) {
                        photoFiles.add(dstFile);
                    }
                }

                Luban.Builder builder = Luban.with(context);
                // A second pass with Luban writes into the cache directory. Files below the
                // ignoreBy threshold (which Luban counts in KB) are left uncompressed.
                builder.setTargetDir(FileProviderAuthority.getCacheDir());   /*  File path */
                builder.ignoreBy(1000);
                builder.load(photoFiles);   /* 要压缩的图片文件 */

                // get() compresses synchronously on this background thread. An IOException leaves
                // files null, which onPostExecute treats as "no images".
                files = builder.get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (files);
        }

        @Override
        protected void onPostExecute(List<File> files) {
            super.onPostExecute(files);
            // Values are read back from preferences, so extras from an earlier launch still apply.
            // For example, if the activity was launched with PrePay 1 and then relaunched without
            // it, prePay is 1 here.
            intentType = (int) SharedPrefUtil.getValue(context, "IntentType", 0);
            prePay = (int) SharedPrefUtil.getValue(context, "PrePay", 0);
            orderNo = (String) SharedPrefUtil.getValue(context, "OrderNo", "");

            // An empty or failed result shows a prompt to add images; in that case no loading
            // dialog is shown and nothing is uploaded.
            if (files != null && !files.isEmpty()) {
                Loading.show(ReceiptActivity.this, "上传中");
                // The loading dialog is closed in onTextLoaded or onRefresh.
                presenter.uploadFiles(files, orderNo);
            } else {
                showToast("请添加上传图片");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops onEvent from reporting position while the screen is not in the foreground.
        resumed = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The gallery preview may have changed the static selection, so the grid is redrawn on
        // each return.
        photoAdapter.notifyDataSetChanged();
        resumed = true;

    }
}
