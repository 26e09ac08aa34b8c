/*
 * Shows the images in SelectedImages.selectedImages in a grid, followed by an add-button cell,
 * with at most 9 cells. startLoading runs a background thread that holds the SelectedImages class
 * lock while it raises SelectedImages.selectedCount one step at a time until it equals the list
 * size. It posts a refresh message after each step and once more at the end, and the handler
 * answers each message with notifyDataSetChanged. Each image cell shows the item's in-memory
 * bitmap, and getItem returns the selected image itself.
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

/**
 * 发布选择图片网格适配器
 */
public class PublishedGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Fixed at 9, because no constructor argument or setter changes it.
     */
    private int maxCount = 9;

    public PublishedGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // 后台线程推进已加载计数并通知界面刷新
    public void startLoading() {
        new Thread(new Runnable() {

            public void run() {
                synchronized (SelectedImages.class) {
                    // Example: with a count of 0 and 2 images, the loop makes two increments and
                    // posts two messages, plus the final one after the lock is released.
                    while (SelectedImages.selectedCount != SelectedImages.selectedImages
                            .size()) {
                        SelectedImages.selectedCount++;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
                // Ensures at least one refresh even when no increments were needed.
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
        // The Handler is bound to the Looper of the thread that creates the adapter, so the
        // refresh runs there rather than on the loading thread.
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
        // Example: 4 images give 5 cells, the last being the add button. 9 images give exactly 9
        // cells with no add cell.
        if (SelectedImages.selectedImages.size() == maxCount) {
            return maxCount;
        }
        return (SelectedImages.selectedImages.size() + 1);
    }

    @Override
    public Object getItem(int arg0) {

        // Only valid for positions below the list size, because the trailing add cell has no image
        // entry.
        return SelectedImages.selectedImages.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new GridImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridImageHolder) convertView.getTag();
        }

        // The cell at index size is the add button. It uses a bundled icon instead of a selected
        // image.
        if (position == SelectedImages.selectedImages.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icn_sczp));
            if (position == maxCount) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Uses each item's bitmap as it is held in memory, with no decoding or resizing here.
            holder.image.setImageBitmap(SelectedImages.selectedImages.get(position).getBitmap());
        }

        return convertView;
    }

    /**
     * 存放自定义对象的数据容器
     */
    public static class GridImageHolder {
        public ImageView image;

        public GridImageHolder(View view) {
            image = (ImageView) view.findViewById(R.id.item_grida_image);
        }
    }
}
