/*
 * Lists a driver's withdrawal accounts, each row showing an icon and label for the account type,
 * the account number and a check box. Check states live in a static map keyed by position, which
 * the constructor fills with false. getItemView reads that map, so selection changes are made by
 * writing it through getCheckStates and then refreshing. Creating a new adapter resets the map for
 * every caller.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.DriverCashAccount;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 司机提现账号列表
 */
public class DriverCashAccountAdapter extends BaseListAdapter<DriverCashAccount> {
    /**
     * Static, so all instances share the states of the most recently constructed one.
     */
    private static HashMap<Integer, Boolean> checkStates;

    public DriverCashAccountAdapter(List<DriverCashAccount> list, Context context) {
        super(list, context);
        checkStates = new HashMap<Integer, Boolean>();
        // The list must be non-null, and only positions present at this point get an entry.
        for (int i = 0; i < list.size(); i++) {
            getCheckStates().put(i, false);
        }

    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DriverCashAccount driverCashAccount = list.get(position);
        AccountViewHolder holder = null;
        if (convertView == null) {
            convertView = ItemInflater.inflate(R.layout.item_account, parent, false);
            holder = new AccountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        // 1是支付宝，其他是银行卡
        if (driverCashAccount.getAccountType() == 1) {
            holder.accountType.setText("支付宝");
            holder.typeIcon.setImageResource(R.mipmap.icon_alipay);
        } else {
            holder.accountType.setText(driverCashAccount.getBankName());
            holder.typeIcon.setImageResource(R.mipmap.icon_unionpays);
        }

        holder.accountNumber.setText(driverCashAccount.getAccountNumber());
        // A position beyond the list size at construction has no entry, and unboxing its null
        // fails here.
        holder.checkBox.setChecked(getCheckStates().get(position));
        return convertView;
    }

    public static class AccountViewHolder {
        @ViewInject(R.id.alipay_img)
        private ImageView typeIcon;
        @ViewInject(R.id.account_type)
        private TextView accountType;
        @ViewInject(R.id.account)
        private TextView accountNumber;
        @ViewInject(R.id.mCheckBox)
        public CheckBox checkBox;

        public AccountViewHolder(View view) {
            // Fills the four annotated fields from their ids within the row view.
            x.view().inject(this, view);
        }
    }
}
