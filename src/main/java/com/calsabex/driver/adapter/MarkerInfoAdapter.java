/*
 * Supplies an AMap info window that shows the same text, given at construction, for every marker,
 * inflating a new layout on each getInfoWindow call.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.calsabex.driver.R;

//自定义覆盖物信息窗口
public class MarkerInfoAdapter implements AMap.InfoWindowAdapter{
	private Context context;
	private String content;

	public MarkerInfoAdapter(Context context,String content) {
		this.context=context;
		this.content=content;
	}

	@Override
	public View getInfoContents(Marker arg0) {
		// Returns null, so the full window comes only from getInfoWindow.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		View infoWindow = LayoutInflater.from(context).inflate(
				R.layout.custom_inforwindow_layout, null);
		TextView viewById = (TextView) infoWindow.findViewById(R.id.content_msg);
		viewById.setText(content);
		return infoWindow;
	}

}
