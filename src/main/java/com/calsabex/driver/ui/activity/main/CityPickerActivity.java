/*
 * Lets a user pick a city from a server-supplied list, with keyword search and a device-located
 * city entry, and hands the pick back to the calling screen through setResult. initData reads the
 * city type from the intent, builds the adapters and starts the full-list load, binds the views,
 * then sets up a one-shot location request that starts at once below Android 6.0 or only after the
 * runtime permission check. Adapter creation must run before initViews, which attaches those
 * adapters to the list views. Each non-empty search edit posts its own request, and the full list
 * and the search share the bizCities buffer. A pick from either list goes through returnResult,
 * which finishes the screen.
 */
package com.calsabex.driver.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calsabex.driver.callback.PermissionCallback;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.CityListAdapter;
import com.calsabex.driver.adapter.CitySearchAdapter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizCity;
import com.calsabex.driver.entity.City;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.PinyinUtil;
import com.calsabex.driver.widget.SideLetterBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 切换城市的activity
 */
public class CityPickerActivity extends BaseActivity implements CityListAdapter.CityListListener,
        View.OnClickListener, PermissionCallback {

    /**
     * Requested together: any one denial, storage or phone state included, sends the flow to
     * onPermissionDenied even if location was granted.
     */
    protected final String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Set in requestPermissions, which initData passes this activity to;
     * onRequestPermissionsResult relies on it having been set first.
     */
    private PermissionCallback permissionCallback;

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own permission dialog.
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION_CODE = 2333;

    /**
     * Keeps input order and returns an empty list when every permission is already granted.
     */
    private List<String> getMissingPermissions(final Activity activity, final String... permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    private ListView cityListView;
    private ListView searchListView;
    private List<City> cities;
    private CityListAdapter cityAdapter;
    private CitySearchAdapter searchAdapter;
    private EditText searchEditText;
    private ImageView clearButton;
    private TextView cancelButton;
    private ViewGroup emptyView;
    private SideLetterBar sideLetterBar;
    private AMapLocationClient locationClient;

    /**
     * One list instance, cleared and refilled on each search and handed to
     * searchAdapter.updateCities.
     */
    private List<City> searchResults = new ArrayList<>();//过滤后的城市
    /**
     * Still "" when loadCities builds its request, because the text watcher is registered only
     * later in initViews.
     */
    private String keyword = "";

    /**
     * The caller reads extras "PICKED_CITY" and "CityId" from the RESULT_OK intent.
     */
    private void returnResult(String city, int cityId) {
        Intent data = new Intent();
        data.putExtra("PICKED_CITY", city);
        data.putExtra("CityId", cityId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds the full city list and both adapters and starts the initial load; it does not request
     * permissions.
     */
    private void requestAppPermissions() {
        cities = new ArrayList<>();
        City city = new City();
        // A blank City takes index 0, so server cities appended later start at index 1.
        cities.add(city);
        cityAdapter = new CityListAdapter(this, cities);
        // The adapter gets this anonymous listener, not the activity, so the activity's own
        // onCityClick and onLocateRetry are not the ones it is given.
        cityAdapter.setOnCityClickListener(new CityListAdapter.CityListListener() {
            @Override
            public void onCityClick(String city, int cityId) {
                returnResult(city, cityId);
            }

            @Override
            public void onLocateRetry() {
                // Sets state 111 before restarting the one-shot location, whose listener then
                // replaces it with 888 or 666.
                cityAdapter.setLocateState(111, null);
                locationClient.startLocation();
            }
        });
        // Starts with no data; updateCities fills it from searchResults.
        searchAdapter = new CitySearchAdapter(this, null);
        loadCities();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call, which is why a retry must call startLocation again.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location leaves the located-city item in whatever state it already shows.
                if (aMapLocation != null) {
                    // Error code 0 passes 888 with the city name; any other code passes 666 with
                    // null.
                    if (aMapLocation.getErrorCode() == 0) {
                        String address = aMapLocation.getCity();
                        cityAdapter.setLocateState(888, address);
                    } else {
                        cityAdapter.setLocateState(666, null);
                    }
                }
            }
        });
    }

    private void initViews() {
        cityListView = findViewById(R.id.listview_all_city);
        cityListView.setAdapter(cityAdapter);
        TextView overlay = findViewById(R.id.tv_letter_overlay);
        sideLetterBar = findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(overlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the touched letter to a row index and the list jumps to it.
                int position = cityAdapter.getPositionForLetter(letter);
                cityListView.setSelection(position);
            }
        });

        searchEditText = findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the search views and sends no request; each non-empty edit
                // posts a new request, and whichever response arrives last decides what is shown.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    searchListView.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchListView.setVisibility(View.VISIBLE);//这里筛选城市
                    HttpClient.builder()
                            .url("driver/driverVehicle/cities")
                            .params("keyword", keyword)
                            .params("status", Integer.valueOf(cityType))
                            .success(new SuccessCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    AppBeans<BizCity> appBeans = JSON.parseObject(response, new TypeReference<AppBeans<BizCity>>() {
                                    });
                                    if (appBeans != null) {
                                        if (appBeans.isSuccess()) {
                                            // Clearing here empties the buffer that loadCities
                                            // also fills; the full list in cities is untouched
                                            // because it holds separate City copies.
                                            bizCities.clear();
                                            bizCities.addAll(appBeans.getContent());
                                            // A fresh Locale.CHINA collator orders the names
                                            // before they are turned into City objects.
                                            Collections.sort(bizCities, new Comparator<BizCity>() {
                                                @Override
                                                public int compare(BizCity bizCity1, BizCity bizCity2) {
                                                    return Collator.getInstance(Locale.CHINA).compare(bizCity1.getCity(), bizCity2.getCity());
                                                }
                                            });
                                            searchResults.clear();
                                            for (BizCity bizCity : bizCities) {
                                                City city = new City();
                                                city.setId(bizCity.getId());
                                                city.setName(bizCity.getCity());
                                                city.setPinyin(PinyinUtil.toPinyin(bizCity.getCity()));
                                                // Reads the keyword field when the response arrives,
                                                // so a later edit is what gets checked; if it fails
                                                // StringUtils.isValid, no city is added and the
                                                // empty view shows.
                                                if (StringUtils.isValid(keyword)) {
                                                    searchResults.add(city);
                                                }
                                            }
                                            // In the empty branch the adapter is not updated
                                            // again; it still holds the same list instance that
                                            // was cleared right after post().
                                            if (searchResults == null || searchResults.size() == 0) {
                                                emptyView.setVisibility(View.VISIBLE);
                                            } else {
                                                emptyView.setVisibility(View.GONE);
                                                searchAdapter.updateCities(searchResults);
                                            }
                                        } else {
                                            showToast(appBeans.getMessage());
                                        }
                                    }
                                    // Notifies the full-list adapter even when the request failed
                                    // or parsed to null.
                                    cityAdapter.notifyDataSetChanged();
                                }
                            }).build().post();

                    // This runs right after post() returns. It clears the previous results; the
                    // callback shows the new ones or the empty view.
                    searchResults.clear();
                    emptyView.setVisibility(View.GONE);
                    searchAdapter.updateCities(searchResults);
                }
            }
        });
        // These views are looked up after the watcher is registered; the watcher touches them only
        // when the text changes later.
        emptyView = findViewById(R.id.empty_view);

        searchListView = findViewById(R.id.listview_search_result);
        searchListView.setAdapter(searchAdapter);

        searchListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both name and id come from the search adapter's row at the clicked position.
                returnResult(searchAdapter.getItem(position).getName(), searchAdapter.getItem(position).getId());
            }
        });
        clearButton = findViewById(R.id.iv_search_clear);
        cancelButton = findViewById(R.id.tv_search_cancel);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Sorted server cities, shared by the initial load and every search response.
     */
    private List<BizCity> bizCities = new ArrayList<>();
    /**
     * From intent extra "CITY_TYPE", default 0, sent to the server as the "status" parameter.
     */
    int cityType;

    /**
     * Unlike search, passes loader(this) to the request, and it appends to bizCities and cities
     * without clearing either.
     */
    private void loadCities() {
        HttpClient.builder()
                .url("driver/driverVehicle/cities")
                .params("keyword", keyword)
                .params("status", Integer.valueOf(cityType))
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBeans<BizCity> appBeans = JSON.parseObject(response, new TypeReference<AppBeans<BizCity>>() {
                        });
                        if (appBeans != null) {
                            if (appBeans.isSuccess()) {
                                bizCities.addAll(appBeans.getContent());
                                Collections.sort(bizCities, new Comparator<BizCity>() {
                                    @Override
                                    public int compare(BizCity bizCity1, BizCity bizCity2) {
                                        return Collator.getInstance(Locale.CHINA).compare(bizCity1.getCity(), bizCity2.getCity());
                                    }
                                });
                                for (BizCity bizCity : bizCities) {
                                    City city = new City();
                                    city.setId(bizCity.getId());
                                    city.setName(bizCity.getCity());
                                    city.setPinyin(PinyinUtil.toPinyin(bizCity.getCity()));
                                    // Appended after the blank index-0 entry in the sorted server
                                    // order, the same order the side letter bar searches.
                                    cities.add(city);
                                }
                            } else {
                                showToast(appBeans.getMessage());
                            }
                        }
                        // Runs on success, on server error (after the toast) and on a null parse
                        // alike.
                        cityAdapter.notifyDataSetChanged();
                    }
                }).build().post();
    }

    @Override
    public Object getLayout() {
        return R.layout.cp_activity_city_list;
    }

    /**
     * 1、加载城市列表
     * 2、申请定位权限
     * 3、开启定位，定位结束后刷新城市列表上面的定位状态item
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        // Must be read before requestAppPermissions, whose load request sends it.
        cityType = getIntent().getIntExtra("CITY_TYPE", 0);
        requestAppPermissions();
        initViews();
        initLocation();
        // Below API 23 permissions are granted at install time, so location starts without a
        // prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locationClient.startLocation();
        } else {
            // This activity serves as both the activity and the callback.
            requestPermissions(this, permissions, this);
        }
    }

    /**
     * Called once permissions are confirmed, either directly by requestPermissions or after the
     * dialog.
     */
    @Override
    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * Empty because the adapter uses the anonymous listener set in requestAppPermissions.
     */
    @Override
    public void onCityClick(String city, int cityId) {

    }

    @Override
    public void onLocateRetry() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Setting "" also fires afterTextChanged with an empty keyword, which hides the
                // same views.
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                break;
            case R.id.tv_search_cancel:
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A null activity returns without calling the callback, so location never starts.
     */
    public void requestPermissions(Activity activity, final String[] permissions, PermissionCallback callBack) {
        if (activity == null) {
            return;
        }
        this.permissionCallback = callBack;
        List<String> missingPermissions = getMissingPermissions(activity, permissions);
        if (!missingPermissions.isEmpty()) {
            // Asks for the whole array, not just missing ones, and uses this activity rather than
            // the activity argument.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ACCESS_FINE_LOCATION_CODE);
        } else {
            // Everything already granted: location starts with no dialog.
            permissionCallback.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ACCESS_FINE_LOCATION_CODE) {
            List<String> deniedList = new ArrayList<>();
            // grantResults[i] answers permissions[i]; an empty result array leaves deniedList
            // empty and so starts location.
            for (int i = 0, size = grantResults.length; i < size; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
            if (deniedList.size() > 0) {
                permissionCallback.onPermissionDenied(deniedList);
            } else {
                permissionCallback.startLocation();
            }

        }
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // Fires for any denied entry in the array, after which the located-city item gets state
        // 666 and location is never started.
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
        cityAdapter.setLocateState(666, null);
    }

    @Override
    protected void onDestroy() {
        // Null when the screen is destroyed before initData created the client; stopping precedes
        // releasing it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
