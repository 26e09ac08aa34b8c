/*
 * Collects a vehicle's plate colour, plate number, model and up to three photos, then passes them
 * to the presenter together with identity fields that arrive in a PersonDto from the launching
 * intent. That PersonDto is the shared state for the whole form. fillForm prefills it from an
 * earlier rejected submission, and grid taps, popups, sub-screen results and the photo pipeline
 * each write into it. updateSaveButton rereads it to tint the save button, and submitVehicle
 * validates it before sending. Whether bizModelIds contains "3" picks one of two form shapes: the
 * reduced one hides the plate rows and the driver's-licence photo and needs only a model plus two
 * photos. Photos go from the picker through Luban compression to onPhotoChosen, which uses
 * photoType, set when a thumbnail was tapped, to decide where the file belongs.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.VehicleListAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.ui.activity.main.CityPickerActivity;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.my.view.DriverVehicleView;
import com.calsabex.driver.ui.activity.my.presenter.VehiclePresenterImpl;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.ClearEditText;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆
 */
public class AddVehicleActivity extends BaseActivity<VehiclePresenterImpl> implements DriverVehicleView, View.OnClickListener, TextWatcher {

    @BindView(R.id.left_img)
    ImageView backImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.drivers_license)
    ImageView drivers_license;
    @BindView(R.id.driving_license)
    ImageView driving_license;
    @BindView(R.id.picture_car)
    ImageView picture_car;
    @BindView(R.id.car_num)
    ClearEditText car_num;
    @BindView(R.id.carNumType)
    EditText carNumType;
    @BindView(R.id.car_name)
    EditText car_name;
    @BindView(R.id.drivingLicenseFile_label_rl)
    RelativeLayout drivers_license_rl;
    @BindView(R.id.check_msg_ll)
    LinearLayout check_msg_ll;
    @BindView(R.id.check_msg)
    TextView check_msg;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.vehicle_type_ll)
    LinearLayout vehicle_type_ll;
    @BindView(R.id.blank_rl)
    RelativeLayout blank_rl;

    @BindView(R.id.rl_line_plate_type)
    RelativeLayout mLicensePlateTypeRl;
    @BindView(R.id.rl_line_plate_number)
    RelativeLayout mLicensePlateNumberRl;

    @BindView(R.id.picture_car_ll)
    RelativeLayout picture_car_ll;
    /**
     * Filled from the length screen's result under request 1011 and appended to the model text
     * shown in car_name.
     */
    private String specificationName = "";// 规格名称


    //车辆列表
    @BindView(R.id.mVehicleListGv)
    GridView mVehicleListGv;
    /**
     * Backing list of the grid adapter. showVehicles replaces its contents, and grid clicks index
     * into it by position, so it must stay in step with what the adapter displays.
     */
    List<VehicleListBean> vehicleList = new ArrayList<>();
    VehicleListAdapter vehicleListAdapter;

    /**
     * Copied from the chosen LengthsBean in onActivityResult and then stored on person.
     */
    int vehicleType;

    /**
     * Category of the last tapped grid item. It is written to person at once, before any length is
     * chosen.
     */
    int categoryId;
    /**
     * Last colour picked from the list rows of the plate popup.
     */
    String selectedPlateColor = "";
    /**
     * Built in initPlateColorPopup. Its order matches the popup's list rows, so a clicked position
     * maps straight to a label.
     */
    List<String> plateColors;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Created once in initPlateColorPopup. Its dismiss listener hides the mask view again.
     */
    PopupWindow plateColorPopup;

    /**
     * Camera/album chooser built in initData. Like the plate popup, it hides the mask on dismiss.
     */
    CustomPopupWindow photoPopup;

    // 蒙层
    View maskimgView;

    /**
     * Target slot for the next picked photo: 4 is driving_license, 5 is drivers_license, 6 is
     * picture_car. onClick sets it before the chooser opens, and onPhotoChosen reads it when the
     * compressed file arrives later.
     */
    int photoType;
    /**
     * Sample image inside the chooser popup. onClick swaps it per slot and per form shape so the
     * user sees which photo is expected.
     */
    ImageView photoPreview;

    /**
     * Reference to the ImagePicker singleton. onResume binds it to this activity, and onDestroy
     * clears it.
     */
    ImagePicker pictureSelector;

    /**
     * Read from the "PersonDto" intent extra in initData. Every other step reads or writes this
     * one instance.
     */
    PersonDto person;

    // 司机绑定业务模块
    String bizModelIds = "";

    /**
     * Category name of the selected vehicle, set by fillForm or by a grid tap. submitVehicle
     * requires it in the full form.
     */
    String vehicleName = "";// 车型名称
    String vehicleLength = "";// 车型（长度）
    String specificationIds = "";// 车型类型

    /**
     * Fixed file names in the external storage root, one per photo kind. Each prefill download of
     * a kind therefore overwrites the previous file of that kind.
     */
    String drivingLicensePath = Environment.getExternalStorageDirectory() + File.separator + "drivingLicenseFile.jpg";
    String driverLicensePath = Environment.getExternalStorageDirectory() + File.separator + "driverLicenseFile.jpg";
    String driver45FilesPath = Environment.getExternalStorageDirectory() + File.separator + "driver45filesPath.jpg";

    /**
     * Adds a ".jpg" suffix on disk only on API 24+ and only when the whole path has no dot. For
     * example "/cache/abc" becomes "/cache/abc.jpg", while "/cache/abc.png" or "/data.x/abc" is
     * left alone. Exceptions are printed and swallowed. The renamed File is returned when the
     * rename succeeds, otherwise the File passed in.
     */
    private File normalizeFileName(File mCompressedFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = Uri.parse(mCompressedFile.toString());
                String path = fileUri.getPath();
                if (!path.contains(".")) {
                    String newPath = path + ".jpg";
                    File newfile = new File(newPath);
                    if (mCompressedFile.renameTo(newfile)) {
                        mCompressedFile = newfile;
                    }
                    Log.e("fileName", mCompressedFile.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mCompressedFile;
    }

    /**
     * Runs only when person is non-null and its submitType is 2. It restores the text fields,
     * shows the refusal reason, sets the form shape and fetches earlier photos. Each photo is
     * loaded twice: Glide displays it at once, and a separate download produces a local File. That
     * File is stored on person and triggers updateSaveButton, so the button turns red only after
     * every required download has finished.
     */
    private void fillForm(final PersonDto person) {
        if(person != null){
            // Other submit types leave the form blank apart from what the user enters.
            if(person.getSubmitType() == 2) {
                // 司机绑定业务模块
                bizModelIds = person.getBizModuleIds();
                if(StringUtils.isNotEmpty(person.getVehicleName())) {
                    car_name.setText(person.getVehicleName());//车型名称
                }
                if(StringUtils.isNotEmpty(person.getLicencePlateColor())) {
                    carNumType.setText(person.getLicencePlateColor());//车牌类型
                }
                if(StringUtils.isNotEmpty(person.getLicense())) {
                    car_num.setText(person.getLicense());//车牌号
                }
                // Copied unconditionally, so a null vehicle name leaves vehicleName null here.
                vehicleName = person.getVehicleName();//车型名称

                check_msg_ll.setVisibility(View.VISIBLE);
                check_msg.setText(person.getRefuseReason());

                String picUrl = person.getPicUrl();
                // contains is a substring test, so values such as "3,5" or "13" also select the
                // reduced form.
                if(StringUtils.isNotEmpty(bizModelIds) && bizModelIds.contains("3")) {
                    mLicensePlateTypeRl.setVisibility(View.GONE);
                    mLicensePlateNumberRl.setVisibility(View.GONE);
                    drivers_license_rl.setVisibility(View.GONE);
                    blank_rl.setVisibility(View.INVISIBLE);
                } else {
                    drivers_license_rl.setVisibility(View.VISIBLE);
                    blank_rl.setVisibility(View.GONE);
                }

                if(StringUtils.isNotEmpty(picUrl)) {
                    // picUrl is a comma list. In the reduced form, entry 0 is the people-and-car
                    // photo shown in driving_license and entry 1 is the 45° photo. Otherwise
                    // entries 0, 1 and 2 are the driving licence, driver's licence and 45° photo;
                    // for example "a,b,c" sends a, b and c to those three views.
                    String[] files = picUrl.split(",");

                    if(StringUtils.isNotEmpty(bizModelIds) && bizModelIds.contains("3")) {
                        mLicensePlateTypeRl.setVisibility(View.GONE);
                        mLicensePlateNumberRl.setVisibility(View.GONE);
                        driving_license.setImageResource(R.mipmap.icon_sahngchangcheliangzhaopian);
                        drivers_license.setImageResource(R.mipmap.take_picture_car);
                        drivers_license.setVisibility(View.GONE);
                        blank_rl.setVisibility(View.INVISIBLE);
                        // 下载行驶证照片
                        com.bumptech.glide.Glide.with(this).load(ApiEndpoints.ossBaseUrl + files[0]).into(driving_license);
                        // The download yields a File, not just pixels, because submission uploads
                        // files taken from person.
                        HttpUtil.getInstance().downLoadFile(ApiEndpoints.ossBaseUrl + files[0], drivingLicensePath, new HttpCallBack<File>() {
                            @Override
                            public void onSuccess(File obj) {
                                super.onSuccess(obj);
                                person.setDrivingLicenseFile(obj);
                                updateSaveButton();
                            }
                        });

                        // 下载车辆45°照片
                        com.bumptech.glide.Glide.with(this).load(ApiEndpoints.ossBaseUrl + files[1]).into(picture_car);
                        HttpUtil.getInstance().downLoadFile(ApiEndpoints.ossBaseUrl + files[1], driver45FilesPath, new HttpCallBack<File>() {
                            @Override
                            public void onSuccess(File obj) {
                                super.onSuccess(obj);
                                person.setDriver45files(obj);
                                updateSaveButton();
                            }
                        });
                    } else {
                        drivers_license.setVisibility(View.VISIBLE);
                        blank_rl.setVisibility(View.GONE);
                        // 下载行驶证照片
                        com.bumptech.glide.Glide.with(this).load(ApiEndpoints.ossBaseUrl + files[0]).into(driving_license);
                        HttpUtil.getInstance().downLoadFile(ApiEndpoints.ossBaseUrl + files[0], drivingLicensePath, new HttpCallBack<File>() {
                            @Override
                            public void onSuccess(File obj) {
                                super.onSuccess(obj);
                                person.setDrivingLicenseFile(obj);
                                updateSaveButton();
                            }
                        });

                        // 下载驾驶证照片
                        com.bumptech.glide.Glide.with(this).load(ApiEndpoints.ossBaseUrl + files[1]).into(drivers_license);
                        HttpUtil.getInstance().downLoadFile(ApiEndpoints.ossBaseUrl + files[1], driverLicensePath, new HttpCallBack<File>() {
                            @Override
                            public void onSuccess(File obj) {
                                super.onSuccess(obj);
                                person.setDriverLicenseFile(obj);
                                updateSaveButton();
                            }
                        });

                        // 下载车辆45°照片
                        if (files.length > 2) {
                            com.bumptech.glide.Glide.with(this).load(ApiEndpoints.ossBaseUrl + files[2]).into(picture_car);
                            HttpUtil.getInstance().downLoadFile(ApiEndpoints.ossBaseUrl + files[2], driver45FilesPath, new HttpCallBack<File>() {
                                @Override
                                public void onSuccess(File obj) {
                                    super.onSuccess(obj);
                                    person.setDriver45files(obj);
                                    updateSaveButton();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a compressed photo into the slot chosen by photoType. Glide shows the file it was
     * given, while person stores the result of normalizeFileName. An unknown type stores nothing,
     * but the save button is still re-evaluated.
     */
    private void onPhotoChosen(File photo) {
        switch (photoType) {
            case 4:
                com.bumptech.glide.Glide.with(this).load(photo).into(driving_license);
                person.setDrivingLicenseFile(normalizeFileName(photo));
                break;
            case 5:
                com.bumptech.glide.Glide.with(this).load(photo).into(drivers_license);
                person.setDriverLicenseFile(normalizeFileName(photo));
                break;
            case 6:
                com.bumptech.glide.Glide.with(this).load(photo).into(picture_car);
                person.setDriver45files(normalizeFileName(photo));
                break;
            default:
                break;
        }
        updateSaveButton();
    }

    /**
     * ignoreBy(100) leaves images under 100 KB uncompressed, and setFocusAlpha(false) drops the
     * alpha channel. On success the file goes to onPhotoChosen. On error only a toast appears, and
     * person keeps its previous photo.
     */
    private void compressPhoto(File file) {
        Luban.Builder compressBuilder = Luban.with(this);
        compressBuilder.load(file);
        compressBuilder.ignoreBy(100);
        compressBuilder.setTargetDir(FileProviderAuthority.getTargetDir());
        compressBuilder.setFocusAlpha(false);
        compressBuilder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable throwable) {
                showToast("图片处理失败，请重新选择");
            }

            @Override
            public void onSuccess(File file) {
                onPhotoChosen(file);
            }
        });
        compressBuilder.launch();
    }

    /**
     * 请求权限
     */
    private void requestAppPermissions() {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted. Only then is the camera opened; otherwise a toast asks for the camera
        // permission.
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) {
                        if (aBoolean){// 打开拍照页面
                            ImagePicker.getInstance().takePhoto();
                        }else {
                            com.blankj.utilcode.util.ToastUtils.showLong("请打开相机权限！");
                        }
                    }
                });
    }

    /**
     * Only changes the button's background: red when every field of the current form shape is
     * filled, pink otherwise. Clicks stay possible either way, and submitVehicle repeats the
     * checks. For example, with bizModelIds "3", a model text and both photo files present give
     * red even though the plate fields are empty.
     */
    private void updateSaveButton() {
        String license = car_num.getText().toString().trim();
        String vemodel = car_name.getText().toString().trim();
        // Unlike the other two fields this text is not trimmed, so a value of only spaces counts
        // as filled.
        String carnumType = carNumType.getText().toString();

        boolean canSave;
        if (bizModelIds.contains("3")) {
            canSave = StringUtils.isNotEmpty(vemodel) && person.getDrivingLicenseFile() != null && person.getDriver45files() != null;
        } else {
            canSave = StringUtils.isNotEmpty(vemodel) && StringUtils.isNotEmpty(license)
                    && StringUtils.isNotEmpty(carnumType) && person.getDrivingLicenseFile() != null
                    && person.getDriverLicenseFile() != null && person.getDriver45files() != null;
        }

        if (canSave) {
            mSaveBtn.setBackgroundResource(R.drawable.add_red_btn);
        } else {
            mSaveBtn.setBackgroundResource(R.drawable.add_pink_btn);
        }
    }

    private void dismissPhotoPopup() {
        // Null check, because photoPopup only exists after initData has built it.
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
    }

    private void dismissPlateColorPopup() {
        // Skips the call when the popup is already hidden.
        if (plateColorPopup != null && plateColorPopup.isShowing()) {
            plateColorPopup.dismiss();
        }
    }

    /**
     * Requests storage access only and opens the album when both permissions are granted;
     * otherwise a toast asks for the album permission.
     */
    private void requestAlbumPermission() {
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {// 打开相册页面
                            ImagePicker.getInstance().pickFromAlbum();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showLong("请打开相册权限！");
                        }
                    }
                });
    }

    private void initPlateColorPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_car_number_layout, null);

        // The popup is focusable, and together with the non-null background below this lets a tap
        // outside or the back key dismiss it.
        plateColorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        plateColorPopup.setContentView(contentView);
        plateColorPopup.setBackgroundDrawable(new BitmapDrawable());
        plateColorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                maskimgView.setVisibility(View.GONE);
            }
        });

        ListView plateList = contentView.findViewById(R.id.mListView);
        // Width is 75% of the screen width, for example 1080 px gives 810 px.
        plateColorPopup.setWidth((int) (WindowUtil.getScreenWidth(this) * 0.75));// 设置弹窗的宽

        plateColors = new ArrayList<>();
        plateColors.add("蓝牌");
        plateColors.add("黄牌");
        plateColors.add("绿牌");
        plateColors.add("黄绿牌");

        // Each row shows one colour label from plateColors in the car_num_type text view.
        CommonListAdapter<String> cartypeAdapter = new CommonListAdapter<String>(context, plateColors, R.layout.item_cartypenum_layout) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText2(R.id.car_num_type, item);
            }
        };

        plateList.setAdapter(cartypeAdapter);
        plateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list pick updates both the text field and person, then closes the popup, which
                // hides the mask.
                selectedPlateColor = plateColors.get(position);
                carNumType.setText(selectedPlateColor);
                person.setLicencePlateColor(selectedPlateColor);
                dismissPlateColorPopup();
            }
        });

        // Four fixed text views offer the same labels through PlateColorClickListener. Those only
        // set the text; submitVehicle copies it into person later.
        contentView.findViewById(R.id.car_blue_text).setOnClickListener(new PlateColorClickListener());
        contentView.findViewById(R.id.car_yellow_text).setOnClickListener(new PlateColorClickListener());
        contentView.findViewById(R.id.car_green_text).setOnClickListener(new PlateColorClickListener());
        contentView.findViewById(R.id.car_kelly_text).setOnClickListener(new PlateColorClickListener());
    }

    /**
     * 提交车辆
     */
    private void submitVehicle() {
        // First copies the plate number and colour from the fields into person. An empty field
        // leaves the value person already had. The checks then run in a fixed order, and the first
        // failure shows its toast and stops.
        String license = car_num.getText().toString().trim();
        String carnumType = carNumType.getText().toString();

        if(StringUtils.isNotEmpty(license)) {
            person.setLicense(license);
        }
        if(StringUtils.isNotEmpty(carnumType)) {
            person.setLicencePlateColor(carnumType);
        }

        // Any bizModelIds containing "3" takes the two-photo check here, matching the reduced
        // form. Other ids go through the full validation below.
        if(!bizModelIds.contains("3")) {
            if (StringUtils.isEmpty(person.getLicencePlateColor())) {
                showToast("请选择车牌类型");
                return;
            }
            if (StringUtils.isEmpty(person.getLicense())) {
                showToast("请填写车牌号");
                return;
            }
            // vehicleName is filled either by fillForm or by a grid selection. The model text is
            // empty while a picked category has no length yet.
            if (StringUtils.isEmpty(vehicleName) || StringUtils.isEmpty(car_name.getText().toString().trim())) {
                showToast("请选择车型");
                return;
            }
            if (person.getDrivingLicenseFile() == null) {
                showToast("请上传行驶证照片");
                return;
            }
            if (person.getDriverLicenseFile() == null) {
                showToast("请上传驾驶证照片");
                return;
            }
            if (person.getDriver45files() == null) {
                showToast("请上传车辆45°照片");
                return;
            }
        } else {
            if (person.getDrivingLicenseFile() == null) {
                showToast("请上传人车合照");
                return;
            }
            if (person.getDriver45files() == null) {
                showToast("请上传车辆45°照片");
                return;
            }
        }

        // Sends every field positionally. The order must match the presenter method's parameter
        // list. The outcome comes back through showVehicleResult.
        presenter.submitVehicle(person.getChineseName(),person.getIdCard(),person.getEmergeContact(),
            person.getEmergeContactTel(),person.getInvitationUserName(),person.getLicense(),
            person.getLicencePlateColor(), person.getCategoryId(), person.getSpecificationIds(),
            person.getVehicleLength(), person.getVehicleType(), person.getVehicleId(),
            person.getSubmitType(), person.getIdCardFrontPic(), person.getIdCardBackPic(),
            person.getIdCardHandPic(), person.getDrivingLicenseFile(), person.getDriverLicenseFile(),
            person.getDriver45files());
    }

    /**
     * 相机和相册选择框
     */
    private void togglePhotoPopup() {
        // The mask is shown first, and the popup's dismiss listener hides it again.
        if (!photoPopup.isShowing()) {
            // 显示菜单
            maskimgView.setVisibility(View.VISIBLE);
            photoPopup.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        } else {
            plateColorPopup.dismiss();
        }
    }

    /**
     * 车牌类型选择框
     */
    private void showPlateColorPopup() {
        // Shows the mask and opens the plate popup centred over the root layout. The popup's
        // dismiss listener hides the mask again.
        maskimgView.setVisibility(View.VISIBLE);
        plateColorPopup.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Precondition: the activity is started with extras that include "PersonDto". getExtras()
        // is dereferenced directly.
        person = (PersonDto) getIntent().getExtras().getSerializable("PersonDto");
        // The presenter is created and attached before initListener uses it to load data.
        presenter = new VehiclePresenterImpl(this);
        presenter.attachView(this);

        titleName.setText("车辆信息");
        mRightText.setText("帮助");
        mRightText.setVisibility(View.VISIBLE);

        initPlateColorPopup();
        // Built with a full-width layout, focus and outside-tap cancel, so tapping beside the menu
        // closes it.
        photoPopup = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_photo_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskimgView.setVisibility(View.GONE);
            }
        });

        // Click to dismiss.
        photoPopup.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPhotoPopup();
            }
        });

        // Kept so onClick can swap the sample picture before each showing.
        photoPreview = (ImageView) photoPopup.getItemView(R.id.simple_photo);
        // The popup's item views share this activity's onClick dispatcher.
        photoPopup.getItemView(R.id.ll_popup).setOnClickListener(this);
        photoPopup.getItemView(R.id.item_popupwindows_camera).setOnClickListener(this);
        photoPopup.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(this);
        photoPopup.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(this);

        vehicleListAdapter = new VehicleListAdapter(vehicleList, this);
        mVehicleListGv.setAdapter(vehicleListAdapter);

        pictureSelector = ImagePicker.getInstance();

        // Runs last, after the views, popups and grid adapter it relies on have been set up.
        fillForm(person);
    }

    @Override
    public void showVehicles(AppBeans<VehicleListBean> data) {
        if (data.isSuccess()) {
            vehicleList.clear();
            vehicleList.addAll(data.getContent());
        }
        vehicleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit of the model, plate colour or plate number fields re-tints the save button.
        updateSaveButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void initListener() {
        // Starts the driver-info and vehicle-list requests. Results return through showDriver and
        // showVehicles.
        presenter.loadDriverInfo();
        presenter.loadVehicleList(4);
    }

    @Override
    public void initOther() {
        // Wires the main views to the shared onClick dispatcher. The three text fields also report
        // edits to this activity's TextWatcher.
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.car_type).setOnClickListener(this);
        findViewById(R.id.carNumType).setOnClickListener(this);
        findViewById(R.id.last_btn).setOnClickListener(this);// 上一步和返回值一样

        drivers_license.setOnClickListener(this);
        drivers_license_rl.setOnClickListener(this);
        driving_license.setOnClickListener(this);
        picture_car.setOnClickListener(this);
        // Plate number input uses a separate screen, opened from onClick with request 1012.
        car_num.setOnClickListener(this);
        car_name.addTextChangedListener(this);
        carNumType.addTextChangedListener(this);
        car_num.addTextChangedListener(this);
        mRightText.setOnClickListener(this);

        mVehicleListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // item and listBean are the same element. Each tap overwrites categoryId,
                // vehicleName and bizModelIds, so picking another category can switch the form
                // shape.
                VehicleListBean item = vehicleList.get(position);

                // 司机绑定业务模块
                VehicleListBean listBean = vehicleList.get(position);
                categoryId = item.getCategory().getCategoryId();
                vehicleName = item.getCategory().getCategoryName();
                bizModelIds = listBean.getBizModelId();

                person.setCategoryId(categoryId);

                // The reduced form needs no length, so the model text is set directly. The
                // driver's-licence file is cleared because that slot is hidden and not required.
                if (StringUtils.isNotEmpty(bizModelIds) && bizModelIds.contains("3")) {
                    car_name.setText(vehicleName);
                    mLicensePlateTypeRl.setVisibility(View.GONE);
                    mLicensePlateNumberRl.setVisibility(View.GONE);
                    driving_license.setImageResource(R.mipmap.icon_sahngchangcheliangzhaopian);
                    drivers_license_rl.setVisibility(View.GONE);
                    blank_rl.setVisibility(View.INVISIBLE);

                    person.setDriverLicenseFile(null);
                } else {
                    // The full form restores the hidden rows and the licence placeholder, then
                    // asks for a length under request 1011.
                    driving_license.setImageResource(R.mipmap.icon_vehicle_license);
                    drivers_license.setVisibility(View.VISIBLE);
                    drivers_license_rl.setVisibility(View.VISIBLE);
                    mLicensePlateTypeRl.setVisibility(View.VISIBLE);
                    mLicensePlateNumberRl.setVisibility(View.VISIBLE);
                    blank_rl.setVisibility(View.GONE);
                    // The model text waits for the length screen's OK, so a cancel sends nothing.
                    car_name.setText("");
                    // 打开车辆型号信息脚弹出页面
                    Intent intent = new Intent(context, VehicleLengthActivity.class);
                    intent.putExtra("VehicleListBean", item);
                    intent.putExtra("CategoryId", categoryId);
                    startActivityForResult(intent, 1011);
                }

                // Marks the tapped cell so the adapter can highlight it.
                vehicleListAdapter.setSelectedPosition(position);
                vehicleListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void showDriver(AppBean<Driver> data) {
        if (data.isSuccess()) {
            Driver content = data.getContent();
            String bizCityName = content.getBizCityName();
        }
    }

    /**
     * Layout resource inflated as this activity's content view.
     */
    @Override
    public Object getLayout() {
        return R.layout.activity_add_vehicle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A cancelled sub-screen, camera or album result is
        // dropped, and the request code decides where the returned data goes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1012:
                    // The plate screen returns its text under the same "PLATE_NUMBER" key that
                    // onClick used to send the current value.
                    String plateNumber = data.getStringExtra("PLATE_NUMBER");
                    person.setLicense(plateNumber);
                    car_num.setText(plateNumber);
                    break;

                case 1011:
                    LengthsBean item = (LengthsBean) data.getSerializableExtra("LengthsBean");
                    specificationIds = data.getStringExtra("specificationIds");
                    specificationName = data.getStringExtra("specificationName");
                    String showLength = item.getShowLength();
                    if (StringUtils.isNotEmpty(showLength)) {
                        // Builds the model label. For example, vehicleName "Van", showLength
                        // "4.2m" and an empty specificationName give "Van(4.2m)"; with an empty
                        // showLength the label is "Van".
                        car_name.setText(vehicleName + "(" + showLength + ")" + specificationName);// 车辆类型
                    } else {
                        car_name.setText(vehicleName + specificationName);// 车辆类型
                    }
                    vehicleLength = item.getLength();
                    vehicleType = item.getVehicleType();

                    // These three values reach the presenter only through person.
                    person.setSpecificationIds(specificationIds);
                    person.setVehicleLength(vehicleLength);
                    person.setVehicleType(vehicleType);
                    break;

                default:
                    // Any other code, such as camera or album results, goes to the picker. The
                    // picker then calls the listener bound in onResume.
                    ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for the title bar, the form fields and the photo-popup items.
        switch (v.getId()) {
            case R.id.left_img:
            case R.id.last_btn:// 上一步
                finish();
                break;
            case R.id.carNumType:// 车牌类型
                // Tapping the plate colour field toggles the plate popup.
                if(!plateColorPopup.isShowing()) {
                    showPlateColorPopup();
                } else {
                    dismissPlateColorPopup();
                }
                break;
            case R.id.car_num:
                String plateNumber = car_num.getText().toString().trim();
                Intent intent = new Intent(this, PlateNumberActivity.class);
                intent.putExtra("PLATE_NUMBER", plateNumber);
                startActivityForResult(intent, 1012);
                break;
            case R.id.city_name:
                Intent intent1 = new Intent(this, CityPickerActivity.class);
                startActivityForResult(intent1, 101);
                break;

            case R.id.drivers_license:
                // photoType must be set before the chooser opens, because the photo arrives
                // asynchronously and is routed by this value.
                photoType = 5;
                if (bizModelIds.contains("3")) {
                    photoPreview.setImageResource(R.mipmap.icon_diandongche);
                } else {
                    photoPreview.setImageResource(R.mipmap.jsz);
                }
                togglePhotoPopup();
                break;
            case R.id.driving_license:
                photoType = 4;
                if (bizModelIds.contains("3")) {
                    photoPreview.setImageResource(R.mipmap.icon_diandongrenche);
                } else {
                    photoPreview.setImageResource(R.mipmap.xsz);
                }
                togglePhotoPopup();
                break;
            case R.id.picture_car:
                photoType = 6;
                if (bizModelIds.contains("3")) {
                    photoPreview.setImageResource(R.mipmap.icon_diandongche);
                } else {
                    photoPreview.setImageResource(R.mipmap.rchezhao);
                }
                togglePhotoPopup();
                break;

            case R.id.parent:
            case R.id.item_popupwindows_cancel:
                dismissPhotoPopup();
                break;
            // The permission request is asynchronous, so the popup closes right away and the
            // camera opens later if access is granted.
            case R.id.item_popupwindows_camera:// 拍照
                requestAppPermissions();
                dismissPhotoPopup();
                break;
            case R.id.item_popupwindows_Photo:// 相册
                requestAlbumPermission();
                dismissPhotoPopup();
                break;

            case R.id.save_btn://保存
                submitVehicle();
                break;

            case R.id.right_text:
                // Help dialog. Its positive button dials the support line through PhoneUtils.
                CustomDialog.builder(this)
                        .setNegativeText("我再想想")
                        .setPositiveText("联系客服")
                        .setMessage("如需帮助，请联系平台客服")
                        .setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View view) {
                                PhoneUtils.dial(activity, "4000000000");
                            }
                        })
                        .build();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the picker reference when the activity is destroyed.
        pictureSelector = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the shared picker to this activity on every resume, so a returned photo goes to
        // compressPhoto.
        pictureSelector.init(this, false,
                new ImagePicker.PhotoResultListener() {
                    @Override
                    public void onResult(File photo, Uri uri) {
                        compressPhoto(photo);
                    }
                });
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void showVehicleResult(AppBean vehicleResultData) {
        if (vehicleResultData != null) {
            if (vehicleResultData.isSuccess()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("Status", 0);
                startActivity(intent);
                finish();
            } else {
                showToast(vehicleResultData.getMessage());
            }
        }
    }

    /**
     * Maps the four fixed colour views of the plate popup to the same labels as plateColors, sets
     * the text field and closes the popup. Any other view returns without a change.
     */
    private class PlateColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String plateColor;
            switch (v.getId()) {
                case R.id.car_blue_text:
                    plateColor = "蓝牌";
                    break;

                case R.id.car_yellow_text:
                    plateColor = "黄牌";
                    break;

                case R.id.car_green_text:
                    plateColor = "绿牌";
                    break;

                case R.id.car_kelly_text:
                    plateColor = "黄绿牌";
                    break;

                default:
                    return;
            }

            carNumType.setText(plateColor);
            dismissPlateColorPopup();
        }
    }
}
