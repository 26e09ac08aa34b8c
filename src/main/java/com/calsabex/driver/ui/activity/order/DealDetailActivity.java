/*
 * Shows three pages of DealDetailCommFragment in a ViewPager, with three text tabs and underline
 * views that mirror the selected page. setupViews runs once the view fields are set: it highlights
 * the first tab, builds the fragment list and adapter, and listens for page changes. Tab clicks
 * arrive through onNavClick. Both paths end in switchTab, which recolours the tabs through
 * selectTab and moves the pager, keeping tab and page indexes 0 to 2 in step.
 */
package com.calsabex.driver.ui.activity.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.base.BaseActivity;
import com.calsabex.driver.ui.fragment.DealDetailCommFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水明细
 */
public class DealDetailActivity extends BaseActivity {

    /**
     * These view fields are package-visible and not assigned here; they must be set before
     * setupViews runs, because every method below dereferences them.
     */
    TextView titleView;

    ViewPager viewPager;
    List<Fragment> fragments;
    FragmentPagerAdapter pagerAdapter;

    TextView underwayTab;
    TextView signTab;
    TextView otherTab;

    View underwayLine;
    View signLine;
    View otherLine;

    public void setupViews() {
        titleView.setText("流水明细");
        // The first tab is styled before the adapter is set, to match the pager's starting page 0.
        selectTab(0);

        fragments = new ArrayList<>();
        // The second argument is the page index plus one: page 0 gets "1", page 1 gets "2" and
        // page 2 gets "3".
        DealDetailCommFragment commFragment = DealDetailCommFragment.newInstance("param1","1");
        fragments.add(commFragment);

        commFragment = DealDetailCommFragment.newInstance("param1","2");
        fragments.add(commFragment);

        commFragment = DealDetailCommFragment.newInstance("param1","3");
        fragments.add(commFragment);
        // The adapter reads from the fragments list, so the list's size fixes the page count at
        // three; the list must be filled before setAdapter.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            /** 这里利用fragments集合来获取一个fragment实例 */
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // The position argument is ignored; the pager's current item is read instead and
                // fed back through switchTab, which also calls setCurrentItem with that same
                // index.
                int current = viewPager.getCurrentItem();
                switchTab(current);
            }
        });
    }

    /** tab选中改变样式 */
    private void selectTab(int position) {
        // Every tab is cleared first so that only one stays red; a position outside 0 to 2 matches
        // no case and leaves all three cleared.
        resetTabStyles();
        switch (position) {
            case 0:
                highlightTab(underwayTab,underwayLine);
                break;
            case 1:
                highlightTab(signTab,signLine);
                break;
            case 2:
                highlightTab(otherTab,otherLine);
                break;
        }
    }

    private void highlightTab(TextView textView,View line){
        // Clears all tabs again, so this call on its own is enough to make the given pair the only
        // highlighted one.
        resetTabStyles();
        textView.setTextColor(ContextCompat.getColor(this,R.color.default_red));
        line.setBackgroundColor(ContextCompat.getColor(this,R.color.default_red));
    }

    /** 重置tab样式 */
    private void resetTabStyles() {
        underwayTab.setTextColor(ContextCompat.getColor(this,R.color.default_textcolor));
        signTab.setTextColor(ContextCompat.getColor(this,R.color.default_textcolor));
        otherTab.setTextColor(ContextCompat.getColor(this,R.color.default_textcolor));

        underwayLine.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        signLine.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        otherLine.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
    }

    //改变页面标签状态
    private void switchTab(int position) {
        // Example: a signText click passes 1. signTab and signLine turn default_red, the other
        // tabs get default_textcolor and transparent lines, and the pager shows the fragment built
        // with "2".
        selectTab(position);
        viewPager.setCurrentItem(position);
    }


    void onNavClick(View view) {
        // left_img ends the activity, and the three tab ids map to pages 0, 1 and 2; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.underwayText:
                switchTab(0);
                break;
            case R.id.signText:
                switchTab(1);
                break;
            case R.id.otherText:
                switchTab(2);
                break;
        }
    }

}
