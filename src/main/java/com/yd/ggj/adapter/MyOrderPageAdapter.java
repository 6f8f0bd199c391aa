/*
 * Supplies one OrderFragment per tab, each given a status filter string chosen by position; the
 * page count and titles come from the titles array.
 */
package com.yd.ggj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.ggj.fragment.mine.OrderFragment;

public class MyOrderPageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;

    public MyOrderPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Positions 0 to 6 map to the filters "", "0", "1", "2", "3", "4" and "-3"; any later position
     * gets the same filter as position 0.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OrderFragment.newInstance("");
        } else if (position == 1) {
            return OrderFragment.newInstance("0");
        } else if (position == 2) {
            return OrderFragment.newInstance("1");
        } else if (position == 3) {
            return OrderFragment.newInstance("2");
        } else if (position == 4) {
            return OrderFragment.newInstance("3");
        } else if (position == 5) {
            return OrderFragment.newInstance("4");
        } else if (position == 6) {
            return OrderFragment.newInstance("-3");
        }
        return OrderFragment.newInstance("");
    }

    @Override
    public int getCount() {
        // The titles array alone sets the tab count, so getPageTitle never indexes past its end.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
