/*
 * Counts device images per folder name from MediaStore and lists each folder as "name(count)".
 * Tapping a row or the cancel button just finishes, with no result set. No sort order is given to
 * the query, so rows follow the provider's default order.
 */
package com.calsabex.driver.ui.activity.main;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册文件夹列表（从图片预览返回时打开）：按文件夹列出手机里的图片及张数，取消或选中后返回
 */
public class HSImageFileActivity extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // LinkedHashMap keeps folders in order of first appearance.
        Map<String, Integer> folders = new LinkedHashMap<>();
        // Only the bucket name column is requested, because only counts are needed.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                // For example, three images in "Camera" leave Camera mapped to 3, shown as
                // "Camera(3)".
                folders.put(name, folders.containsKey(name) ? folders.get(name) + 1 : 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, Integer> folder : folders.entrySet()) {
            items.add(folder.getKey() + "(" + folder.getValue() + ")");
        }
        ListView listView = (ListView) findViewById(R.id.fileListView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finishes without passing back which folder was chosen.
                finish();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.plugin_camera_image_file;
    }
}
