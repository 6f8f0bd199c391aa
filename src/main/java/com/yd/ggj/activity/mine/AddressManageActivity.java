/*
 * Shows the user's shipping addresses from the server in a list and lets the user pick, add,
 * delete or set a default address. initView registers for event-bus events, reads the "type"
 * extra, builds the adapter and then loads the list. The addressModels list is shared by the
 * adapter and every callback. Each change edits that list in place and then calls
 * notifyDataSetChanged. Delete and default-address requests arrive as events on the main thread
 * and carry list positions into that same list.
 */
package com.yd.ggj.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.AddressAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.AddDefaultAddressEvent;
import com.yd.ggj.event.DeleteAddressEvent;
import com.yd.ggj.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    /**
     * Held by reference by the adapter, so its contents are replaced in place rather than swapping
     * in a new list. Positions carried by events and clicks index into it.
     */
    List<AddressModel> addressModels = new ArrayList<>();
    private AddressAdapter addressAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("管理收货地址");
        // Paired with the unregister call in onDestroy, so events reach this screen only while it
        // is alive.
        EventBusUtil.register(this);
        // Read before initAdapter, because the row click listener compares this value on every
        // tap.
        type = getIntent().getStringExtra("type");
        initAdapter();
        // Runs after initAdapter because the success callback calls notifyDataSetChanged on the
        // adapter built there.
        getAddress();
    }

    private void getAddress() {
        APIManager.getInstance().getAddress(this, new APIManager.APIManagerInterface.common_list<AddressModel>() {

            @Override
            public void Success(Context context, List<AddressModel> list) {
                // Clear then addAll keeps the same list object the adapter holds. If the request
                // fails, the previously shown rows stay as they were.
                addressModels.clear();
                addressModels.addAll(list);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    void initAdapter() {
        addressAdapter = new AddressAdapter(this, addressModels, R.layout.item_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Only when the screen was opened with type "1" does a tap pick an address. The
                // chosen model goes back under "addressModel" with result code 10 and the screen
                // closes. With any other type a tap does nothing.
                if (type.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("addressModel", addressModels.get(position));
                    setResult(10, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves the long press unconsumed and takes no action.
                return false;
            }
        });
    }


    /**
     * Set once in initView from the "type" extra. The value "1" puts the list in picking mode.
     */
    private String type;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.tv_add_address:
                // Opens the add-address screen with null and "0". This list reloads only through
                // onActivityResult when both codes are 10.
                AddAddressActivity.newInstance(this, null, "0");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(AddDefaultAddressEvent event) {
        // Both positions come from the event and are used as indexes into addressModels.
        setDefaultAddress(event.lastPos, event.nowPos);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteAddressEvent event) {
        // Deletion is not immediate: the user must confirm in the dialog first.
        setDialog(event.pos);
    }

    /**
     * Shows a bare AlertDialog, then replaces its window content with the custom dialog layout and
     * fills in the title, message and button texts. Cancel only dismisses the dialog, so the list
     * is left unchanged.
     */
    void setDialog(int pos) {
        //创建dialog弹框
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        //设置布局
        window.setBackgroundDrawableResource(com.yd.ggj.R.color.color_000);
        window.setContentView(com.yd.ggj.R.layout.dialog);
        //初始化
        TextView tvContent = window.findViewById(R.id.textView55);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        TextView tv_title = window.findViewById(R.id.tv_title);
        tv_title.setText("删除地址");
        tvContent.setText("确认删除地址吗？");
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the loading indicator, sends the delete request for the same pos captured
                // when the dialog opened, then closes the dialog.
                showBlackLoading();
                delAddress(pos);
                alertDialog.dismiss();
            }
        });
    }

    private void delAddress(int pos) {
        showDialogLoading();
        // The numeric id is turned into a String by concatenating it with "", because the request
        // takes the id as text.
        APIManager.getInstance().delAddress(this, addressModels.get(pos).getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                // The row leaves the list only after the server confirms the delete. Failure
                // leaves the list and adapter untouched.
                addressModels.remove(pos);
                addressAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Both flags change locally before the request is sent, so the list redraws at once. The
     * success callback sets the same two flags again; a failure sets them back.
     */
    private void setDefaultAddress(int lastPos, int nowPos) {
        // The old default is unmarked first: with no default yet both positions can be the tapped
        // row, which must end up marked.
        addressModels.get(lastPos).setIs_default(0);
        addressModels.get(nowPos).setIs_default(1);
        addressAdapter.notifyDataSetChanged();
        showDialogLoading();
        APIManager.getInstance().setDefaultAddress(this, addressModels.get(nowPos).getId() + "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                addressModels.get(lastPos).setIs_default(0);
                addressModels.get(nowPos).setIs_default(1);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
                // Restores the flags as they were before the request. For example, with lastPos 2
                // and nowPos 5, row 2 returns to 1 and row 5 to 0.
                addressModels.get(lastPos).setIs_default(1);
                addressModels.get(nowPos).setIs_default(0);
                addressAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code equal 10. Any other
        // result is ignored.
        if (requestCode == 10 && resultCode == 10) {
            getAddress();
        }
    }

}
