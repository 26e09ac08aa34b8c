/*
 * Shows a list of strings, one per row, in a text view and reuses row views through a holder kept
 * in the view tag. If the constructor receives null, the adapter keeps an empty list, so getCount
 * returns 0.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.driver.R;

import java.util.ArrayList;

public class TextItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Used only when the constructor receives null.
     */
    private ArrayList<String> items = new ArrayList<>();

    public TextItemAdapter(Context context, ArrayList<String> items) {
        this.inflater = LayoutInflater.from(context);
        // A non-null list is kept by reference, so changes the caller makes to it show after the
        // list is refreshed.
        if (items != null) this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            holder = new TextViewHolder();
            // Inflating without a parent means the item layout's own root layout parameters are
            // not applied.
            convertView = inflater.inflate(R.layout.item_app, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        holder.nameView.setText(item);
        return convertView;
    }

    class TextViewHolder {
        public TextView nameView;
    }
}
