package com.yd.ggj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.ggj.fragment.home.PurchaseListFragment;

/**
 * Pages of the purchase information screen: page 0 lists the 找人 posts (type "1"), page 1 the
 * 需求 posts (type "2"); the tab titles come from the array.
 */
public class PurchasePageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;

    public PurchasePageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return PurchaseListFragment.newInstance("1");
        }
        return PurchaseListFragment.newInstance("2");
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
