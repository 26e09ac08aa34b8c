/*
 * Shows the user's messages of type 1 in a paged list with pull-to-refresh, and reports every
 * loaded message as read to the server. xUtils annotations set the layout, fill the view fields
 * and bind the back button. initView creates the shared messages list and adapter, initConfig
 * attaches the refresh, load-more and long-press handlers, and initData fetches page pageNum and
 * appends it. After each successful page, the ids of all messages loaded so far are joined with
 * commas and posted to hasRead. Refresh resets pageNum to 1, load-more increments it, and a failed
 * later page rolls it back.
 */
package com.calsabex.driver.ui.activity.other;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.MessageAdapter;
import com.calsabex.driver.base.BaseActivity;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageDto;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.util.StringUtils;
import com.calsabex.driver.widget.CustomPopupWindow;
import com.calsabex.driver.widget.TipItem;
import com.calsabex.driver.widget.TipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息中心
 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity  {

    @ViewInject(R.id.title_name)
    private TextView titleView;
    @ViewInject(R.id.mListView)
    private ListView listView;
    private MessageAdapter adapter;
    private List<MessageDto> messages;
    /**
     * Both this view and emptyImage are used without null checks, so their ids must exist in
     * activity_message.
     */
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.blackImage)
    private ImageView emptyImage;
    /**
     * Root of the layout, used as the parent when the long-press tip is shown.
     */
    @ViewInject(R.id.activity_message)
    private LinearLayout rootLayout;
    private CustomPopupWindow deletePopup;
    //当前页
    private int pageNum = 1;
    //每页显示的数量
    private int pageSize = 12;
    /**
     * Rebuilt from an empty string on every successful page, then trimmed and posted.
     */
    private String selectedIds = "";

    //标记已读
    private void markAsRead(String selectedIds) {
        // Posts the comma-joined ids as the ids parameter. The success callback leaves the
        // response unread.
        HttpClient.builder().url("driver/message/hasRead")
                .params("ids", selectedIds)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }
                })
                .build()
                .post();
    }

    /**
     * xUtils binds this to left_img, and any click closes the screen without looking at the view.
     */
    @Event({R.id.left_img})
    private void click(View view) {
        this.finish();
    }

    //加载数据
    @Override
    public void initData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The request carries the user id from UserSession, messageType 1 and the current paging
        // values.
        map.put("userId",UserSession.getUserId());
        map.put("messageType",1);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        HttpClient.builder().url("driver/message/user")
                .params(map)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBeans<MessageDto> bean = JSONObject.parseObject(response, new TypeReference<AppBeans<MessageDto>>(){});
                        if (bean != null) {
                            if(bean.isSuccess()) {
                                List<MessageDto> content = bean.getContent();
                                // Appends, so load-more pages accumulate. Refresh empties the list
                                // before it asks for page one.
                                messages.addAll(content);
                                // The check covers the whole list, so once anything has loaded, an
                                // empty later page keeps the empty image hidden.
                                if(messages.size() > 0) {
                                    emptyImage.setVisibility(View.GONE);
                                }else {
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                                //已读标识多个用逗号分隔
                                selectedIds = "";
                                // Walks all of messages, not only the new page, so every load
                                // sends ids from earlier pages again. A message of type 1
                                // contributes the ids of its order messages instead of its own,
                                // and any other type contributes its own id. For example, a type-1
                                // message holding ids 7 and 8 plus a type-2 message with id 9
                                // produce "7,8,9,".
                                for(MessageDto dto : messages) {
                                    if(dto.getMessageType() == 1) {
                                        for(MessageDto oml : dto.getOrderMessages()) {
                                            selectedIds += oml.getId() + ",";
                                        }
                                    }else {
                                        selectedIds += dto.getId() + ",";
                                    }
                                }
                                if(StringUtils.isNotEmpty(selectedIds)) {
                                    // Removes the one trailing comma, so "7,8,9," becomes "7,8,9"
                                    // before it is posted.
                                    selectedIds = selectedIds.substring(0, selectedIds.length() -1);
                                    markAsRead(selectedIds);
                                }
                            }else {
                                showToast(bean.getMessage());
                            }
                        }
                        // Rolls back a load-more increment when a later page fails or cannot be
                        // parsed. If page 3 fails, pageNum returns to 2, and the next load-more
                        // asks for page 3 again.
                        if ((bean == null || !bean.isSuccess()) && pageNum > 1) {
                            pageNum--;
                        }
                        // Both indicators are closed on every response, since the callback cannot
                        // tell whether a refresh or a load-more started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                })
                .build()
                .post();
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // initConfig must run after the view fields are injected, because it registers listeners
        // on refreshLayout and listView.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 1000 ms, then resets to page one and clears and redraws the list before
                // reloading, so old rows do not stay during the request.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }
                }, 1000);
            }
        });
        // 加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Waits 1000 ms, then advances the page. A failure rolls the page back inside
                // initData's callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        initData();
                    }
                }, 1000);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getLocationOnScreen fills the row's top-left corner in screen pixels, with x at
                // index 0 and y at index 1, and the tip is anchored there.
                int[] location = new int[2] ;
                view.getLocationOnScreen(location);
                float y = location[1];
                float x = location[0];
                new TipView.Builder(context, rootLayout, (int) x, (int) y)
                        .addItem(new TipItem("复制"))
                        .addItem(new TipItem("转发"))
                        .addItem(new TipItem("删除"))
                        .setOnItemClickListener(new TipView.OnItemClickListener() {
                            @Override
                            public void onItemClick(String item, int position) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .create();
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void initView() {
        // initView has to run before initData and before any refresh, because both use the
        // messages list and the adapter created here.
        super.initView();
        titleView.setText("消息");
        // The adapter is built over this same list, so clearing it or appending to it in place is
        // enough to change the rows after notifyDataSetChanged.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages, this);
        listView.setAdapter(adapter);
        //初始化删除界面
        deletePopup = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_delete_layout)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
    }
}
