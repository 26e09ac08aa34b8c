/*
 * Shows a driver's wallet transactions as a paged list with pull-to-refresh and load-more.
 * onCreate reads the status filter from the arguments, and initView builds the list adapter around
 * the shared dealDetails list. initData wires the refresh and load-more gestures. Each gesture
 * adjusts pageNum and calls initListeners. initListeners posts the request and appends each
 * returned page to dealDetails.
 */
package com.calsabex.driver.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calsabex.driver.R;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.base.BaseFragment;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DealDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.MoneyFormat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 交易明细列表
 */
@ContentView(R.layout.fragment_deal_detail_comm)
public class DealDetailCommFragment extends BaseFragment {


    private String orderType;
    /**
     * Read from "param2". It is sent as the request filter, picks which time field a row shows,
     * and turns on the withdraw fee line when it is "3".
     */
    private String orderStatus;

    @ViewInject(R.id.mListView)
    private ListView listView;
    private List<DealDetail>dealDetails;
    private CommonListAdapter<DealDetail> adapter;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.blackImage)
    private ImageView blackImage;
    /**
     * One-based page number sent with each request. Refresh resets it to 1 and each load-more adds
     * one, so with pageSize 12 the second load-more asks for rows 25 to 36.
     */
    private int pageNum = 1;
    private int pageSize = 12;

    private DisplayImageOptions displayOptions;
    @Override
    public void initData() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

                // The reset and fetch run after a one-second delay on the layout's view.
                layout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resetting the page and clearing the rows before fetching keeps the first
                        // page from being appended after the old rows, because the success
                        // callback only appends.
                        pageNum = 1;
                        dealDetails.clear();
                        adapter.notifyDataSetChanged();
                        // initListeners sends the request for the current pageNum.
                        initListeners();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // This refreshLayout is the callback parameter, which shadows the field.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Advance the page before fetching so the next page is requested and
                        // appended to the rows already shown.
                        pageNum++;
                        initListeners();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initView() {
        dealDetails = new ArrayList<>();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_head).showImageForEmptyUri(R.mipmap.icon_head).showImageOnFail(R.mipmap.icon_head).cacheInMemory().cacheOnDisc().build();
        adapter = new CommonListAdapter<DealDetail>(getActivity(), dealDetails, R.layout.item_dealdetail_layout) {
            @Override
            public void convert(ViewHolder viewHolder, DealDetail item) {
                // Status "1" rows show the pay time, and every other status shows the done time.
                if (orderStatus.equals("1")) {
                    viewHolder.setText(R.id.createTime, item.getPayTime());
                }else{
                    viewHolder.setText(R.id.createTime, item.getDoneTime());
                }

                viewHolder.setText(R.id.username, item.getUserName());
                // Only positive amounts get an explicit "+". For example, 12.5 shows as "+"
                // followed by MoneyFormat's text for 12.5, while zero gets no added sign.
                if (item.getTotalAmount() > 0) {
                    viewHolder.setText(R.id.amount, "+" + MoneyFormat.format(item.getTotalAmount()));
                }else {
                    viewHolder.setText(R.id.amount, ""  + MoneyFormat.format(item.getTotalAmount()));
                }
                ImageView img = viewHolder.getView(R.id.header_img);
                // The image URL is ossBaseUrl joined with the user's picture path. The options
                // show icon_head while loading, when the URI is empty, or when loading fails.
                ImageLoader.getInstance().displayImage(ApiEndpoints.ossBaseUrl + item.getUserPic(),img,displayOptions);
                // Only status "3" makes the service fee line visible and fills it.
                if (orderStatus.equals("3")){
                    viewHolder.setText(R.id.withdrawFee, "服务费" + MoneyFormat.format(item.getWithdrawFee()));
                    viewHolder.setVisible(R.id.withdrawFee, true);
                }
            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    public void initListeners() {

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("driverId", UserSession.getDriverId());
        params.put("orderStatus", orderStatus);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpClient.builder()
                .url("driver/wallet/detail")
                .params(params)
                .loader(getActivity()).success(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                // Parses the response into a generic AppBeans of DealDetail rows through a
                // TypeReference, so the element type is kept.
                AppBeans<DealDetail> beans = JSONObject.parseObject(data, new TypeReference<AppBeans<DealDetail>>(){});
                if (beans != null) {
                    if (beans.isSuccess()) {
                        // Results are appended rather than replaced, so paging relies on refresh
                        // clearing the list first.
                        dealDetails.addAll(beans.getContent());
                        // The empty-state image is shown only when a successful response leaves
                        // the list with no rows.
                        if (dealDetails.size() > 0){
                            blackImage.setVisibility(View.GONE);
                        }else {
                            blackImage.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // On a failed response the server's message is shown and the existing rows
                        // stay.
                        showToast(beans.getMessage());
                    }
                }
                // Both spinners are stopped and the list is redrawn after every response,
                // including one that parses to null.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
            }
        }).build().post();
    }

    /**
     * param1 is stored as orderType and param2 as orderStatus, as read back in onCreate.
     */
    public static DealDetailCommFragment newInstance(String param1, String param2) {
        DealDetailCommFragment fragment = new DealDetailCommFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            orderType = getArguments().getString("param1");
            orderStatus = getArguments().getString("param2");
        }

    }
}
