/*
 * Shows the driver's personal center: a grid of shortcut tiles, scores with trend icons, today's
 * order and income figures, membership details and a banner for a banned account. Profile JSON is
 * read from SharedPreferences in initData, and each later reply that reaches showMessage is cached
 * and shown again through parseDriverInfo and bindDriverInfo. The presenter's other replies come
 * back through the PersonCenterView callbacks. showTeam can add the dispatch tile, showCloseDetail
 * stores the appeal data used by the banner click, and showStickerList opens a sticker page.
 * showUpdateResult runs the two-step dispatch popup, using pendingAction to remember which step
 * made the request. The view fields are assigned by PersonCenterActivity_ViewBinding.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.StatusBarHelper;
import com.calsabex.driver.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.entity.PersonFunction;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.WalletPresenter;
import com.calsabex.driver.ui.activity.my.view.PersonCenterView;
import com.calsabex.driver.ui.activity.order.MyOrderActivity;
import com.calsabex.driver.ui.activity.order.OrderSettingsActivity;
import com.calsabex.driver.ui.activity.wallet.MemberCenterActivity;
import com.calsabex.driver.ui.activity.wallet.WalletActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * @Desc: 个人中心
 */

public class PersonCenterActivity extends BaseActivity<WalletPresenter> implements PersonCenterView, View.OnClickListener {

    /**
     * Anchor view that showPopup centers the dispatch popup on.
     */
    LinearLayout mRootLayout;
    RecyclerView mRecyclerView;

    RoundImageView headerImg;
    /**
     * 信用积分
     */
    TextView creditPointTv;
    TextView punctualityTv;
    /**
     * 星级评分
     */
    TextView starScoreTv;
    TextView tradeRateTv;
    TextView currentDayBizOrderAmountTv;
    TextView currentDayIncomeTv;

    /**
     * 司机昵称
     */
    TextView usernameTv;
    /**
     * 电话号码
     */
    TextView telephoneTv;
    LinearLayout accout_closure_ll;
    TextView deblocking_text;
    TextView operating_points_text;
    ImageView member_icon;
    TextView member_text;
    TextView member_day;

    ImageView punctuality_img;
    ImageView star_score_img;
    ImageView tradeRate_img;
    ImageView operating_points_img;

    /**
     * Tile list backing the grid. Its order is the on-screen order, and each entry's code, not its
     * index, picks the action in jumpToFunction.
     */
    List<PersonFunction> functionList;
    CommonQuickAdapter functionAdapter;
    /**
     * Built once in initPopup and reused for every dispatch confirmation, so show and dismiss only
     * toggle it.
     */
    PopupWindow popupWindow;

    /**
     * Last successful close-detail reply. It stays null until showCloseDetail succeeds, and the
     * banner click does nothing while it is null.
     */
    AccountCloseDetail accountCloseDetail;

    @Override
    public Object getLayout() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, R.color.wallet_status_color);
        // The presenter must exist and have this view attached before initListener calls loadTeam
        // and before any tile or click uses it.
        presenter = new WalletPresenter(this);
        presenter.attachView(this);

        // Built up front so popupWindow is non-null whenever showUpdateResult or dismissPopup
        // runs.
        initPopup();

        // Four tiles per row, so the 13 initial entries fill three full rows plus one tile, and
        // the optional dispatch tile makes 14.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        functionList = new ArrayList<>();
        // The codes are not contiguous. 11, 12 and 13 sit between 3 and 4, and code 9 is only
        // inserted later by showTeam.
        functionList.add(new PersonFunction(0, R.mipmap.icn_grzx_qb, R.string.text_grzx_qb));
        functionList.add(new PersonFunction(1, R.mipmap.icn_grzx_wddd, R.string.text_grzx_wddd));
        functionList.add(new PersonFunction(2, R.mipmap.icn_grzx_clgl, R.string.text_grzx_clgl));
        functionList.add(new PersonFunction(3, R.mipmap.icn_grzx_ctgl, R.string.text_grzx_ctgl));

        functionList.add(new PersonFunction(11, R.mipmap.icon_grzx_srtj, R.string.text_grzx_srtj));
        functionList.add(new PersonFunction(12, R.mipmap.icn_grzx_phb, R.string.text_grzx_phb));

        functionList.add(new PersonFunction(4, R.mipmap.icn_grzx_jdsz, R.string.text_grzx_jdsz));
        functionList.add(new PersonFunction(5, R.mipmap.icn_grzx_sjb, R.string.text_grzx_sjb));
        functionList.add(new PersonFunction(13, R.mipmap.icon_grzx_ddrlt, R.string.text_grzx_ddrlt));

        functionList.add(new PersonFunction(6, R.mipmap.icn_grzx_tjyj, R.string.text_grzx_tjyj));
        functionList.add(new PersonFunction(7, R.mipmap.icn_grzx_kfzx, R.string.text_grzx_kfzx));
        functionList.add(new PersonFunction(8, R.mipmap.icn_grzx_yjfk, R.string.text_grzx_yjfk));

        functionList.add(new PersonFunction(10, R.mipmap.icn_grzx_sz, R.string.text_grzx_sz));

        functionAdapter = new CommonQuickAdapter<PersonFunction>(R.layout.item_person_function_layout, functionList) {
            @Override
            public void convertItem(BaseViewHolder helper, PersonFunction data) {
                helper.setImageResource(R.id.imageView, data.getResId());
                helper.setText(R.id.textView, data.getResName());
                // The new badge is hidden for every tile.
                helper.setVisible(R.id.new_image, false);
            }
        };
        mRecyclerView.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reading the stored code rather than the position keeps each tile's action right
                // after showTeam shifts later tiles by one index.
                int resCode = functionList.get(position).getPosition();
                jumpToFunction(resCode);
            }
        });

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new RoundedBitmapDisplayer(0));
        builder.build();

        // Shows the profile cached by an earlier successful showMessage right away. With nothing
        // cached, the default "" makes parseDriverInfo do nothing.
        String driverInfo = (String) SharedPrefUtil.getValue(context, "driver_info", "");
        parseDriverInfo(driverInfo);

    }

    @Override
    public void initListener() {
        // Asks for the team settings once per creation. The reply in showTeam decides whether the
        // dispatch tile appears and sets teamUrl.
        presenter.loadTeam();
    }

    @Override
    public void initOther() {
        // Shared click handling is in onClick. The popup's confirm_btn is wired separately in
        // initPopup to the same handler.
        findViewById(R.id.header_img).setOnClickListener(this);
        findViewById(R.id.credit_point).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.accout_closure).setOnClickListener(this);
        findViewById(R.id.see_more_text).setOnClickListener(this);
        findViewById(R.id.integral_layout).setOnClickListener(this);
        findViewById(R.id.grade_ll).setOnClickListener(this);
        findViewById(R.id.attention_layout).setOnClickListener(this);
        findViewById(R.id.operating_points_layout).setOnClickListener(this);
        findViewById(R.id.member_center_rl).setOnClickListener(this);
    }

    /**
     * Step of the dispatch flow, read back in showUpdateResult: 0 means the tile was tapped, 1
     * means the popup was confirmed.
     */
    int pendingAction;

    /**
     * Only asks the presenter for sticker progress. The reply arrives in showStickerList, which
     * opens the matching page.
     */
    void requestAppPermissions() {
        presenter.loadSticker();

    }


    /**
     * Maps a tile code to its action. Most codes open a screen directly, 3 and 9 first wait for a
     * server reply, and an unknown code does nothing.
     */
    private void jumpToFunction(int position) {
        switch (position) {
            //钱包
            case 0:
                openActivity(WalletActivity.class);
                break;
            //我的订单
            case 1:
                openActivity(MyOrderActivity.class);
                break;
            //车辆管理
            case 2:
                openActivity(VehicleManagerActivity.class);
                break;
            case 3:  //印花管理

                requestAppPermissions();

                break;
            //结单设置
            case 4:
                openActivity(OrderSettingsActivity.class);
                break;
            //推荐收益
            case 5:
                openActivity(RecommendEarningsActivity.class);
                break;
            //邀请好友
            case 6:
                openActivity(InviteFriendsActivity.class);
                break;
            //客服咨询
            case 7:
                openActivity(ServiceWebActivity.class);
                break;
            case 8:
                openActivity(FeedbackActivity.class);
                break;
            case 9:           // 车辆调度

                // First dispatch step: records 0 so showUpdateResult opens the popup instead of
                // the web page.
                pendingAction = 0;
                presenter.loadWalletRecords(2, pendingAction);

                break;
            // 设置
            case 10:
                openActivity(SettingActivity.class);
                break;
            //收入统计
            case 11:
                openActivity(IncomeStatisticsActivity.class);
                break;

            case 12:              // 排行榜
                openActivity(RankingActivity.class);
                break;
            case 13:         // 订单热力图
                openActivity(HeatOrderMapActivity.class);
                break;


        }
    }

    /**
     * Turns a raw JSON reply into the profile views. Empty input is skipped, a failed reply only
     * shows its message, and parse errors are caught and printed.
     */
    private void parseDriverInfo(String content) {
        try {
            if (StringUtils.isNotEmpty(content)) {
                AppBean<DriverInfo> appBean = JSON.parseObject(content, new TypeReference<AppBean<DriverInfo>>() {
                });
                if (appBean != null) {
                    if (appBean.isSuccess()) {
                        DriverInfo driverInfo = appBean.getContent();
                        bindDriverInfo(driverInfo);
                    } else {
                        showToast(appBean.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every profile view from one DriverInfo. All of it runs in one try block, so an
     * exception at any step (for example a null driverInfo) leaves the later views with their old
     * values.
     */
    private void bindDriverInfo(DriverInfo driverInfo) {
        try {
            // The status is stored locally as well as used for the banner below.
            SharedPrefUtil.putValue(AppContextHolder.getContext(), "driver_status", driverInfo.getStatus());//保存司机状态到本地

            if (driverInfo.getStatus() == 3) {//已封号是3
                accout_closure_ll.setVisibility(View.VISIBLE);
            } else {
                accout_closure_ll.setVisibility(View.GONE);
            }

            // With no unfreeze time the banner shows a permanent ban.
            if (StringUtils.isNotEmpty(driverInfo.getUnfreezeTimeStr()))//解封时间
            {
                deblocking_text.setText("解封时间:" + driverInfo.getUnfreezeTimeStr());
            } else {
                deblocking_text.setText("解封时间:永久封号");
            }

            //信用积分
            creditPointTv.setText("信用积分 " + ((int) driverInfo.getCreditScore()));
            // Rates get a percent sign appended, while the score fields below are shown as plain
            // numbers.
            punctualityTv.setText(driverInfo.getRefuseRate() + "%");

            // Each metric has its own trend icon, set from the matching change-status field by
            // setChangeStatusIcon.
            setChangeStatusIcon(punctuality_img, driverInfo.getRefuseRateChangeStauts());

            //星级评分
            starScoreTv.setText(driverInfo.getScore() + "");

            setChangeStatusIcon(star_score_img, driverInfo.getScoreChangeStauts());

            tradeRateTv.setText(driverInfo.getOntimeRate() + "%");

            setChangeStatusIcon(tradeRate_img, driverInfo.getOntimeRateChangeStauts());

            //运营积分
            operating_points_text.setText(driverInfo.getOperationScore() + "");

            setChangeStatusIcon(operating_points_img, driverInfo.getOperationScoreChangeStauts());


            currentDayBizOrderAmountTv.setText(driverInfo.getCurrentDayBizOrderAmount() + "");
            currentDayIncomeTv.setText(driverInfo.getCurrentDayIncome() + "");

            //司机头像
            ImageLoader.getInstance().displayImage(ApiEndpoints.ossBaseUrl + driverInfo.getPicUrl(), headerImg, MyApplication.imageLoader2);
            //司机昵称
            usernameTv.setText(driverInfo.getChineseName());
            //替换电话号码
            String tel = driverInfo.getTel();
            // Masks all but the first 3 and last 4 digits, e.g. 13812345678 becomes 138****5678.
            // Numbers of 8 characters or fewer, and empty ones, are shown as they are.
            if (StringUtils.isNotEmpty(tel) && tel.length() > 8)
                tel = tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
            telephoneTv.setText(tel);

            //会员等级
            if (driverInfo.getMemberLevel() == 0)
                member_icon.setImageResource(R.mipmap.grzx_non_members);
            else
                member_icon.setImageResource(R.mipmap.members);

            //会员名字
            member_text.setText(driverInfo.getMemberName());
            //会员到期时间
            member_day.setText(driverInfo.getMemberExpire());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the header area, the metric cards, the banner and the popup's confirm button,
        // all set up in initOther and initPopup.
        switch (v.getId()) {
            //退出
            case R.id.left_img:
                finish();
                break;
            //个人资料
            case R.id.header_img:
                openActivity(PersonDataActivity.class, 0xA4);
                break;
            case R.id.credit_point://积分详情

                openActivity(CreditPointActivity.class);
                break;
            case R.id.see_more_text://查看更多


                openActivity(IncomeStatisticsActivity.class);
                break;
            case R.id.integral_layout:

                openActivity(DenyOrderRateActivity.class);
                break;
            case R.id.grade_ll:
                openActivity(GradeActivity.class);
                break;
            case R.id.attention_layout:
                openActivity(PunctualityRateActivity.class);
                break;
            case R.id.member_center_rl:
                openActivity(MemberCenterActivity.class);
                break;
            case R.id.operating_points_layout://运营积分

                openActivity(OperatingPointsActivity.class);
                break;
            //申诉
            case R.id.accout_closure:

                // Close detail comes from onResume's request, so a tap before that reply arrives
                // is ignored.
                if (accountCloseDetail != null) {

                    int appealId = accountCloseDetail.getAppealId();
                    int appealStatus = accountCloseDetail.getAppealStatus();

                    Intent intent ;


                    // With appealId 0 the driver goes to the closure page with the detail
                    // attached.
                    if (appealId == 0) {
                        intent = new Intent(this, AccountClosureActivity.class);
                        intent.putExtra("mCloseDetail", accountCloseDetail);
                    } else {
                        // Status 1 opens the in-progress page with no extras. Every other status,
                        // 2 included, goes to the closure page with the detail, the same as
                        // appealId 0.
                        if (appealStatus == 1) {
                            intent = new Intent(this, AppealingActivity.class);


                        } else if (appealStatus == 2) {
                            intent = new Intent(this, AccountClosureActivity.class);
                            intent.putExtra("mCloseDetail", accountCloseDetail);

                        } else {
                            intent = new Intent(this, AccountClosureActivity.class);
                            intent.putExtra("mCloseDetail", accountCloseDetail);

                        }
                    }
                    startActivity(intent);
                }


                break;
            // Second dispatch step, from the popup: records 1 so the successful reply opens the
            // team web page.
            case R.id.confirm_btn:

                // 车辆调度 立马请求服务器

                pendingAction = 1;
                presenter.loadWalletRecords(2, pendingAction);

                break;
        }
    }

    /**
     * Re-requests notices and close detail on every resume, so the appeal banner data stays
     * current after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadNotice();
        presenter.loadCloseDetail();
    }

    @Override
    public void showMessage(String message) {
        // The raw reply is cached only when isSuccess is true, so a failed reply keeps the
        // previous profile for initData to show on the next open.
        try {
            AppBean appBean = JSON.parseObject(message, AppBean.class);
            if (appBean != null && appBean.isSuccess())
                SharedPrefUtil.putValue(context, "driver_info", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed even when caching failed, so a failed reply still shows its message as a toast.
        parseDriverInfo(message);
    }

    /**
     * Result for both dispatch steps. Failed replies are ignored and leave the popup as it is.
     */
    @Override
    public void showUpdateResult(AppBean appBean) {

        if (appBean.isSuccess()) {

            // Step 0 opens the popup and returns early. If the popup is already showing, it falls
            // through and is dismissed instead.
            if (pendingAction == 0) {
                // 显示车辆调度的详情弹窗
                if (!popupWindow.isShowing()) {
                    showPopup();
                    return;
                }
            } else {
                // Step 1 opens teamUrl, which stays "" until showTeam succeeds.
                Bundle bundle = new Bundle();
                bundle.putString("Url", teamUrl);
                bundle.putString("Title", "地上铁租车");
                openActivity(WebViewActivity.class, bundle);
            }

            // Reached after step 1, or after step 0 when the popup was already open, so the popup
            // never stays up after the web page opens.
            dismissPopup();
        }

    }


    @Override
    public void showStickerList(AppBean<StickerBean> appBean) {


        // A null reply is ignored. A failed one only shows its message.
        if (appBean != null) {
            if (appBean.isSuccess()) {

                StickerBean stickerBean = appBean.getContent();

                // The progress code alone picks the destination page.
                String pageNo = stickerBean.getPageNo();
                openStickerPage(pageNo);

            } else {
                showToast(appBean.getMessage());
            }
        }

    }

    // 根据印花进度打开对应页面
    void openStickerPage(String pageNo) {


        Intent intent;
        // pageNo must not be null, since a switch on a String throws NullPointerException for
        // null. Pairs 3/4, 5/7 and 8/10 open the same page with the same extras.
        switch (pageNo) {
            case "-1":
                intent = new Intent(context, StickerActivity.class);
                break;
            case "0":

                intent = new Intent(context, StickerCheckingActivity.class);
                intent.putExtra("sticker_photo_type", 1);


                break;
            case "1":
                intent = new Intent(context, StickerWaitingUploadActivity.class);
                intent.putExtra("sticker_photo_type", 1);


                break;
            case "3":

                intent = new Intent(this, StickerCheckingActivity.class);
                intent.putExtra("sticker_checking_type", 2);

                break;

            case "4":

                intent = new Intent(this, StickerCheckingActivity.class);
                intent.putExtra("sticker_checking_type", 2);


                break;

            case "5":

                intent = new Intent(this, StickerUsingActivity.class);


                break;

            case "7":

                intent = new Intent(this, StickerUsingActivity.class);


                break;

            case "6":

                intent = new Intent(context, StickerWaitingUploadActivity.class);
                intent.putExtra("sticker_photo_type", 2);


                break;


            case "9":

                intent = new Intent(context, StickerWaitingUploadActivity.class);
                intent.putExtra("sticker_photo_type", 3);


                break;
            case "8":


                intent = new Intent(context, StickerWaitingUploadActivity.class);
                intent.putExtra("sticker_photo_type", 4);


                break;

            case "10":


                intent = new Intent(context, StickerWaitingUploadActivity.class);
                intent.putExtra("sticker_photo_type", 4);

                break;
            // An unlisted code, 2 for example, opens nothing.
            default:
                return;
        }
        startActivity(intent);


    }

    /**
     * Sets one trend icon: 0 hides it, and 1, 2 and 3 pick an image.
     */
    private void setChangeStatusIcon(ImageView iconView, int status) {
        // Reset to visible first, because the icon may have been hidden by an earlier call. Any
        // status other than 0–3 leaves it visible with its previous image.
        iconView.setVisibility(View.VISIBLE);
        switch (status) {
            case 0: //不变
                iconView.setVisibility(View.INVISIBLE);
                break;
            case 1://上升

                iconView.setImageResource(R.mipmap.grzx_rising);

                break;
            case 2://下降
                iconView.setImageResource(R.mipmap.grzx_falling);
                break;
            case 3:
                iconView.setImageResource(R.mipmap.grzx_warning);
                break;

        }
    }

    //显示弹出框，已显示则关闭
    private void showPopup() {
        // Toggles: opens and dims the window to 0.5 when hidden, otherwise dismisses it.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
            WindowUtil.setWindowAlpha(0.5f, activity);
        } else {
            dismissPopup();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    private void initPopup() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_statement_layout, null);
        // The last argument makes the popup focusable, so it takes input while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Undoes showPopup's dimming however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1f, activity);
            }
        });
        // The confirm button reuses the activity's onClick, which starts the second dispatch step.
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void showCloseDetail(AppBean<AccountCloseDetail> bean) {
        if (bean == null)
            return;


        // A failed reply keeps any earlier detail rather than clearing it.
        if (bean.isSuccess()) {

            accountCloseDetail = bean.getContent();

        }
    }

    /**
     * Target of the dispatch web page. It is set by showTeam and read in showUpdateResult.
     */
    String teamUrl = "";

    /**
     * Caches the team URL and may add the dispatch tile. It assumes a non-null reply, and a
     * non-null content when the reply succeeds.
     */
    @Override
    public void showTeam(AppBean<DstcarTeam> appBean) {
        if (appBean.isSuccess()) {
            teamUrl = appBean.getContent().getUrl();
            // open为1时显示车辆调度入口
            if (appBean.getContent().getOpen() == 1) {
                // Inserts at index 9, right after the code-13 tile and before code 6, so tiles
                // from code 6 onward shift one place.
                functionList.add(9, new PersonFunction(9, R.mipmap.icn_grzx_zcsc, R.string.text_grzx_zcsc));
                functionAdapter.notifyDataSetChanged();
            }
        }
    }

}
