/*
 * Fills the mine page from the preferences store and sends each tap on it to the matching screen.
 * initView wires every entry to onClick and draws the page once with showUser. onUserVisible,
 * onResume (only while this tab is the one shown), logout and a successful server reload each call
 * showUser again, so the page follows whatever PrefsUtil holds at that moment. The EventBus
 * registration made in onCreate lasts until onDestroy, and showUser needs the fragment's view to
 * exist.
 */
package com.yd.ggj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.mine.AddressManageActivity;
import com.yd.ggj.activity.mine.BalanceActivity;
import com.yd.ggj.activity.mine.DiscountCouponActivity;
import com.yd.ggj.activity.mine.FeedBackActivity;
import com.yd.ggj.activity.mine.MyOrderActivity;
import com.yd.ggj.activity.mine.RechargeActivity;
import com.yd.ggj.activity.mine.RechargeVipActivity;
import com.yd.ggj.activity.mine.SendPurchaseActivity;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.bean.StateEvent;
import com.yd.ggj.model.UserBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The mine tab: the stored user (read again each time the page shows) and the entries to the
 * user's screens. Without a logged-in user every entry opens the login screen. After a VIP payment
 * (StateEvent) the user is loaded again from the server.
 */
public class MineFragment extends BaseLazyFragment implements View.OnClickListener {

    /** The order entries and the MyOrderActivity tab each opens. */
    private static final int[] ORDER_ENTRIES = {R.id.tv_all_order, R.id.tv_wait_pay, R.id.tv_wait_send,
            R.id.tv_wait_receive, R.id.tv_wait_comment, R.id.tv_refund};
    /**
     * Read index for index with ORDER_ENTRIES: tv_wait_comment (index 4) opens tab 4, while
     * tv_refund (index 5) opens tab 6, so no entry here opens tab 5.
     */
    private static final int[] ORDER_TABS = {0, 1, 2, 3, 4, 6};
    /**
     * These entries also go to onClick. tv_name is here so a logged-out user can tap the name to
     * reach login; a logged-in tap on it matches no case and does nothing.
     */
    private static final int[] ENTRIES = {R.id.tv_name, R.id.tv_address, R.id.tv_balance, R.id.tv_recharge,
            R.id.tv_vip, R.id.tv_coupon, R.id.tv_feedback, R.id.tv_purchase, R.id.tv_logout};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For the fragment's whole life, so a VIP bought from another tab is seen too.
        EventBusUtil.register(this);
    }

    /**
     * Undoes the onCreate registration, so no StateEvent reaches this fragment after this point.
     */
    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        for (int id : ORDER_ENTRIES) {
            getView().findViewById(id).setOnClickListener(this);
        }
        for (int id : ENTRIES) {
            getView().findViewById(id).setOnClickListener(this);
        }
        showUser();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Runs each time this tab becomes visible, so a login, logout or payment made elsewhere shows
     * here.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the login or another screen of the page.
        if (getView() != null && getUserVisibleHint()) {
            showUser();
        }
    }

    /**
     * Rewrites every user field of the page from stored values. Logged out, the page shows the
     * 登录/注册 prompt and hides the logout entry; logged in, it shows the nickname or phone, the VIP
     * line and the balance.
     */
    private void showUser() {
        View view = getView();
        Context context = getContext();
        // The same user-id test gates every tap in onClick.
        boolean loggedIn = !PrefsUtil.getUserId(context).equals("");
        TextView name = view.findViewById(R.id.tv_name);
        TextView state = view.findViewById(R.id.tv_vip_state);
        TextView money = view.findViewById(R.id.tv_money);
        ImageUtils.setHeaderImage(context, (ImageView) view.findViewById(R.id.iv_avatar),
                loggedIn ? PrefsUtil.getString(context, "avatar") : "");
        view.findViewById(R.id.tv_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Blanking state and money keeps the previous user's VIP line and balance from staying on
        // screen after logout.
        if (!loggedIn) {
            name.setText("登录/注册");
            state.setText("");
            money.setText("");
            return;
        }
        String nickname = PrefsUtil.getString(context, "nickname");
        // Falls back to the stored phone when the nickname is null or empty.
        name.setText(TextUtils.isEmpty(nickname) ? PrefsUtil.getString(context, "phone") : nickname);
        // Only an is_vip of "1" shows the VIP line with the date from getVipDate; any other value,
        // e.g. "0", shows 普通用户.
        state.setText(PrefsUtil.getString(context, "is_vip").equals("1")
                ? "VIP会员 有效期：" + PrefsUtil.getVipDate(context) : "普通用户");
        money.setText("余额：" + PrefsUtil.getString(context, "now_money") + "元");
    }

    /**
     * Routes a tap by view id. Logged out, every entry opens login. Logged in, an order entry
     * opens MyOrderActivity on its tab, and each other entry opens its screen or logs out.
     */
    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (PrefsUtil.getUserId(activity).equals("")) {
            IntentUtil.get().goActivity(activity, LoginActivity.class);
            return;
        }
        // Linear search of the order ids; the index found picks the tab from ORDER_TABS.
        for (int i = 0; i < ORDER_ENTRIES.length; i++) {
            if (v.getId() == ORDER_ENTRIES[i]) {
                MyOrderActivity.newInstance(activity, ORDER_TABS[i]);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_address:
                // AddressManageActivity reads the type on every row tap; "1" is the checkout's pick.
                startActivity(new Intent(activity, AddressManageActivity.class).putExtra("type", "0"));
                break;
            case R.id.tv_balance:
                IntentUtil.get().goActivity(activity, BalanceActivity.class);
                break;
            case R.id.tv_recharge:
                IntentUtil.get().goActivity(activity, RechargeActivity.class);
                break;
            case R.id.tv_vip:
                IntentUtil.get().goActivity(activity, RechargeVipActivity.class);
                break;
            case R.id.tv_coupon:
                IntentUtil.get().goActivity(activity, DiscountCouponActivity.class);
                break;
            case R.id.tv_feedback:
                IntentUtil.get().goActivity(activity, FeedBackActivity.class);
                break;
            case R.id.tv_purchase:
                IntentUtil.get().goActivity(activity, SendPurchaseActivity.class);
                break;
            // Drops the stored user and redraws at once, which hides this entry and brings back
            // the login prompt; no screen is opened.
            case R.id.tv_logout:
                PrefsUtil.removeUser(activity);
                showUser();
                break;
        }
    }

    /** After a VIP payment: the server's current user replaces the stored one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // Delivered on the main thread (ThreadMode.MAIN), so the callback may touch views. If the
        // request fails, the stored user stays as it was.
        APIManager.getInstance().getUserInfo(getContext(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean user) {
                PrefsUtil.setUser(context, user);
                // The fragment stays registered while it has no view, so only the redraw is
                // skipped then; the stored user is still replaced and the next showUser shows it.
                if (getView() != null) {
                    showUser();
                }
            }

            @Override
            public void Failure(Context context, JSONObject json) {
            }
        });
    }
}
