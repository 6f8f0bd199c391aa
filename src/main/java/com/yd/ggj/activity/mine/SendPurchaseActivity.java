/*
 * Purchase-request form screen: initView sets the title to "采购需求", and the binding supplies three
 * EditText inputs plus a back button that finishes the activity.
 */
package com.yd.ggj.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;

public class SendPurchaseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xm)
    EditText tvXm;
    @BindView(R.id.tv_dh)
    EditText tvDh;
    @BindView(R.id.tv_xx)
    EditText tvXx;

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {

        return R.layout.activity_send_purchase;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("采购需求");
    }


    /**
     * Receives clicks for both ids through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tj:
                break;
        }
    }
}
