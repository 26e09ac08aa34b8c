/*
 * Binds PoolingCarTableRow items into four-column rows: weight range, free waiting time, exceeded
 * time and the cost of the exceeded time. Row 0 is styled as a header with a red background and
 * white text, and the remaining rows alternate backgrounds. Each row's views are found once by
 * xUtils @ViewInject into a holder kept in the view's tag, and items, inflater and context come
 * from BaseListAdapter.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.PoolingCarTableRow;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 拼车费用表adapter
 */
public class CostTableAdapter extends BaseListAdapter<PoolingCarTableRow> {

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        // The row is read before the holder lookup. A position outside items fails here, before
        // any view is touched.
        PoolingCarTableRow row = items.get(position);
        CostRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cost_table_layout,
                    parent, false);
            holder = new CostRowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CostRowHolder) convertView.getTag();
        }

        holder.weightRangeText.setText(row.getWeightRange());
        holder.freeTimeText.setText(row.getFreeWaitTime());
        holder.exceedTimeText.setText(row.getExceedTime());
        holder.costText.setText(row.getExceedTimeCost());

        // 首行为表头,其余行交替背景色
        int textColor;
        // Example: position 0 is the header, 1 gets the light background, 2 transparent, 3 light,
        // and so on by parity.
        if (position == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.default_red));
            // textColor holds a color resource id, which is resolved with ContextCompat where it
            // is applied.
            textColor = R.color.white;
        } else if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            textColor = R.color.default_textcolor;
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.light));
            textColor = R.color.default_textcolor;
        }

        // The color is set on every bind, because a recycled view may still carry the header's
        // white text.
        holder.weightRangeText.setTextColor(ContextCompat.getColor(context, textColor));
        holder.freeTimeText.setTextColor(ContextCompat.getColor(context, textColor));
        holder.exceedTimeText.setTextColor(ContextCompat.getColor(context, textColor));
        holder.costText.setTextColor(ContextCompat.getColor(context, textColor));
        return convertView;
    }

    public CostTableAdapter(List<PoolingCarTableRow> items, Context context) {
        super(items, context);
    }

    private static class CostRowHolder {

        @ViewInject(R.id.weightRangeText)
        private TextView weightRangeText;
        @ViewInject(R.id.freeTimeText)
        private TextView freeTimeText;
        @ViewInject(R.id.exceedTimeText)
        private TextView exceedTimeText;
        @ViewInject(R.id.costText)
        private TextView costText;
        @ViewInject(R.id.item_layout)
        private LinearLayout rowLayout;

        public CostRowHolder(View view) {
            // Fills each @ViewInject field with the view of the matching id under the given row
            // view.
            x.view().inject(this, view);
        }
    }
}
