/*
 * Feeds a pager from a list of PagerFragment pages that callers fill with addFragment and empty
 * with clearFragments. Page titles come from each fragment's "param1" argument.
 */
package com.calsabex.driver.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calsabex.driver.ui.fragment.PagerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


    private List<PagerFragment> fragments = new ArrayList<PagerFragment>();


    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void clearFragments(){
        this.fragments.clear();
    }

    public void addFragment(PagerFragment fragment){
        this.fragments.add(fragment);
    }

    /**
     * Leaves out the base class's detach, so pages scrolled away stay attached in the
     * FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return  fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if a fragment was added without arguments; a missing "param1" key gives a null
        // title.
        return fragments.get(position).getArguments().getString("param1");
    }
}
