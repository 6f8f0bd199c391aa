/*
 * Lazy-loaded fragment that only inflates fragment_see_reply; its data, view and event hooks are
 * empty, so it binds nothing and needs no arguments.
 */
package com.yd.ggj.fragment.mine;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.ggj.R;

public class SeeReplyFragment extends BaseLazyFragment {
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_see_reply;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    public static SeeReplyFragment newInstance() {
        return new SeeReplyFragment();
    }
}
