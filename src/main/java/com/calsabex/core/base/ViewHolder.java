/*
 * Wraps one inflated list row. The row view is tagged with its holder, and from reuses that holder
 * when a recycled row comes back. getView caches child lookups by id, so the setters search the
 * row only once per id, and each setter returns the holder for chaining.
 */
package com.calsabex.core.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 说明：列表条目的 ViewHolder，缓存条目中按 id 查找的控件
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;
    private final Context context;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how from finds this holder again when the row is recycled as convertView.
        itemView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则复用其中的 ViewHolder
     */
    public static ViewHolder from(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView without a ViewHolder tag, such as a row built by other code, is ignored
        // and a fresh row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse; cached child views stay valid because the same row
        // view is kept.
        holder.position = position;
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for a missing key and for a stored null, so an id not
        // found in the row is searched again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        return setText(viewId, text);
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide is bound to the holder's context, the one the row was inflated with.
        Glide.with(context).load(url).into(view);
        return this;
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // GONE also removes the view from layout, so a hidden view leaves no empty gap.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
