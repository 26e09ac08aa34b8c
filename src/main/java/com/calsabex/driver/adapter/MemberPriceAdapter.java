/*
 * RecyclerView adapter over membership price items, each row showing its days, price and discount
 * price. Selection is kept in checkedMap, keyed by position. The adapter only reads the map at
 * bind time, so the listener owner updates it and notifies.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.PriceItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Membership periods with their prices. The checked one (checkedMap, changed by the caller) is
 * shown selected; the first starts checked, as the screen pays for it when nothing was picked.
 */
public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.PriceViewHolder> {

    private List<PriceItemBean> prices;
    private LayoutInflater inflater;
    private MemberPriceItemListener listener;
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    public MemberPriceAdapter(List<PriceItemBean> prices, Context context, MemberPriceItemListener listener) {
        this.prices = prices;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        for (int i = 0; i < prices.size(); i++) {
            // Only index 0 starts true: with 3 prices the map is {0: true, 1: false, 2: false},
            // and an empty list leaves it empty.
            checkedMap.put(i, i == 0);
        }
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(inflater.inflate(R.layout.item_member_price_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, final int position) {
        PriceItemBean item = prices.get(position);
        // String concatenation adds the 天 suffix to the day count and the ¥ prefix to both prices.
        holder.dayText.setText(item.getDay() + "天");
        holder.priceText.setText("¥" + item.getPrice());
        holder.discountPriceText.setText("¥" + item.getDiscountPrice());
        // Selection is shown on the whole row through setSelected, not on a check box.
        holder.itemView.setSelected(Boolean.TRUE.equals(checkedMap.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was last bound.
                listener.onPriceItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public interface MemberPriceItemListener {
        void onPriceItemClick(View view, int position);
    }

    static class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        TextView priceText;
        TextView discountPriceText;

        PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.day_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            discountPriceText = (TextView) itemView.findViewById(R.id.discount_price_text);
        }
    }
}
