/*
 * Runs the screen where a driver replaces a vehicle: the presenter loads the vehicle categories
 * into a grid, and the chosen category decides which fields and photos are needed. Categories
 * whose business-model id contains "3" hide the plate rows and the driver's-licence slot. Other
 * categories open VehicleLengthActivity, and its result fills the model text and the length and
 * spec data. Each photo goes through a popup, a permission request, ImagePicker and Luban
 * compression before it is shown and stored. `personDto` collects every submitted value, and
 * `submitVehicle` checks it before handing it to the presenter, whose reply comes back through
 * `showVehicleResult`.
 */
package com.calsabex.driver.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.bumptech.glide.Glide;
import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.VehicleListAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.presenter.VehicleEditPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.VehicleEditView;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.ClearEditText;
import com.calsabex.driver.widget.CustomPopupWindow;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddVehiclesActivity extends BaseActivity<VehicleEditPresenterImpl> implements VehicleEditView, View.OnClickListener, TextWatcher {
	RelativeLayout mRootLayout;
	TextView titleName;
	ImageView backImg;
	LinearLayout vehicle_type_ll;

	ClearEditText car_num;
	EditText car_name;
	View maskimgView;
	EditText carNumType;
	GridView mVehicleListGv;

	ImageView driving_license;//行驶证
	ImageView drivers_license;//驾驶证
	ImageView picture_car;//车辆照片
	Button mSaveBtn;

	RelativeLayout mLicensePlateTypeRl;//车牌类型
	RelativeLayout mLicensePlateNumberRl;//车牌号码

	RelativeLayout picture_car_ll;


	RelativeLayout blank_rl;//占位
	RelativeLayout drivers_license_rl;//驾照



	VehicleListAdapter vehicleListAdapter;
	/**
	 * Backs the grid adapter as the same list instance, so `showVehicles` refills it in place and
	 * grid positions match indexes here.
	 */
	List<VehicleListBean> vehicleList = new ArrayList<>();
	int categoryId;//车型id
	String plateColor = "";//车牌类型
	String categoryName = "";//车型名称
	String vehicleLength = "";//车长
	String specificationIds = "";//车型规格id
	private String specificationName = "";//车型规格名称
	/**
	 * Starts empty, so `contains("3")` is false until a category is picked, and the full non-"3"
	 * rules apply by default.
	 */
	private String bizModelId = "";//业务模式
	int vehicleType;//车型
	/**
	 * Shared accumulator read by `submitVehicle`: photo files, category, length, spec ids, plate
	 * and colour are written into it from several handlers.
	 */
	PersonDto personDto = new PersonDto();//用于提交的数据
	/**
	 * Stays 0 until a photo slot is tapped; any value other than 4, 5 or 6 makes
	 * `showSelectedImage` store nothing.
	 */
	int photoSource; //4行驶证，5驾驶证，6车辆照片
	List<String> carTypeList;//车牌类型
	CustomPopupWindow photoPopup;//点击车辆照片、证件照片的时候，弹出相机或者相册照片popup
	ImageView photoPreview;
	PopupWindow carTypePopup;

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		presenter = new VehicleEditPresenterImpl(this);
		presenter.attachView(this);
		titleName.setText("更换车辆");

		// Falls back to 0 when the launching intent has no "oldVehicleId" extra.
		int vehicleId = getIntent().getIntExtra("oldVehicleId", 0);
		personDto.setOldVehicleId(vehicleId);
		initCarTypePopup();

		photoPopup = new CustomPopupWindow.Builder(this)
				.setContentView(R.layout.pop_photo_layout)
				.setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
				.setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setFouse(true)
				.setOutSideCancel(true)
				.builder();
		// Undoes the mask that `togglePhotoPopup` shows, however the popup gets closed.
		photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				maskimgView.setVisibility(View.GONE);
			}
		});

		// Tapping the popup's outer area closes it.
		photoPopup.getItemView(R.id.popRootLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissPhotoPopup();
			}
		});

		photoPreview = (ImageView) photoPopup.getItemView(R.id.simple_photo);
		// `onClick` has no case for `ll_popup`, so taps inside the panel are consumed with no
		// action and never reach the root's dismiss listener.
		photoPopup.getItemView(R.id.ll_popup).setOnClickListener(this);
		photoPopup.getItemView(R.id.item_popupwindows_camera).setOnClickListener(this);
		photoPopup.getItemView(R.id.item_popupwindows_Photo).setOnClickListener(this);
		photoPopup.getItemView(R.id.item_popupwindows_cancel).setOnClickListener(this);

		vehicleListAdapter = new VehicleListAdapter(vehicleList, this);
		mVehicleListGv.setAdapter(vehicleListAdapter);

		// Unknown request codes are forwarded to ImagePicker in `onActivityResult`, which then
		// reports the picked or captured file here.
		ImagePicker.getInstance().init(this, false, new ImagePicker.PhotoResultListener() {
			@Override
			public void onResult(File photoResult, Uri uri) {
				openImageCropper(photoResult);
			}
		});

	}

	/**
	 * 处理拍照或相册返回的图片
	 *
	 * @param imageFile
	 */
	private void openImageCropper(File imageFile) {
		Luban.Builder builder = Luban.with(this);
		builder.load(imageFile);
		// Luban leaves files under this size threshold uncompressed.
		builder.ignoreBy(100);
		builder.setTargetDir(FileProviderAuthority.getTargetDir());
		builder.setFocusAlpha(false);
		builder.setCompressListener(new OnCompressListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(File result) {
				showSelectedImage(result);
			}

			// On failure nothing is shown or stored, so the slot keeps whatever file it held
			// before.
			@Override
			public void onError(Throwable e) {
			}
		});
		builder.launch();
	}

	/**
	 * 显示图片到相应的控件中
	 *
	 * @param result
	 */
	private void showSelectedImage(File result) {
		// Routes the file by the slot tapped last: 4 is the vehicle licence, 5 the driver's
		// licence and 6 the 45° car photo.
		switch (photoSource) {
			case 4:
				Glide.with(this).load(result).into(driving_license);
				personDto.setDrivingLicenseFile(result);
				break;
			case 5:
				Glide.with(this).load(result).into(drivers_license);
				personDto.setDriverLicenseFile(result);
				break;
			case 6:
				Glide.with(this).load(result).into(picture_car);
				personDto.setDriver45files(result);
				break;
		}
		// Re-evaluated after each photo because two or three of the photos are part of the
		// completeness rule.
		updateSubmitButton();
	}


	/**
	 * 设置提交按钮的颜色和状态
	 */
	private void updateSubmitButton() {
		String carNum = car_num.getText().toString().trim();//车牌
		String name = car_name.getText().toString().trim();//车型
		String carType = carNumType.getText().toString();//车牌类型
		// Matches any id containing the character "3", e.g. "3" or "13", but not "2".
		if(this.bizModelId.contains("3")){
			if(
					!StringUtils.isNotEmpty(name)||
							personDto.getDrivingLicenseFile() == null ||
							personDto.getDriverLicenseFile() == null
					){
				mSaveBtn.setBackgroundResource(R.drawable.add_pink_btn);
			}else{
				mSaveBtn.setBackgroundResource(R.drawable.add_red_btn);
			}
		}else {
			if (
					!StringUtils.isNotEmpty(name) ||
							!StringUtils.isNotEmpty(carNum) ||
							!StringUtils.isNotEmpty(carType) ||
							personDto.getDrivingLicenseFile() == null ||
							personDto.getDriverLicenseFile() == null ||
							personDto.getDriver45files() == null
					) {
				mSaveBtn.setBackgroundResource(R.drawable.add_pink_btn);
			} else {
				// The typed plate number and plate colour reach `personDto` here, but only once
				// every required field is filled.
				personDto.setLicense(carNum);
				personDto.setLicencePlateColor(carType);
				mSaveBtn.setBackgroundResource(R.drawable.add_red_btn);
			}
		}

	}


	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Fired by `car_name`, `carNumType` and `car_num`, so programmatic `setText` calls on them
		// also refresh the button.
		updateSubmitButton();
	}

	/**
	 * 隐藏相机和相册选择popup
	 */
	private void dismissPhotoPopup() {
		if (photoPopup != null) {
			photoPopup.dismiss();
		}
	}

	/**
	 * 隐藏车牌类型
	 */
	private void dismissCarTypePopup() {
		if (carTypePopup != null) {
			if (carTypePopup.isShowing()) {
				carTypePopup.dismiss();
			}
		}
	}

	@Override
	public void initListener() {
		// Relies on `presenter` already being created in `initData`; the results arrive in
		// `showDriver` and `showVehicles`.
		presenter.loadDriverInfo();
		presenter.loadVehicleList(4);
	}

	@Override
	public void initOther() {
		findViewById(R.id.left_img).setOnClickListener(this);
		findViewById(R.id.save_btn).setOnClickListener(this);
		findViewById(R.id.car_type).setOnClickListener(this);
		findViewById(R.id.carNumType).setOnClickListener(this);
		drivers_license.setOnClickListener(this);
		driving_license.setOnClickListener(this);
		picture_car.setOnClickListener(this);
		// `car_num` is not typed into directly; tapping it opens the plate keyboard screen.
		car_num.setOnClickListener(this);
		car_name.addTextChangedListener(this);
		carNumType.addTextChangedListener(this);
		car_num.addTextChangedListener(this);
		mVehicleListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				// Both locals are the same element; the first gives the category and the second
				// the business model.
				VehicleListBean vehicleListBean = vehicleList.get(i);
				VehicleListBean bizBean = vehicleList.get(i);

				categoryId = vehicleListBean.getCategory().getCategoryId(); //车型id

				categoryName= vehicleListBean.getCategory().getCategoryName();//车型名称
				bizModelId = bizBean.getBizModelId();//业务模式

				personDto.setCategoryId(categoryId);
				// Such categories need no plate or driver's licence, so those rows are hidden, and
				// the model text comes straight from the category name.
				if (bizModelId.contains("3")) {
					car_name.setText(categoryName);
					mLicensePlateTypeRl.setVisibility(View.GONE);//车牌类型
					mLicensePlateNumberRl.setVisibility(View.GONE);//车牌号码

					// This slot is reused for the person-with-vehicle photo in this mode.
					driving_license.setImageResource(R.mipmap.icon_sahngchangcheliangzhaopian);//行驶证
					drivers_license_rl.setVisibility(View.GONE);//驾照
					// INVISIBLE rather than GONE keeps the placeholder's space in the photo row.
					blank_rl.setVisibility(View.INVISIBLE);//占位
				} else {
					driving_license.setImageResource(R.mipmap.icon_vehicle_license);//行驶证
					mLicensePlateTypeRl.setVisibility(View.VISIBLE);//车牌类型
					mLicensePlateNumberRl.setVisibility(View.VISIBLE);//车牌号码

					drivers_license_rl.setVisibility(View.VISIBLE);//驾照
					blank_rl.setVisibility(View.GONE);//占位
					car_name.setText("");

					Intent intent = new Intent(context, VehicleLengthActivity.class);
					intent.putExtra("VehicleListBean", vehicleListBean);
					intent.putExtra("CategoryId", categoryId);
					// car_name stays empty until that screen returns OK, so after a cancel
					// submitVehicle asks for a model instead of sending the old length.
					startActivityForResult(intent, 1011);
				}
				// Marks the tapped cell as selected; the refresh redraws the highlight.
				vehicleListAdapter.setSelectedPosition(i);
				vehicleListAdapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * 提交车辆
	 */
	private void submitVehicle() {
		// Checks run in order, and the first failure shows one toast and returns, so the user
		// fixes one field at a time.
		String model = car_name.getText().toString().trim();

			// In this mode only the vehicle-licence slot (person-with-vehicle photo) and the 45°
			// photo are checked, since the plate rows and driver's-licence slot are hidden.
			if(bizModelId.contains("3")){

				if (personDto.getDrivingLicenseFile() == null) {
					showToast("请上传人车合照");
					return;
				}
				if (personDto.getDriver45files() == null) {
					showToast("请上传车辆45°照片");
					return;
				}
			}else {
				if (StringUtils.isEmpty(model)) {
					showToast("请选择车型");
					return;
				}
				// Set by the plate-type list, by `updateSubmitButton`, or not at all.
				if (StringUtils.isEmpty(personDto.getLicencePlateColor())) {
					showToast("请选择车牌类型");
					return;
				}
				// Filled by the plate keyboard result (request 1012) or by `updateSubmitButton`.
				if (StringUtils.isEmpty(personDto.getLicense())) {
					showToast("请填写车牌号");
					return;
				}

				if (personDto.getDrivingLicenseFile() == null) {
					showToast("请上传行驶证照片");
					return;
				}
				if (personDto.getDriverLicenseFile() == null) {
					showToast("请上传驾驶证照片");
					return;
				}
				if (personDto.getDriver45files() == null) {
					showToast("请上传车辆45°照片");
					return;
				}
			}

		plateColor = carNumType.getText().toString().trim();
		// The reply comes back through `showVehicleResult`.
		presenter.submitVehicle(
				personDto.getOldVehicleId(),  //旧车辆id
				personDto.getLicense(),//车辆牌照号
				personDto.getLicencePlateColor(),//车牌类型
				personDto.getCategoryId(),//车辆类型id
				personDto.getSpecificationIds(),//规格Id集合
				personDto.getVehicleLength(),//车辆长度
				personDto.getVehicleType(),//车辆类型
				personDto.getDrivingLicenseFile(),  //行驶证照片
				personDto.getDriverLicenseFile(),   //驾驶证照片
				personDto.getDriver45files());     //车辆45°照片
	}

	@Override
	public Object getLayout() {
		return R.layout.activity_add_vehicles;
	}

	/**
	 * 显示/隐藏Popup
	 */
	private void togglePhotoPopup() {
		// The mask appears together with the popup; the popup's dismiss listener hides it again.
		if (!photoPopup.isShowing()) {
			maskimgView.setVisibility(View.VISIBLE);
			photoPopup.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
		} else {
			carTypePopup.dismiss();
		}
	}

	/**
	 * 显示车牌类型
	 */
	private void showCarTypePopup() {
		maskimgView.setVisibility(View.VISIBLE);
		carTypePopup.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
	}

	private void initCarTypePopup() {
		View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_car_number_layout, null);
		// Passing true makes the popup focusable, so it takes touches and key events while open.
		carTypePopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		Drawable gb = new BitmapDrawable();
		carTypePopup.setContentView(popupLayout);
		carTypePopup.setBackgroundDrawable(gb);
		carTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				maskimgView.setVisibility(View.GONE);
			}
		});
		ListView mListView = (ListView) popupLayout.findViewById(R.id.mListView);
		// Sets the width to three quarters of the screen, e.g. 1080 px wide gives 810 px.
		carTypePopup.setWidth((int) (WindowUtil.getScreenWidth(this) * 0.75));
		// The four plate-colour labels (blue, yellow, green, yellow-green), shown in the list and
		// also used by the four text shortcuts.
		carTypeList = new ArrayList<>();
		carTypeList.add("蓝牌");
		carTypeList.add("黄牌");
		carTypeList.add("绿牌");
		carTypeList.add("黄绿牌");
		mListView.setAdapter(new CommonListAdapter<String>(context, carTypeList, R.layout.item_cartypenum_layout) {

			@Override
			public void convert(ViewHolder holder, String item) {
				holder.setText2(R.id.car_num_type, item);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Setting `carNumType` also triggers the text watcher, so the button colour
				// updates.
				plateColor = carTypeList.get(position);
				carNumType.setText(plateColor);
				personDto.setLicencePlateColor(plateColor);
				dismissCarTypePopup();
			}
		});
		// These shortcuts only set the text; the colour reaches `personDto` later, through
		// `updateSubmitButton`.
		popupLayout.findViewById(R.id.car_blue_text).setOnClickListener(new CarColorClickListener());
		popupLayout.findViewById(R.id.car_yellow_text).setOnClickListener(new CarColorClickListener());
		popupLayout.findViewById(R.id.car_green_text).setOnClickListener(new CarColorClickListener());
		popupLayout.findViewById(R.id.car_kelly_text).setOnClickListener(new CarColorClickListener());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so earlier choices stay as they were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1011) {
				LengthsBean lengthsBean = (LengthsBean) data.getSerializableExtra("LengthsBean");
				specificationIds = data.getStringExtra("specificationIds");
				specificationName = data.getStringExtra("specificationName");

				String showLength = lengthsBean.getShowLength();//显示车长

				if(StringUtils.isNotEmpty(showLength)){//如果有显示车长，则拼接车型名称（车长）
					// E.g. category "Van", showLength "4.2m" and spec " closed" give "Van(4.2m)
					// closed".
					car_name.setText(categoryName+"("+showLength+")"+specificationName);
				}else {//否则车型名称
					car_name.setText(categoryName + specificationName);
				}

				vehicleLength = lengthsBean.getLength();//车长
				vehicleType = lengthsBean.getVehicleType();//车型


				// These three values feed the length, type and spec-id arguments of the submit
				// call.
				personDto.setVehicleLength(vehicleLength);//车长
				personDto.setVehicleType(vehicleType);//车辆类型
				personDto.setSpecificationIds(specificationIds);//车辆规格id
			} else if (requestCode == 1012) {
				String plateNumber = data.getStringExtra("PLATE_NUMBER");
				personDto.setLicense(plateNumber);
				car_num.setText(plateNumber);
			} else {
				// Any other request code is assumed to be ImagePicker's camera or album request.
				ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			//返回上一级
			case R.id.left_img:
				finish();
				break;
			//提交保存
			case R.id.save_btn:
				submitVehicle();
				break;
			//显示车牌类型
			case R.id.carNumType:
				if (!carTypePopup.isShowing()) {
					showCarTypePopup();
				} else {
					dismissCarTypePopup();
				}
				break;
			//编辑车牌号码，跳转到自定义键盘界面
			case R.id.car_num:
				// The current plate is sent so the keyboard screen can start from it; it returns
				// under the same key with request 1012.
				String plateNumber = car_num.getText().toString().trim();
				intent = new Intent(this, PlateNumberActivity.class);
				intent.putExtra("PLATE_NUMBER", plateNumber);
				startActivityForResult(intent, 1012);
				break;
			//上传行驶证
			case R.id.driving_license:
				// Must be set before the popup opens so the compressed result later lands in this
				// slot. The preview shows the sample photo for the current mode.
				photoSource = 4;
				if(bizModelId.contains("3")){

					photoPreview.setImageResource(R.mipmap.icon_diandongrenche);
				}else {
					photoPreview.setImageResource(R.mipmap.xsz);
				}
				togglePhotoPopup();

				break;
			//上传驾驶证
			case R.id.drivers_license:
				photoSource = 5;
				if(bizModelId.contains("3")){
					photoPreview.setImageResource(R.mipmap.icon_diandongche);
				}else {
					photoPreview.setImageResource(R.mipmap.jsz);
				}
				togglePhotoPopup();
				break;
			//上传车辆照片(45度角)
			case R.id.picture_car:
				photoSource = 6;
				if(bizModelId.contains("3")){
					photoPreview.setImageResource(R.mipmap.icon_diandongche);
				}else {
					photoPreview.setImageResource(R.mipmap.rchezhao);
				}
				togglePhotoPopup();
				break;
			case R.id.item_popupwindows_camera:
				// The permission request is asynchronous, so the popup closes at once and the
				// camera opens later only if all three permissions are granted.
				requestAppPermissions();
				dismissPhotoPopup();
				break;
			case R.id.item_popupwindows_Photo:
				requestStoragePermission();
				dismissPhotoPopup();
				break;

			// Shares the dismiss path with the cancel item.
			case R.id.parent://取消
			case R.id.item_popupwindows_cancel:
				dismissPhotoPopup();
				break;
		}
	}


	/**
	 * Handles the four plate-colour text shortcuts in the plate-type popup.
	 */
	private class CarColorClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.car_blue_text:
					carNumType.setText("蓝牌");
					break;
				case R.id.car_yellow_text:
					carNumType.setText("黄牌");
					break;
				case R.id.car_green_text:
					carNumType.setText("绿牌");
					break;
				case R.id.car_kelly_text:
					carNumType.setText("黄绿牌");
					break;
				default:
					// Unknown ids return early, so the popup stays open.
					return;
			}
			dismissCarTypePopup();
		}
	}

	@Override
	public void showVehicleResult(AppBean bean) {
		// On success, the detail screen is closed through its static `instance`, which is then
		// cleared. An event with code `0x1a7` is posted before this screen finishes.
		if (bean.isSuccess()) {
			showToast("更换成功");
			Activity activity = VehicleDetailActivity.instance;
			if (activity != null) {
				activity.finish();
				VehicleDetailActivity.instance = null;
			}
			EventBus.getDefault().post(new EventMessage(0x1a7));
			finish();
		} else {
			// On failure the server's message is shown and the form stays as it is.
			showToast(bean.getMessage());
		}
	}

	@Override
	public void showDriver(AppBean<Driver> driverAppBean) {
		if (driverAppBean.isSuccess()) {
			Driver driver = driverAppBean.getContent();
			String bizCityIds = driver.getBizCityName();//业务城市
		}
	}

	@Override
	public void showVehicles(AppBeans<VehicleListBean> appBeans) {
		if (appBeans.isSuccess()) {
			// Only a successful reply replaces the list; the adapter is refreshed either way.
			vehicleList.clear();
			vehicleList.addAll(appBeans.getContent());
		}
		vehicleListAdapter.notifyDataSetChanged();
	}

	/**
	 * 使用RxPermissions请求外置卡读写和相机权限，跳入相机拍照界面
	 */
	private void requestAppPermissions() {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.setLogging(true);
		// RxPermissions emits a single Boolean, true only when every listed permission is granted.
		rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA)      //多个权限

				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						if (aBoolean) {
							ImagePicker.getInstance().takePhoto();
						} else {
							com.blankj.utilcode.util.ToastUtils.showLong("请打开相机权限！");
						}
					}
				});
	}

	/**
	 * 使用RxPermissions请求外置卡读写权限，跳入相册界面
	 */
	private void requestStoragePermission() {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.setLogging(true);
		rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) throws Exception {
						// Shows the album only when both storage permissions are granted;
						// otherwise a toast asks for the album permission.
						if (aBoolean) {
							ImagePicker.getInstance().pickFromAlbum();
						} else {
							com.blankj.utilcode.util.ToastUtils.showLong("请打开相册权限！");
						}
					}
				});
	}
}
