/*
 * Shows one folder's images in a grid four across, taken from the static photoList filled before
 * launch. Taps toggle items in a local picked list, capped so that already-chosen plus picked
 * images never exceed MAX_COUNT. Images already in SelectedImages.selectedImages are shown
 * selected and ignore taps. On OK, each picked item gets its File and is appended to
 * selectedImages, and HSAlbumActivity is brought back with "picked" so it can return RESULT_OK.
 * The selected flag lives on the shared ImageItem objects.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.util.BitmapCache;
import com.calsabex.driver.util.SelectedImages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹内的全部图片：点选（连同已选的最多 9 张），完成后加入 SelectedImages.selectedImages 并回到相册
 */
public class HSShowAllPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The cap counts images chosen earlier plus those picked on this screen.
     */
    private static final int MAX_COUNT = 9;
    //当前文件夹的图片，由 AlbumFolderAdapter 在打开前放入
    public static ArrayList<ImageItem> photoList = new ArrayList<>();

    /**
     * Holds only images newly tapped on this visit. They reach selectedImages only when OK is
     * pressed.
     */
    private final List<ImageItem> picked = new ArrayList<>();
    private final BitmapCache bitmapCache = new BitmapCache();
    private Button okButton;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.headTitle)).setText(getIntent().getStringExtra("folderName"));
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        // Resets every flag from selectedImages, so images tapped on an earlier visit but never
        // confirmed start unselected again.
        for (ImageItem item : photoList) {
            item.setSelected(isAlreadyChosen(item));
        }
        GridView gridView = (GridView) findViewById(R.id.photo_grid);
        final PhotoGridAdapter adapter = new PhotoGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = photoList.get(position);
                // Images chosen earlier cannot be unselected here.
                if (isAlreadyChosen(item)) {
                    return;
                }
                if (item.isSelected()) {
                    item.setSelected(false);
                    picked.remove(item);
                } else if (SelectedImages.selectedImages.size() + picked.size() < MAX_COUNT) {
                    item.setSelected(true);
                    picked.add(item);
                } else {
                    showToast("最多选择" + MAX_COUNT + "张图片");
                }
                // Redraws so the dimming follows the new flags.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        showCount();
    }

    /**
     * Matches by identity or by equal imagePath, so the same file counts as chosen even as a
     * different ImageItem instance. A chosen item with a null path matches only by identity.
     */
    private boolean isAlreadyChosen(ImageItem item) {
        for (ImageItem chosen : SelectedImages.selectedImages) {
            if (chosen == item || (chosen.imagePath != null && chosen.imagePath.equals(item.imagePath))) {
                return true;
            }
        }
        return false;
    }

    private void showCount() {
        // For example, 2 chosen earlier and 1 picked shows "完成(3/9)".
        okButton.setText("完成(" + (SelectedImages.selectedImages.size() + picked.size()) + "/" + MAX_COUNT + ")");
    }

    @Override
    public void onClick(View v) {
        // Both the OK and back buttons finish this screen, but only OK commits the picks.
        if (v.getId() == R.id.ok_button) {
            for (ImageItem item : picked) {
                item.setFile(new File(item.imagePath));
                SelectedImages.selectedImages.add(item);
            }
            Intent intent = new Intent(this, HSAlbumActivity.class);
            // CLEAR_TOP with SINGLE_TOP delivers the intent to the existing HSAlbumActivity's
            // onNewIntent, instead of creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("picked", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public Object getLayout() {
        return R.layout.plugin_camera_show_all_photo;
    }

    private class PhotoGridAdapter extends BaseAdapter {
        /**
         * Sets the bitmap only if the view's tag still equals the first extra argument. Recycled
         * grid views may by then be showing another image.
         */
        private final BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
            @Override
            public void imageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
                if (bitmap != null && params[0].equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        };

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(HSShowAllPhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell is a square a quarter of the screen width.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageItem item = photoList.get(position);
            // The tag is set before loading so the callback can check the view was not reused
            // meanwhile.
            imageView.setTag(item.imagePath);
            //选中的图片变暗
            imageView.setAlpha(item.isSelected() ? 0.5f : 1f);
            bitmapCache.displayBitmap(imageView, item.thumbnailPath, item.imagePath, callback);
            return imageView;
        }
    }
}
