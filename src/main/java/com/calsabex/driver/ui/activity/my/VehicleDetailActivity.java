/*
 * Shows one vehicle passed in the launching Intent as a serialized VehicleBean. Which rows, images
 * and button text appear depends on the vehicle's status and on whether its carBizModuleIds string
 * contains "3". initData binds the views, creates and attaches the VehicleChangePresenter, and
 * fills the screen. onClick either deletes the vehicle or changes or resubmits it; deletion and
 * the change check go through the presenter, whose replies come back in showDeleteVehicleResult
 * and showChangeableVehicles. Those handlers read vehicleId, status and sticker, which only
 * initData sets, so initData must run before any click.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.entity.VehicleChangeable;
import com.calsabex.driver.ui.activity.my.view.VehicleDetailView;
import com.calsabex.driver.ui.activity.my.presenter.VehicleChangePresenter;
import com.calsabex.driver.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:车辆详情
 */

public class VehicleDetailActivity extends BaseActivity<VehicleChangePresenter> implements VehicleDetailView, View.OnClickListener {

    /**
     * The views from titleName through carryTonLayout are looked up with findViewById in initData;
     * the three m-prefixed views further down are assigned by VehicleDetailActivity_ViewBinding
     * instead.
     */
    TextView titleName;
    TextView vehicleName;
    TextView licenseText;
    TextView lengthText;
    TextView lwhText;
    TextView carryTonText;
    TextView rightText;
    TextView vehicleStatusText;
    ImageView vehiclePhotoImage;
    ImageView drivingLicenseImage;
    ImageView identityCardImage;
    RelativeLayout licenseLayout;
    RelativeLayout lengthLayout;
    RelativeLayout lwhLayout;
    RelativeLayout carryTonLayout;
    /**
     * Copied from the VehicleBean in initData. It is sent as the oldVehicleId extra on every route
     * into AddVehiclesActivity and is passed to both presenter calls.
     */
    private int vehicleId;//车辆ID
    /**
     * Chooses which layout branch initData takes. It also decides what the status button does: for
     * 1 or 2 the presenter is asked first, and for any other value AddVehiclesActivity opens
     * directly.
     */
    private int status;
    /**
     * Set to the newest instance in initData. onDestroy clears it if it still points to this one.
     */
    public static VehicleDetailActivity instance;
    // 车辆是否贴车贴，1为贴车贴
    int sticker;

    /**
     * Made visible and filled only when status is 3; in every other case it keeps its layout
     * default.
     */
    TextView mAuditFailureInformation;
    TextView mDriverLicenseText;//驾驶证
    RelativeLayout mIdentityCardRl;//身份证

    @Override
    public void showChangeableVehicles(AppBean<VehicleChangeable> result) {
        if (result.isSuccess()) {
            VehicleChangeable datas = result.getContent();
            if (!datas.isCheck()) {//允许新增
                //点击更换车辆
                //sticker为1代表车辆已贴车贴，弹窗提示
                if (sticker == 1) {
                    // A new dialog is built and shown on every reply and is not kept in the dialog
                    // field, so onDestroy does not dismiss it. Only the positive button opens
                    // AddVehiclesActivity.
                    CustomDialog.builder(VehicleDetailActivity.this)
                            .setMessage("当前车辆已贴车贴，若更换车辆视为放弃本次车贴奖"
                                    + " 励，您确定更换车辆吗？"
                                    + "若有疑问请致电：" + "400-000-0000")
                            .setNegativeText("再想想")
                            .setPositiveButton(new CustomDialog.PositiveButton() {
                                @Override
                                public void positive(View view) {
                                    Intent intent_update = new Intent(context, AddVehiclesActivity.class);
                                    intent_update.putExtra("oldVehicleId", vehicleId);
                                    startActivity(intent_update);
                                }
                            }).build().show();
                }
                //其他值代表车辆未贴车贴，直接跳转
                else {
                    Intent intent_update = new Intent(context, AddVehiclesActivity.class);
                    intent_update.putExtra("oldVehicleId", vehicleId);
                    startActivity(intent_update);
                }
            } else {//不允许
                // String concatenation lets the toast accept any reason value; a null reason is
                // shown as the text null.
                showToast("" + datas.getReason());
            }
        }
    }

    /**
     * Holds the delete confirmation so that onDestroy can dismiss it. It is replaced each time the
     * delete text is tapped.
     */
    private CustomDialog dialog = null;

    @Override
    public void showDeleteVehicleResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                EventBus.getDefault().post(new EventMessage(423));
                showToast(result.getMessage());
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                showToast(result.getMessage());
            }
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        instance = this;
        // The presenter is created and attached here, before any click listener below can call it.
        presenter = new VehicleChangePresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        vehicleName = findViewById(R.id.vehicle_name);
        licenseText = findViewById(R.id.license);
        lengthText = findViewById(R.id.length);
        lwhText = findViewById(R.id.lwh);
        carryTonText = findViewById(R.id.carryTon);
        rightText = findViewById(R.id.right_text);
        vehicleStatusText = findViewById(R.id.vehicleStatus);

        // The back arrow only closes the screen and sets no result.
        findViewById(R.id.left_img).setOnClickListener(this);
        rightText.setOnClickListener(this);
        vehicleStatusText.setOnClickListener(this);

        vehiclePhotoImage = findViewById(R.id.icn_cl45dj);
        drivingLicenseImage = findViewById(R.id.icn_scxsz);
        identityCardImage = findViewById(R.id.icn_scsfz);

        licenseLayout = findViewById(R.id.licenseRl);
        lengthLayout = findViewById(R.id.lengthRl);
        lwhLayout = findViewById(R.id.lwhRl);
        carryTonLayout = findViewById(R.id.carryTonRl);
        // The title bar's right text is reused as the delete action; onClick handles it as
        // R.id.right_text.
        rightText.setText("删除车辆");
        rightText.setVisibility(View.VISIBLE);
        titleName.setText("车辆详情");

        // The cast fails with a ClassCastException if the extra holds a different type.
        VehicleBean vehicle = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        vehicleId = vehicle.getId();
        if (vehicle != null) {

            // Any exception while filling the screen, for example contains on a null
            // carBizModuleIds, is printed, and the screen stays as far as it got.
            try {
                sticker = vehicle.getSticker();
                vehicleName.setText(vehicle.getName());
                licenseText.setText(vehicle.getLicense());

                // For example, a carryTon of 1.5 and a carryCubicMeter of 9 show as "1.5吨 / 9方".
                carryTonText.setText(vehicle.getCarryTon() + "吨 / " + vehicle.getCarryCubicMeter() + "方");
                status = vehicle.getStatus();
                String carBizModuleIds = vehicle.getCarBizModuleIds();
                // Each status branch repeats the same split on carBizModuleIds: a "3" hides the
                // size rows and the identity card row and relabels the driving licence slot.
                // contains is a substring test, so a value such as "13" also takes that path.
                if (status == 0) {
                    // Status 0 hides the status button, so only deletion is offered.
                    vehicleStatusText.setVisibility(View.GONE);
                    if (carBizModuleIds.contains("3")) {
                        licenseLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        lwhLayout.setVisibility(View.GONE);
                        carryTonLayout.setVisibility(View.GONE);
                        mDriverLicenseText.setText("人车合照");
                        mIdentityCardRl.setVisibility(View.GONE);
                        drivingLicenseImage.setImageResource(R.mipmap.clxq_renchehezhao1);
                        vehiclePhotoImage.setImageResource(R.mipmap.icn_cl45dj2);
                    } else {
                        licenseLayout.setVisibility(View.VISIBLE);
                        lengthLayout.setVisibility(View.VISIBLE);
                        lwhLayout.setVisibility(View.VISIBLE);
                        carryTonLayout.setVisibility(View.VISIBLE);
                        mIdentityCardRl.setVisibility(View.VISIBLE);
                        drivingLicenseImage.setImageResource(R.mipmap.icn_scxsz2);
                        vehiclePhotoImage.setImageResource(R.mipmap.icn_cl45dj2);
                    }
                } else if (status == 1 || status == 2) {
                    vehiclePhotoImage.setImageResource(R.mipmap.icn_cl45dj);
                    identityCardImage.setImageResource(R.mipmap.icn_scsfz);
                    vehicleStatusText.setText("更换车辆");
                    if (carBizModuleIds.contains("3")) {
                        licenseLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        lwhLayout.setVisibility(View.GONE);
                        carryTonLayout.setVisibility(View.GONE);
                        mDriverLicenseText.setText("人车合照");
                        mIdentityCardRl.setVisibility(View.GONE);
                        drivingLicenseImage.setImageResource(R.mipmap.clxq_renchehezhao);
                    } else {
                        licenseLayout.setVisibility(View.VISIBLE);
                        lengthLayout.setVisibility(View.VISIBLE);
                        lwhLayout.setVisibility(View.VISIBLE);
                        carryTonLayout.setVisibility(View.VISIBLE);
                        mIdentityCardRl.setVisibility(View.VISIBLE);
                        drivingLicenseImage.setImageResource(R.mipmap.icn_scxsz);
                    }
                } else if (status == 3) {//审核失败 3
                    vehiclePhotoImage.setImageResource(R.mipmap.icn_cl45dj2);
                    drivingLicenseImage.setImageResource(R.mipmap.icn_scxsz2);
                    identityCardImage.setImageResource(R.mipmap.icn_scsfz2);
                    // For a failed audit the button resubmits: onClick sends status 3 straight to
                    // AddVehiclesActivity.
                    vehicleStatusText.setText("重新提交");
                    mAuditFailureInformation.setVisibility(View.VISIBLE);
                    mAuditFailureInformation.setText(vehicle.getAuditFailRemark());

                    if (carBizModuleIds.contains("3")) {
                        licenseLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        lwhLayout.setVisibility(View.GONE);
                        carryTonLayout.setVisibility(View.GONE);
                        mDriverLicenseText.setText("人车合照");
                        mIdentityCardRl.setVisibility(View.GONE);
                        drivingLicenseImage.setImageResource(R.mipmap.clxq_renchehezhao1);
                    } else {
                        licenseLayout.setVisibility(View.VISIBLE);
                        lengthLayout.setVisibility(View.VISIBLE);
                        lwhLayout.setVisibility(View.VISIBLE);
                        carryTonLayout.setVisibility(View.VISIBLE);
                        mIdentityCardRl.setVisibility(View.VISIBLE);
                        drivingLicenseImage.setImageResource(R.mipmap.icn_scxsz2);
                    }
                }

                // These checks run after the status branches and override them for the two size
                // rows. For example, a status 1 vehicle with "3" in its ids has lengthRl hidden,
                // but a non-empty length shows it again.
                if (StringUtils.isNotEmpty(vehicle.getLength())) {
                    lengthLayout.setVisibility(View.VISIBLE);
                    lengthText.setText(vehicle.getLength() + "米");
                } else {
                    lengthLayout.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(vehicle.getCarriageLength())) {
                    lwhLayout.setVisibility(View.VISIBLE);
                    lwhText.setText(vehicle.getCarriageLength() + "米");
                } else {
                    lwhLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_vehicle_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            // Confirming calls deleteVehicle with this vehicleId. The reply comes back in
            // showDeleteVehicleResult.
            case R.id.right_text:
                //删除车辆
                dialog = CustomDialog.builder(VehicleDetailActivity.this)
                        .setTitle("温馨提示").setMessage("是否删除车辆?")
                        .setPositiveText("删除")
                        .setPositiveButton(new CustomDialog.PositiveButton() {
                            @Override
                            public void positive(View view) {
                                presenter.deleteVehicle(vehicleId);
                            }
                        })
                        .build();
                break;
            // The status button is hidden for status 0, so in practice this branch handles only 1,
            // 2 and 3.
            case R.id.vehicleStatus:
                if (status == 1 || status == 2) {
                    presenter.loadVehicleChangeable(vehicleId);
                } else {
                    Intent intent = new Intent(context, AddVehiclesActivity.class);
                    intent.putExtra("oldVehicleId", vehicleId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the delete dialog here keeps it from outliving its window. The change dialog
        // from showChangeableVehicles is not tracked.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (instance == this) {
            instance = null;
        }
    }
}
