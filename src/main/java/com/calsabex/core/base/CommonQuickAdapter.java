/*
 * Thin BaseQuickAdapter subclass over BaseViewHolder that forwards each row's binding to the
 * abstract convertItem.
 */
package com.calsabex.core.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Subclasses implement convertItem instead of overriding convert.
        convertItem(helper, item);
    }

    public abstract void convertItem(BaseViewHolder helper, T item);


}
