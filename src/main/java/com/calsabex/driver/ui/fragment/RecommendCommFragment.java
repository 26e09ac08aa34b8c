/*
 * Lists invitation records for one user, paged twelve at a time through InvitePresenter and shown
 * with a CommonListAdapter defined inline. The user id arrives as the string argument "param2" and
 * is parsed to an int on every request. Pull-to-refresh clears the list and requests page 1, and
 * load-more requests the next page. showInvites appends each successful page and refreshes the
 * adapter.
 */
package com.calsabex.driver.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.calsabex.core.base.BaseFragment;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.InviteBean;
import com.calsabex.driver.ui.fragment.view.InviteListView;
import com.calsabex.driver.ui.fragment.presenter.InvitePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecommendCommFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class RecommendCommFragment extends BaseFragment<InvitePresenter> implements InviteListView {

    /**
     * User id kept as text. initListener parses it with Integer.parseInt, which throws
     * NumberFormatException if it is null or not numeric.
     */
    private String userId;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private ImageView emptyImage;
    /**
     * Backing list shared with the adapter; showInvites only appends to it.
     */
    private List<InviteBean> invites;
    private int pageIndex = 1;
    /**
     * Twelve rows per request, twice the page size of the order list.
     */
    private int pageSize = 12;
    private CommonListAdapter<InviteBean> adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RecommendCommFragment.
     */
    public static RecommendCommFragment newInstance(String param1, String param2) {
        RecommendCommFragment fragment = new RecommendCommFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(Bundle bundle, View view) {
        presenter = new InvitePresenter();
        presenter.attachView(this);
        listView = ((ListView) view.findViewById(R.id.mListView));
        refreshLayout = ((SmartRefreshLayout) view.findViewById(R.id.mRefreshLayout));
        emptyImage = ((ImageView) view.findViewById(R.id.blackImage));
        invites = new ArrayList<>();
        // Each row shows the display time, the remark, and the username followed by the user type
        // in parentheses, e.g. "name(type)".
        adapter = new CommonListAdapter<InviteBean>(getActivity(), invites, R.layout.item_invite_layout) {
            @Override
            public void convert(ViewHolder helper, InviteBean item) {
                helper.setText2(R.id.create_time, item.getShowTime());
                helper.setText2(R.id.tv_remark, item.getRemark());
                helper.setText2(R.id.username, item.getUsername() + "(" + item.getUserType() + ")");
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The id is parsed again on each call, because the field holds it as a string.
        int id = Integer.parseInt(userId);
        presenter.loadInvites(id, pageIndex, pageSize);
    }

    @Override
    public void initOther() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared here without notifying the adapter. The view is
                        // redrawn when showInvites calls adapter.refresh().
                        pageIndex = 1;
                        invites.clear(); //先清空
                        initListener();
                        RecommendCommFragment.this.refreshLayout.finishRefresh();
                    }
                }, 1000);


            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Requests the following page, whose rows showInvites appends to the
                        // current ones.
                        pageIndex++;
                        initListener();
                        RecommendCommFragment.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_recommend_comm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
            // Only param2 is kept, as the user id.
            this.userId = mParam2;
        }
    }


    @Override
    public void showInvites(AppBeans<InviteBean> result) {
        if (result.isSuccess()) {
            // A failed response adds nothing and shows no message, but the refresh below still
            // runs.
            invites.addAll(result.getContent());
            if (invites.size() > 0) {
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
        // Runs on success and on failure, so a list emptied by pull-to-refresh is redrawn either
        // way.
        adapter.refresh();
    }
}
