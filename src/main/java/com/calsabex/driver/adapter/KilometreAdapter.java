/*
 * Shows integer distances as labels and highlights one selected position with the checked
 * background and white text. selectedIndex starts at 0, so the first entry is highlighted until
 * setSelected is called. Holders are created once per inflated view and reused through the view's
 * tag.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;

import java.util.List;

/**
 * 行驶公里数adapter
 */
public class KilometreAdapter extends BaseListAdapter<Integer> {

    private static class KilometreViewHolder {
        TextView kmText;

        public KilometreViewHolder(View view) {
            kmText = (TextView) view.findViewById(R.id.textView);
        }
    }

    /**
     * The position drawn as selected. It is compared directly with each bound position.
     */
    private int selectedIndex = 0;

    public KilometreAdapter(List<Integer> items, Context context) {
        super(items, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        KilometreViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_kilometre_layout,
                    parent, false);
            holder = new KilometreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (KilometreViewHolder) convertView.getTag();
        }

        // Example: an item of 5 is shown as "5公里".
        holder.kmText.setText(items.get(position) + "公里");
        // Both branches set the background and the text color, so a recycled view never keeps a
        // stale highlight.
        if (selectedIndex == position) {
            holder.kmText.setBackgroundResource(R.drawable.checkbox_checked);
            holder.kmText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.kmText.setBackgroundResource(R.drawable.checkbox_unchecked);
            holder.kmText.setTextColor(ContextCompat.getColor(context, R.color.default_darkgray));
        }

        return convertView;
    }

    /**
     * Only stores the index and does not refresh the list. The caller must call
     * notifyDataSetChanged for the new highlight to appear.
     */
    public void setSelected(int index) {
        this.selectedIndex = index;
    }
}
