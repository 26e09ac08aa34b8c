/*
 * Lists team members at the level passed in the intent, 12 at a time, and lets the user call one
 * of them. loadRecommendList fetches a page and appends it to recommendList, the same list the
 * adapter shows. Pull to refresh resets the page and bumps refreshGeneration so late replies are
 * dropped, while load more advances the page. Tapping a row fills the popup with that member's
 * phone text and last login time, then shows it. TeamListActivity_ViewBinding assigns the title,
 * back, list, refresh and root views.
 */
package com.calsabex.driver.ui.activity.my;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.util.ImageLoader;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.RecommendBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.TeamListPresenter;
import com.calsabex.driver.ui.activity.my.view.MessageView;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.WindowUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TeamListActivity extends BaseActivity<TeamListPresenter> implements MessageView, View.OnClickListener {

    TextView titleName;
    ImageView backImg;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mRootLayout;
    TextView telephoneText;
    TextView lastLoginText;
    List<RecommendBean> recommendList = new ArrayList<>();
    /**
     * Phone number of the last tapped row, dialled by the contact button; empty until a row is
     * tapped.
     */
    String telephone = "";
    int level = 1;
    /**
     * One-based page sent with the next request.
     */
    int currentPage = 1;
    /**
     * Incremented on each refresh so responses requested before it can be dropped.
     */
    int refreshGeneration = 0;
    CommonQuickAdapter<RecommendBean> adapter;
    PopupWindow popupWindow;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new TeamListPresenter(this);
        presenter.attachView(this);
        // getExtras() must not be null here; an intent without a level entry yields 0.
        level = getIntent().getExtras().getInt("level");
        // The popup is inflated first because it provides lastLoginText and telephoneText for the
        // row click handler.
        initPopup();
        titleName.setText(R.string.title_team_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new CommonQuickAdapter<RecommendBean>(R.layout.item_recommend_list_layout, recommendList) {
            @Override
            public void convertItem(BaseViewHolder holder, RecommendBean itemBean) {
                // The reminder text is rendered as HTML, so markup in it is styled.
                holder.setText(R.id.create_time, Html.fromHtml(itemBean.getRemindStr()));
                holder.setText(R.id.telephone_text, itemBean.getUserStr());
                ImageView imageView = holder.getView(R.id.icon);

                // Each image path is appended to the OSS base URL, and the list placeholder shows
                // while loading and on failure.
                ImageLoader.from(mContext)
                        .loadUrl(ApiEndpoints.ossBaseUrl + itemBean.getImgUrl())
                        .placeholder(R.mipmap.listsi)
                        .error(R.mipmap.listsi)
                        .into(imageView);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Refresh and load more call this again, so it always requests the page held in
        // currentPage, with 12 items.
        loadRecommendList(level, currentPage, 12);
    }

    private void loadRecommendList(int level, int currentPage, int pageSize) {
        // Captures the generation at request time. For example, with page 2 in flight a refresh
        // moves the generation from 0 to 1. The page 2 reply then compares 0 against 1, returns
        // early and is not added to the cleared list.
        final int generation = refreshGeneration;
        HttpClient.builder()
                .url(ApiEndpoints.teamInfoByLevelUrl)
                .params("mobile", AppPrefs.getTelephone())
                .params("level", level)
                .params("currentPage", currentPage)
                .params("pageSize", pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String res) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Gson parses with the generic type from fastjson's TypeReference so the
                        // data list holds RecommendBean items.
                        DriversBean driversBean = gson.fromJson(res, new TypeReference<DriversBean<RecommendBean>>() {
                        }.getType());
                        if (driversBean != null && driversBean.getStatus() == 200) {
                            // A full page means more data may follow.
                            mRefreshLayout.setEnableLoadMore(driversBean.getDatum().getData().size() == pageSize);
                            // For example, a reply of 12 rows leaves load more on and 7 rows turn
                            // it off. Either way the rows are appended, and only onRefresh clears
                            // the list.
                            recommendList.addAll(driversBean.getDatum().getData());
                            adapter.notifyDataSetChanged();
                        } else if (driversBean != null) {
                            showToast(driversBean.getMessage());
                        }
                    }
                }).build().get();
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Loading starts after an 800 ms delay, and finishLoadMore runs as soon as the
                // request is sent, not when its reply arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage++;
                        initListener();
                        refreshlayout.finishLoadMore();
                    }
                }, 800);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page, generation and list are all reset before reloading, so the new
                        // page 1 replaces the old rows and any reply still pending for them is
                        // dropped.
                        currentPage = 1;
                        refreshGeneration++;
                        recommendList.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                        refreshlayout.finishRefresh();
                    }
                }, 800);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes recommendList directly, which works because the adapter was
                // built over this same list.
                RecommendBean driversBean = recommendList.get(position);
                telephone = driversBean.getTel();
                telephoneText.setText(driversBean.getUserStr());
                lastLoginText.setText("最近登录时间：" + driversBean.getLastLoginTime());
                togglePopup();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_team_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.contact_btn:
                // The popup holding this button only opens from a row tap, which sets telephone
                // first.
                PhoneUtils.dial(activity, telephone);
                break;
            case R.id.contact_later:
                dismissPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the detail popup once as a focusable, wrap-content window whose two buttons use this
     * activity's onClick. Dismissing it by any route resets the window alpha to 1, undoing the
     * dimming from togglePopup.
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_recomend_detail_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1f, activity);
            }
        });
        view.findViewById(R.id.contact_btn)
                .setOnClickListener(this);
        view.findViewById(R.id.contact_later)
                .setOnClickListener(this);
        lastLoginText = view.findViewById(R.id.last_login_text);
        telephoneText = view.findViewById(R.id.telephone_text);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the popup centred over mRootLayout and dims the window to half alpha; if it is already
     * showing it is dismissed instead.
     */
    private void togglePopup() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
            WindowUtil.setWindowAlpha(0.5f, activity);
        } else {
            dismissPopup();
        }
    }

}
