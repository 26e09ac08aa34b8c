/*
 * Adapts a list of AppealBean items to rows that each show the appeal text and a check box,
 * keeping which rows are checked in a map keyed by row position. The constructor fills that map
 * with false for every index, and getView reads it to set each box. Code that toggles a selection
 * must therefore write the map through getCheckStates and then refresh the list. Because the map
 * is static, constructing another adapter replaces the states every caller sees.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppealBean;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 申述理由的适配器
 */
public class AppealAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<AppealBean> appeals;
    /**
     * Shared by all instances and reset by each constructor call, so it holds entries only for the
     * positions that existed when the latest adapter was built.
     */
    private static HashMap<Integer, Boolean> checkStates;

    public AppealAdapter(Context mContext, List<AppealBean> appeals) {
        this.appeals = appeals;
        this.inflater = LayoutInflater.from(mContext);
        checkStates = new HashMap<Integer, Boolean>();
        initCheckStates();
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    //初始化状态
    private void initCheckStates() {
        for (int i = 0; i < appeals.size(); i++) {
            getCheckStates().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return appeals.size();
    }

    @Override
    public Object getItem(int position) {
        return appeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppealViewHolder holder = null;
        AppealBean appealBean = appeals.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_applear_layout, null);
            holder = new AppealViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppealViewHolder) convertView.getTag();
        }
        holder.text.setText(appealBean.getAppealContent());
        // The list must not grow after construction: a position with no map entry unboxes null
        // here and fails.
        holder.checkBox.setChecked(getCheckStates().get(position));
        return convertView;
    }

    public static class AppealViewHolder {
        @ViewInject(R.id.item_text)
        public TextView text;
        @ViewInject(R.id.mCheckBox)
        public CheckBox checkBox;

        public AppealViewHolder(View view) {
            // Fills the annotated text and checkBox fields from the matching ids inside the
            // inflated row.
            x.view().inject(this, view);
        }
    }
}
