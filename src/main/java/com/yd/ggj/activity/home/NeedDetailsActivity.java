/*
 * Shows one PurchaseModel as read-only labeled text. newInstance puts the model into the launching
 * Intent under "purchaseModel", and initView reads it back and fills each TextView once. The views
 * are injected by ButterKnife before initView uses them, and the back icon only finishes the
 * screen.
 */
package com.yd.ggj.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.model.PurchaseModel;

public class NeedDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_kgsj)
    TextView tvKgsj;
    @BindView(R.id.tv_sgdd)
    TextView tvSgdd;
    @BindView(R.id.tv_rs)
    TextView tvRs;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.tv_xq)
    TextView tvXq;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    /**
     * Set only from the launching Intent, and stays null if the screen is started without the
     * "purchaseModel" extra.
     */
    private PurchaseModel purchaseModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_deed_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("找人详情");
        // The key must match the one newInstance writes; a missing extra gives null, and the
        // getter calls below would then throw.
        purchaseModel = getIntent().getParcelableExtra("purchaseModel");
        // Each label is a string resource or a literal prefix followed by the model value; a null
        // object value shows as the text null through string concatenation.
        tvLxr.setText(getResources().getString(R.string.lxr) + purchaseModel.getName());
        tvLxdh.setText("联系电话：" + purchaseModel.getPhone());
        tvGz.setText(getResources().getString(R.string.gz) + purchaseModel.getWork());
        tvKgsj.setText("开工时间：" + purchaseModel.getDate());
        // The four address parts are joined with no separator, province first.
        tvSgdd.setText("施工地点：" + purchaseModel.getProvince() + purchaseModel.getCity() + purchaseModel.getArea() + purchaseModel.getAddress());
        tvRs.setText(getResources().getString(R.string.rs) + purchaseModel.getNumber());
        tvTs.setText(getResources().getString(R.string.ts) + purchaseModel.getDays());
        tvXq.setText(getResources().getString(R.string.xq) + purchaseModel.getNeeds());
        tvYs.setText(getResources().getString(R.string.ys) + purchaseModel.getBudget());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Builds and starts the Intent itself and returns nothing; the model travels as a Parcelable
     * extra under the same key initView reads.
     */
    public static void newInstance(Activity activity, PurchaseModel purchaseModel) {
        Intent intent = new Intent(activity, NeedDetailsActivity.class);
        intent.putExtra("purchaseModel", purchaseModel);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
