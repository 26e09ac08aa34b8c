/*
 * Wraps BaseQuickAdapter for one item layout and forwards each bind from convert to convertItem,
 * where subclasses fill a BaseViewHolder for one item of type T.
 */
package com.calsabex.driver.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Common Adapter 封装BaseQuickAdapter
 * T是实体类
 */

public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId, @Nullable List<T> data)
    {
        super(layoutResId, data);
    }

    /**
     * bind data 具体对Item的赋值在子类中写
     */
    public abstract void convertItem(BaseViewHolder helper, T item);

    /**
     * Bridge so subclasses implement convertItem instead of convert.
     */
    @Override
    protected void convert(BaseViewHolder holder, T t) {
        convertItem(holder, t);
    }
}
