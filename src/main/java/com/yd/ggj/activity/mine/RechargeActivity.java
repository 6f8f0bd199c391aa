/*
 * Recharge screen: a three-column grid of six fixed amounts and three check boxes that act as one
 * choice of payment kind, held in type as 1, 2 or 3. Tapping a grid item marks its position in the
 * adapter, and the recharge button shows a toast built from type and the chosen amount text.
 */
package com.yd.ggj.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.RechargeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.rv_value)
    RecyclerView rvValue;
    private RechargeAdapter adapter;
    List<String> mList = new ArrayList<>();
    /**
     * Starts at 1 to match cbAli, which initView checks; each box's listener sets its own value.
     */
    int type = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_yl)
    CheckBox cbYl;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cbAli.setChecked(true);
        tvTitle.setText("充值");
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        cbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user's touch, so the setChecked calls below, which
                // fire the other boxes' listeners, do not run this logic again.
                if (buttonView.isPressed()){
                    type=1;
                    // Re-checking the pressed box keeps one box selected even when the user taps
                    // the box that is already checked.
                    cbAli.setChecked(true);
                    cbWx.setChecked(false);
                    cbYl.setChecked(false);
                }

            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    type=2;
                    cbWx.setChecked(true);
                    cbAli.setChecked(false);
                    cbYl.setChecked(false);
                }

            }
        });
        cbYl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    type=3;
                    cbYl.setChecked(true);
                    cbAli.setChecked(false);
                    cbWx.setChecked(false);
                }

            }
        });
    }

    /**
     * 充值金额
     */
    void initAdapter() {
        // Amount labels are plain strings, and recharge sends nothing but their text, such as
        // "50元" for position 1.
        mList.add("20元");
        mList.add("50元");
        mList.add("100元");
        mList.add("120元");
        mList.add("150元");
        mList.add("200元");
        adapter = new RechargeAdapter(this, mList, R.layout.item_recharge);
        rvValue.setLayoutManager(new GridLayoutManager(this, 3));
        rvValue.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The adapter stores the tapped position; onViewClicked reads it back with getPos.
                adapter.setPos(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                // An int plus a String joins as text, so type 2 with position 1 shows "250元".
                ToastUtil.ToastInfo(this,type+mList.get(adapter.getPos()));
                break;
        }
    }

}
