/*
 * Shows a QR code handed over as a Base64 string in the "QRCODE" extra: the string is decoded to a
 * Bitmap and set on the image view, and the back arrow closes the screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.util.Base64Bitmaps;

public class QRShareActivity extends BaseActivity {
    TextView titleText;
    ImageView qrImage;
    @Override
    public Object getLayout() {
        return R.layout.activity_qrshare;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        qrImage = findViewById(R.id.imageView);

        titleText.setText("二维码分享");

        // getExtras is dereferenced directly, so this screen must always be started with the
        // QRCODE extra set.
        String bitmap = getIntent().getExtras().getString("QRCODE");
        Bitmap qrcode = Base64Bitmaps.decodeBase64Bitmap(bitmap);
        qrImage.setImageBitmap(qrcode);

        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }
}
