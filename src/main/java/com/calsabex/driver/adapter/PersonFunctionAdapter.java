package com.calsabex.driver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.PersonFunction;

public class PersonFunctionAdapter extends BaseQuickAdapter<PersonFunction, BaseViewHolder> {

    /**
     * Protected, so only this package or subclasses can create it. Each row is an
     * item_person_function_layout.
     */
    protected PersonFunctionAdapter() {
        super(R.layout.item_person_function_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonFunction personFunction) {
        // Each row shows the function's icon in imageView and its name in textView.
        baseViewHolder.setImageResource(R.id.imageView,personFunction.getResId());
        baseViewHolder.setText(R.id.textView,personFunction.getResName());
    }
}
