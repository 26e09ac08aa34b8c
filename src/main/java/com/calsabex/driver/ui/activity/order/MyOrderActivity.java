/*
 * Builds an order screen with four tab labels, each with an underline view, above a ViewPager
 * whose pages are four OrderCommFragment instances created with status strings "0" to "3".
 * initData looks up every view and then calls requestAppPermissions, which sets the title, selects
 * tab 0 and wires up the pager, and initOther attaches the click handlers. Tab clicks and page
 * swipes both go through showPage, which recolors the tabs via selectTabAt and moves the pager, so
 * the highlighted tab and the visible page stay in step. The fragment list index, the tab index
 * and the pager position are the same number throughout.
 */
package com.calsabex.driver.ui.activity.order;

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
import com.calsabex.driver.ui.fragment.OrderCommFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面 — contains 4 tabs via ViewPager, each hosting an OrderCommFragment.
 * Tabs: 全部(0), 进行中(1), 已签收(2), 其它(3).
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the four page fragments in tab order. The adapter reads it by position, and onDestroy
     * empties it and sets it to null.
     */
    private List<Fragment> fragments;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.title_name);
        backImage = findViewById(R.id.left_img);
        viewPager = findViewById(R.id.object_select_viewpager);
        allTab = findViewById(R.id.allText);
        underwayTab = findViewById(R.id.underwayText);
        signTab = findViewById(R.id.signText);
        otherTab = findViewById(R.id.otherText);
        underwayLine = findViewById(R.id.underwayLine);
        signLine = findViewById(R.id.signLine);
        otherLine = findViewById(R.id.otherLine);
        allLine = findViewById(R.id.allLine);
        // This must run after all the findViewById calls above, because requestAppPermissions and
        // the tab selection it triggers use these fields.
        requestAppPermissions();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.underwayText).setOnClickListener(this);
        findViewById(R.id.signText).setOnClickListener(this);
        findViewById(R.id.otherText).setOnClickListener(this);
        findViewById(R.id.allText).setOnClickListener(this);
        // The tab labels and the back icon route to onClick, which maps each id to a page index.
        findViewById(R.id.right_text).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_my_order;
    }

    TextView titleView;
    ImageView backImage;
    ViewPager viewPager;
    TextView allTab, underwayTab, signTab, otherTab;
    View underwayLine, signLine, otherLine, allLine;

    /**
     * Created once in requestAppPermissions; its page count follows the fragments list, so it is
     * four.
     */
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Resets all tabs, then highlights the given tab text and its underline.
     */
    private void selectTab(TextView aid, View bid) {
        resetTabColors();//重置状态
        // Both the label text and the underline background take default_red, while resetTabColors
        // has already set every other tab to default_textcolor and transparent.
        aid.setTextColor(ContextCompat.getColor(this, R.color.default_red));
        bid.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));
    }

    /**
     * Highlights the tab first and then moves the pager. For example, a click on signText calls
     * showPage(2), which colors signText and signLine red and shows the third fragment.
     */
    private void showPage(int index) {
        selectTabAt(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * Maps tab index (0=全部, 1=进行中, 2=已签收, 3=其它) directly to the corresponding
     * TextView+View and delegates to selectTab.
     */
    private void selectTabAt(int index) {
        resetTabColors();//重置状态
        TextView aid = null;
        View bid = null;
        // An index outside 0 to 3 matches no case and leaves aid null, so only the reset runs and
        // no tab is highlighted.
        switch (index) {
            case 0:
                aid = allTab;
                bid = allLine;
                break;
            case 1:
                aid = underwayTab;
                bid = underwayLine;
                break;
            case 2:
                aid = signTab;
                bid = signLine;
                break;
            case 3:
                aid = otherTab;
                bid = otherLine;
                break;
        }
        if (aid != null)
            selectTab(aid, bid);
    }

    private void resetTabColors() {
        allTab.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        underwayTab.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        signTab.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        otherTab.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
        underwayLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        signLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        otherLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        allLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Sets up the 4-page ViewPager with OrderCommFragment instances for each order status,
     * configures the PagerAdapter, and attaches an OnPageChangeListener to sync tab selection.
     */
    public void requestAppPermissions() {
        titleView.setText("我的订单");

        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.mipmap.arrow_left_white);

        // Tab 0 is highlighted before the adapter is set, matching the pager's initial page 0.
        selectTabAt(0);

        fragments = new ArrayList<>();
        fragments.add(OrderCommFragment.newInstance("param1", "0"));
        fragments.add(OrderCommFragment.newInstance("param1", "1"));
        fragments.add(OrderCommFragment.newInstance("param1", "2"));
        fragments.add(OrderCommFragment.newInstance("param1", "3"));

        // Returns the same stored fragment for each position instead of creating new ones.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Reads the pager's current item instead of the callback argument and routes it
                // through showPage, so a swipe updates the tab highlight the same way a click
                // does.
                int index = viewPager.getCurrentItem();
                showPage(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img://返回
                finish();
                break;
            case R.id.underwayText://点击进行中
                showPage(1);
                break;
            case R.id.signText://点击已签收
                showPage(2);
                break;
            case R.id.otherText://点击其它
                showPage(3);
                break;
            case R.id.allText://点击全部
                showPage(0);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the list, so the activity no longer holds the
        // fragment references.
        fragments.clear();
        fragments = null;
    }
}
