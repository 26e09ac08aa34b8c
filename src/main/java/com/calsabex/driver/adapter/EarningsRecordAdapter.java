/*
 * RecyclerView adapter whose view type comes from each entity's getItemType. TYPE_HEADER rows use
 * the month header layout, and every other type uses the commission row layout. Binding checks the
 * type again to decide which fields to fill.
 */
package com.calsabex.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.CommissionProfitEntity;

import java.util.List;

/**
 * Earnings by month: a TYPE_HEADER item shows the month with its earnings and the running total,
 * each TYPE_DATA item one commission (driver, amount, time, avatar).
 */
public class EarningsRecordAdapter extends RecyclerView.Adapter<EarningsRecordAdapter.RecordViewHolder> {

    private List<CommissionProfitEntity> profits;

    public EarningsRecordAdapter(List<CommissionProfitEntity> profits) {
        this.profits = profits;
    }

    @Override
    public int getItemViewType(int position) {
        return profits.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEADER falls to the list layout, so a new type needs its own
        // branch here and in onBindViewHolder.
        int layoutId = viewType == CommissionProfitEntity.TYPE_HEADER
                ? R.layout.item_earning_record_head : R.layout.item_earning_record_list;
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        CommissionProfitEntity item = profits.get(position);
        // This branch must agree with onCreateViewHolder, since each branch looks up ids that
        // exist only in its own layout.
        if (item.getItemType() == CommissionProfitEntity.TYPE_HEADER) {
            holder.setText(R.id.date_text, item.getDateStr());
            holder.setText(R.id.today_profit_text, item.getMonthEarning());
            holder.setText(R.id.profit_total_text, item.getCommissionTotal());
        } else {
            holder.setText(R.id.telephone_tv, item.getDriver());
            holder.setText(R.id.amount_tv, item.getCommission());
            holder.setText(R.id.time_tv, item.getTime());
            // The avatar URL is ApiEndpoints.ossBaseUrl followed by the entity's image path.
            ImageView icon = (ImageView) holder.itemView.findViewById(R.id.icon);
            Glide.with(icon.getContext()).load(ApiEndpoints.ossBaseUrl + item.getImgUrl()).into(icon);
        }
    }

    @Override
    public int getItemCount() {
        return profits.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {

        RecordViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up on every call; nothing is cached in the holder.
         */
        void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
