/*
 * Shows vehicle lengths as labels in a list-style adapter built on BaseListAdapter, with one entry
 * highlighted in red. getItemView reuses convertView by storing the holder in its tag, fills the
 * text, and then styles the row by comparing its position with selectedPosition.
 * setSelectedPosition only stores the index, so the highlight moves when the rows are drawn again.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.LengthsBean;

import java.util.List;

public class VechicleLengthAdapter extends BaseListAdapter<LengthsBean> {
    /**
     * -1 means no row is selected, because no position equals it.
     */
    private int selectedPosition = -1;
    public VechicleLengthAdapter(List<LengthsBean> beans, Context context) {
        super(beans, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new view is inflated only when none is offered for reuse. Its holder is stored as the
        // tag, so later calls skip the id lookups.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_vehicle_length_layout,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The length is shown with a metre suffix, for example 4.2 becomes "4.2米".
        viewHolder.vehicleLength.setText(beans.get(position).getShowLength()+"米");
        // Both branches set the background and the text color, because a reused view may still
        // carry the red style of the row it showed before.
        if (selectedPosition == position){
            viewHolder.vehicleLength.setBackgroundResource(R.drawable.text_red_bg);
            viewHolder.vehicleLength.setTextColor(ContextCompat.getColor(context,R.color.default_red));
        }else {
            viewHolder.vehicleLength.setBackgroundResource(R.drawable.text_length_bg);
            viewHolder.vehicleLength.setTextColor(ContextCompat.getColor(context,R.color.default_textcolor));
        }

        return convertView;
    }

    /**
     * Nothing is redrawn here, so the caller has to refresh the list for the highlight to change.
     * Passing -1 clears it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder{
        TextView vehicleLength;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
