/*
 * Binds BizOrder items to order rows: start address, scheduled time, discounted total, an optional
 * reward fee, status, destination, intermediate stops and a module icon. The last entry of
 * getBizOrderAddrs is shown as the destination, and each earlier entry is inflated as an extra row
 * into addressContainer. That container is cleared on every bind, because a recycled row still
 * holds the previous order's stops. Any exception while binding is caught and printed, and
 * convertView is returned as far as it was filled. OrderCallback declares no methods.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.entity.BizOrderAddrsBean;
import com.calsabex.driver.util.DateUtil;
import com.calsabex.driver.util.MoneyFormat;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单adapter
 */
public class OrderListAdapter extends BaseListAdapter<BizOrder> {

    public interface OrderCallback {

    }

    /**
     * Its fields are filled by xUtils injection from the row view in the constructor.
     */
    private static class OrderViewHolder {

        @ViewInject(R.id.contentParentLL)
        private LinearLayout addressContainer;
        @ViewInject(R.id.order_time)
        private TextView orderTime;
        @ViewInject(R.id.fromAddr)
        private TextView fromAddr;
        @ViewInject(R.id.destAddr)
        private TextView destAddr;
        @ViewInject(R.id.statusName)
        private TextView statusName;
        @ViewInject(R.id.car_type)
        private ImageView carType;
        @ViewInject(R.id.totalAmount)
        private TextView totalAmount;
        @ViewInject(R.id.rewardFee)
        private TextView rewardFee;

        public OrderViewHolder(View view) {
            x.view().inject(this, view);
        }
    }

    public OrderListAdapter(List<BizOrder> items, Context context) {
        super(items, context);
    }

    private void addAddressRow(BizOrderAddrsBean addr, OrderViewHolder holder) {
        // Each call inflates a new row with no parent and appends it to the container, so calling
        // it repeatedly without clearing adds duplicate stops.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list_layout, null);
        TextView addrText = view.findViewById(R.id.middleAddr);
        addrText.setText(addr.getAddr());
        holder.addressContainer.addView(view);
    }


    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // Any exception from the data or the views is caught at the end of this block, so a bad
        // order shows as a partly filled row instead of ending the list.
        try {
            BizOrder order = this.items.get(position);
            List<BizOrderAddrsBean> addrList = order.getBizOrderAddrs();
            OrderViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_layout, parent, false);
                holder = new OrderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }
            String strFromAddr = order.getFromAddr();
            holder.fromAddr.setText(strFromAddr);
            holder.orderTime.setText(DateUtil.formatMonthDayTime(order.getScheduleTime()));
            // The total is prefixed with "￥" and uses the discounted amount formatted by
            // MoneyFormat.
            holder.totalAmount.setText("￥" + MoneyFormat.format(order.getSubtractTotalAmount()));
            double rewardFee = order.getRewardFee();
            // Any non-zero fee is shown, including a negative one. Example: a fee of 5.0 appears
            // as "+￥5.0" through plain double-to-string concatenation.
            if (rewardFee != 0) {
                holder.rewardFee.setVisibility(View.VISIBLE);
                holder.rewardFee.setText("+￥" + rewardFee);
            } else {
                holder.rewardFee.setVisibility(View.GONE);
            }
            holder.statusName.setText(order.getStatusName());
            // Must run before stops are added, or a recycled row would keep the previous order's
            // stops.
            holder.addressContainer.removeAllViews();
            int addrNum = addrList.size();
            // Example: with addresses A, B and C, C becomes the destination and A and B are added
            // as stop rows in that order.
            if (!addrList.isEmpty() && addrNum > 0) {
                BizOrderAddrsBean destAddrObj = addrList.get(addrNum - 1);
                String strDestAddr = destAddrObj.getAddr();
                holder.destAddr.setText(strDestAddr);
                // 除最后一个目的地外,其余地址作为途经点逐行添加
                for (int i = 0; i < (addrNum - 1); i++) {
                    BizOrderAddrsBean mAddr = addrList.get(i);
                    addAddressRow(mAddr, holder);
                }
            } else {
                // An empty address list clears the destination left by a recycled row.
                holder.destAddr.setText("");
            }

            // Module ids 1, 2 and 3 choose the car-type icon; any other id clears the icon.
            switch (order.getBizModuleId()) {
                case 1:
                    holder.carType.setImageResource(R.mipmap.icon_orders_for_car);
                    break;
                case 2:
                    holder.carType.setImageResource(R.mipmap.icon_pinche);
                    break;
                case 3:
                    holder.carType.setImageResource(R.mipmap.icon_kuaisong);
                    break;
                default:
                    holder.carType.setImageDrawable(null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
