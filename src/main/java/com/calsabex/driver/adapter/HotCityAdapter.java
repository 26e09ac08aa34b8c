/*
 * Supplies a fixed list of two city names to a grid, one TextView per cell, and reuses inflated
 * cells through a holder kept in the view's tag.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseAdapter
{

	private List<String> cities;
	private Context context;

	public HotCityAdapter(Context context)
	{
		this.context = context;
		// The list is only assigned here, so it is never null afterwards and the null checks below
		// never trigger.
		cities = new ArrayList<>();
		cities.add("广州市");
		cities.add("深圳市");
	}
	@Override
	public int getCount()
	{
		return cities == null ? 0 : cities.size();
	}

	@Override
	public String getItem(int position)
	{
		return cities == null ? null : cities.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CityViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
			holder = new CityViewHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
			convertView.setTag(holder);
		} else
		{
			holder = (CityViewHolder) convertView.getTag();
		}
		// The text is reset on every bind so that a recycled cell shows the name for its new
		// position.
		holder.cityName.setText(cities.get(position));
		return convertView;
	}

	public static class CityViewHolder
	{
		TextView cityName;
	}
}
