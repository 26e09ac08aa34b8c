/*
 * Shows the driver's message list with paging, marks loaded messages through a batch call and
 * deletes a message on long press. It also opens the screen each message points to.
 * MessagePresenterImpl answers through showMessages, showBatchResult and showSticker. messages and
 * pageNo are shared by the listeners and these callbacks, and actionType tells showBatchResult
 * which batch request it is answering. Each row's detail button goes through
 * MessageItemClickListener, which maps the message number to a screen, a sticker-status request,
 * an account-closure lookup or MessageDetailsActivity.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageEntity;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.AccountClosureActivity;
import com.calsabex.driver.ui.activity.my.AppealingActivity;
import com.calsabex.driver.ui.activity.my.StickerActivity;
import com.calsabex.driver.ui.activity.my.StickerCheckingActivity;
import com.calsabex.driver.ui.activity.my.StickerUsingActivity;
import com.calsabex.driver.ui.activity.my.StickerWaitingUploadActivity;
import com.calsabex.driver.ui.activity.my.VehicleManagerActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.ui.activity.other.contract.MessageView;
import com.calsabex.driver.ui.activity.other.presenter.MessagePresenterImpl;
import com.calsabex.driver.ui.activity.wallet.BalanceDetailActivity;
import com.calsabex.driver.ui.activity.wallet.WalletActivity;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity<MessagePresenterImpl> implements MessageView, View.OnClickListener {


    TextView titleName;
    ListView listView;
    ImageView emptyImage;//无数据时显示
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list of the adapter; pages are appended, and it is cleared only on refresh or after
     * a delete.
     */
    List<MessageEntity> messages;
    CommonListAdapter<MessageEntity> adapter;
    String title = "消息中心";
    int pageSize = 12;
    /**
     * Page currently requested; load-more raises it and showMessages lowers it again when that
     * page fails.
     */
    int pageNo = 1;

    /**
     * Fetches the account closure detail with a direct HTTP post and opens the matching screen; a
     * failed or empty response opens nothing.
     */
    private void requestAppPermissions() {
        HttpClient.builder().url("driver/driver/titleDetail")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String data) {
                        AppBean<AccountCloseDetail> appbean = JSON.parseObject(data, new TypeReference<AppBean<AccountCloseDetail>>() {
                        });
                        if (appbean != null && appbean.isSuccess()) {
                            AccountCloseDetail mCloseDetail = appbean.getContent();
                            if (mCloseDetail != null) {
                                int appealId = mCloseDetail.getAppealId();
                                int appealStatus = mCloseDetail.getAppealStatus();

                                Intent intent;
                                // With no appeal (id 0) the closure screen opens. Status 1 opens
                                // AppealingActivity without the detail, and any other status opens
                                // the closure screen too.
                                if (appealId == 0) {
                                    intent = new Intent(context, AccountClosureActivity.class);
                                } else {
                                    if (appealStatus == 1) {
                                        //申诉中
                                        Intent intent1 = new Intent(context, AppealingActivity.class);
                                        startActivity(intent1);
                                        return;
                                    } else if (appealStatus == 2) {
                                        intent = new Intent(context, AccountClosureActivity.class);
                                    } else {
                                        intent = new Intent(context, AccountClosureActivity.class);
                                    }
                                }
                                // The closure screen receives the parsed detail under
                                // "mCloseDetail".
                                intent.putExtra("mCloseDetail", mCloseDetail);
                                startActivity(intent);
                            }
                        }
                    }
                }).build().post();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new MessagePresenterImpl(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        emptyImage = findViewById(R.id.blackImage);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(title);
        messages = new ArrayList<MessageEntity>();
        adapter = new CommonListAdapter<MessageEntity>(context, messages, R.layout.item_message_list_layout) {

            @Override
            public void convert(ViewHolder helper, MessageEntity item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.create_time, item.getCreateTime());
                // The listener is rebuilt for each bound row, so it carries the item shown there
                // and not one from a recycled view.
                helper.setOnClickListener(R.id.rl_view_details, new MessageItemClickListener(item));
                // The divider and detail button appear only when getNewMessage() is 1; other
                // messages offer no navigation.
                if (item.getNewMessage() == 1) {
                    helper.setVisible(R.id.view_line, true);
                    helper.setVisible(R.id.rl_view_details, true);
                } else {
                    helper.setVisible(R.id.view_line, false);
                    helper.setVisible(R.id.rl_view_details, false);
                }

                // Messages numbered "441" hide their content text; their body is shown by
                // MessageDetailsActivity instead. getNo() must not be null here.
                if (item.getNo().equals("441")) {
                    helper.setVisible(R.id.tv_content, false);
                } else {
                    helper.setVisible(R.id.tv_content, true);
                }

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void showSticker(AppBean<StickerBean> data) {
        if (data.isSuccess()) {
            Intent intent = null;
            //根据贴纸状态跳转到对应页面
            switch (data.getContent().getPageNo()) {
                case "-1": {
                    intent = new Intent(context, StickerActivity.class);
                }
                break;
                case "0": {
                    intent = new Intent(context, StickerCheckingActivity.class);
                    intent.putExtra("sticker_photo_type", 1);
                }
                break;
                case "1": {
                    intent = new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type", 1);
                }
                break;
                // Statuses "3" and "4" start the checking screen with sticker_checking_type 2 and
                // return early, skipping the shared start below.
                case "3": {
                    intent = new Intent(context, StickerCheckingActivity.class);
                    intent.putExtra("sticker_checking_type", 2);
                    context.startActivity(intent);
                    return;
                }
                case "4": {
                    intent = new Intent(context, StickerCheckingActivity.class);
                    intent.putExtra("sticker_checking_type", 2);
                    context.startActivity(intent);
                    return;
                }
                case "5": {
                    intent = new Intent(context, StickerUsingActivity.class);
                }
                break;
                case "7": {
                    intent = new Intent(context, StickerUsingActivity.class);
                }
                break;
                case "6": {
                    intent = new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type", 2);
                }
                break;
                case "9": {
                    intent = new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type", 3);
                }
                break;
                case "8": {
                    intent = new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type", 4);
                }
                break;
                case "10": {
                    intent = new Intent(context, StickerWaitingUploadActivity.class);
                    intent.putExtra("sticker_photo_type", 4);
                }
                break;
                default:
                    return;
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void initListener() {
        // Requests the page in pageNo; callers set pageNo first.
        presenter.loadMessages(pageNo, pageSize);
    }

    @Override
    public void showMessages(AppBeans<MessageEntity> entity) {
        if (entity != null) {
            if (entity.isSuccess()) {
                // Pages are appended, so the id list built below covers every loaded message, not
                // only the new page.
                messages.addAll(entity.getContent());
                if (!messages.isEmpty()) {
                    emptyImage.setVisibility(View.GONE);
                    // Joins all ids with commas and drops the trailing one, so ids 4, 7 and 9 give
                    // "4,7,9"; they are sent as batch type 1.
                    StringBuilder ids = new StringBuilder();
                    for (MessageEntity message :
                            messages) {
                        ids.append(message.getId() + ",");
                    }
                    if (!StringUtils.isEmpty(ids.toString())) {
                        ids = new StringBuilder(ids.substring(0, ids.length() - 1));
                        // Set before the request so showBatchResult treats the answer as type 1
                        // and does not reload.
                        actionType = 1;
                        deleteMessages(ids.toString(), actionType);
                    }
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            } else showToast(entity.getMessage());
        }
        // A failed later page is undone: failing on page 2 returns pageNo to 1, so the next
        // load-more retries page 2.
        if ((entity == null || !entity.isSuccess()) && pageNo > 1) {
            pageNo--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.refresh();
    }

    @Override
    public void initOther() {
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.left_img).setOnClickListener(this);
        // One listener serves both gestures: refresh clears the list and starts over at page 1,
        // while load-more only advances the page.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                messages.clear();
                adapter.refresh();
                initListener();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                initListener();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read now, at the pressed position, so the dialog deletes that message
                // even if the list changes before confirmation.
                final int messageId = messages.get(position).getId();
                actionType = 2;
                CustomDialog.builder(context).setTitle("删除消息").setNegativeText("取消").setPositiveText("确定").setMessage("您是否确定删除这条消息？").setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View v) {
                        // Set again on confirm so the delete response is read as type 2 even if a
                        // load set actionType to 1 in the meantime.
                        actionType = 2;
                        deleteMessages(String.valueOf(messageId), actionType);
                    }
                }).build();
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_message_list;
    }

    /**
     * Reached from the back image wired in initOther; any click routed here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Type of the last batch request sent: 1 after loading, 2 for a delete. Only showBatchResult
     * reads it.
     */
    private int actionType;

    private void deleteMessages(String messageIds, int type) {
        presenter.batchOperateMessages(messageIds, type);
    }

    @Override
    public void showBatchResult(AppBean<String> result) {
        // Code "1" is success, and only a delete then reloads from page 1 so the removed row
        // leaves the list. A failure shows the server message, and a null result is ignored.
        if (result != null && result.getCode().equals("1")) {
            if (actionType == 2) {
                pageNo = 1;
                messages.clear();
                adapter.refresh();
                initListener();
            }
        } else if (result != null) {
            ToastUtils.show(context, result.getMessage());
        }
    }

    /**
     * Opens the target of one message in two steps: the message number picks an index, then the
     * index picks the action.
     */
    class MessageItemClickListener implements View.OnClickListener {
        MessageEntity message;

        public MessageItemClickListener(MessageEntity message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            int i = -1;
            String no = message.getNo();
            Intent intentProfit = new Intent();
            // Numbers not listed keep index -1, and the click does nothing. "401" and "422" share
            // index 7, which starts the account closure lookup.
            switch (no) {
                case "32":
                    i = 0;
                    break;
                case "22"://钱包
                    i = 1;
                    break;
                case "115"://订单
                    i = 2;
                    break;
                case "23"://跳转到钱包余额明细
                    i = 3;
                    break;
                case "815"://跳转图片上传界面（StickerWaitingUploadActivity）
                    i = 4;
                    break;
                case "816"://跳转到钱包（跟22一样）
                    i = 5;
                    break;
                case "819"://跳转到上传图片界面（StickerWaitingUploadActivity）
                    i = 6;
                    break;
                case "401":
                case "422":
                    i = 7;
                    break;
                case "820":
                    i = 9;
                    break;
                case "441":
                    i = 10;
                    break;
                case "1110":
                    i = 11;
                    break;
                case "901"://跳转至调整车辆界面
                    i = 12;
                    break;
                case "902":
                    i = 13;
                    break;
                //默认值  -1
            }

            switch (i) {
                case 1://钱包 22
                    intentProfit.setClass(context, WalletActivity.class);
                    startActivity(intentProfit);
                    break;
                case 2://订单 115
                    Intent intent;
                    // Extra content "2" opens the shared-order detail and anything else the normal
                    // one; both get the order number under "order_no". getExtraContent() must not
                    // be null.
                    if (message.getExtraContent().equals("2")) {
                        intent = new Intent(context, OrderDetailShareActivity.class);
                    } else {
                        intent = new Intent(context, OrderDetailActivity.class);
                    }
                    intent.putExtra("order_no", message.getOrderNo());
                    startActivity(intent);
                    break;
                case 0:
                    Intent intentActiv = new Intent(context, ActivitDetailActivity.class);
                    int id = 0;
                    // Extra content holds the activity id. If it is not a number, the id stays 0
                    // and the screen still opens.
                    try {
                        id = Integer.parseInt(message.getExtraContent());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intentActiv.putExtra("Id", id);
                    startActivity(intentActiv);
                    break;
                case 3://钱包余额明细
                    intentProfit.setClass(context, BalanceDetailActivity.class);
                    startActivity(intentProfit);
                    break;
                case 4://跳转图片上传界面（StickerWaitingUploadActivity）
                    Intent intentSticker1 = new Intent(context, StickerWaitingUploadActivity.class);
                    intentSticker1.putExtra("sticker_photo_type", 3);
                    context.startActivity(intentSticker1);
                    break;
                case 5://跳转到钱包（跟22一样）
                    Intent intentSticker2 = new Intent(context, WalletActivity.class);
                    context.startActivity(intentSticker2);
                    break;
                case 6://跳转到上传图片界面（StickerWaitingUploadActivity）
                    Intent intentSticker3 = new Intent(context, StickerWaitingUploadActivity.class);
                    intentSticker3.putExtra("sticker_photo_type", 4);
                    context.startActivity(intentSticker3);
                    break;
                case 7:
                case 8:
                    requestAppPermissions();
                    break;
                case 9:
                    // The status comes back through showSticker, which picks the screen.
                    presenter.loadStickerStatus();
                    break;
                case 10:
                    Bundle bundle = new Bundle();
                    // These keys match what MessageDetailsActivity reads from its extras.
                    bundle.putString("Title", message.getTitle());
                    bundle.putInt("id", message.getId());
                    openActivity(MessageDetailsActivity.class, bundle);
                    break;
                case 11:
                    openActivity(WalletActivity.class);
                    break;
                case 12://跳转至调整车辆界面
                    openActivity(VehicleManagerActivity.class);
                    break;
            }
        }
    }
}
