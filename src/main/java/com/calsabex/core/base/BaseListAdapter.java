/*
 * Base for ListView adapters over one list held by reference. getView passes to getItemView, which
 * passes to createView, so a subclass overrides either hook and the other keeps passing the call
 * through.
 */
package com.calsabex.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 说明：列表适配器基类。子类覆盖 getItemView 或 createView 之一来创建条目视图；
 * 数据列表可用 list / items / beans 任一名称访问（同一个列表）
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * list, items and beans are set to the same object only in the constructor; reassigning one
     * later leaves the other two pointing at the old list.
     */
    protected List<T> list;
    protected List<T> items;
    protected List<T> beans;
    protected Context context;
    protected LayoutInflater inflater;
    protected LayoutInflater ItemInflater;

    public BaseListAdapter(List<T> list, Context context) {
        this.list = list;
        this.items = list;
        this.beans = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ItemInflater = inflater;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, but getItem has no such guard, so it only works for
        // positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * End of the chain: it returns convertView unchanged, which is null for a row that has never
     * been built, so a subclass must override one of the hooks.
     */
    public View createView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
