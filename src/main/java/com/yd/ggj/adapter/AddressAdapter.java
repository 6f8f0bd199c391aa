/*
 * Binds one address per row, with a check box that marks the default address and controls to edit
 * or delete it. The adapter never changes its data itself. Choosing a new default posts an
 * AddDefaultAddressEvent with the old and new positions, and delete posts a DeleteAddressEvent
 * with the row position, so the subscriber must update the list and refresh it. Edit opens
 * AddAddressActivity with the model and its id as a string.
 */
package com.yd.ggj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.mine.AddAddressActivity;
import com.yd.ggj.event.AddDefaultAddressEvent;
import com.yd.ggj.event.DeleteAddressEvent;
import com.yd.ggj.model.AddressModel;

import java.util.List;

public class AddressAdapter extends CommonAdapter<AddressModel> {
    /**
     * Holds only the check box of the row bound most recently; the click listener works on its own
     * view instead.
     */
    private CheckBox cb_default;
    private int lastPos;//上一次为默认的位置
    private int nowPos;//当前的位置

    public AddressAdapter(Context context, List<AddressModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final AddressModel addressModel) {
        // An is_default of 1 checks the box and any other value clears it; this is set on every
        // bind because holders are reused.
        viewHolder.setChecked(R.id.cb_default, addressModel.getIs_default() == 1);
        cb_default = viewHolder.getView(R.id.cb_default);
        viewHolder.setText(R.id.tv_name, addressModel.getReal_name());
        viewHolder.setText(R.id.tv_address, addressModel.getProvince() + addressModel.getCity() + addressModel.getDistrict() + addressModel.getDetail());
        viewHolder.setText(R.id.tv_tel, addressModel.getPhone());

        viewHolder.setText(R.id.tv_name, addressModel.getReal_name());
        if (addressModel.getIs_default() == 1) {
            // Records the default row's position whenever that row is bound.
            nowPos = viewHolder.getLayoutPosition();
            cb_default.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            cb_default.setTextColor(mContext.getResources().getColor(R.color.text_hei));
        }
        cb_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the current default re-checks the box, which the click had toggled
                // off, so the default cannot be cleared from here. For a non-default row the loop
                // keeps the last index with is_default 1; with the default at index 2 and row 0
                // clicked, the event carries (2, 0).
                if (addressModel.getIs_default() == 0) {
                    // The old default is looked up in the data, since its row may never have been
                    // bound; with none, it is this row.
                    lastPos = viewHolder.getLayoutPosition();
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getIs_default() == 1) {
                            lastPos = i;
                        }
                    }
                    nowPos = viewHolder.getLayoutPosition();
                    EventBusUtil.post(new AddDefaultAddressEvent(lastPos, nowPos));
                } else {
                    ((CheckBox) v).setChecked(true);
                }

            }
        });
        viewHolder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.newInstance((Activity) mContext, addressModel, addressModel.getId() + "");
            }
        });

        viewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, not when it is bound, so it
                // follows any moves made since binding.
                EventBusUtil.post(new DeleteAddressEvent(viewHolder.getLayoutPosition()));
            }
        });
    }
}
