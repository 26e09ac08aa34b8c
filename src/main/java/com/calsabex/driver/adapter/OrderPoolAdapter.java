/*
 * Renders each order in the order pool as a row: amount, distance to pickup, car type, optional
 * remark and extra demands, reward fee, a background and icon chosen by business module, schedule
 * time and a reservation tag. Every bind rebuilds a vertical list of address rows inside parentLL.
 * The list, context and ItemInflater it uses are inherited from BaseListAdapter.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.OrderAddrVo;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.util.MoneyFormat;
import com.calsabex.driver.util.StringUtils;

import java.util.List;

/**
 * @ Describe: 订单池
 */

public class OrderPoolAdapter extends BaseListAdapter<OrderPoolEntity> {


    /**
     * Passes the list and context up; getItemView reads them back through the inherited list and
     * context fields.
     */
    public OrderPoolAdapter(List<OrderPoolEntity> list, Context context) {
        super(list, context);
    }



    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        OrderPoolEntity entity =list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = ItemInflater.inflate(R.layout.item_startworking_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount shown is getSubtractTotalAmount run through MoneyFormat with a currency sign
        // in front.
        holder.totalAmount.setText("￥"+ MoneyFormat.format(entity.getSubtractTotalAmount())); //订单金额（元）
        // The distance is printed as returned, e.g. 3.2 becomes "距您3.2km".
        holder.sendDistance.setText("距您"+entity.getFromAddrDistance()+"km");
        holder.car_type_name.setText(entity.getSpecialCarTypeName());
        //备注
        if(StringUtils.isNotEmpty(entity.getMessage())){
            holder.remark.setText(entity.getMessage());
            holder.remark_ll.setVisibility(View.VISIBLE);
        }else{
            holder.remark_ll.setVisibility(View.GONE);
        }

        //需求
        if(StringUtils.isNotEmpty(entity.getAdditionalDemands())){
            holder.extraDemand.setText(entity.getAdditionalDemands());
            holder.extraDemand_ll.setVisibility(View.VISIBLE);
        }else{
            holder.extraDemand_ll.setVisibility(View.GONE);
        }

        //额外费用
        double rewardFee = entity.getRewardFee();
        // Exact comparison with zero; a non-zero fee is cast to int, which drops the fraction,
        // e.g. 12.8 shows "+￥12" and 0.5 shows "+￥0". Otherwise a single space is set, replacing
        // any text left over from a recycled row.
        if(rewardFee != 0){
            holder.rewardFee.setText("+￥"+(int)entity.getRewardFee());
        }else{
            holder.rewardFee.setText(" ");
        }
        //业务模块ID
        int bizModuleId = entity.getBizModuleId();
        // Module 1 uses red with car_type_ll shown, module 2 yellow and module 3 blue with it
        // hidden; for any other id the background, icon and car_type_ll keep whatever a recycled
        // row last had.
        switch (bizModuleId) {
            case 1:
                holder.price_rl.setBackgroundResource(R.drawable.red_btn_startworking);
                holder.car_type.setImageResource(R.mipmap.icon_orders_for_car);
                holder.car_type_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.price_rl.setBackgroundResource(R.drawable.yellow_btn_startworking);
                holder.car_type.setImageResource(R.mipmap.icon_pinche);
                holder.car_type_ll.setVisibility(View.GONE);
                break;
            case 3:
                holder.price_rl.setBackgroundResource(R.drawable.blue_btn_startworking);
                holder.car_type.setImageResource(R.mipmap.icon_kuaisong);
                holder.car_type_ll.setVisibility(View.GONE);
        }
        //时间处理
        holder.createTime.setText(entity.getScheduleTimeDateAndWeekStr()+" "+entity.getScheduleTimeTimeStr());
        // Order type 2 shows the reservation tag; every other type hides it.
        if(entity.getOrderType()==2){
            holder.appointment_tv.setVisibility(View.VISIBLE); // 预约单
        }else{
            holder.appointment_tv.setVisibility(View.GONE);
        }
        // Cleared first, otherwise a recycled row would keep the previous order's addresses and
        // append new ones after them.
        holder.parentLL.removeAllViews();

        // A null list throws at isEmpty; for n addresses each call gets index j and size n so the
        // icon for first, middle or last can be chosen.
        List<OrderAddrVo> orderAddrsDistance = entity.getOrderAddrsDistance();
        if(!orderAddrsDistance.isEmpty()){
            int size = orderAddrsDistance.size();
            for(int j=0; j<size; j++){
                addAddrView(orderAddrsDistance.get(j),holder.parentLL,j,size);
            }
        }


        return convertView;
    }


    /**
     * Inflates one address row with no parent and appends it to parentLL. Index 0 gets
     * shouye_fa_icon, index size-1 gets shouye_shou_icon and the rest get shouye_tu_icon; e.g.
     * three addresses give fa, tu, shou, and a single address gets only fa because the first test
     * wins.
     */
    private void addAddrView(OrderAddrVo addrVo, LinearLayout parentLL, int position, int size) {
        View child_view = LayoutInflater.from(context).inflate(R.layout.item_rob_middle_layout, null);
        TextView tv = (TextView)child_view.findViewById(R.id.middleAddr);
        tv.setText(addrVo.getOrderAddrName());

        Drawable faDrawable = context.getResources().getDrawable(R.mipmap.shouye_fa_icon);
        Drawable shouDrawable = context.getResources().getDrawable(R.mipmap.shouye_shou_icon);
        Drawable tuDrawable = context.getResources().getDrawable(R.mipmap.shouye_tu_icon);

        if(position == 0){
            tv.setCompoundDrawablesWithIntrinsicBounds(faDrawable, null, null,null);
        }else if(position == size-1){
            tv.setCompoundDrawablesWithIntrinsicBounds(shouDrawable, null, null,null);
        }else{
            tv.setCompoundDrawablesWithIntrinsicBounds(tuDrawable, null, null,null);
        }

        parentLL.addView(child_view);
    }



    /**
     * One row's views, bound by ButterKnife and stored as the row's tag so reused rows skip the
     * lookups.
     */
    static class ViewHolder {
        @BindView(R.id.totalAmount) TextView totalAmount;// 总金额（元）
        @BindView(R.id.sendDistance) TextView sendDistance; //司机距离与起点距离
        @BindView(R.id.car_type_name) TextView car_type_name; //运营车型名称
        @BindView(R.id.remark) TextView remark;
        @BindView(R.id.remark_ll) LinearLayout remark_ll;
        @BindView(R.id.extraDemand) TextView extraDemand;
        @BindView(R.id.extraDemand_ll) LinearLayout extraDemand_ll;
        @BindView(R.id.rewardFee) TextView rewardFee; // 额外费用
        @BindView(R.id.price_rl) RelativeLayout price_rl; // 背景
        @BindView(R.id.car_type) ImageView car_type; // 上部分图标
        @BindView(R.id.car_type_ll) LinearLayout car_type_ll; // 车型消失添加占位布局
        @BindView(R.id.createTime) TextView createTime;
        @BindView(R.id.appointment_tv) TextView appointment_tv;
        @BindView(R.id.parent_ll) LinearLayout parentLL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
