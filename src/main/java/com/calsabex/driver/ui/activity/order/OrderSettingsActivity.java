/*
 * Edits a driver's order-listening preferences: an on/off switch, order type, range, destination
 * address and a time window. initData wires the views, a date-time picker and a range grid with
 * the fixed options 3, 5, 8 and 10. initListener asks the presenter for the stored setting, and
 * onListenerSettingLoaded copies it into fields and views through fillSettings. User edits update
 * those fields. The save button or a switch toggle runs submitSettings, which requires the address
 * and both times to be filled, builds a key-value map and passes it to
 * presenter.updateListenerSetting. onListenerSaved shows a success toast only for saves started by
 * the button.
 */
package com.calsabex.driver.ui.activity.order;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.KilometreAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AddrModel;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverListenerSetting;
import com.calsabex.driver.ui.activity.main.ChooseAddrActivity;
import com.calsabex.driver.ui.activity.order.contract.ListenerView;
import com.calsabex.driver.ui.activity.order.presenter.ListenerSettingPresenter;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.datepicker.DateTimePicker;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public class OrderSettingsActivity extends BaseActivity<ListenerSettingPresenter> implements ListenerView, View.OnClickListener {
    TextView titleName;
    ToggleButton orderSwitch;
    RadioGroup typeGroup;
    EditText destAddr;
    TextView startTimeView;
    TextView finishTimeView;
    RadioButton rbAll;
    RadioButton rbRealtime;
    RadioButton rbAppointment;
    GridView rangeGrid;
    Button saveButton;
    TextView rightText;
    //听单状态
    private int listenStatus = 0;
    //服务类型
    private String listenerType = "";
    //服务区域
    private int listenerRange = 0;
    //服务设置状态
    private int preferenceStatus = 0;
    //接单偏好
    private String preferenceOrderType = "1,2";
    //目的地址经纬度
    private String dimAddrLat = "";
    /**
     * Coordinates are kept as strings, either from the loaded setting or from String.valueOf on
     * the chosen address, and are sent unchanged.
     */
    private String dimAddrLng = "";

    /**
     * Set from the loaded setting and the time dialogs. submitSettings sends the text of the time
     * views instead of these fields.
     */
    private String startTime, finishTime;

    private DateTimePicker timePicker;
    /**
     * Chooses which view the picker callback writes to: 0 writes the start view, any other value
     * writes the finish view.
     */
    private int pickTarget = 0;
    /**
     * The current hour and minute, taken once in initData and used as the starting value of both
     * time dialogs.
     */
    private int hour, minute;

    private Calendar calendar = null;


    KilometreAdapter rangeAdapter;
    /**
     * A grid cell's position is its index in this list, which is how clicks and fillSettings
     * translate between positions and range values.
     */
    List<Integer> rangeOptions = new ArrayList<>();


    @Override
    public Object getLayout() {
        return R.layout.activity_order_settings;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created and attached before initListener, which loads the stored setting through it.
        presenter = new ListenerSettingPresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        orderSwitch = findViewById(R.id.orderSetting);
        typeGroup = findViewById(R.id.mRadioGroup);
        destAddr = findViewById(R.id.destAddr);
        startTimeView = findViewById(R.id.start_time);
        finishTimeView = findViewById(R.id.finish_time);
        rbAll = findViewById(R.id.rb_all);
        rbRealtime = findViewById(R.id.rb_realtime);
        rbAppointment = findViewById(R.id.rb_appointment);
        rangeGrid = findViewById(R.id.mGridView);
        saveButton = findViewById(R.id.save_btn);
        rightText = findViewById(R.id.right_text);
        titleName.setText("接单设置");
        rightText.setText(R.string.setting_need_know);
        rightText.setVisibility(View.VISIBLE);
        //获取时间
        calendar = calendar.getInstance();
        hour = calendar.get(calendar.HOUR_OF_DAY);
        minute = calendar.get(calendar.MINUTE);

        //初始化时间控件
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The current moment formatted this way is the picker's lower bound; the fixed string
        // passed after it is the upper bound.
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String start = sdf2.format(new Date(System.currentTimeMillis()));
        timePicker = new DateTimePicker(this, new DateTimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelected(long time) {
                // The selected time is shown as HH:mm in the target view.
                TextView textView = pickTarget == 0 ? startTimeView : finishTimeView;
                textView.setText(sdf.format(time));
            }
        }, start, "2027-12-31 23:59");
        timePicker.setCancelable(true);
        timePicker.showSpecificTime(true);
        timePicker.setScrollLoop(true);
        timePicker.setCanShowAnim(true);


        // Order matters: fillSettings finds the selected index by value, and grid clicks map index
        // back to value.
        rangeOptions.add(3);
        rangeOptions.add(5);
        rangeOptions.add(8);
        rangeOptions.add(10);
        rangeAdapter = new KilometreAdapter(rangeOptions, this);
        rangeGrid.setAdapter(rangeAdapter);
    }

    @Override
    public void onListenerSettingLoaded(AppBean<DriverListenerSetting> result) {
        // A null result is ignored silently. A failed result only shows its message and leaves the
        // fields as they were.
        if (result != null) {
            if (result.isSuccess()) {
                fillSettings(result.getContent());
            } else {
                showToast(result.getMessage());
            }
        }
    }

    private void fillSettings(final DriverListenerSetting setting) {
        // A null setting leaves every field at its default.
        if (setting == null) {
            return;
        }
        try {
            // The switch is set before the address and times are filled below. If its listener is
            // already attached while those views are empty, requestAppPermissions fails and no
            // save is sent.
            if (setting.getPreferenceStatus() == 0) {
                orderSwitch.setChecked(false);
            } else {
                orderSwitch.setChecked(true);
            }
            listenStatus = setting.getListenStatus();
            listenerType = setting.getListenerType();
            listenerRange = setting.getListenerRange();
            preferenceStatus = setting.getPreferenceStatus();
            preferenceOrderType = setting.getPreferenceOrderType();
            dimAddrLat = setting.getDimAddrLat();
            dimAddrLng = setting.getDimAddrLng();

            startTime = setting.getStartTime();
            finishTime = setting.getEndTime();

            // A null address shows as empty text; otherwise the value is converted to a string.
            destAddr.setText(setting.getDimAddr() == null ? "" : "" + setting.getDimAddr());
            startTimeView.setText(setting.getStartTime());
            finishTimeView.setText(setting.getEndTime());

            // Selects the option equal to the stored range; for example, 8 selects index 2. A
            // value not in the list changes no selection.
            for (int i = 0; i < rangeOptions.size(); i++) {
                if (listenerRange == rangeOptions.get(i)) {
                    rangeAdapter.setSelected(i);
                    rangeAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // Any value containing "1,2" selects All, exactly "1" selects Realtime and exactly "2"
            // selects Appointment. Any other value returns without checking a radio button.
            String orderType = setting.getPreferenceOrderType();
            if (orderType.contains("1,2")) {
                rbAll.setChecked(true);
            } else if (orderType.equals("1")) {
                rbRealtime.setChecked(true);
            } else if (orderType.equals("2")) {
                rbAppointment.setChecked(true);
            } else {
                return;
            }

        } catch (Exception e) {
            // Any exception is only printed, so the fields assigned before the failure keep their
            // new values.
            e.printStackTrace();
        }
    }

    /**
     * 检查地址和时间是否已填写，已填写则启用保存按钮
     */
    private boolean requestAppPermissions() {
        // The address is tested untrimmed and the times trimmed, and the check stops at the first
        // empty value. On success the save button is enabled; on failure it is not disabled.
        if (StringUtils.isEmpty(destAddr.getText().toString())) {
            return false;
        }
        if (StringUtils.isEmpty(startTimeView.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.isEmpty(finishTimeView.getText().toString().trim())) {
            return false;
        }
        saveButton.setEnabled(true);
        return true;
    }

    /**
     * Set to 1 by the save button and cleared after a successful save, so switch-triggered saves
     * do not show the success toast.
     */
    private int saveRequested = 0;

    private void submitSettings() {
        // Nothing is sent unless the address and both times are present.
        if (!requestAppPermissions()) {
            showToast("请完善信息");
            return;
        }
        String dimAddr = destAddr.getText().toString().trim();
        listenerType = "";

        // The checked radio button overrides preferenceOrderType. If none is checked, the previous
        // value is kept.
        if (rbAll.isChecked()) {
            preferenceOrderType = "1,2";
        }
        if (rbRealtime.isChecked()) {
            preferenceOrderType = "1";
        }
        if (rbAppointment.isChecked()) {
            preferenceOrderType = "2";
        }
        if (listenerType.length() > 0) {
            listenerType = listenerType.substring(0, listenerType.length() - 1);
        }
        // The times come from the view text, so a loaded time or a dialog choice is sent as
        // displayed.
        String start = startTimeView.getText().toString().trim();
        String end = finishTimeView.getText().toString().trim();
        // Keys are the names passed to updateListenerSetting. Values mix ints and strings taken
        // from the fields and the views.
        WeakHashMap<String, Object> setting = new WeakHashMap<>();
        setting.put("driverId", UserSession.getUserId());
        setting.put("listenStatus", listenStatus);
        setting.put("listenerType", listenerType);
        setting.put("listenerRange", listenerRange);
        setting.put("preferenceStatus", preferenceStatus);
        setting.put("preferenceOrderType", preferenceOrderType);
        setting.put("dimAddr", dimAddr);
        setting.put("startTime", start);
        setting.put("endTime", end);
        setting.put("dimAddrLat", dimAddrLat);
        setting.put("dimAddrLng", dimAddrLng);
        presenter.updateListenerSetting(setting);
    }

    @Override
    public void onListenerSaved(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Only saves started by the save button show the success toast.
                if (saveRequested == 1) {
                    ToastUtils.show(context, "保存成功");
                }
                saveRequested = 0;
            } else {
                showToast(result.getMessage());
            }
        }
    }

    @Override
    public void initListener() {
        // Starts the async load. Its result arrives in onListenerSettingLoaded.
        presenter.loadListenerSetting();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.destAddr).setOnClickListener(this);
        findViewById(R.id.start_time).setOnClickListener(this);
        findViewById(R.id.finish_time).setOnClickListener(this);
        findViewById(R.id.order_detection_rl).setOnClickListener(this);
        rightText.setOnClickListener(this);
        orderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A toggle is saved right away only when the address and times are filled.
                // Otherwise the switch moves, but preferenceStatus stays unchanged and nothing is
                // sent.
                if (requestAppPermissions()) {
                    preferenceStatus = b ? 1 : 0;
                    submitSettings();
                }
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Selections only update the field. They are sent on the next submitSettings, and
                // unknown ids leave the field unchanged.
                switch (i) {
                    case R.id.rb_all:
                        preferenceOrderType = "1,2";
                        break;
                    case R.id.rb_realtime:
                        preferenceOrderType = "1";
                        break;
                    case R.id.rb_appointment:
                        preferenceOrderType = "2";
                        break;
                }
            }
        });
        rangeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index maps into the options; for example, tapping the second cell sets the
                // range to 5.
                listenerRange = rangeOptions.get(i);
                rangeAdapter.setSelected(i);
                rangeAdapter.notifyDataSetChanged();
                updateSaveButton();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when opening ChooseAddrActivity below. Cancelled results
        // and results without data are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            AddrModel addrModel = (AddrModel) data.getSerializableExtra("AddrModel");
            if (addrModel != null) {
                destAddr.setText("" + addrModel.getAddr());
                dimAddrLat = String.valueOf(addrModel.getLat());
                dimAddrLng = String.valueOf(addrModel.getLng());
                updateSaveButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.destAddr:
                Intent intent = new Intent(this, ChooseAddrActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.start_time:
                // Both dialogs open at the hour and minute captured in initData and use 24-hour
                // mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Hour and minute are formatted through DateUtil and joined with a
                                // colon. The result is written to the activity title, the start
                                // view and the startTime field.
                                String time = DateUtil.padTwoDigits(hourOfDay) + ":" + DateUtil.padDigitsTwo(minute);
                                setTitle(time);
                                startTimeView.setText(time);
                                updateSaveButton();
                                startTime = time;
                            }
                        }, hour, minute, true);
                timePickerDialog.show();
                break;
            case R.id.finish_time:
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                String time = DateUtil.padTwoDigits(hourOfDay) + ":" + DateUtil.padDigitsTwo(minute);
                                setTitle(time);
                                finishTimeView.setText(time);
                                updateSaveButton();
                                finishTime = time;
                            }
                        }, hour, minute, true);
                timePickerDialog2.show();
                break;
            case R.id.save_btn:
                // Marks this as a button save before submitting, so onListenerSaved shows the
                // toast.
                saveRequested = 1;
                submitSettings();
                break;
            case R.id.right_text:
                // Opens a dialog at 80% of the screen width that shows ApiEndpoints.settingUrl in
                // a WebView. It does not close on outside taps; only the close image dismisses it.
                TDialog.Builder builder = new TDialog.Builder(getSupportFragmentManager());
                builder.setLayoutRes(R.layout.dialog_setting_know);
                builder.setScreenWidthAspect(context, 0.8f);
                builder.setCancelableOutside(false);
                builder.setOnBindViewListener(new com.timmy.tdialog.listener.OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        WebView webView = bindViewHolder.getView(R.id.mWebView);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setBuiltInZoomControls(true);
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            webSettings.setMixedContentMode(0);
                        }
                        webView.loadUrl(ApiEndpoints.settingUrl);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                    }
                });
                builder.addOnClickListener(new int[]{R.id.close_img});
                builder.setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.close_img) {
                            tDialog.dismiss();
                        }
                    }
                });
                builder.create().show();
                break;
            case R.id.order_detection_rl:
                startActivity(new Intent(this, OrderDetectionActivity.class));
                break;
        }
    }

    /**
     * Only restyles the button once the address and times are filled. It never reverts the style.
     */
    private void updateSaveButton() {
        if (requestAppPermissions()) {
            saveButton.setBackgroundResource(R.drawable.red_bg_btn);
            saveButton.setTextColor(ContextCompat.getColor(OrderSettingsActivity.this, R.color.white));
        }
    }
}
