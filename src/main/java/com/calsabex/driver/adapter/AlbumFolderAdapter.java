/*
 * Shows one cell per folder in the static HSAlbumActivity.folderList, with the folder name, its
 * image count and its first image's thumbnail, which BitmapCache loads asynchronously. getView
 * sets the thumbnail ImageView's tag to the image path before it asks for the bitmap.
 * imageCallback only applies a bitmap whose path still equals that tag, so a recycled cell never
 * shows another folder's picture. Tapping a thumbnail puts the folder's images in
 * HSShowAllPhotoActivity.photoList, starts that activity with the folder name and shows the cell's
 * chooseBack overlay. The context must be an Activity, because bindContext casts it to read the
 * launching intent and the display metrics.
 */
package com.calsabex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.ui.activity.main.HSAlbumActivity;
import com.calsabex.driver.ui.activity.main.HSShowAllPhotoActivity;
import com.calsabex.driver.util.BitmapCache;
import com.calsabex.driver.util.ResourceIds;

import java.util.ArrayList;

public class AlbumFolderAdapter extends BaseAdapter {
    final String logTag = AlbumFolderAdapter.class.getSimpleName();

    // 图片加载回调,仅当路径与ImageView的tag一致时才显示
    BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoaded(ImageView image, Bitmap bmp, Object... params) {

            if (image != null && bmp != null) {
                // The first extra parameter is read as the image path and compared with the view's
                // tag, which getView set to that same path before requesting the bitmap.
                String imagePath = (String) params[0];
                // When a cell is recycled for another folder, its tag changes to the new path. A
                // late bitmap for the old path then fails this check and is dropped with a log
                // line instead of being shown.
                if (imagePath != null && imagePath.equals((String) image.getTag())) {
                    image.setImageBitmap(bmp);
                    return;
                }
                Log.e(logTag, "callback, bmp not match");
            } else {
                Log.e(logTag, "callback, bmp null");
            }
        }
    };
    private Context bindContext;
    /**
     * Shared by every getView call and overwritten on each one, so it only refers to the cell
     * being bound during that call.
     */
    FolderViewHolder holder = null;
    private DisplayMetrics metrics;
    private Intent intent;
    BitmapCache bitmapCache;

    /**
     * 在该构造函数中传入底层的上下文来初始化。
     */
    public AlbumFolderAdapter(Context ctx) {
        // Each adapter instance owns its own cache.
        bitmapCache = new BitmapCache();
        bindContext(ctx);
    }

    /**
     * May be called again to rebind the adapter. Passing a non-Activity context throws
     * ClassCastException at the casts, and the metrics are refilled from the window's default
     * display on every call.
     */
    public void bindContext(Context ctx) {
        this.bindContext = ctx;
        intent = ((Activity) ctx).getIntent();
        metrics = new DisplayMetrics();
        ((Activity) bindContext).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
    }

    @Override
    public int getCount() {
        // The count follows the static list owned by HSAlbumActivity, so that list must be filled
        // before the adapter is attached.
        return HSAlbumActivity.folderList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed, rather than the folder entry.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(bindContext).inflate(ResourceIds.getLayoutId("plugin_camera_select_folder"), null);
            holder = new FolderViewHolder();
            holder.fileBack = (ImageView) convertView.findViewById(ResourceIds.getViewId("file_back"));
            holder.fileImage = (ImageView) convertView.findViewById(ResourceIds.getViewId("file_image"));
            holder.chooseBack = (ImageView) convertView.findViewById(ResourceIds.getViewId("choose_back"));
            holder.nameText = (TextView) convertView.findViewById(ResourceIds.getViewId("name"));
            holder.fileNumText = (TextView) convertView.findViewById(ResourceIds.getViewId("filenum"));

            holder.fileImage.setAdjustViewBounds(true);
            holder.fileImage.setScaleType(ImageView.ScaleType.FIT_XY);

            convertView.setTag(holder);

        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        String path = "";

        // A folder with an image list shows its first image and its text. Without a list, the path
        // becomes the marker string that selects the placeholder drawable below.
        if (HSAlbumActivity.folderList.get(position).imageList != null) {
            path = HSAlbumActivity.folderList.get(position).imageList.get(0).imagePath;
            holder.nameText.setText(HSAlbumActivity.folderList.get(position).folderName);
            holder.fileNumText.setText(HSAlbumActivity.folderList.get(position).count + "");
        } else {
            path = "android_hybrid_camera_default";
        }

        // The check uses contains, so any real path that includes the marker text also gets the
        // placeholder.
        if (!path.contains("android_hybrid_camera_default")) {
            //设置缩略图
            ImageItem item = HSAlbumActivity.folderList.get(position).imageList.get(0);
            // The tag must be set before displayBitmap so that the callback can match the result
            // to this view.
            holder.fileImage.setTag(item.imagePath);
            bitmapCache.displayBitmap(
                    holder.fileImage,
                    item.thumbnailPath,
                    item.imagePath,
                    imageCallback);
        } else {
            holder.fileImage.setImageResource(ResourceIds.getDrawableId("plugin_camera_no_pictures"));
        }

        // A new listener is attached on every bind, so a recycled cell always opens the folder at
        // its current position.
        holder.fileImage.setOnClickListener(new FolderClickListener(position, intent, holder.chooseBack));
        return convertView;
    }

    private static class FolderViewHolder {
        public ImageView fileBack;
        public ImageView fileImage;
        public ImageView chooseBack;
        public TextView nameText;
        public TextView fileNumText;
    }

    /**
     * 文件夹点击事件
     */
    private class FolderClickListener implements View.OnClickListener {
        private int position;
        private ImageView imageView;

        public FolderClickListener(int position, Intent intent, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View arg0) {
            // The image list is handed over through the static field, and only the folder name
            // travels in the intent extras. The cast throws if the stored list is not an
            // ArrayList.
            HSShowAllPhotoActivity.photoList = (ArrayList<ImageItem>) HSAlbumActivity.folderList
                    .get(position).imageList;
            Intent intent = new Intent();
            intent.putExtra("folderName", HSAlbumActivity.folderList.get(position).folderName);
            intent.setClass(bindContext, HSShowAllPhotoActivity.class);
            bindContext.startActivity(intent);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
