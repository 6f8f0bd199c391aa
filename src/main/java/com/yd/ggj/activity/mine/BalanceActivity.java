/*
 * Shows the account balance screen with a title and a scrolling list of transaction rows. initView
 * sets the title and calls initAdapter. initAdapter fills modelList with 27 models built by the
 * no-argument constructor, then gives the list to a TransactionDetailAdapter shown in a vertical
 * LinearLayoutManager. Nothing in this class loads data from elsewhere, so every row comes from
 * those default-constructed models. The back view closes the screen.
 */
package com.yd.ggj.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.adapter.TransactionDetailAdapter;
import com.yd.ggj.model.TransactionDetailModel;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity {

    /**
     * Filled before the adapter is built and then handed to it, so the adapter renders exactly
     * these entries.
     */
    List<TransactionDetailModel> modelList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_transaction_detail)
    RecyclerView rvTransactionDetail;
    private TransactionDetailAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("账户余额");
        // initData and initEvent are empty, so this call builds the whole list.
        initAdapter();

    }

    void initAdapter() {
        // Adds 27 default-constructed models, one per row shown.
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        modelList.add(new TransactionDetailModel());
        // Each row is inflated from item_transaction_detail.
        mAdapter = new TransactionDetailAdapter(this, modelList, R.layout.item_transaction_detail);
        rvTransactionDetail.setLayoutManager(new LinearLayoutManager(this));
        rvTransactionDetail.setAdapter(mAdapter);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closing the screen is all the back view does.
        finish();
    }
}
