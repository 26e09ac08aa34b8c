/*
 * Shows the vehicle categories available for a city and business module, each with its name and an
 * icon fetched from the object-storage base URL. Tapping a category remembers its id and name and
 * opens VehicleLengthActivity for a result under request code 1012. When that screen returns OK
 * with a LengthsBean, this activity passes the bean, the remembered category id and the category
 * name back to its own caller, then finishes.
 */
package com.calsabex.driver.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.presenter.VehicleListPresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleCategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetching is handed to VehicleListPresenter, and results come back through the
 * VehicleCategoryView callback showVehicleList.
 */
public class VehicleListActivity extends BaseActivity<VehicleListPresenter> implements VehicleCategoryView, View.OnClickListener {

    TextView titleName;
    RecyclerView recyclerView;

    CommonQuickAdapter<VehicleListBean> adapter;
    /**
     * Backing list shared with the adapter; rows are appended here and the adapter is then
     * notified, so list positions match adapter positions.
     */
    List<VehicleListBean> vehicles = new ArrayList<>();
    String city;
    /**
     * Business module sent with the load request; it defaults to 1 when the starting intent has no
     * "biz_module_id" extra.
     */
    int bizModuleId = 1;
    /**
     * Category picked by the last tap, kept so onActivityResult can return it after the length
     * screen closes.
     */
    int categoryId;
    String categoryName;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new VehicleListPresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        recyclerView = findViewById(R.id.mRecyclerView);
        bizModuleId = getIntent().getIntExtra("biz_module_id", 1);
        titleName.setText("车辆类型");
        // City may be null if the caller sent no "City" extra; it is passed to the presenter
        // unchanged.
        city = getIntent().getStringExtra("City");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Each row shows the category name and loads the icon from OSS_BASE_URL plus the
        // category's icon path.
        adapter = new CommonQuickAdapter<VehicleListBean>(R.layout.item_vehicle_list, vehicles) {
            @Override
            public void convertItem(BaseViewHolder baseViewHolder, VehicleListBean vehicleListBean) {
                baseViewHolder.setText(R.id.vehicle_name, vehicleListBean.getCategory().getCategoryName());
                ImageView imageView = baseViewHolder.getView(R.id.vehicle_img);
                // 加载车型图标，占位图和错误图都用 icon_minibus
                ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                        .load(ApiEndpoints.OSS_BASE_URL + vehicleListBean.getCategory().getCategoryIcon())
                        .placeholder(R.mipmap.icon_minibus))
                        .error(R.mipmap.icon_minibus))
                        .into(imageView);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showVehicleList(AppBeans<VehicleListBean> appBeans) {
        // A null response is ignored completely, and the adapter is not refreshed.
        if (null != appBeans) {
            // Results are appended, not swapped in, so a second successful load would duplicate
            // rows.
            if (appBeans.isSuccess()) {
                this.vehicles.addAll(appBeans.getContent());
            }
            // The adapter is refreshed even when the response reports failure.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        // Starts the category fetch using the city and bizModuleId read in initData.
        presenter.loadVehicleList(city, bizModuleId);
    }

    @Override
    public void initOther() {
        super.initOther();
        findViewById(R.id.left_img).setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position comes from the adapter, which wraps this same list, so it indexes
                // vehicles directly.
                VehicleListBean vehicleListBean = VehicleListActivity.this.vehicles.get(i);
                categoryId = vehicleListBean.getCategory().getCategoryId();
                categoryName = vehicleListBean.getCategory().getCategoryName();
                Intent intent = new Intent(VehicleListActivity.this.context, VehicleLengthActivity.class);
                intent.putExtra("VehicleListBean", vehicleListBean);
                // Request code 1012 is the one onActivityResult checks before relaying the chosen
                // length.
                startActivityForResult(intent, 1012);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_vehicle_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled return, or a result from some other request, leaves
        // this screen open and sets no result.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            LengthsBean lengthsBean = (LengthsBean) data.getSerializableExtra("LengthsBean");
            Intent intent = new Intent();
            intent.putExtra("LengthsBean", lengthsBean);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The only listener registered here is on the back arrow, so any click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
