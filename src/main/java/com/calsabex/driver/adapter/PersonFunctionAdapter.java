package com.calsabex.driver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.PersonFunction;

public class PersonFunctionAdapter extends BaseQuickAdapter<PersonFunction, BaseViewHolder> {

    /**
     * Protected, so only this package or subclasses can create it. It passes layout id 0 to the
     * base class.
     */
    protected PersonFunctionAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonFunction personFunction) {
        // Each row shows the function's icon in imageView and its name in textView.
        baseViewHolder.setImageResource(R.id.imageView,personFunction.getResId());
        baseViewHolder.setText(R.id.textView,personFunction.getResName());
    }
}
