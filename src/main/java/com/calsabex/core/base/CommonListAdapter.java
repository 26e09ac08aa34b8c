/*
 * ListView adapter over a caller-owned list that gets each row holder from ViewHolder.from with a
 * single layout id and leaves filling the row to the subclass's convert.
 */
package com.calsabex.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 说明：列表适配器封装
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    private List<T> data;
    private Context context;
    private int layoutId;


    public CommonListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = getViewHolder(i, convertView, viewGroup);
        convert(holder, getItem(i));
        return holder.getItemView();
    }


    public abstract void convert(ViewHolder holder, T item);

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.from(context, convertView, parent, layoutId, position);
    }

    //刷新
    public void refresh() {
        // The list is held by reference, so changes the caller makes to it appear after this call.
        notifyDataSetChanged();
    }

}
