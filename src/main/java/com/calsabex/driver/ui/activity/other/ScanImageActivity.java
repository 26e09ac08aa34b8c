/*
 * Shows one image passed in the "ImageString" intent extra, turned into a Bitmap by
 * BitmapFileUtil.stringToBitmap. When the extra is missing or empty, nothing is set and the
 * ImageView keeps whatever the layout gives it.
 */
package com.calsabex.driver.ui.activity.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.util.BitmapFileUtil;

public class ScanImageActivity extends BaseActivity {
    ImageView imageView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        imageView = findViewById(R.id.image);
        String imageStr = getIntent().getStringExtra("ImageString");
        if (StringUtils.isNotEmpty(imageStr)) {
            Bitmap bitmap = BitmapFileUtil.stringToBitmap(imageStr);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_scan_image;
    }

}
