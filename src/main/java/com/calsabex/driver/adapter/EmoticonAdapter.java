/*
 * Base grid adapter for emoticon keyboard pages. getView inflates or reuses a cell, passes it to
 * bindEmoticon to fill its content, then sizes it with layoutItem. Subclasses must override
 * bindEmoticon, because the base version throws. layoutItem sets each cell's height to the grid
 * area's measured height divided by the row count, clamped between a minimum and maximum derived
 * from the item height.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.util.keyboard.adpater.KeyboardBaseAdapter;
import com.calsabex.driver.util.keyboard.emoticon.Emoticon;

/**
 * 表情适配器
 */
public class EmoticonAdapter extends KeyboardBaseAdapter<Emoticon> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new EmoticonViewHolder();
            view = inflater.inflate(R.layout.item_emoticon_big, null);
            holder.root = view;
            holder.rootLayout = (LinearLayout) view.findViewById(R.id.ly_root);
            holder.emoticonImage = (ImageView) view.findViewById(R.id.iv_emoticon);
            holder.contentText = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (EmoticonViewHolder) convertView.getTag();
            view = convertView;
        }
        // Content is bound before sizing, and both steps run for new and recycled cells alike.
        bindEmoticon(position, holder);
        layoutItem(holder, parent);
        return view;
    }

    /**
     * 绑定表情数据，由子类实现
     */
    protected void bindEmoticon(int position, EmoticonViewHolder holder) {
        // Without an override, every cell fails here, since throw null raises
        // NullPointerException.
        throw null;
    }

    /**
     * 设置每个item控件的大小
     */
    protected void layoutItem(EmoticonViewHolder holder, ViewGroup parent) {
        // A non-square item gets an image of full width and itemHeight tall.
        if (itemWidth != itemHeight) {
            LinearLayout.LayoutParams iLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight);
            holder.emoticonImage.setLayoutParams(iLp);
        }

        // Zero marks the bound as unset, so it is computed once and then kept.
        if (maxHeight == 0) {
            maxHeight = (int) (itemHeight * heightRatio);
        }
        if (minHeight == 0) {
            minHeight = itemHeight;
        }

        // The parent's parent must be a View and grid.getRow() nonzero. For example, a measured
        // height of 600 with 3 rows gives 200; with itemHeight 80 and heightRatio 1.5 the bounds
        // are 80 and 120, so the height is 120. Before measurement the height reads 0 and the cell
        // falls back to minHeight.
        int height = Math.max(Math.min(((View) parent.getParent()).getMeasuredHeight() / grid.getRow(), maxHeight), minHeight);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
        holder.rootLayout.setLayoutParams(lp);
    }


    static public class EmoticonViewHolder {
        public View root;
        public LinearLayout rootLayout;
        public ImageView emoticonImage;
        public TextView contentText;
    }
}
