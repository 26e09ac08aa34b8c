/*
 * Customer-service screen with four tabs, each a ServiceCommFragment in a ViewPager, and a
 * coloured line under the selected tab. setupViews needs the view fields bound first. It builds
 * the fragments and adapter and links page swipes back to the tab lines. onTabClick maps clicks to
 * closing, opening FeedbackActivity, switching tabs or placing a call. Tab index i stands for
 * fragment i and indicator line i in both directions.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.base.BaseActivity;
import com.calsabex.driver.ui.fragment.ServiceCommFragment;
import com.calsabex.driver.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerCenterActivity extends BaseActivity {
    TextView titleText;
    ImageView leftImage;
    ViewPager viewPager;
    /**
     * Indicator lines for tabs 0 to 3 in that order; highlightTab depends on this order.
     */
    View basicLine, orderLine, payLine, couponLine;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Built once in setupViews. The adapter reads this list, so its size of four sets the page
     * count.
     */
    private List<Fragment> fragments;

    /**
     * Highlights first, then moves the pager. The move fires onPageSelected, which calls back here
     * with the page now current, so a tab click runs both steps twice with the same index.
     */
    private void selectTab(int i) {
        highlightTab(i);
        viewPager.setCurrentItem(i);

    }

    /**
     * Clears all four lines, then paints the line for i red. An index outside 0 to 3 leaves every
     * line clear.
     */
    private void highlightTab(int i) {
        resetTabHighlights();
        switch (i) {
            case 0:
                setTabHighlight(basicLine);
                break;
            case 1:
                setTabHighlight(orderLine);
                break;
            case 2:
                setTabHighlight(payLine);
                break;
            case 3:
                setTabHighlight(couponLine);
                break;
        }
    }

    /**
     * Resets again before painting, so even a direct call leaves exactly one line highlighted.
     */
    private void setTabHighlight(View v) {
        resetTabHighlights();
        v.setBackgroundColor(ContextCompat.getColor(ServerCenterActivity.this, R.color.default_red));
    }

    private void resetTabHighlights() {
        basicLine.setBackgroundColor(ContextCompat.getColor(ServerCenterActivity.this, R.color.transparent));
        orderLine.setBackgroundColor(ContextCompat.getColor(ServerCenterActivity.this, R.color.transparent));
        payLine.setBackgroundColor(ContextCompat.getColor(ServerCenterActivity.this, R.color.transparent));
        couponLine.setBackgroundColor(ContextCompat.getColor(ServerCenterActivity.this, R.color.transparent));
    }

    /**
     * Expects titleText, leftImage, viewPager and the four lines to be non-null, because it
     * dereferences each of them without a check.
     */
    public void setupViews() {
        titleText.setText("客服中心");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.arrow_left_white);
        // Tab 0 is marked before the adapter is set, which matches the pager's starting page.
        highlightTab(0);
        fragments = new ArrayList<>();
        // The fragments get "1" to "4" as their second argument in tab order, so page p shows the
        // fragment created with p+1; for example, page 2 gets "3".
        fragments.add(ServiceCommFragment.newInstance("param1", "1"));
        fragments.add(ServiceCommFragment.newInstance("param1", "2"));
        fragments.add(ServiceCommFragment.newInstance("param1", "3"));
        fragments.add(ServiceCommFragment.newInstance("param1", "4"));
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
                // Reads the page from the pager instead of using the position argument.
                int position2 = viewPager.getCurrentItem();
                selectTab(position2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The tab ids map to the same indices that highlightTab and the fragment list use. Ids not
     * listed here do nothing.
     */
    void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.problem_feedback_ll:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.base_ll:
                selectTab(0);
                break;
            case R.id.order_ll:
                selectTab(1);
                break;
            case R.id.pay_ll:
                selectTab(2);
                break;
            case R.id.coupon_ll:
                selectTab(3);
                break;
            case R.id.contact_service_ll:
                // Dials a fixed number through PhoneUtils.
                PhoneUtils.callPhone(ServerCenterActivity.this, ("4001234567"));
                break;
        }
    }
}
