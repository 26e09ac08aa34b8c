/*
 * Shows one Bitmap, taken from the "bitmap" parcelable extra, in the MatrixImageView of the
 * activity_image layout.
 */
package com.calsabex.driver.ui.activity.main;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.widget.MatrixImageView;

public class ImageActivity extends BaseActivity {
    MatrixImageView imageView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.imageView = (MatrixImageView) findViewById(R.id.imageView);

        Bundle bundle = getIntent().getExtras();
        // Launch intent must carry extras; if getExtras returns null this call throws.
        Bitmap bitmap = bundle.getParcelable("bitmap");
        this.imageView.setImageBitmap(bitmap);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_image;
    }
}
