/*
 * Shows impression labels as checkboxes and keeps each label's checked state in a static map keyed
 * by position, which other code reaches through getSelectionMap. Every construction replaces that
 * map and sets each position to false, so creating a new adapter clears all earlier selections.
 * getView only reads the map, so checkbox state shown on screen comes from the map rather than
 * from the recycled view.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.ImpressionEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 印像配置用户评价标签
 */
public class ImpressionAdapter extends BaseAdapter 
{  
	private List<ImpressionEntity> impressions; 
	private LayoutInflater inflater=null; 
	/**
	 * Static, so all instances share one map and the most recently constructed adapter's entries
	 * win.
	 */
	private static HashMap<Integer,Boolean> selectedMap;  
	public ImpressionAdapter(Context context, List<ImpressionEntity> impressions)
	{ 
		this.impressions=impressions; 
		inflater=LayoutInflater.from(context);
		selectedMap=new HashMap<>(); 
		initSelection();
	} 
	/** 
	 * 初始化, 默认为不选定 
	 */  
	private void  initSelection(){ 
		// Puts keys 0 through size-1. getView unboxes the looked-up value, so every shown position
		// needs an entry here.
		for(int i=0;i<impressions.size();i++){  
			getSelectionMap().put(i,false); 
		} 
	} 
	public static HashMap<Integer, Boolean> getSelectionMap(){ 
		return selectedMap; 
	}  
	@Override  
	public int getCount() { 
		return impressions.size();
	}  
	@Override  
	public Object getItem(int position) {  
		return impressions.get(position);
	}  
	@Override  
	public long getItemId(int position) { 
		return position;
	}  
	@Override  
	public View getView(int position, View convertView, ViewGroup parent)
	{ 
		CheckBoxViewHolder holder=null; 
		if(convertView==null)
		{ 
			convertView=inflater.inflate(R.layout.item_evaluate, null); 
			holder=new CheckBoxViewHolder(); 
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder); 
		}else
		{ 
			holder=(CheckBoxViewHolder) convertView.getTag();
		}  
		holder.checkBox.setText(impressions.get(position).getImpressionName());
		// The checked state is read from the map, so a recycled row does not keep the previous
		// row's check.
		holder.checkBox.setChecked(getSelectionMap().get(position)); 
		return convertView; 
	} 
	public static class CheckBoxViewHolder{  
		public CheckBox checkBox; 
	}  
}
