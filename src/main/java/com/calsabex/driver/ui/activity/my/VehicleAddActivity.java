/*
 * Android screen where a driver registers a vehicle by choosing a city, business types from three
 * check boxes, a plate type from a popup, and a plate number, vehicle model and special
 * requirements. The child screens return through onActivityResult under request codes 101, 1011
 * and 1012, and these results trigger presenter loads. The presenter answers through
 * onVehicleListLoaded, onSpecificationsLoaded and onAddVehicleResult, which fill the model grid,
 * rebuild the requirement check boxes, or open the photo upload screen. initViews must run first,
 * because it creates the presenter, binds the views and builds the popup and grid that later
 * handlers use. Fields such as cityId, vehicleCategoryId, vehicleLength, vehicleType and
 * specificationIds collect the choices that submit sends.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.adapter.VehicleListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.base.BasicActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.main.CityPickerActivity;
import com.calsabex.driver.ui.activity.my.contract.VehicleAddView;
import com.calsabex.driver.ui.activity.my.presenter.VehicleAddPresenter;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.StringUtils;
import com.calsabex.driver.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * 点击添加车辆
 */
public class VehicleAddActivity extends BasicActivity<VehicleAddPresenter> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, VehicleAddView.Listener {
    /**
     * Anchor view for the plate type popup, which showCarNumPopup centres over it.
     */
    RelativeLayout rootLayout;
    TextView titleText;
    /**
     * 车型
     */
    TextView carNameText;
    /**
     * 城市选择
     */
    TextView cityNameText;
    /**
     * 专车单选
     */
    CheckBox specialCheckBox;
    /**
     * 顺风单选
     */
    CheckBox shareCheckBox;
    /**
     * 快运单选
     */
    CheckBox expressCheckBox;
    /**
     * 车型选择
     */
    LinearLayout vehicleTypeLayout;
    /**
     * 快运车型选择
     */
    LinearLayout expressTypeLayout;
    /**
     * 车辆号
     */
    EditText carNumEdit;
    /**
     * 勾选框
     */
    CheckBox agreeCheckBox;
    /**
     * 特殊要求布局
     */
    LinearLayout specialRequirementLayout;
    /**
     * 保存按钮
     */
    Button saveButton;
    /**
     * Dim overlay, made visible just before the popup opens and hidden by the popup's dismiss
     * listener.
     */
    View maskView;
    /**
     * 车牌类型选择
     */
    EditText carNumTypeEdit;
    /**
     * 特殊要求选择项布局,里面由CheckBox组成
     */
    LinearLayout specificationLayout;
    /**
     * 车型分类ID
     */
    private int vehicleCategoryId;
    /**
     * 车型名称
     */
    private String categoryName = "";
    /**
     * 1,专车 2,顺风 3,快运
     */
    private String bizModuleIds = "";
    /**
     * 展示车型列表
     */
    private GridViewForScrollView vehicleGridView;
    /**
     * Backing list shared with vehicleAdapter. onVehicleListLoaded refills it in place so the
     * adapter keeps the same reference.
     */
    private List<VehicleListBean> vehicleList = new ArrayList<>();
    private VehicleListAdapter vehicleAdapter;
    /**
     * 车牌类型列表
     */
    private List<String> carNumTypes;
    /**
     * Set only when a popup list row is clicked; submit reads the edit text into a local of the
     * same name instead.
     */
    private String carNumType = "";
    /**
     * 车辆长度
     */
    private String vehicleLength = "";
    /**
     * 车辆类型
     */
    private int vehicleType;
    /**
     * 业务模块id,专车和顺风为1,快运为3
     */
    private int bizModuleId = 1;
    /**
     * 城市名称
     */
    private String cityName = "";
    /**
     * Taken from the city picker's "CityId" extra, 0 when absent, and sent by submit.
     */
    private int cityId;
    /**
     * 特殊要求选项个数,不断自增
     */
    int specificationCount = 0;
    /**
     * 缓存特殊要求CheckBox
     */
    Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    /**
     * 缓存已选的特殊要求
     */
    List<SpecificationBean> selectedSpecifications = new ArrayList<>();
    /**
     * 保存 某一个项布局在 多层级布局上的下标 和 specificationBean的id 值键值对.
     */
    HashMap<Integer, Integer> specificationIdMap = new HashMap<>();
    /**
     * 特殊要求id,多个使用逗号分隔
     */
    String specificationIds = "";

    /**
     * 添加特殊要求选项布局
     */
    private void addSpecificationView(final SpecificationBean specification) {
        // Any exception here is printed and swallowed, so that option is left out of the list.
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_addtion_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this is 10 px on the left and right.
            layoutParams.setMargins(10, 0, 10, 0);

            final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.addtion_name);
            // The tag and both map keys use the current specificationCount, which equals this
            // option's position in specificationLayout. specificationIdMap lets the listener turn
            // a bean id back into that position.
            checkBox.setTag(specificationCount);
            checkBoxMap.put(specificationCount, checkBox);
            specificationIdMap.put(specificationCount, specification.getId());

            checkBox.setLayoutParams(layoutParams);
            checkBox.setText(specification.getSpecificationName());

            specificationLayout.addView(layout);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtil2.log("mCheckBoxText", checkBox.getText().toString().trim());

                    // composeIds lists the ids this option may be combined with. When it is
                    // non-empty, every selected bean whose id is not in it is dropped, whether the
                    // box was checked or unchecked. For example, with composeIds [4,5] and
                    // selected ids [3,4], only 4 is kept.
                    List<Integer> mComposeIds = specification.getComposeIds();
                    if (mComposeIds != null && mComposeIds.size() > 0) {
                        for (int m = 0; m < selectedSpecifications.size(); m++) {
                            if (mComposeIds.contains(selectedSpecifications.get(m).getId()))
                                continue;
                            else {
                                selectedSpecifications.remove(m);
                                // Steps back so the element that shifted into slot m after the
                                // removal is also tested.
                                m--;
                            }
                        }
                    } else {//没有可兼容的项时,选中则清空已选项
                        // With no compatible ids, checking this option makes it the only
                        // selection; unchecking leaves the others alone.
                        if (isChecked)
                            selectedSpecifications.clear();
                    }
                    if (isChecked) {
                        if (!selectedSpecifications.contains(specification))
                            selectedSpecifications.add(specification);
                    } else {//取消选中时从已选项中移除
                        // Removes the selected entries whose id equals this option's id, comparing
                        // by id rather than by object.
                        for (int m = 0; m < selectedSpecifications.size(); m++) {
                            SpecificationBean bean = selectedSpecifications.get(m);
                            if (specification.getId() == bean.getId()) {
                                selectedSpecifications.remove(m);
                            }

                        }
                    }

                    if (!selectedSpecifications.contains(specification) && isChecked)
                        selectedSpecifications.add(specification);
                    // checkItems collects the view indices of the selected items, each enclosed in
                    // commas, e.g. ",0,2,". getKeyByValue maps each bean id back to the index it
                    // was registered under.
                    String checkItems = ",";
                    // When nothing is selected, checkItems stays "," and every box fails the test
                    // below.
                    for (int m = 0; m < selectedSpecifications.size(); m++) {
                        checkItems += getKeyByValue(specificationIdMap, selectedSpecifications.get(m).getId()) + ",";
                    }
                    // Unchecks each box whose position is missing from checkItems. setChecked
                    // fires that box's own listener when its state actually changes, so this logic
                    // re-enters for the box being cleared.
                    for (Map.Entry<Integer, CheckBox> entry : checkBoxMap.entrySet()) {
                        CheckBox mCheckBox = entry.getValue();
                        if (!checkItems.contains("," + entry.getKey() + ","))
                            mCheckBox.setChecked(false);
                    }
                    // Applies the reported state to this box. Android fires the listener only on a
                    // change, so this does not re-enter when the box already holds the state.
                    checkBox.setChecked(isChecked);

                    // Joins the selected ids with commas and strips the trailing one, for example
                    // [4,7] gives "4,7," and then "4,7". An empty selection stays "".
                    String mSpecificationIds = "";
                    for (int m = 0; m < selectedSpecifications.size(); m++) {
                        mSpecificationIds += selectedSpecifications.get(m).getId() + ",";
                    }
                    if (StringUtils.isNotEmpty(mSpecificationIds))
                        mSpecificationIds = mSpecificationIds.substring(0, mSpecificationIds.length() - 1);

                    // submit sends this value as the special requirement ids.
                    specificationIds = mSpecificationIds;
                    LogUtil2.log("mSpecificationVosBeans", ">>>>>" + specificationIds);
                }
            });
            // Advanced only after the view is added, so the next option gets the next position.
            specificationCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化车牌类型选择
     */
    private void initCarNumPopup() {
        View carNumView = LayoutInflater.from(VehicleAddActivity.this)
                .inflate(R.layout.pop_car_number_layout, null);
        // Creates a focusable popup. The background drawable set below is what older Android
        // versions need so that touches outside dismiss it.
        carNumPopup = new PopupWindow(carNumView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        carNumPopup.setContentView(carNumView);// 设置popview
        carNumPopup.setBackgroundDrawable(new BitmapDrawable());

        // Runs xUtils view injection for this activity against the popup's view.
        x.view().inject(VehicleAddActivity.this, carNumView);
        // Every way of closing the popup, whether a row click, a label click, an outside touch or
        // a toggle, passes through here and removes the mask.
        carNumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        ListView carNumListView = (ListView) carNumView.findViewById(R.id.mListView);

        // The popup is three quarters of the screen width, for example 810 px on a 1080 px screen.
        int popWidth = (int) (WindowUtil.getScreenWidth(this) * 0.75);
        carNumPopup.setWidth(popWidth);
        // A click position indexes straight into this four-entry list, which also feeds the
        // adapter.
        carNumTypes = new ArrayList<>();
        carNumTypes.add("蓝牌");
        carNumTypes.add("黄牌");
        carNumTypes.add("绿牌");
        carNumTypes.add("黄绿牌");

        carNumListView.setAdapter(new CommonListAdapter<String>(context, carNumTypes, R.layout.item_cartypenum_layout) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.car_num_type, item);
            }
        });
        carNumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates both the field and the visible edit text, and submit reads the edit
                // text.
                carNumType = carNumTypes.get(position);
                carNumTypeEdit.setText(carNumType);
                dismissCarNumPopup();
            }
        });

        // Four fixed labels in the popup layout share one listener class that sets the edit text
        // directly.
        carNumView.findViewById(R.id.car_blue_text).setOnClickListener(new CarTypeClickListener());
        carNumView.findViewById(R.id.car_yellow_text).setOnClickListener(new CarTypeClickListener());
        carNumView.findViewById(R.id.car_green_text).setOnClickListener(new CarTypeClickListener());
        carNumView.findViewById(R.id.car_kelly_text).setOnClickListener(new CarTypeClickListener());

    }


    private PopupWindow carNumPopup;

    /**
     * Maps each fixed label's id to its plate type text, then closes the popup. It does not update
     * the carNumType field.
     */
    private class CarTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.car_blue_text:
                    carNumTypeEdit.setText("蓝牌");
                    dismissCarNumPopup();
                    break;
                case R.id.car_yellow_text:
                    carNumTypeEdit.setText("黄牌");
                    dismissCarNumPopup();
                    break;
                case R.id.car_green_text:
                    carNumTypeEdit.setText("绿牌");
                    dismissCarNumPopup();
                    break;
                case R.id.car_kelly_text:
                    carNumTypeEdit.setText("黄绿牌");
                    dismissCarNumPopup();
                    break;
            }

        }
    }

    /**
     * Shows the mask first and then centres the popup on rootLayout with no offset.
     */
    private void showCarNumPopup() {
        maskView.setVisibility(View.VISIBLE);
        carNumPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Closes only an existing popup that is showing; otherwise it does nothing.
     */
    private void dismissCarNumPopup() {
        if (carNumPopup != null && carNumPopup.isShowing()) {
            carNumPopup.dismiss();
        }
    }

    /**
     * 提交添加车辆信息
     */
    private void submit() {
        String carNum = carNumEdit.getText().toString().trim();
        // This local shadows the cityName field, so validation uses the text shown on screen.
        String cityName = cityNameText.getText().toString().trim();

        // Rebuilt from the boxes on every save. Special and share append, giving "1,2,". Express
        // replaces the whole value with "3,".
        bizModuleIds = "";

        if (specialCheckBox.isChecked()) bizModuleIds = "1,";

        if (shareCheckBox.isChecked()) bizModuleIds += "2,";

        if (expressCheckBox.isChecked()) bizModuleIds = "3,";

        if (StringUtils.isEmpty(cityName)) {
            showToast("请选择城市");
            return;
        }

        if (StringUtils.isEmpty(bizModuleIds)) {
            showToast("请选择业务类型");
            return;
        }

        // Strips the trailing comma, for example "1,2," gives "1,2". The empty check above
        // guarantees there is one to strip.
        bizModuleIds = bizModuleIds.substring(0, bizModuleIds.length() - 1);

        String carNumType = carNumTypeEdit.getText().toString().trim();
        // When express is the only type, plate type, plate number and model are not required.
        if (!bizModuleIds.equals("3")) {
            if (StringUtils.isEmpty(carNumType)) {
                showToast("请选择车牌类型");
                return;
            }

            if (StringUtils.isEmpty(carNum)) {
                showToast("请填写车牌号");
                return;
            }
            // categoryName is set only by the 1011 result; a grid click changes vehicleCategoryId
            // but not this value.
            if (StringUtils.isEmpty(VehicleAddActivity.this.categoryName)) {
                showToast("请选择车型");
                return;
            }
        }

        // Sends the form together with the session's user id and token; the reply arrives in
        // onAddVehicleResult.
        presenter.addVehicle(bizModuleIds, cityId, cityName,
                UserSession.getUserId(), carNum, UserSession.getToken(), carNumType, vehicleCategoryId,
                specificationIds, vehicleLength, vehicleType);

    }

    /**
     * Supplies the layout resource to the base activity.
     */
    @Override
    public Object getLayout() {
        return R.layout.activity_vehicle_add;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before anything else, since later handlers call
        // it.
        presenter = new VehicleAddPresenter(this);
        presenter.attachView(this);

        rootLayout = (RelativeLayout) findViewById(R.id.activity_add_vehicle);
        titleText = (TextView) findViewById(R.id.title_name);
        carNameText = (TextView) findViewById(R.id.car_name);
        cityNameText = (TextView) findViewById(R.id.city_name);
        specialCheckBox = (CheckBox) findViewById(R.id.cb_special);
        shareCheckBox = (CheckBox) findViewById(R.id.cb_share);
        expressCheckBox = (CheckBox) findViewById(R.id.cb_express);
        vehicleTypeLayout = (LinearLayout) findViewById(R.id.vehicle_type_ll);
        expressTypeLayout = (LinearLayout) findViewById(R.id.express_type_ll);
        carNumEdit = (EditText) findViewById(R.id.car_num);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_box);
        specialRequirementLayout = (LinearLayout) findViewById(R.id.special_requirement_ll);
        saveButton = (Button) findViewById(R.id.save_btn);
        maskView = findViewById(R.id.maskimg_view);
        carNumTypeEdit = (EditText) findViewById(R.id.carNumType);
        specificationLayout = (LinearLayout) findViewById(R.id.parent_specification_ll);
        // All three business check boxes route to onCheckedChanged, and the clickable views route
        // to onClick.
        specialCheckBox.setOnCheckedChangeListener(this);
        shareCheckBox.setOnCheckedChangeListener(this);
        expressCheckBox.setOnCheckedChangeListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.car_type).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cityNameText.setOnClickListener(this);
        carNumTypeEdit.setOnClickListener(this);
        carNumEdit.setOnClickListener(this);
        // Runs after view binding because it uses titleText and builds the popup and grid.
        applyPermissions();
    }

    @Override
    public void onAddVehicleResult(AppBean<Integer> result) {
        // A null result is ignored. On success, the new vehicle id and the joined bizModuleIds go
        // to the photo upload screen and this screen closes. On failure, the server message is
        // shown.
        if (result != null) {
            if (result.isSuccess()) {
                int vehicleId = result.getContent();
                Intent intent = new Intent(VehicleAddActivity.this, UploadPhotosActivity.class);
                intent.putExtra("waitDriverAddPicVehicleId", vehicleId);
                intent.putExtra("bizModuleIds", bizModuleIds);
                startActivity(intent);
                finish();
            } else {
                showToast(result.getMessage());
            }
        }
    }

    @Override
    public void onSpecificationsLoaded(AppBeans<SpecificationBean> result) {
        // The section is hidden when the list is empty but the views are still cleared below. An
        // unsuccessful or null result leaves the current options untouched.
        if (result != null && result.isSuccess()) {

            List<SpecificationBean> specifications = result.getContent();
            int length = specifications.size();

            if (specifications.isEmpty()) {
                specialRequirementLayout.setVisibility(View.GONE);
            } else {
                specialRequirementLayout.setVisibility(View.VISIBLE);
            }

            // The views, checkBoxMap, specificationIdMap, the selection and specificationCount are
            // all reset, so a reload starts the new options from index 0.
            specificationLayout.removeAllViews();
            checkBoxMap.clear();
            specificationIdMap.clear();
            selectedSpecifications.clear();
            specificationIds = "";
            specificationCount = 0;
            // Options are added in server order, so option i gets position i.
            for (int i = 0; i < length; i++) {
                addSpecificationView(specifications.get(i));
            }
        }
    }

    @Override
    public void onVehicleListLoaded(AppBeans<VehicleListBean> result) {
        // Replaces the grid's contents only on success and then redraws it.
        if (result != null && result.isSuccess()) {
            vehicleList.clear();
            vehicleList.addAll(result.getContent());
            vehicleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 车型选择布局
     */
    public void applyPermissions() {
        // Sets the title, builds the plate type popup, and wires the model grid to vehicleList
        // through vehicleAdapter.
        titleText.setText("添加车辆");

        vehicleGridView = (GridViewForScrollView) findViewById(R.id.mGridView);
        initCarNumPopup();
        vehicleAdapter = new VehicleListAdapter(vehicleList, this);
        vehicleGridView.setAdapter(vehicleAdapter);
        vehicleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped item through the adapter and stores its category id for
                // submit.
                vehicleAdapter.setSelectedPosition(position);
                vehicleAdapter.notifyDataSetChanged();
                vehicleCategoryId = vehicleList.get(position).getCategory().getCategoryId();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super is called for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // City picker result: stores the name and id, then reloads the model list for the
                // current bizModuleId.
                case 101:
                    cityName = data.getStringExtra("PICKED_CITY");
                    cityId = data.getIntExtra("CityId", 0);
                    cityNameText.setText(cityName);
                    //车型
                    presenter.loadVehicleList(cityName, bizModuleId);
                    break;
                //选择车辆规格
                case 1011:
                    // Model picker result. The label shows the length in brackets when one exists,
                    // for example name "A" with length "4.2m" shows "A(4.2m)".
                    LengthsBean lengths = (LengthsBean) data.getSerializableExtra("LengthsBean");
                    categoryName = data.getStringExtra("categoryName");
                    String showLength = lengths.getShowLength();
                    if (StringUtils.isNotEmpty(showLength))
                        carNameText.setText(categoryName + "(" + showLength + ")");
                    else
                        carNameText.setText(categoryName);
                    // The extra's id overrides any id picked earlier in the grid.
                    vehicleCategoryId = data.getIntExtra("categoryId", 0);
                    vehicleLength = lengths.getLength();
                    vehicleType = lengths.getVehicleType();

                    // Reloads special requirements for the chosen city, model, length and type;
                    // onSpecificationsLoaded then rebuilds the check boxes.
                    presenter.loadSpecifications(cityName, vehicleCategoryId, vehicleLength, vehicleType);
                    break;
                //车牌号码
                case 1012:
                    // Plate number screen result, copied into the plate field.
                    String CarNo = data.getStringExtra("PLATE_NUMBER");
                    carNumEdit.setText(CarNo);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Special and share uncheck express, and express unchecks both others. Because setChecked
        // fires this listener again for a box whose state actually changes, these calls re-enter
        // this method. Unchecking a box leaves bizModuleId at its previous value.
        switch (buttonView.getId()) {
            case R.id.cb_special:
                bizModuleIds = "";
                expressCheckBox.setChecked(false);
                if (isChecked) {
                    specialCheckBox.setChecked(true);
                    bizModuleId = 1;
                } else {
                    specialCheckBox.setChecked(false);
                }
                // The section shown depends on which box changed, not on whether it was checked.
                vehicleTypeLayout.setVisibility(View.VISIBLE);
                expressTypeLayout.setVisibility(View.GONE);
                break;
            case R.id.cb_share:
                bizModuleIds = "";
                expressCheckBox.setChecked(false);
                if (isChecked) {
                    shareCheckBox.setChecked(true);
                    bizModuleId = 1;
                } else {
                    shareCheckBox.setChecked(false);
                }
                vehicleTypeLayout.setVisibility(View.VISIBLE);
                expressTypeLayout.setVisibility(View.GONE);
                break;
            case R.id.cb_express:
                bizModuleIds = "";
                shareCheckBox.setChecked(false);
                specialCheckBox.setChecked(false);
                if (isChecked) {
                    bizModuleId = 3;
                    expressCheckBox.setChecked(true);
                    //车型
                    presenter.loadVehicleList(cityName, bizModuleId);
                } else {
                    expressCheckBox.setChecked(false);
                }

                expressTypeLayout.setVisibility(View.VISIBLE);
                vehicleTypeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the plate number screen with the current text and expects request code 1012.
            case R.id.car_num:
                String carNum = carNumEdit.getText().toString().trim();
                Intent carNumIntent = new Intent(VehicleAddActivity.this,
                        PlateNumberActivity.class);
                carNumIntent.putExtra("PLATE_NUMBER", carNum);
                startActivityForResult(carNumIntent, 1012);
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.save_btn:
                submit();
                break;
            case R.id.city_name:
                // Opens the city picker and expects request code 101.
                Intent cityIntent = new Intent(VehicleAddActivity.this,
                        CityPickerActivity.class);
                startActivityForResult(cityIntent, 101);
                break;
            case R.id.car_type:
                // Passes the current city and bizModuleId to the model picker and expects request
                // code 1011.
                Intent intent = new Intent(VehicleAddActivity.this, VehicleListActivity.class);
                intent.putExtra("City", cityName);
                intent.putExtra("biz_module_id", bizModuleId);
                startActivityForResult(intent, 1011);
                break;
            // Tapping the plate type field opens the popup when it is closed and closes it when it
            // is open.
            case R.id.carNumType:
                if (!carNumPopup.isShowing()) {
                    showCarNumPopup();
                } else {
                    dismissCarNumPopup();
                }
                break;
        }
    }

    /**
     * 通过Value(值)查找 Key
     *
     * @param map   map集合
     * @param value 要查找的值
     * @return 对应的Key,找不到时为0
     */
    public Integer getKeyByValue(HashMap<Integer, Integer> map, Integer value) {
        // Scans every entry, and the last key whose value matches wins. A null value or no match
        // returns 0, which is also the first option's position. For example, in {0:12, 1:15} the
        // value 15 gives 1.
        Integer key = 0;
        for (Map.Entry entry : map.entrySet()) {
            key = (value != null && value.equals(entry.getValue())) ? (Integer) entry.getKey() : key;
        }

        return key;
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
