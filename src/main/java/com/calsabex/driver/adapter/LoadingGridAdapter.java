/*
 * Shows the images in SelectedImages.selectedImages in a grid, followed by an add-button cell,
 * with at most maxCount cells. startLoading runs a background thread that holds the SelectedImages
 * class lock while it raises SelectedImages.selectedCount one step at a time until it equals the
 * list size. It posts a refresh message after each step and one more at the end. The handler turns
 * each message into notifyDataSetChanged on its own thread, and images are loaded from each item's
 * file through ImageLoader into square cells.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsabex.driver.R;
import com.calsabex.driver.util.SelectedImages;

import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ImageLoader;

/**
 * 发布选择图片网格适配器
 */
public class LoadingGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * The default of 9 is replaced by the constructor argument.
	 */
	private int maxCount = 9;

	public LoadingGridAdapter(Context context, int maxCount) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.maxCount = maxCount;
	}

	// 后台线程推进已加载计数并通知界面刷新
	public void startLoading() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (SelectedImages.class) {
					// Example: with a count of 2 and 5 images, the loop makes three increments and
					// posts three messages, and the final message below makes four refreshes in
					// all.
					while (SelectedImages.selectedCount != SelectedImages.selectedImages
							.size()) {
						SelectedImages.selectedCount++;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
				// Sent outside the loop so that at least one refresh happens even when the count
				// already matches the list.
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Handler调用UI更新界面
	 */
	Handler handler = new Handler() {
		// The Handler is created with the adapter and is bound to the Looper of the thread that
		// constructs it, so notifyDataSetChanged runs there and not on the loading thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				notifyDataSetChanged();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 重新加载
	 */
	public void reload() {

		 startLoading();

	}

	@Override
	public int getCount() {
		// Example: with 3 images and a maxCount of 9, there are 4 cells, the last being the add
		// button. With 9 images there are 9 cells and no add cell.
		if (SelectedImages.selectedImages.size() == maxCount) {
			return maxCount;
		}
		return (SelectedImages.selectedImages.size() + 1);
	}

	@Override
	public Object getItem(int arg0) {

		// There is no item object: getItem is always null and getItemId is always 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoadingGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_loading_published_grida,
					parent, false);
			holder = new LoadingGridHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LoadingGridHolder) convertView.getTag();
		}

		// The cell at index size is the add button, and cells before it are images.
		if (position == SelectedImages.selectedImages.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xj_icn));
			if (position == maxCount) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			ImageLoader.with(context).load(SelectedImages.selectedImages.get(position).getFile()).into(holder.image);
		}

		//设置照片显示的大小,适应寸屏幕
		ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
		// Example: on a screen 1080 pixels wide, each image becomes 480 by 480 (1080/2 - 60).
		layoutParams.width = WindowUtil.getScreenWidth()/2 - 60;
		layoutParams.height = layoutParams.width;
		holder.image.setLayoutParams(layoutParams);
		
		return convertView;
	}

	/**
	 * 存放自定义对象的数据容器
	 */
	public static class LoadingGridHolder {
		public ImageView image;

		public LoadingGridHolder(View view) {
			image = (ImageView) view.findViewById(R.id.item_grida_image);
		}
	}
}
