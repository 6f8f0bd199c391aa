/*
 * Tests for the Mine tab and the screens it opens, run under Robolectric against a local server
 * that each test starts first. Each test logs in a fixture phone number, or removes the stored
 * user, then shows a page through the screens rule. It then drives the page with taps and waits
 * for server-backed lists to fill before asserting texts, counts and the intents started. The
 * private helpers share one pattern: tap a view, then read what it started or showed. The cart
 * tests use press() because the cart's check boxes act only on pressed clicks.
 */
package com.yd.ggj;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.awen.photo.photopick.controller.PhotoPickActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yd.common.PrefsUtil;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.mine.AddressManageActivity;
import com.yd.ggj.activity.mine.BalanceActivity;
import com.yd.ggj.activity.mine.DiscountCouponActivity;
import com.yd.ggj.activity.mine.FeedBackActivity;
import com.yd.ggj.activity.mine.MyOrderActivity;
import com.yd.ggj.activity.mine.RechargeActivity;
import com.yd.ggj.activity.mine.RechargeVipActivity;
import com.yd.ggj.activity.mine.SendPurchaseActivity;
import com.yd.ggj.adapter.ShoppingCartAdapter;
import com.yd.ggj.fragment.MineFragment;
import com.yd.ggj.fragment.ShoppingCartFragment;
import com.yd.ggj.fragment.mine.SeeReplyFragment;
import com.yd.ggj.model.ShoppingCartModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.payState;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.weChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab and its screens: VIP, balance and recharge, feedback, the cart page, against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Screens started through this rule belong to the test; the host helper relies on that so a
     * hosted page leaves the event bus when the test ends.
     */
    @Rule
    public final AppTestSupport.Screens screens = new AppTestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test can log in and load lists from the server.
        AppTestSupport.startServer();
    }

    @Test
    public void mineTabLoggedOutLeadsEveryEntryToTheLogin() {
        // With no stored user, every entry on the tab must send the user to LoginActivity instead
        // of its own screen.
        PrefsUtil.removeUser(RuntimeEnvironment.getApplication());
        MineFragment mine = new MineFragment();
        View page = host(mine);
        assertEquals("登录/注册", text(page, R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.tv_logout).getVisibility());
        // Each open() call clicks the entry and takes the next started intent, so the loop checks
        // one started screen per entry.
        for (int entry : new int[]{R.id.tv_name, R.id.tv_wait_pay, R.id.tv_address, R.id.tv_vip, R.id.tv_feedback}) {
            assertEquals(LoginActivity.class.getName(), open(mine, entry).getComponent().getClassName());
        }
    }

    @Test
    public void mineTabShowsTheStoredUserOpensItsScreensAndLogsOut() throws Exception {
        // User 13800000002 is a VIP valid to 2027-12-31 with a balance of 520.00; the same user
        // gives the renewal texts in aVipSeesTheRenewalWithItsDate.
        logIn("13800000002");
        MineFragment mine = new MineFragment();
        View page = host(mine);
        assertEquals("李四", text(page, R.id.tv_name));
        assertEquals("VIP会员 有效期：2027-12-31", text(page, R.id.tv_vip_state));
        assertEquals("余额：520.00元", text(page, R.id.tv_money));

        // entryScreens and entries are paired by index, so both arrays must keep the same order
        // and length.
        Class<?>[] entryScreens = {BalanceActivity.class, RechargeActivity.class, RechargeVipActivity.class,
                DiscountCouponActivity.class, FeedBackActivity.class, SendPurchaseActivity.class};
        int[] entries = {R.id.tv_balance, R.id.tv_recharge, R.id.tv_vip, R.id.tv_coupon, R.id.tv_feedback, R.id.tv_purchase};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entryScreens[i].getName(), open(mine, entries[i]).getComponent().getClassName());
        }
        Intent addresses = open(mine, R.id.tv_address);
        assertEquals(AddressManageActivity.class.getName(), addresses.getComponent().getClassName());
        // The address entry passes "type" as the string "0", not as an int extra.
        assertEquals("0", addresses.getStringExtra("type"));
        RecyclerView list = screens.start(AddressManageActivity.class, addresses).findViewById(R.id.rv_address);
        // The address list fills from the server, so the test waits until its only row shows the
        // user's name.
        waitFor(() -> rows(list, R.id.tv_name).equals(Arrays.asList("李四")));
        int[] orderEntries = {R.id.tv_all_order, R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_receive,
                R.id.tv_wait_comment, R.id.tv_refund};
        // Order entries map to order tabs by index: all 0, wait-pay 1, wait-send 2, wait-receive
        // 3, wait-comment 4, refund 6, so no entry here opens tab 5.
        int[] tabs = {0, 1, 2, 3, 4, 6};
        for (int i = 0; i < orderEntries.length; i++) {
            Intent orders = open(mine, orderEntries[i]);
            assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(tabs[i], orders.getIntExtra("tab", -1));
        }
        MyOrderActivity orders = screens.start(MyOrderActivity.class, open(mine, R.id.tv_all_order));
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the "all orders" page without a reference to the adapter.
        Fragment all = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // The all-orders list loads from the server, so the test only asserts that at least one
        // store row appears.
        waitFor(() -> !rows(all.getView().findViewById(R.id.recyclerView), R.id.tv_store_name).isEmpty());

        page.findViewById(R.id.tv_logout).performClick();
        // After logout the stored user id is the empty string, and the page switches back to its
        // logged-out name text.
        assertEquals("", PrefsUtil.getUserId(mine.getContext()));
        assertEquals("登录/注册", text(page, R.id.tv_name));
    }

    @Test
    public void aVipPaymentReloadsTheUserFromTheServer() throws Exception {
        // User 13800000001 starts as an ordinary user, so the tab must show "普通用户" before the
        // payment.
        logIn("13800000001");
        MineFragment mine = new MineFragment();
        View page = host(mine);
        assertEquals("普通用户", text(page, R.id.tv_vip_state));
        RechargeVipActivity vip = screens.start(RechargeVipActivity.class, open(mine, R.id.tv_vip));
        // weChat(vip) gives the list of requests sent to WeChat; it is taken before the pay click
        // so the request that click sends shows up in it.
        List<BaseReq> sent = weChat(vip);
        // The pay button is clicked only after the three plans have loaded, so there is a plan to
        // pay for.
        waitFor(() -> rows(vip.findViewById(R.id.rv_date), R.id.tv_sj).size() == 3);
        click(vip, R.id.tv_zhifu);
        waitFor(() -> !sent.isEmpty());

        // The test is the payment provider: WeChat reports the payment to the server and the app.
        Map<String, String> caller = new HashMap<>();
        caller.put("uid", PrefsUtil.getUserId(vip));
        caller.put("token", PrefsUtil.getToken(vip));
        // The JSON object returned here is the server's own record for the caller, so the puts
        // below change what later user loads return.
        JSONObject user = AppTestSupport.server.accounts().user(caller);
        user.put("is_vip", 1);
        user.put("vip_date", "2027-06-30");
        try {
            // Posting payState(1) finishes the VIP screen, and the Mine page then reloads the user
            // and shows the new date, 2027-06-30.
            EventBus.getDefault().post(payState(1));
            assertTrue(vip.isFinishing());
            waitFor(() -> text(page, R.id.tv_vip_state).equals("VIP会员 有效期：2027-06-30"));
            assertEquals("1", PrefsUtil.getString(vip, "is_vip"));
        } finally {
            // The finally block sets the record back to a non-VIP with an empty date even when an
            // assertion fails, so later tests see user 13800000001 as an ordinary user again.
            user.put("is_vip", 0);
            user.put("vip_date", "");
        }
    }

    @Test
    public void vipPlansAndThePayRequestOfTheChosenOne() throws Exception {
        logIn("13800000001");
        // A null intent is enough: the screen reads the stored user and shows the "开通会员" state
        // with the expiry line hidden, because this user is not a VIP.
        RechargeVipActivity vip = screens.start(RechargeVipActivity.class, null);
        assertEquals("开通会员", text(vip, R.id.tv_status));
        assertEquals(View.GONE, vip.findViewById(R.id.tv_yxq).getVisibility());
        RecyclerView plans = vip.findViewById(R.id.rv_date);
        waitFor(() -> rows(plans, R.id.tv_sj).size() == 3);
        assertEquals(Arrays.asList("一个月", "三个月", "一年"), rows(plans, R.id.tv_sj));
        assertEquals(Arrays.asList("¥30元", "¥80元", "¥298元"), rows(plans, R.id.tv_jg));

        List<BaseReq> sent = weChat(vip);
        // Tapping row 2 picks the third plan, "一年" at ¥298; the printed server line checked below
        // names that plan and amount.
        tap(plans, 2);
        click(vip, R.id.tv_zhifu);
        waitFor(() -> !sent.isEmpty());
        PayReq pay = (PayReq) sent.get(0);
        // lastPrinted matches the server's printed "[PAY]" line for user 1, the VIP plan "一年" and
        // amount 298, and returns the captured prepay id that begins with "wx"; the request sent
        // to WeChat must carry that same id.
        assertEquals(AppTestSupport.lastPrinted("\\[PAY] 1 VIP 一年 298 (wx\\w+)"), pay.prepayId);
        assertEquals("Sign=WXPay", pay.packageValue);
        assertEquals(32, pay.sign.length());
        // WeChat is asked to pay: the screen waits for its answer.
        assertFalse(vip.isFinishing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Posting payState(2) must not finish the screen; only payState(1) does.
        EventBus.getDefault().post(payState(2));
        assertFalse(vip.isFinishing());
        EventBus.getDefault().post(payState(1));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void aVipSeesTheRenewalWithItsDate() throws Exception {
        logIn("13800000002");
        RechargeVipActivity vip = screens.start(RechargeVipActivity.class, null);
        assertEquals("续费会员", text(vip, R.id.tv_status));
        assertEquals("有效期：2027-12-31", text(vip, R.id.tv_yxq));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_yxq).getVisibility());
    }

    @Test
    public void balanceAndRechargeScreensOpen() {
        // The balance list gives 27 items as soon as the screen starts, with no wait for the
        // server.
        BalanceActivity balance = screens.start(BalanceActivity.class, null);
        assertEquals("账户余额", text(balance, R.id.tv_title));
        RecyclerView transactions = balance.findViewById(R.id.rv_transaction_detail);
        assertEquals(27, transactions.getAdapter().getItemCount());

        RechargeActivity recharge = screens.start(RechargeActivity.class, null);
        assertEquals("充值", text(recharge, R.id.tv_title));
        RecyclerView amounts = recharge.findViewById(R.id.rv_value);
        assertEquals(Arrays.asList("20元", "50元", "100元", "120元", "150元", "200元"), rows(amounts, R.id.tv_recharge_value));
        // Row 1 is "50元". press() is needed on the WeChat box because these check boxes act only
        // on pressed clicks.
        tap(amounts, 1);
        press(recharge.findViewById(R.id.cb_wx));
        click(recharge, R.id.tv_recharge);
        assertEquals("250元", ShadowToast.getTextOfLatestToast());
        // After the WeChat box is pressed, cb_ali must be unticked.
        assertFalse(((android.widget.CheckBox) recharge.findViewById(R.id.cb_ali)).isChecked());
    }

    @Test
    public void feedbackFormWithUpToThreePhotosAndTheRepliesPage() {
        // The add tile opens the photo choices only when the camera and storage permissions are
        // granted, so both are granted to the application first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = screens.start(FeedBackActivity.class, null);
        TabLayout tabs = feedback.findViewById(R.id.tablayout);
        assertEquals("意见反馈", tabs.getTabAt(0).getText());
        assertEquals("查看回复", tabs.getTabAt(1).getText());
        RecyclerView photos = feedback.findViewById(R.id.rv_feed_image);
        settle();
        // Before any photo is picked, the grid's one child is the add tile.
        assertEquals(1, photos.getChildCount());
        RecyclerView types = feedback.findViewById(R.id.rv_feed_type);
        assertEquals(Arrays.asList("订单与支付", "商品与团购", "优惠券", "现场购买", "功能与意见", "其他"),
                rows(types, R.id.tv_recharge_value));
        // The first type row starts out marked, so its text colour is kept as the colour of a
        // marked row.
        int marked = ((TextView) types.getChildAt(0).findViewById(R.id.tv_recharge_value)).getCurrentTextColor();
        tap(types, 4);
        settle();
        // After row 4 is tapped, row 0 loses the marked colour and row 4 takes it, so only one
        // type is marked at a time.
        assertNotEquals(marked, ((TextView) types.getChildAt(0).findViewById(R.id.tv_recharge_value)).getCurrentTextColor());
        assertEquals(marked, ((TextView) types.getChildAt(4).findViewById(R.id.tv_recharge_value)).getCurrentTextColor());

        // No view has the focus here: the add tile still opens the photo choices.
        tap(photos, 0);
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choices.isShowing());
        choices.getContentView().findViewById(R.id.tv_xiangce).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started with the intent the feedback screen sent. It then asks the system
        // for content, and that request is answered below with a ClipData of four file Uris.
        PhotoPickActivity picker = screens.start(PhotoPickActivity.class, pick);
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
        for (String name : new String[]{"b", "c", "d"}) {
            clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/" + name + ".jpg")));
        }
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        // The picker finishes once it has passed the picked photos on.
        assertTrue(picker.isFinishing());

        // Two more than room are offered: three photos fill the form and the add tile goes.
        settle();
        assertEquals(3, photos.getChildCount());
        assertEquals(View.VISIBLE, photos.getChildAt(2).findViewById(R.id.iv_close).getVisibility());
        // Closing photo 1 leaves two photos plus the add tile, which comes back at the end. The
        // grid still has 3 children, and child 2 is now the tile, whose close icon is hidden.
        photos.getChildAt(1).findViewById(R.id.iv_close).performClick();
        settle();
        assertEquals(3, photos.getChildCount());
        assertEquals(View.GONE, photos.getChildAt(2).findViewById(R.id.iv_close).getVisibility());

        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, ((ViewPager) feedback.findViewById(R.id.viewpager)).getCurrentItem());
        // Fragment 1 is the replies page; its root view is itself a TextView, and with no replies
        // it shows "暂无回复".
        Fragment replies = feedback.getSupportFragmentManager().getFragments().get(1);
        assertTrue(replies instanceof SeeReplyFragment);
        assertEquals("暂无回复", ((TextView) replies.getView()).getText().toString());
    }

    /** Many camera apps answer with an intent without a data Uri once the photo is in the file. */
    @Test
    public void aFeedbackCameraAnswerWithoutAPhotoAddressTakesTheSavedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = screens.start(FeedBackActivity.class, null);
        RecyclerView photos = feedback.findViewById(R.id.rv_feed_image);
        settle();
        tap(photos, 0);
        // takePhoto answers the camera request with an empty intent. The grid then holds the saved
        // photo plus the add tile: 2 children where there was 1.
        MineScreensTest.takePhoto(feedback, new Intent());
        settle();
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void cartSelectAllCountsAndTotals() {
        View cart = host(new ShoppingCartFragment());
        assertEquals("购物车", text(cart, R.id.tv_title));
        assertEquals(View.GONE, cart.findViewById(R.id.iv_back).getVisibility());
        RecyclerView stores = cart.findViewById(R.id.rv_shopping_car);
        // The cart shows two stores, and nothing is ticked, so the settle button counts 0.
        assertEquals(Arrays.asList("开心小站", "摩登"), rows(stores, R.id.tv_store_name));
        assertEquals("结算（0）", text(cart, R.id.tv_settlement));

        press(cart.findViewById(R.id.cb_check_all));
        settle();
        // Select-all ticks all four goods lines across both stores, totalling 48.4.
        assertEquals("结算（4）", text(cart, R.id.tv_settlement));
        assertEquals("48.4", text(cart, R.id.tv_total));

        View first = goods(stores, 0, 0);
        first.findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(first, R.id.tv_goods_num));
        // One more of the first line raises the total from 48.4 to 68.6, so that line's unit price
        // is 20.2.
        assertEquals("68.6", text(cart, R.id.tv_total));
        goods(stores, 0, 1).findViewById(R.id.iv_minus).performClick();
        // The second line stays at 1 after a minus.
        assertEquals("1", text(goods(stores, 0, 1), R.id.tv_goods_num));

        // Unticking one goods line unticks its store and select-all, and leaves it out of the total.
        press(goods(stores, 0, 2).findViewById(R.id.cb_check_goods));
        settle();
        assertEquals("结算（3）", text(cart, R.id.tv_settlement));
        // After the minus and the untick, the total falls from 68.6 to 60.6 and the count from 4
        // to 3.
        assertEquals("60.6", text(cart, R.id.tv_total));
        assertFalse(checked(stores.getChildAt(0), R.id.cb_check_all_goods));
        assertFalse(checked(cart, R.id.cb_check_all));

        // Deleting a store's last goods line drops the store.
        goods(stores, 1, 0).findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals(Arrays.asList("开心小站"), rows(stores, R.id.tv_store_name));
        // Store 1's only line counted 5.0, since the total falls from 60.6 to 55.6 when it is
        // deleted.
        assertEquals("55.6", text(cart, R.id.tv_total));
    }

    /**
     * The cart page's two stores never go out of sight, so the cart's adapter is given more stores
     * than a short list shows, the first six ticked: scrolled down and back, rows that went out of
     * sight serve other stores.
     */
    @Test
    public void aRecycledCartRowLeavesTheStoreItShowedAlone() {
        List<ShoppingCartModel> stores = new ArrayList<>();
        // Twelve stores, each with one goods line named by its index. Stores 0 to 5 are ticked and
        // 6 to 11 are not, so a row holding stale state would flip one side.
        for (int i = 0; i < 12; i++) {
            List<ShoppingCartModel.Goods> goods = new ArrayList<>();
            goods.add(new ShoppingCartModel.Goods(1, String.valueOf(i)));
            stores.add(new ShoppingCartModel(goods, "店" + i));
            stores.get(i).setSel(i < 6);
        }
        FragmentActivity host = screens.start(FragmentActivity.class, null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ShoppingCartAdapter(host, stores, R.layout.item_shopping_cart_store));
        // A 300-pixel-high list shows only a few store rows, which forces rows to be recycled when
        // scrolling.
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        settle();
        // Twenty steps of 100 pixels down and twenty back up, so rows go out of sight and are
        // rebound to other stores both ways.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, step < 20 ? 100 : -100);
        }
        for (int i = 0; i < 12; i++) {
            // The store name is the failure message, and each store's tick must still match i < 6
            // after recycling.
            assertEquals("店" + i, i < 6, stores.get(i).isSel());
        }
    }

    /** Taps the page's entry and gives the screen it starts. */
    private static Intent open(MineFragment mine, int entry) {
        // Robolectric records started activities, and getNextStartedActivity takes the next one
        // from that record. It returns null if the click started nothing, so each call pairs with
        // exactly one click.
        mine.getView().findViewById(entry).performClick();
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    /** A user's tap on a check box (the code acts only on pressed ones). */
    private static void press(View box) {
        // The press state is set only around the click, so later clicks elsewhere are not treated
        // as pressed.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static boolean checked(View parent, int id) {
        // The view found must be a CheckBox, or the cast throws.
        return ((android.widget.CheckBox) parent.findViewById(id)).isChecked();
    }

    private static View goods(RecyclerView stores, int store, int line) {
        // settle() runs first so the nested goods lists are laid out. store and line index visible
        // children, so they match positions only while those rows are on screen.
        settle();
        return ((RecyclerView) stores.getChildAt(store).findViewById(R.id.rv_goods)).getChildAt(line);
    }

    /**
     * Shows the page alone in a bare FragmentActivity, as AppTestSupport.host does, but in one of
     * the test's screens, so the page leaves the event bus after the test.
     */
    private View host(Fragment page) {
        FragmentActivity host = screens.start(FragmentActivity.class, null);
        // commitNow attaches the fragment at once and settle lets it lay out, so getView() is
        // non-null and its texts are set when returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        return page.getView();
    }
}
