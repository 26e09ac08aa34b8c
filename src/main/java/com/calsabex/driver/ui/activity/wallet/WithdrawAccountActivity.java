/*
 * Lists the driver's withdrawal accounts, Alipay or bank, and returns the tapped one to the
 * activity that started this screen for a result. CashAccountListPresenter loads the list and
 * calls onCashAccountListLoaded, which appends the accounts to the list the adapter shows. Each
 * load appends instead of replacing, so pull to refresh, load more and a RESULT_OK from a child
 * screen all clear the list first and then reload it through initListener. A long press opens
 * DeleteAccountActivity for that account, and the right title button opens AddAccountActivity.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountListBaseView;
import com.calsabex.driver.ui.activity.wallet.presenter.CashAccountListPresenter;
import com.calsabex.driver.util.SharedPrefUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户及列表
 */

public class WithdrawAccountActivity extends BaseActivity<CashAccountListPresenter> implements CashAccountListBaseView, View.OnClickListener {

    /**
     * This is the extra key under which a long-pressed account is handed to DeleteAccountActivity.
     */
    public static String  ACCOUNT_EXTRA_KEY="DriverCashAccount";

    TextView titleText;
    TextView rightText;

    ListView listView;
    SmartRefreshLayout refreshLayout;
    private List<DriverCashAccount> accounts;
    private CommonListAdapter<DriverCashAccount> accountAdapter;

    ImageView blackImage;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CashAccountListPresenter(this);
        presenter.attachView(this);
        titleText=(TextView)findViewById(R.id.title_name);
        rightText=(TextView)findViewById(R.id.right_text);

        listView=(ListView) findViewById(R.id.mListView);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.mRefreshLayout);
        blackImage=(ImageView)findViewById(R.id.blackImage);


        titleText.setText("提现账户");
        rightText.setText("添加");
        rightText.setVisibility(View.VISIBLE);

        // The adapter is built over this list. Every later change clears it or appends to it in
        // place and then calls notifyDataSetChanged.
        accounts=new ArrayList<>();
        accountAdapter=new CommonListAdapter<DriverCashAccount>(context,accounts,R.layout.item_account_layout) {
            @Override
            public void convert(ViewHolder holder, DriverCashAccount driverCashAccount) {
                // Account type 1 is shown as Alipay; any other value is shown as a bank account
                // under its bank name.
                if (driverCashAccount.getAccountType() == 1) {
                    holder.setText2(R.id.account_type, "支付宝");
                    holder.setImageResource2(R.id.alipay_img, R.mipmap.icon_alipay);
                    // Binding an Alipay row saves its id under "alipayId", which
                    // RefundAccountActivity reads for an Alipay refund. If several Alipay rows are
                    // bound, the last one bound wins.
                    SharedPrefUtil.putValue(WithdrawAccountActivity.this.context, "alipayId", driverCashAccount.getId());//支付宝转账专用
                } else {
                    holder.setText2(R.id.account_type, driverCashAccount.getBankName());
                    holder.setImageResource2(R.id.alipay_img, R.mipmap.icon_unionpays);
                }

                holder.setText2(R.id.account, driverCashAccount.getAccountShowNumber());
            }
        };
        listView.setAdapter(accountAdapter);
    }

    @Override
    public void initListener() {
        presenter.loadCashAccountList();//获取提现账户列表

    }

    @Override
    public void initOther() {
        rightText.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        //下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a one-second delay the list is cleared and reloaded. The refresh indicator
                // is closed right after the request is sent, and onCashAccountListLoaded closes it
                // again when the reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延时后清空并重新加载列表
                        accounts.clear();
                        accountAdapter.notifyDataSetChanged();
                        initListener();
                        WithdrawAccountActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more repeats the same full reload instead of fetching a next page, so the
                // list is rebuilt, not extended.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延时后清空并重新加载列表
                        accounts.clear();
                        accountAdapter.notifyDataSetChanged();
                        initListener();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes accounts directly, since the adapter shows that list in the
                // same order.
                DriverCashAccount account = accounts.get(position);
                Intent intent = new Intent();
                intent.putExtra("apply_account", account);
                // The caller that started this screen for a result receives the chosen account
                // under "apply_account".
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DriverCashAccount account = accounts.get(position);
                Intent intent = new Intent(context, DeleteAccountActivity.class);
                intent.putExtra(ACCOUNT_EXTRA_KEY, account);
                startActivityForResult(intent, 1007);

                return true;
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from the delete screen (1007) or the add
        // screen (1008) reloads the list in the same way.
        if (resultCode == Activity.RESULT_OK) {
            accounts.clear();
            accountAdapter.notifyDataSetChanged();
            initListener();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text:
                Intent intentAdd = new Intent(this, AddAccountActivity.class);
                startActivityForResult(intentAdd, 1008);
                break;
            case R.id.left_img:
                finish();
                break;
                default:
        }
    }

    /*
        showAccountList
     */
    private void showAccountList(List<DriverCashAccount> cashAccounts){
        // This appends to whatever is already in the list, which is why every reload path clears
        // it first. The empty-state image shows only when the list ends up empty.
        accounts.addAll(cashAccounts);
        if (accounts.size() > 0) {
            blackImage.setVisibility(View.GONE);
        } else {
            blackImage.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onCashAccountListLoaded(AppBeans<DriverCashAccount> response) {
        if (response != null) {
            if (response.isSuccess()) {
                showAccountList(response.getContent());
            } else {
                showToast(response.getMessage());
            }
        }
        // Both indicators are closed and the list is redrawn whether the reply succeeded, failed
        // or was null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        accountAdapter.notifyDataSetChanged();
    }
}
