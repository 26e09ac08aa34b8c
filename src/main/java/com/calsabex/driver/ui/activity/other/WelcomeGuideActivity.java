/*
 * Runs a first-launch guide that pages through pictures passed in by the launching Intent and then
 * moves on to login. initData copies the entity list into pages, builds a ViewPager adapter that
 * makes one center-cropped ImageView per page and loads its picture with Glide, and registers this
 * activity as the click listener of guide_start. onClick replaces the guide with LoginActivity.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.StartPageEntity;
import com.calsabex.driver.ui.activity.my.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：翻看启动页图片，点击“立即体验”进入登录
 */
public class WelcomeGuideActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Backs the adapter; getCount and instantiateItem both read it, so it stays empty (a pager
     * with no pages) when the Intent carries no list.
     */
    private List<StartPageEntity> pages = new ArrayList<>();

    @Override
    public Object getLayout() {
        return R.layout.activity_welcome_guide;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cast is unchecked. A missing extra gives null, which the check below leaves as an
        // empty list.
        List<StartPageEntity> list = (List<StartPageEntity>) getIntent().getSerializableExtra("pageEntityList");
        if (list != null) {
            pages.addAll(list);
        }
        ViewPager pager = findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, because instantiateItem returns
                // the view it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(WelcomeGuideActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The full address is ApiEndpoints.ossBaseUrl followed by the page's picUrl, so
                // picUrl is expected to be a path relative to that base.
                Glide.with(WelcomeGuideActivity.this).load(ApiEndpoints.ossBaseUrl + pages.get(position).getPicUrl()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same ImageView that instantiateItem added, so pages the pager drops
                // are detached from the container.
                container.removeView((View) object);
            }
        });
        findViewById(R.id.guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        openActivity(LoginActivity.class);
        // Finishing after starting login takes the guide off the back stack, so Back from login
        // does not return here.
        finish();
    }
}
