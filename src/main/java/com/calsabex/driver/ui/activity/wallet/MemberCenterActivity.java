/*
 * Shows membership tiers in a carousel and, for the tier in view, its perks and price options,
 * then lets the driver buy one by WeChat Pay, Alipay or account balance confirmed with an SMS
 * code. The presenter loads the tiers into memberList, and each tier selection (the first load or
 * a carousel swipe) refills powerList and priceList and resets selectedPrice and selectedId to -1.
 * Submit asks the presenter for the balance, and that callback fills and opens the payment popup,
 * whose pay button dispatches on the checked method. A successful balance payment, or the event
 * posted after Alipay reports success, records member status in AppPrefs and reloads the center.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.MemberPriceAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverMemberCenterBean;
import com.calsabex.driver.entity.MemberBalance;
import com.calsabex.driver.entity.PowerItemBean;
import com.calsabex.driver.entity.PriceItemBean;
import com.calsabex.driver.entity.WXPay;
import com.calsabex.driver.ui.activity.wallet.contract.MemberView;
import com.calsabex.driver.ui.activity.wallet.presenter.MemberPresenter;
import com.calsabex.driver.util.PayResult;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.GalleryLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心
 */
public class MemberCenterActivity extends BaseActivity<MemberPresenter> implements MemberView, View.OnClickListener, MemberPriceAdapter.MemberPriceItemListener {
    TextView titleText;
    ImageView leftImage;
    RecyclerView mainRecycler;
    /**
     * Bound to memberList, which is cleared and refilled in place and then notified, so the list
     * reference must stay the same one the adapter holds.
     */
    CommonQuickAdapter<DriverMemberCenterBean> memberAdapter;
    List<DriverMemberCenterBean> memberList;
    GalleryLayoutManager galleryManager;
    RecyclerView menuRecycler;
    /**
     * Perks and prices of the currently selected tier. They are refilled on each selection, and a
     * new priceAdapter is built around priceList each time.
     */
    List<PowerItemBean> powerList;
    CommonQuickAdapter<PowerItemBean> powerAdapter;
    RecyclerView payRecycler;
    List<PriceItemBean> priceList;
    MemberPriceAdapter priceAdapter;
    Button submitButton;
    //支付弹出
    PopupWindow payPopup;
    /**
     * Anchor view passed to showAtLocation when the payment popup opens.
     */
    RelativeLayout rootView;
    /**
     * Views inside the popup layout, bound in initPopup. They stay null until initPopup runs, so
     * initData must run before initOther attaches their listeners.
     */
    TextView balanceText;
    CheckBox balanceCheck;
    TextView balanceInsufficientText;
    CheckBox wechatCheck;
    CheckBox alipayCheck;
    TextView paymentButton;
    /**
     * Views of the verification dialog. They are rebound each time showVerifyDialog builds a new
     * dialog, and the countdown timer writes to whichever codeText was bound last.
     */
    EditText codeEdit;
    TextView codeText;
    //会员支付模块
    double selectedPrice = -1;
    int selectedId = -1;
    /**
     * Created in initData and started only when the code request succeeds.
     */
    CodeCountDownTimer verifyTimer;
    //微信支付
    IWXAPI wxApi;

    @Override
    public Object getLayout() {
        return R.layout.activity_menber_center;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Attached before initListener calls loadMemberCenter, so results can reach this view.
        presenter = new MemberPresenter(this);
        presenter.attachView(this);

        //注册微信
        registerWeChat();
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        titleText.setText("会员中心");
        mainRecycler = findViewById(R.id.mRecyclerView);
        menuRecycler = findViewById(R.id.mMenu_RecyclerView);
        payRecycler = findViewById(R.id.mPay_RecyclerView);
        submitButton = findViewById(R.id.submit_btn);
        rootView = findViewById(R.id.mRootView);
        //弹出支付
        initPopup();
        //会员列表
        galleryManager = new GalleryLayoutManager();
        galleryManager.attach(mainRecycler);
        mainRecycler.setLayoutManager(galleryManager);
        memberList = new ArrayList<>();
        // Each tier card loads its image from ossBaseUrl plus the item's path and shows the expiry
        // row only when an expiry time is present, e.g. an empty expireTime sets the row to GONE
        // so it takes no space.
        memberAdapter = new CommonQuickAdapter<DriverMemberCenterBean>(R.layout.item_member_layout, memberList) {
            @Override
            public void convertItem(BaseViewHolder helper, DriverMemberCenterBean item) {
                ImageView iconImage = helper.getView(R.id.mImageView);
                com.bumptech.glide.Glide.with(mContext).load(ApiEndpoints.ossBaseUrl + item.getImg())
                        .into(iconImage);
                TextView expireTimeText = helper.getView(R.id.expire_text);
                String expireTime = item.getExpireTime();
                if (StringUtils.isNotEmpty(expireTime)) {
                    expireTimeText.setText("到期时间：" + expireTime);
                    expireTimeText.setVisibility(View.VISIBLE);
                } else {
                    expireTimeText.setVisibility(View.GONE);
                }
            }
        };
        mainRecycler.setAdapter(memberAdapter);
        //权限列表
        powerList = new ArrayList<>();
        // Perks are laid out in two columns.
        menuRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // Each perk shows its title, detail and an icon loaded from ossBaseUrl plus the icon path.
        powerAdapter = new CommonQuickAdapter<PowerItemBean>(R.layout.item_member_power_layout, powerList) {
            @Override
            public void convertItem(BaseViewHolder helper, PowerItemBean item) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.detail, item.getDetail());
                ImageView image = helper.getView(R.id.icon);
                com.bumptech.glide.Glide.with(mContext).load(ApiEndpoints.ossBaseUrl + item.getIcon())
                        .into(image);
            }
        };
        menuRecycler.setAdapter(powerAdapter);
        //价格
        payRecycler.setLayoutManager(new LinearLayoutManager(context));
        // No adapter is attached to payRecycler here, so the price list stays empty until a tier
        // is selected.
        priceList = new ArrayList<>();
        // 60,000 ms total with a 1,000 ms tick, so the code link counts down in whole seconds from
        // about 60.
        verifyTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }


    @Override
    public void initListener() {
        // Only loads. The result arrives in onMemberInfoLoaded, which fills the lists.
        presenter.loadMemberCenter();
    }


    @Override
    public void initOther() {
        leftImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // paymentButton lives in the popup and is non-null only because initPopup ran in initData.
        paymentButton.setOnClickListener(this);
        mainRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Does the same rebuild as onMemberInfoLoaded for the tier at the swiped position. The
        // size check skips positions that are past the end of the current list.
        galleryManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            try {
                if (!memberList.isEmpty() && memberList.size() > position) {
                    DriverMemberCenterBean bean = memberList.get(position);
                    powerList.clear();
                    priceList.clear();
                    // Clearing the selection means a price or id picked under the previous tier is
                    // never paid for under this one.
                    selectedPrice = -1;
                    selectedId = -1;
                    if (bean != null) {
                        powerList.addAll(bean.getPowers());
                        powerAdapter.notifyDataSetChanged();
                        priceList.addAll(bean.getPrices());
                        priceAdapter = new MemberPriceAdapter(priceList, context, MemberCenterActivity.this);
                        payRecycler.setAdapter(priceAdapter);
                        priceAdapter.notifyDataSetChanged();
                        // Tiers that cannot be bought hide the submit button entirely.
                        if (bean.isCanBuy()) {
                            submitButton.setVisibility(View.VISIBLE);
                        } else {
                            submitButton.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The three listeners make the boxes act as one group: checking one unchecks the other
        // two. Unchecking re-checks nothing, so all three can end up unchecked, which the pay
        // button answers with a toast.
        balanceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                alipayCheck.setChecked(false);
                wechatCheck.setChecked(false);
            }
        });
        wechatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                alipayCheck.setChecked(false);
                balanceCheck.setChecked(false);
            }
        });
        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wechatCheck.setChecked(false);
                balanceCheck.setChecked(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.submit_btn: {
                // With no row tapped, the first price is used; e.g. prices [30, 90] and no tap
                // give 30.
                if (selectedPrice == -1 && !priceList.isEmpty()) {
                    selectedPrice = priceList.get(0).getPrice();
                }
                double price = selectedPrice;
                // -1 remains when priceList is empty, and a price of 0 is rejected the same way.
                if (price == -1 || price == 0) {
                    showToast("请选择购买期限");
                    return;
                }
                // The popup is not opened here. It opens from onMemberBalanceLoaded once the
                // balance arrives.
                presenter.getMemberBalance(price);
            }
            break;
            case R.id.payment_btn: {
                // Same fallback for the id. With an empty priceList it stays -1 and is passed on
                // as is.
                if (selectedId == -1 && !priceList.isEmpty()) {
                    selectedId = priceList.get(0).getId();
                }
                boolean isWechat = wechatCheck.isChecked();
                boolean isAlipay = alipayCheck.isChecked();
                boolean isBalance = balanceCheck.isChecked();
                // Checked in the order WeChat, Alipay, balance, and the checkbox listeners
                // normally leave at most one set.
                if (isWechat) {
                    presenter.loadWechatPay(selectedId);
                } else if (isAlipay) {
                    presenter.payMemberByAlipay(selectedId);
                } else if (isBalance) {
                    // The balance path needs an SMS code, so it goes through the dialog rather
                    // than calling the presenter directly.
                    showVerifyDialog();
                } else {
                    showToast("请选择支付方式");
                }
            }
            break;
            case R.id.verifiy_code_text:
                // Reached from the dialog's code link, which showVerifyDialog routes to this
                // listener.
                presenter.requestPaymentCode();
                break;
            case R.id.service_tarms: {
                openActivity(ServiceTermsActivity.class);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        switch (event.getId()) {
            // Event 179 is the one payHandler posts after an Alipay success status. The handler
            // closes the popup, records member status and reloads after 1,000 ms, posted through
            // titleText so the reload runs on the UI thread.
            case 179:
                requestAppPermissions();
                AppPrefs.setMemberStatus(1);
                AppPrefs.setMemberVisible(false);
                LogUtil2.info("Member", "会员购买成功");
                titleText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMemberCenter();
                    }
                }, 1000);
                break;
        }
    }


    @Override
    public void onMemberInfoLoaded(AppBeans<DriverMemberCenterBean> appBeans) {
        // A failed response is ignored without any message.
        if (appBeans.isSuccess()) {
            memberList.clear();
            memberList.addAll(appBeans.getContent());
            memberAdapter.notifyDataSetChanged();
            // Preselects the first tier with the same reset and rebuild as the carousel listener.
            if (!memberList.isEmpty() && memberList.size() > 0) {
                DriverMemberCenterBean bean = memberList.get(0);
                powerList.clear();
                priceList.clear();
                selectedPrice = -1;
                selectedId = -1;
                if (bean != null) {
                    powerList.addAll(bean.getPowers());
                    powerAdapter.notifyDataSetChanged();
                    priceList.addAll(bean.getPrices());
                    priceAdapter = new MemberPriceAdapter(priceList, context, MemberCenterActivity.this);
                    payRecycler.setAdapter(priceAdapter);
                    priceAdapter.notifyDataSetChanged();
                    if (bean.isCanBuy()) {
                        submitButton.setVisibility(View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    @Override
    public void onPriceItemClick(View view, int postion) {
        // Marks every key from 0 to the map's size minus one unchecked, then checks only the
        // tapped row, so exactly one row shows as selected.
        for (int i = 0; i < priceAdapter.getCheckedMap().size(); i++) {
            priceAdapter.getCheckedMap().put(i, false);
        }
        //保存选择状态
        priceAdapter.getCheckedMap().put(postion, true);
        // These values drive both the submit check and the id sent by the pay button.
        selectedPrice = priceList.get(postion).getPrice();
        selectedId = priceList.get(postion).getId();
        priceAdapter.notifyDataSetChanged();
    }

    //支付Pop
    private void initPopup() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_paytype_layout, null);
        // Full width, content height, and focusable (the last argument).
        payPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payPopup.setContentView(view);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity, undoing the 0.5 dimming applied by showPopup.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1f, MemberCenterActivity.this);
            }
        });
        balanceText = view.findViewById(R.id.balance_text);
        balanceCheck = view.findViewById(R.id.cb_balance);
        balanceInsufficientText = view.findViewById(R.id.balance_insufficient);
        wechatCheck = view.findViewById(R.id.cb_wechat);
        alipayCheck = view.findViewById(R.id.cb_alipay);
        paymentButton = view.findViewById(R.id.payment_btn);
        // WeChat is the preselected payment method.
        wechatCheck.setChecked(true);
        view.findViewById(R.id.service_tarms).setOnClickListener(this);
    }

    // 关闭支付弹窗
    private void requestAppPermissions() {
        // Does nothing when the popup is not showing, so callers may invoke it unconditionally.
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    //显示POP
    private void showPopup(View view) {
        // Slides the popup to the bottom of rootView's window and dims the rest of the screen.
        payPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置背景透明
        WindowUtil.setWindowAlpha(0.5f, MemberCenterActivity.this);
    }

    @Override
    public void onMemberBalanceLoaded(AppBean<MemberBalance> appBean) {
        if (appBean.isSuccess()) {
            MemberBalance content = appBean.getContent();
            balanceText.setText("余额支付（￥" + content.getBalance() + "）");
            // Status 1 hides the balance option and shows the insufficient-balance note instead.
            if (content.getStatus() == 1) {
                balanceCheck.setVisibility(View.GONE);
                balanceInsufficientText.setVisibility(View.VISIBLE);
            } else {
                balanceCheck.setVisibility(View.VISIBLE);
                balanceInsufficientText.setVisibility(View.GONE);
            }
            // Acts as a toggle: if the popup is already open, this response closes it instead.
            if (!payPopup.isShowing()) {
                showPopup(rootView);
            } else {
                requestAppPermissions();
            }
        } else {
            showToast(appBean.getMessage());
        }
    }

    //显示验证码
    private void showVerifyDialog() {
        // Closes the payment popup before the dialog appears.
        requestAppPermissions();
        final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
        @SuppressLint("InflateParams") final View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_verification_code_layout, null);
        TextView content = view1.findViewById(R.id.dialog_content);
        String phone = AppPrefs.getTelephone();
        // Masks numbers longer than 8 characters as the first 3 digits, "****", then the last 4;
        // e.g. 12345678901 becomes 123****8901.
        if (StringUtils.isNotEmpty(phone) && phone.length() > 8) {
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        content.setText("短信接收手机号 " + phone);
        codeEdit = view1.findViewById(R.id.verifiy_code_et);
        codeText = view1.findViewById(R.id.verifiy_code_text);
        codeText.setOnClickListener(this);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(false);
        Button btnCancel = view1.findViewById(R.id.negativeButton);
        btnCancel.setClickable(true);
        Button btnOk = view1.findViewById(R.id.positiveButton);
        btnOk.setClickable(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty code, the method shows a toast and leaves the dialog open.
                String code = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // The result arrives in onBalancePayResult.
                presenter.payMemberByBalance(selectedId, code);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 78% of the screen width; e.g. 1080 px gives 842 px after truncation.
        params.width = (int) (WindowUtil.getScreenWidth(context) * 0.78);
        window.setAttributes(params);
        dialog.show();
    }

    @Override
    public void onBalancePayResult(AppBean appBean) {
        // On success, closes the popup, stops the countdown and reloads the tiers. The server
        // message is toasted in every case.
        if (appBean.isSuccess()) {
            AppPrefs.setMemberStatus(1);
            AppPrefs.setMemberVisible(false);
            requestAppPermissions();
            verifyTimer.cancel();
            presenter.loadMemberCenter();
        }
        showToast(appBean.getMessage());
    }

    @Override
    public void onPayCodeResult(AppBean appBean) {
        if (appBean.isSuccess()) {
            // The countdown starts only after the server confirms that the code was sent.
            verifyTimer.start();
        }
        showToast(appBean.getMessage());
    }

    /**
     * Created with the construction thread's looper, so results sent from the Alipay worker thread
     * are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // msg.obj is the map returned by payV2 in payAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil2.debug("Pay", "Pay:" + payResult.getResult());
                    // Only status "9000" counts as success, and success posts event 179, which
                    // onEvent handles.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventMessage(179));
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void payAlipay(String params) {
        final String orderInfo = params;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 is called on its own thread, and its result map returns to the handler
                // under what 1001.
                PayTask alipay = new PayTask(MemberCenterActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //支付宝支付
    @Override
    public void onAlipayPayLoaded(AppBean<String> appBean) {
        if (appBean.isSuccess()) {
            // The content string is the order info handed to payV2.
            payAlipay(appBean.getContent());
        } else {
            showToast(appBean.getMessage());
        }
    }

    //微信支付
    private void registerWeChat() {
        // Registers the app with WeChat from initData, before any PayReq can be sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onWechatPayLoaded(AppBean<WXPay> appBean) {
        if (appBean.isSuccess()) {
            // Every PayReq field is copied from the server's WXPay response.
            PayReq request = new PayReq();
            request.appId = appBean.getContent().getAppid();
            request.nonceStr = appBean.getContent().getNoncestr();
            request.packageValue = appBean.getContent().getPackageX();
            request.partnerId = appBean.getContent().getPartnerid();
            request.prepayId = appBean.getContent().getPrepayid();
            request.sign = appBean.getContent().getSign();
            request.timeStamp = appBean.getContent().getTimestamp();
            wxApi.sendReq(request);
        } else {
            showToast(appBean.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the dialog's views after the activity is
        // gone.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    //验证码
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the code link becomes clickable again with the "重新验证" text.
            codeText.setText("重新验证");
            codeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the link unclickable while running and shows whole seconds left; e.g. 45,000
            // ms shows "45S".
            codeText.setClickable(false);
            codeText.setText(millisUntilFinished / 1000 + "S");
        }
    }
}
