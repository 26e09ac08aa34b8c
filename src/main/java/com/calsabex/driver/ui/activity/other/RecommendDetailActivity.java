/*
 * Shows invitation details as three swipeable pages, each a RecommendCommFragment built with tab
 * index "0", "1" or "2". The tab headers (a text plus an underline) and the ViewPager stay in step
 * in both directions. Tapping a header calls showPage, which highlights it and moves the pager,
 * and swiping fires onPageSelected, which runs the same showPage. Highlighting resets all three
 * headers to the default color and a transparent underline before coloring the chosen one red, so
 * only one tab looks selected.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.fragment.RecommendCommFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow; its click finishes the activity.
     */
    ImageView leftImg;
    TextView titleText;

    TextView underwayText;
    View underwayLine;

    TextView signText;
    View signLine;

    TextView otherText;
    View otherLine;

    ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    public Object getLayout() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        leftImg = findViewById(R.id.left_img);
        viewPager = findViewById(R.id.object_select_viewpager);
        underwayText = findViewById(R.id.underwayText);
        signText = findViewById(R.id.signText);
        otherText = findViewById(R.id.otherText);
        underwayLine = findViewById(R.id.underwayLine);
        signLine = findViewById(R.id.signLine);
        otherLine = findViewById(R.id.otherLine);
        leftImg.setOnClickListener(this);
        underwayText.setOnClickListener(this);
        signText.setOnClickListener(this);
        otherText.setOnClickListener(this);
        titleText.setText("邀请详情");
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(R.mipmap.arrow_left_white);
        //初始化状态
        selectTab(0);
        // The list order defines the page indexes that showPage and selectTab use: index 0 matches
        // underwayText, 1 signText and 2 otherText.
        fragments = new ArrayList<>();
        //自己的fragmnet
        fragments.add(RecommendCommFragment.newInstance("param1", "0"));
        fragments.add(RecommendCommFragment.newInstance("param1", "1"));
        fragments.add(RecommendCommFragment.newInstance("param1", "2"));
        // The adapter serves the prebuilt fragments by position, so the page count is fixed at
        // three and getItem never creates new instances.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe the current item is the selected page, so showPage sets the pager
                // to the page it already shows and only the tab highlight changes.
                int currentItem = viewPager.getCurrentItem();
                showPage(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Header ids map to page indexes 0, 1 and 2; any other id is ignored.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.underwayText:
                showPage(0);
                break;
            case R.id.signText:
                showPage(1);
                break;
            case R.id.otherText:
                showPage(2);
                break;
            default:
                break;
        }
    }

    private void highlightTab(TextView tabText, View tabLine) {
        resetTabColors();
        tabText.setTextColor(ContextCompat.getColor(this, R.color.default_red));
        tabLine.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));

    }

    /**
     * Highlights first, then moves the pager; the resulting onPageSelected comes back here with
     * the same index.
     */
    private void showPage(int currentItem) {
        selectTab(currentItem);
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * 设置状态：切换效果
     */
    private void selectTab(int currentItem) {
        //修改tab背景的view透明色
        resetTabColors();
        // An index outside 0 to 2 leaves every tab in its reset, unselected state.
        switch (currentItem) {
            case 0:
                highlightTab(underwayText, underwayLine);
                break;
            case 1:
                highlightTab(signText, signLine);
                break;
            case 2:
                highlightTab(otherText, otherLine);
                break;
        }
    }

    /**
     * 重置选中取消的背景色
     */
    private void resetTabColors() {
        // All three tabs are reset whichever one was selected, so no earlier highlight survives a
        // switch.
        underwayText.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        signText.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        otherText.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        underwayLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        signLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        otherLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }


}
