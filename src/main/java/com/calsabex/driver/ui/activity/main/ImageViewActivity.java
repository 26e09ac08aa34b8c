/*
 * Pages through order photos taken from the "receiptPicUrls" extra, a list of relative paths,
 * starting at the "position" extra. Each page prefixes its path with ApiEndpoints.ossBaseUrl and
 * loads it with Glide. The pager creates and removes pages as needed, and tapping any image closes
 * the activity.
 */
package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.widget.photo.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单图片预览：回单、装货、货物照片（"receiptPicUrls" 相对路径列表，"position" 当前页），点击关闭
 */
public class ImageViewActivity extends BaseActivity {
    ViewPagerFixed imagePager;
    List<String> picUrls;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        imagePager = (ViewPagerFixed) findViewById(R.id.image_pager);
        // An unchecked cast. If the extra is missing, the list is empty and the pager has no
        // pages.
        picUrls = (List<String>) getIntent().getSerializableExtra("receiptPicUrls");
        if (picUrls == null) {
            picUrls = new ArrayList<>();
        }
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Paths are joined without a separator. For example, a path of "a/b.jpg" loads
                // ossBaseUrl + "a/b.jpg".
                Glide.with(ImageViewActivity.this).load(ApiEndpoints.ossBaseUrl + picUrls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned as the page
                // object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Called when a page leaves the range the pager keeps, and it removes the same
                // ImageView that instantiateItem added.
                container.removeView((View) object);
            }
        });
        // Defaults to page 0. ViewPager clamps an out-of-range index into the valid pages.
        imagePager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_image_view;
    }
}
