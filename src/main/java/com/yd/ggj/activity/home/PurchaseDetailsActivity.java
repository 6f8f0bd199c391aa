/*
 * Shows one PurchaseModel as contact details plus a needs text, built the same way as
 * NeedDetailsActivity but with fewer fields. newInstance stores the model in the Intent under
 * "purchaseModel", initView reads it back and fills the labels once, and the back icon finishes
 * the screen.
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

public class PurchaseDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_lxdz)
    TextView tvLxdz;
    @BindView(R.id.tv_cgxq)
    TextView tvCgxq;
    private PurchaseModel purchaseModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purchase_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("需求详情");
        // Relies on the key newInstance writes; without that extra the result is null and the next
        // line throws.
        purchaseModel = getIntent().getParcelableExtra("purchaseModel");
        tvLxr.setText(getResources().getString(R.string.lxr) + purchaseModel.getName());
        tvLxdh.setText("联系电话：" + purchaseModel.getPhone());
        // Province, city, area and address are concatenated with no separator.
        tvLxdz.setText("联系地址：" + purchaseModel.getProvince() + purchaseModel.getCity() + purchaseModel.getArea() + purchaseModel.getAddress());
        tvCgxq.setText("采购需求：" + purchaseModel.getNeeds());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Uses the same extra key as NeedDetailsActivity, so the same model object can open either
     * screen.
     */
    public static void newInstance(Activity activity, PurchaseModel purchaseModel) {
        Intent intent = new Intent(activity, PurchaseDetailsActivity.class);
        intent.putExtra("purchaseModel", purchaseModel);
        activity.startActivity(intent);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
