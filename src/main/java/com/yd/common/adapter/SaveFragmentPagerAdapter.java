package com.yd.common.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that keeps every page it has created: pages that leave the offscreen
 * limit keep their fragment and view, so a tab comes back as it was left.
 */
public abstract class SaveFragmentPagerAdapter extends FragmentPagerAdapter {

    public SaveFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Not detached: instantiateItem finds the same fragment again by its tag.
    }
}
