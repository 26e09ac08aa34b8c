/*
 * Lets the user choose a point on a map, by panning it, by typing a search, or from the current
 * location, and returns that point as an AddrModel result. The activity is itself the location
 * source, location listener, camera listener, text watcher, input-tip listener and reverse-geocode
 * listener. When a pan settles, onCameraChangeFinish stores the camera target's coordinates and
 * requests a reverse geocode, whose answer fills address and the current-position label. Typing
 * sends input-tip queries limited to city and shows the results in a popup; picking a tip sets the
 * coordinates and moves the camera. Confirm returns address, latitude and longitude; cancel
 * finishes without setting a result.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.MarkerInfoAdapter;
import com.calsabex.driver.entity.AddrModel;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索地址页
 */

public class ChooseAddrActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, TextWatcher, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {


    AutoCompleteTextView mKeywordText;
    MapView mapView;
    View maskimgView;
    TextView currentPosition;
    TextView city_name;
    LinearLayout title_bar;
    PopupWindow searchPopup;
    private Tip selectedTip;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption;

    /**
     * Coordinates returned on confirm. They are set by reverseGeocode and by tip selection, not by
     * location fixes.
     */
    private double latitude;
    private double longitude;

    private GeocodeSearch geocodeSearch;
    private AMap aMap;

    private MarkerOptions markerOptions;
    private Marker userMarker;

    private OnLocationChangedListener locationChangedListener;

    private SimpleAdapter tipAdapter;
    private ListView tipListView;
    private List<HashMap<String, String>> tipData;
    /**
     * Gates onLocationChanged, so only the first fix after startup, or after the locate button,
     * updates the marker and labels. Later fixes are ignored.
     */
    private boolean needLocate = true;
    /**
     * City that limits input tips. It is set from the first fix or from the city picker, and is
     * empty until then.
     */
    private String city = "";

    /**
     * Tips from the latest successful query, in the same order as tipData, so a list position maps
     * to a tip.
     */
    private List<Tip> tips = new ArrayList<>();
    /**
     * Reused for the current-position text and cleared before each rebuild.
     */
    private StringBuffer addressBuilder = new StringBuffer();


    private LatLng currentLatLng;
    /**
     * Address built from the last successful reverse geocode. It stays empty until one succeeds,
     * and it is what confirm returns.
     */
    private String address = "";

    @Override
    public Object getLayout() {
        return R.layout.activity_choose_addr;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The MapView must receive onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);

        initMap();
        initPopup();
    }

    /**
     * 初始化搜索弹窗
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_search, null);
        // The final true makes the popup focusable, but setFocusable(false) below overrides it.
        // The keyword field therefore keeps focus, and typing goes on while tips are shown.
        searchPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        searchPopup.setContentView(view);
        searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        searchPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchPopup.setFocusable(false);
        searchPopup.setBackgroundDrawable(new BitmapDrawable());
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the dim mask that showPopup displayed, whatever caused the dismissal.
                maskimgView.setVisibility(View.GONE);
            }
        });

        // The item listener attached in initOther relies on this field being set.
        tipListView = (ListView) view.findViewById(R.id.mListView);

    }

    private void initMap() {
        // The guard makes this setup run only once per map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            // onResume later zooms to 15 on every resume, including the first, so this 18 is
            // replaced.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setLogoBottomMargin(-50);
            aMap.setInfoWindowAdapter(new MarkerInfoAdapter(this, "货物在这里"));
            setupMapAndGeocoder();
        }

    }

    private void setupMapAndGeocoder() {
        // Registering this activity as the location source lets the map call activate, which
        // creates the location client, once my-location is enabled below.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationEnabled(true);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        addCenterMarker();
    }

    //在地图中心添加一个marker
    private void addCenterMarker() {
        Marker centerMarker = aMap.addMarker(new MarkerOptions().
                icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sc_center_marker_icon)))
                .title("货物在这里").snippet("货物在这里!!!").draggable(true));
        // 这里控制marker的位置，控制的是在地图的中心位置。
        centerMarker.setPositionByPixels(WindowUtil.getScreenWidth(this) / 2, WindowUtil.getScreenHeight(this) / 2 - 120);

        centerMarker.setDraggable(true);// 设置Marker可拖动
        // 显示信息窗口
        centerMarker.showInfoWindow();
    }

    private void showPopup() {
        maskimgView.setVisibility(View.VISIBLE);
        // The mask is shown first, then the dropdown opens under the title bar.
        searchPopup.showAsDropDown(title_bar, 0, 0);
    }

    private void dismissPopup() {
        searchPopup.dismiss();

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Failures and empty results leave address and the label unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                String addressName = result.getRegeocodeAddress().getFormatAddress();
                String strCityName = result.getRegeocodeAddress().getDistrict();
                // The stored address is city + district + street + number. For example, city "A",
                // district "B", street "C" and number "5" give "ABC5". The formatted address is
                // only logged.
                String strAddress = result.getRegeocodeAddress().getStreetNumber().getStreet() + result.getRegeocodeAddress().getStreetNumber().getNumber();
                Log.e("AddressName", addressName);
                //完整地址
                address = result.getRegeocodeAddress().getCity() + strCityName + strAddress;

                currentPosition.setText("[当前]"+address);

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    public void reverseGeocode(LatLonPoint latLonPoint) {
        // Coordinates are saved before the asynchronous query, so confirm returns this point even
        // if geocoding fails or has not answered yet.
        longitude = latLonPoint.getLongitude();
        latitude = latLonPoint.getLatitude();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The client is created once per activation; deactivate clears it, so the next activate
        // builds a new one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //        设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, when the listener is null, are ignored.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (needLocate) {
                    // Hands the fix to the map's my-location layer.
                    locationChangedListener.onLocationChanged(amapLocation);

                    currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                    markerOptions = new MarkerOptions();
                    markerOptions.position(currentLatLng);

                    // Only one user marker exists at a time; the previous one is removed before
                    // the new one is added.
                    if (userMarker != null) {
                        userMarker.remove();
                    }
                    Marker marker = aMap.addMarker(markerOptions);
                    userMarker = marker;
                    marker.setDraggable(true);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.user_loc_marker_icon)));
                    Log.e("当前位置：", amapLocation.getCity());
                    addressBuilder.setLength(0);
                    addressBuilder.append("[当前]" + amapLocation.getProvince() + amapLocation.getCity()+amapLocation.getDistrict()+amapLocation.getStreet()+amapLocation.getStreetNum());
                    currentPosition.setText(addressBuilder.toString());
                    city = amapLocation.getCity();
                    String strAddress = amapLocation.getDistrict();
                    String cityName = StringUtils.formatCityName(city, strAddress);

                    city_name.setText(cityName);


                    needLocate = false;

                }
            } else {
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapError", errorText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        LatLng position = cameraPosition.target;
        // Runs each time the camera settles and sends the new target to reverseGeocode, which
        // updates latitude, longitude and, on success, address.
        reverseGeocode(new LatLonPoint(position.latitude, position.longitude));

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (null != aMap) {
            // Resets the zoom to 15 on every resume once the map exists.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled here; the contact picker opens only when the first result
        // is granted.
        if (requestCode==1){
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }else{
                Toast.makeText(this, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initOther() {
        super.initOther();
        try {

            mKeywordText.addTextChangedListener(this);

            tipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position indexes tips, which lines up with the shown rows because both
                    // come from the same tipList in onGetInputtips.
                    selectedTip = tips.get(position);
                    currentPosition.setText(tips.get(position).getDistrict() + tips.get(position).getName());
                    // A tip without a point only updates the label; latitude and longitude keep
                    // their previous values.
                    if (selectedTip.getPoint() != null) {
                        latitude = selectedTip.getPoint().getLatitude();
                        longitude = selectedTip.getPoint().getLongitude();

                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                    }


                    dismissPopup();


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.city_ll).setOnClickListener(this);
        findViewById(R.id.location_img).setOnClickListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        // Blank or whitespace-only text sends no query and leaves the popup as it is.
        if (StringUtils.isNotEmpty(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();

            // A new query is sent on every change; the popup is opened once and stays open for
            // later results.
            if (!searchPopup.isShowing()) {
                showPopup();
            }


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            //自动补全输入窗口：
            tipData = new ArrayList<>();
            // Each tip becomes a row with name and district. The keys must match the from array
            // passed to SimpleAdapter.
            for (int i = 0; i < tipList.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", tipList.get(i).getName());
                map.put("address", tipList.get(i).getDistrict());
                tipData.add(map);
            }
            tipAdapter = new SimpleAdapter(getApplicationContext(), tipData, R.layout.item_search_address_layout, new String[]{"name", "address"}, new int[]{R.id.poi_field_id, R.id.poi_value_id});
            tipListView.setAdapter(tipAdapter);
            tipAdapter.notifyDataSetChanged();
            // tips is replaced together with the adapter, so item clicks index the list just
            // shown.
            tips.clear();
            tips.addAll(tipList);

        }else{
            ToastUtils.showErrorCode(getApplicationContext(),rCode);
        }
    }

    /**
     * 跳转到系统的联系人选择界面
     */
    private void pickContact() {
        Intent intent=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        //   这里我们只是为了获取返回值，此处就使用startActivityForResult();
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result (request code 233) that comes back with data is handled. The
        // new city limits later tip queries.
        if(requestCode == 233 && resultCode == RESULT_OK && data != null){
            city = data.getStringExtra("PICKED_CITY");
            city_name.setText(city);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm_btn:
                // Returns whatever address and coordinates are current; address may still be empty
                // if no reverse geocode has succeeded.
                AddrModel addrModel = new  AddrModel();
                addrModel.setAddr(address);
                addrModel.setLat(latitude);
                addrModel.setLng(longitude);
                Intent intent = new Intent();
                intent.putExtra("AddrModel", addrModel);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.city_ll:
                Intent citychoose = new Intent(this,CityPickerActivity.class);
                startActivityForResult(citychoose,233);
                break;
            case R.id.location_img:
                if (locationClient != null) {
                    // Sets needLocate again so the next fix redraws the user marker and labels.
                    // Nothing happens while the client is inactive.
                    needLocate = true;
                    locationClient.startLocation();
                }
                break;
        }
    }


}
