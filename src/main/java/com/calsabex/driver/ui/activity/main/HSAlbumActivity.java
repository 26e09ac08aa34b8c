/*
 * Lists device images grouped by folder. initData queries MediaStore, stores the result in the
 * static folderList that AlbumFolderAdapter reads, and then attaches the grid adapter. Picking
 * happens in HSShowAllPhotoActivity, which brings this activity back with "picked" set to true.
 * onNewIntent then finishes with RESULT_OK, while the cancel button finishes with RESULT_CANCELED.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.AlbumFolderAdapter;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.util.ResourceIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册：按文件夹列出手机里的图片，点文件夹进入 HSShowAllPhotoActivity 选图，
 * 选好的图片放进 SelectedImages.selectedImages 后带 RESULT_OK 返回
 */
public class HSAlbumActivity extends BaseActivity implements View.OnClickListener {
    //相册文件夹列表，AlbumFolderAdapter 直接读取
    public static List<ImageFolder> folderList = new ArrayList<>();

    /**
     * As built by loadFolders, count always equals imageList.size().
     */
    public static class ImageFolder {
        public int count;
        public String folderName;
        public List<ImageItem> imageList;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ResourceIds.init(this);
        // Assigned before the adapter is created, because the adapter reads this static field.
        folderList = loadFolders();
        GridView gridView = (GridView) findViewById(R.id.album_grid);
        gridView.setAdapter(new AlbumFolderAdapter(this));
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * 查询媒体库中的图片，按所在文件夹分组，最新的在前
     */
    private List<ImageFolder> loadFolders() {
        // LinkedHashMap keeps folders in order of first appearance. Since rows come newest first,
        // the folder holding the newest image is listed first.
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty list. After an exception, the folders gathered so far
            // are still returned.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                String name = cursor.getString(2);
                // Images with a null bucket name are grouped together under a null key.
                ImageFolder folder = folders.get(name);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.folderName = name;
                    folder.imageList = new ArrayList<>();
                    folders.put(name, folder);
                }
                folder.imageList.add(item);
                folder.count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(folders.values());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This is reached when HSShowAllPhotoActivity relaunches this activity with CLEAR_TOP and
        // SINGLE_TOP. Intents without the flag leave the album open.
        super.onNewIntent(intent);
        //在图片页点了完成
        if (intent.getBooleanExtra("picked", false)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button is the only view registered with this listener.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public Object getLayout() {
        return R.layout.plugin_camera_album;
    }
}
