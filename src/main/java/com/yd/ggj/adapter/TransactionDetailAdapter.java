/*
 * Supplies TransactionDetailModel rows to a RecyclerView through CommonAdapter with the given
 * layout. Its convert writes nothing into the row views.
 */
package com.yd.ggj.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.ggj.model.TransactionDetailModel;

import java.util.List;

public class TransactionDetailAdapter extends CommonAdapter<TransactionDetailModel> {
    public TransactionDetailAdapter(Context context, List<TransactionDetailModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TransactionDetailModel transactionDetailModel) {

    }
}
