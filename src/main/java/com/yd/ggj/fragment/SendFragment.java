package com.yd.ggj.fragment;

import android.view.View;

import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.send.SendNeedActivity;
import com.yd.ggj.activity.send.SendTalentActivity;

/**
 * The publish tab: one entry for a 找人 post and one for a 需求 post. Without a logged-in user
 * either entry opens the login screen instead.
 */
public class SendFragment extends BaseLazyFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_send;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.tv_send_talent, R.id.tv_send_need})
    public void onViewClicked(View view) {
        if (PrefsUtil.getUserId(getActivity()).equals("")) {
            IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
        } else if (view.getId() == R.id.tv_send_talent) {
            SendTalentActivity.newInstance(getActivity(), null);
        } else {
            SendNeedActivity.newInstance(getActivity(), null);
        }
    }
}
