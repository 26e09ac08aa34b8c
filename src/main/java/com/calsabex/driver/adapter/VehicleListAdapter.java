package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calsabex.driver.util.LogUtil2;

import com.calsabex.core.base.BaseListAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.VehicleListBean;

import java.util.List;

/**
 * Shows vehicle categories as icon-and-name tiles in a list-style adapter, with the chosen tile on
 * a different background. getItemView reuses a view and its tagged holder when one is offered. It
 * fills the name and loads the icon from ossBaseUrl plus the category icon path, then picks the
 * background by comparing the position with selectedPosition. The selection is set from outside
 * and only takes effect when rows are drawn again.
 */
public class VehicleListAdapter extends BaseListAdapter<VehicleListBean> {
    /**
     * -1 marks no selection, so every tile starts with the default background.
     */
    private int selectedPosition = -1;
    public VehicleListAdapter(List<VehicleListBean> beans, Context context) {
        super(beans, context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The bean is read before reuse is handled. getCategory() must not return null for any
        // entry, because its name and icon are read without a check.
        VehicleListBean bean = beans.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_vehicle_list_layout,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mVehicleName.setText(bean.getCategory().getCategoryName());
        LogUtil2.log(bean.getCategory().getCategoryName(),ApiEndpoints.ossBaseUrl+bean.getCategory().getCategoryIcon());
        // icon_minibus shows while the image loads and when the load fails or the URL is bad.
        Glide.with(context).load(ApiEndpoints.ossBaseUrl+bean.getCategory().getCategoryIcon())
                .placeholder(R.mipmap.icon_minibus)
                .error(R.mipmap.icon_minibus)
                .into(viewHolder.mImageView);
        // Both cases set a background, so a recycled tile drops the selected look of the row it
        // showed before.
        if (getSelectedPosition()==position){
            viewHolder.mRootLayout.setBackgroundResource(R.mipmap.img_select);
        }else {
            viewHolder.mRootLayout.setBackgroundResource(R.mipmap.img_default);
        }
        return convertView;
    }

    /**
     * Only the index is stored here. The caller must refresh the list to move the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder{
        RelativeLayout mRootLayout;
        ImageView mImageView;
        TextView mVehicleName;

        public ViewHolder(View view)
        {
            // ButterKnife.bind sets the three fields through the
            // VehicleListAdapter$ViewHolder_ViewBinding class, which needs them not to be private.
            ButterKnife.bind(this, view);
        }
    }
}
