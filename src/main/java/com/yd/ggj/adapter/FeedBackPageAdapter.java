/*
 * Pager with two fixed pages: the send-feedback page at position 0 and the see-reply page for any
 * other position.
 */
package com.yd.ggj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.common.adapter.SaveFragmentPagerAdapter;
import com.yd.ggj.fragment.mine.SeeReplyFragment;
import com.yd.ggj.fragment.mine.SendFeedBackFragment;

public class FeedBackPageAdapter extends SaveFragmentPagerAdapter {
    public FeedBackPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            // A new fragment instance is created for each page that is requested.
            return SendFeedBackFragment.newInstance();
        }else {
            return SeeReplyFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
