/*
 * Shows an order heat map on an AMap view centred on the driver's location. initData attaches the
 * presenter, starts the MapView and configures the map once. initListener asks the presenter for
 * heat data around the latitude and longitude stored in AppPrefs, and showHeatOrder turns a
 * successful reply into a tile overlay. The activity acts as the map's location source: activate
 * starts a high-accuracy AMapLocationClient, and only the first good fix is passed to the map to
 * place the location marker. MapView lifecycle calls are forwarded from the activity, and pausing
 * stops location updates.
 */
package com.calsabex.driver.ui.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.HeatOrderInfo;
import com.calsabex.driver.ui.activity.my.presenter.HeatOrderPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.HeatOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 订单热力图
 */
public class HeatOrderMapActivity extends BaseActivity<HeatOrderPresenterImpl> implements HeatOrderView, LocationSource, AMapLocationListener {


    /**
     * Set once by requestAppPermissions. drawHeatmap adds its overlay here, so heat data must not
     * arrive before initData has run.
     */
    private AMap amap;
    //热力图颜色渐变
    private final static int[] GRADIENT_COLORS = {
            Color.argb(0, 250, 216, 97),
            Color.argb(170, 250, 216, 97),
            Color.rgb(250, 216, 97),
            Color.rgb(185, 71, 0),
            Color.rgb(255, 0, 0)
    };
    //声明定位回调监听器
    private LocationSource.OnLocationChangedListener locationChangedListener;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption;

    /**
     * Each position pairs with the colour at the same index in GRADIENT_COLORS. Intensity 0 is
     * fully transparent yellow, 0.1 is half-opaque yellow (alpha 170), 0.2 is solid yellow, 0.6 is
     * dark orange and 1.0 is red, so sparse points fade out instead of tinting the whole map.
     */
    public final static float[] GRADIENT_POSITIONS = {0.0f, 0.1f, 0.2f, 0.6f, 1.0f};
    public final static Gradient HEAT_GRADIENT = new Gradient(GRADIENT_COLORS,
            GRADIENT_POSITIONS);
    /**
     * Both views are assigned by HeatOrderMapActivity_ViewBinding, so they must be bound before
     * initData uses them.
     */
    TextView mTitleName;
    MapView mMapView;

    /**
     * Cleared after the first successful fix, so later fixes never move the location marker.
     */
    boolean firstLocation = true;

    /**
     * 绘制热力图
     */
    private void drawHeatmap(List<HeatOrderInfo.PointsBean> position, int size){

        List<LatLng> latLngs = new ArrayList<>();

        for (HeatOrderInfo.PointsBean pointsBean : position) {
            // PointsBean holds longitude in x and latitude in y, so the pair is swapped here
            // because LatLng takes latitude first.
            latLngs.add(new LatLng(pointsBean.getY(),pointsBean.getX()));
        }

        //构造热力图对象
        final HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();

        // The radius comes straight from the size value in the server reply.
        builder.data(latLngs).radius(size).gradient(HEAT_GRADIENT);
        //构造热力图provider
        final HeatmapTileProvider heatmapTileProvider = builder.build();

        //初始化 TileOverlayOptions
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider);

        // Every call adds a further overlay, and overlays from earlier calls stay on the map.
        amap.addTileOverlay(tileOverlayOptions);
    }

    private void requestAppPermissions() {

        // This guard ensures the map is fetched and styled only once.
        if (amap == null) {
            amap = mMapView.getMap();
            amap.setLocationSource(this);// 设置定位监听
            amap.getUiSettings().setMyLocationButtonEnabled(true);// 显示定位按钮
            amap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位
            amap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            amap.moveCamera(CameraUpdateFactory.zoomTo(12));//缩放级别
            // A negative bottom margin pushes the AMap logo below the visible edge.
            amap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
            amap.getUiSettings().setZoomControlsEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            myLocationStyle.showMyLocation(true);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.sc_center_marker_icon));

            // A fully transparent stroke and fill hide the accuracy circle, leaving only the
            // custom marker icon.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点的精度圆圈的填充颜色的方法。
            //设置定位蓝点的Style
            amap.setMyLocationStyle(myLocationStyle);


        }

    }

    @Override
    public void showHeatOrder(AppBean<HeatOrderInfo> bean) {


        // A failed reply draws nothing and shows no message.
        if (bean.isSuccess()){
            HeatOrderInfo content = bean.getContent();
            drawHeatmap(content.getPoints(),content.getSize());
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new HeatOrderPresenterImpl(context);
        presenter.attachView(this);
        mTitleName.setText("订单热力图");
        mMapView.onCreate(savedInstanceState);
        // The MapView has already received onCreate above, which it needs before its map is
        // fetched and styled.
        requestAppPermissions();

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // A client is created only when none exists. deactivate sets it to null, so a later
        // activate builds a fresh one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Dropping the map's listener also makes onLocationChanged ignore any fix that arrives
        // after this point.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();

        }
        locationClient = null;
    }

    @Override
    public void initListener() {
        super.initListener();

        // Heat data is requested for the coordinates saved in AppPrefs, not for the live fix from
        // the location client.
        presenter.loadHeatOrder(AppPrefs.getLatitude(),AppPrefs.getLongitude());
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_heat_order_map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // After onPause has called deactivate, the client is already null, so this only releases a
        // client that is still running.
        if (null != locationClient) {
            locationClient.onDestroy();
        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-zero error code is only logged. The map gets no update and firstLocation stays
        // true, so the next good fix is still shown.
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {

                if(firstLocation){
                    locationChangedListener.onLocationChanged(aMapLocation);// 显示系统定位图标
                    firstLocation = false;
                }

            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Location updates stop on every pause, while onResume here only resumes the MapView.
        deactivate();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView stores its own state in the outgoing bundle, which initData later passes
        // back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Reached through the debounced click listener set by the binding class. Only the back arrow
     * is handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }
}
