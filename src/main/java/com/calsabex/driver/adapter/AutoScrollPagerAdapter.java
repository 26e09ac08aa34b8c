/*
 * Builds the row of dots once in the constructor, then serves banner pages by index modulo the
 * banner count, so any position in the repeated range maps back to a real banner. The adapter is
 * also a page change listener, but onPageSelected moves the highlight only if the caller registers
 * it with the pager.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calsabex.core.entity.BannerBean;
import com.calsabex.driver.config.ApiEndpoints;

import java.util.List;

/**
 * Banner pages, one image per BannerBean, with one dot per banner in dotLL; the dot of the shown
 * page is highlighted. When infinite, the pages repeat so the pager can keep scrolling forward.
 */
public class AutoScrollPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final int DOT_ON = Color.WHITE;
    private static final int DOT_OFF = 0x80ffffff;

    private Context context;
    private List<BannerBean> banners;
    private LinearLayout dotLL;
    private boolean infinite;

    public AutoScrollPagerAdapter(Context context, List<BannerBean> banners, LinearLayout dotLL) {
        this.context = context;
        this.banners = banners;
        this.dotLL = dotLL;
        dotLL.removeAllViews();
        // Dots are 8dp squares with 4dp on each side; at density 2.0 that gives 16px squares with
        // 8px margins.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Dots are made only here, so banners added to the list later get pages but no dots.
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundColor(i == 0 ? DOT_ON : DOT_OFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dotLL.addView(dot, params);
        }
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (banners.isEmpty()) {
            return 0;
        }
        // An empty list shows no pages even when infinite, which also keeps the modulo in
        // instantiateItem from dividing by zero.
        return infinite ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        Glide.with(context).load(ApiEndpoints.ossBaseUrl + banners.get(position % banners.size()).getPicUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, which isViewFromObject matches
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same modulo as instantiateItem, so the highlighted dot matches the banner on
        // screen.
        int current = position % banners.size();
        for (int i = 0; i < dotLL.getChildCount(); i++) {
            dotLL.getChildAt(i).setBackgroundColor(i == current ? DOT_ON : DOT_OFF);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
