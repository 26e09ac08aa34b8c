/*
 * Shows the signed-in driver's profile and lets the driver replace the avatar. Driver data arrives
 * from the presenter in showDriverInfo, which masks the ID card and the emergency phone before
 * showing them. That data is reloaded in onResume and after every upload result. An avatar change
 * runs as a chain of activity results: the sheet dialog starts the gallery (160) or the camera
 * (161), both lead to the crop screen (162), and the cropped bitmap is saved to a file and
 * uploaded. The photoUri, cropUri and avatarFile fields carry state between these steps, so each
 * must be set before the result that reads it arrives.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.ui.activity.my.presenter.PersonDataPresenter;
import com.calsabex.driver.ui.activity.my.view.DriverInfoView;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.util.ImagePicker;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.calsabex.driver.widget.DActionSheetDialog;
import com.calsabex.driver.widget.RoundImageView;

import java.io.File;
import java.io.IOException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PersonDataActivity extends BaseActivity<PersonDataPresenter> implements DriverInfoView, View.OnClickListener {

    TextView titleText;
    ImageView leftImage;

    TextView nameText;
    TextView phoneText;
    RoundImageView headerImage;
    TextView idCardText;
    TextView emergeContactText;
    TextView bizCityText;
    /**
     * Output URI handed to the camera; it is set just before the camera starts and read back on
     * the 161 result.
     */
    private Uri photoUri;
    /**
     * Temporary file that holds the cropped avatar during the upload; showUploadResult deletes it
     * whatever the outcome.
     */
    private File avatarFile;
    /**
     * Fixed path in the external storage root, so each new capture overwrites the previous photo.
     */
    private File cameraFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + BitmapFileUtil.FILE_NAME);
    /**
     * Where the crop screen writes its output; it is set before each crop starts and decoded on
     * the 162 result.
     */
    private Uri cropUri;

    @Override
    public Object getLayout() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The presenter is created and attached here; loadDriverInfo and uploadAvatar both call
        // through it.
        presenter = new PersonDataPresenter(this);
        presenter.attachView(this);

        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);

        nameText = findViewById(R.id.nameText);
        phoneText = findViewById(R.id.phoneNum);
        headerImage = findViewById(R.id.header_img);
        idCardText = findViewById(R.id.idcrad_text);
        emergeContactText = findViewById(R.id.emergeContact_text);
        bizCityText = findViewById(R.id.bizCityName);

        titleText.setText("个人信息");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.arrow_left_white);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new RoundedBitmapDisplayer(0));
        optionsBuilder.build();

    }

    /**
     * Presenter callback: a successful response is unwrapped and shown through the private
     * overload, otherwise the server message is toasted and the fields keep their current text.
     */
    @Override
    public void showDriverInfo(AppBean<Driver> obj) {
        if (obj.isSuccess()) {
            Driver info = obj.getContent();
            showDriverInfo(info);
        } else {
            showToast(obj.getMessage());
        }

    }

    @Override
    public void initOther() {

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.phone_rl).setOnClickListener(this);
        findViewById(R.id.header_img).setOnClickListener(this);

    }

    /**
     * Fills the views from one Driver record and loads the avatar from the OSS base URL joined
     * with the record's picture path.
     */
    private void showDriverInfo(Driver info) {
        nameText.setText(info.getChineseName());
        bizCityText.setText(info.getBizCityName());
        phoneText.setText(info.getTel());
        String idCard = info.getIdCard();
        // Masks characters 6 to 13 of an ID card longer than 14 characters: an 18-character number
        // keeps its first six and last four characters around eight asterisks, while a value of 14
        // characters or fewer is shown unmasked.
        if (StringUtils.isNotEmpty(idCard) && idCard.length() > 14) {
            idCard = idCard.substring(0, 6) + "********" + idCard.substring(14);
        }
        idCardText.setText(idCard);
        String dtel = info.getEmergeContactTel();
        // Same masking for the emergency phone: an 11-digit number keeps its first three and last
        // four digits with four asterisks between them, and a value of 7 digits or fewer is shown
        // as is.
        if (StringUtils.isNotEmpty(dtel) && dtel.length() > 7) {
            dtel = dtel.substring(0, 3) + "****" + dtel.substring(7);
        }
        emergeContactText.setText(info.getEmergeContact() + "  " + dtel);
        String url = ApiEndpoints.ossBaseUrl + info.getPicUrl();
        ImageLoader.getInstance().displayImage(url, headerImage, MyApplication.imageLoader2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled camera, gallery or crop leaves the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            Uri imageUrl;
            switch (requestCode) {
                //拍照
                case 161:
                    // photoUri was set in requestAppPermissions just before the camera started. If
                    // the activity was recreated meanwhile, it is rebuilt from the same cameraFile.
                    if (photoUri == null) {
                        photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(this, FileProviderAuthority.AUTHORITY, cameraFile)
                                : Uri.fromFile(cameraFile);
                    }
                    imageUrl = photoUri;
                    cropUri = Uri.fromFile(cropFile);
                    // The captured photo goes to the crop screen, whose output lands in cropFile
                    // and comes back as a 162 result.
                    ImagePicker.startPhotoZoom(this, imageUrl, cropUri, 162);
                    break;
                //从相册选取
                case 160:
                    if (isSdCardMounted()) {
                        cropUri = Uri.fromFile(cropFile);
                        // Resolves the gallery URI to a file path; when it cannot be resolved, the
                        // pick is dropped without a message.
                        String albumPath = ImagePicker.getPath(this, data.getData());
                        if (albumPath == null) {
                            break;
                        }
                        imageUrl = Uri.parse(albumPath);
                        //适配7.0及以上系统
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUrl = FileProvider.getUriForFile(this, FileProviderAuthority.AUTHORITY, new File(imageUrl.getPath()));
                        }
                        ImagePicker.startPhotoZoom(this, imageUrl, cropUri, 162);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case 162:
                    Bitmap bitmap = null;
                    try {
                        // Decodes the crop output; on an IOException or a null bitmap nothing is
                        // uploaded and the old avatar stays.
                        bitmap = ImagePicker.decodeUriAsBitmap(this, cropUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        uploadAvatar(bitmap);
                    }
                    break;
                case 101:
                    // A 101 result reloads the driver record so the changed data appears.
                    loadDriverInfo();
                    break;
            }
        }
    }

    /**
     * Shows the cropped bitmap at once, before the server answers, then saves it to a file and
     * passes that file with the user id to the presenter.
     */
    private void uploadAvatar(Bitmap bitmap) {
        headerImage.setImageBitmap(bitmap);
        avatarFile = BitmapFileUtil.saveBitmapToFile(bitmap);
        presenter.uploadImage(UserSession.getUserId(), avatarFile);
    }

    /**
     * A null result is handled as a failure with the generic message. Both branches delete the
     * file and request the driver record again, so the header can be redrawn from the server's
     * picture in place of the local preview.
     */
    @Override
    public void showUploadResult(AppBean<String> obj) {

        if (obj != null && obj.isSuccess()) {
            showToast("上传成功");
            // The temporary file is removed once the upload result is known.
            if (avatarFile != null) {
                avatarFile.delete();
            }
            loadDriverInfo();
        } else {
            showToast(obj != null && StringUtils.isNotEmpty(obj.getMessage()) ? obj.getMessage() : "上传失败");
            if (avatarFile != null) {
                avatarFile.delete();
            }
            loadDriverInfo();
        }
    }

    /**
     * 判断SD卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        // Compares against MEDIA_MOUNTED, so a read-only mount also counts as not mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            //更改手机号
            case R.id.phone_rl:
                // The displayed number is passed as the "Tel" extra, which PhoneChangeActivity
                // shows and uses to load its remark.
                String phone = phoneText.getText().toString().trim();
                Intent intent = new Intent(this, PhoneChangeActivity.class);
                intent.putExtra("Tel", phone);
                startActivity(intent);
                break;
            case R.id.header_img:
                showPhotoSourceDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the phone change screen shows fresh data.
        loadDriverInfo();
    }

    private void loadDriverInfo() {
        presenter.loadDriver();
    }

    /**
     * Opens the gallery only when read storage access is already granted; otherwise this call only
     * requests it with code 4 and does not open the gallery.
     */
    private void pickPhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 160);
        }
    }

    /**
     * Starts the camera only when both camera and storage read permissions are held; if either is
     * missing, both are requested together with code 3 and this call does not start the camera.
     */
    private void requestAppPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // The rationale check is true only after an earlier denial, so this toast appears on
            // repeat requests.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, perms, 3);
        } else {
            if (isSdCardMounted()) {
                photoUri = Uri.fromFile(cameraFile);
                //适配7.0及以上系统
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A content URI is needed here for the same reason as for gallery picks on 7.0
                    // and later.
                    photoUri = FileProvider.getUriForFile(this, FileProviderAuthority.AUTHORITY, cameraFile);
                }
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to cameraFile, so the 161
                // case reads photoUri instead of the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 161);
            } else {
                showToast("设备没有SD卡！");
            }
        }
    }

    /**
     * The choice between gallery and camera is built as non-cancelable and does not close on
     * outside taps, so the driver must pick one of the two items.
     */
    private void showPhotoSourceDialog() {
        new DActionSheetDialog(this).builder()
                .setTitle("请选择方式")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("打开相册", DActionSheetDialog.SheetItemColor.Blue,
                        new DActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickPhoto();
                            }
                        })
                .addSheetItem("拍照", DActionSheetDialog.SheetItemColor.Blue,
                        new DActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestAppPermissions();
                            }
                        }).show();
    }
}
