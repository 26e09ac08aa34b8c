package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表适配器
 */
public class CitySearchAdapter extends BaseAdapter
{

	private List<City> cities;
	private Context context;

	public CitySearchAdapter(Context context, List<City> cities)
	{
		this.cities = cities;
		this.context = context;
	}

	/**
	 * With no list yet, a copy of the given list is adopted, so a caller that hands the same list
	 * again is not cleared by it. Otherwise its contents are copied into the held list.
	 */
	public void updateCities(List<City> cities)
	{
		if (this.cities == null)
		{
			this.cities = new ArrayList<>(cities);
		} else
		{
			this.cities.clear();
			this.cities.addAll(cities);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// The null checks cover a null list from the constructor until updateCities supplies one.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public City getItem(int position)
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
		CityNameHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_search_result_listview, parent, false);
			holder = new CityNameHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
			convertView.setTag(holder);
		} else
		{
			holder = (CityNameHolder) convertView.getTag();
		}
		// The position must be below cities.size().
		holder.nameText.setText(cities.get(position).getName());
		return convertView;
	}

	public static class CityNameHolder
	{
		TextView nameText;
	}
}
