/*
 * Robolectric tests that drive checkout, the WeChat payment request, the order list tabs and the
 * order details screen against the server that AppTestSupport.startServer starts before each test.
 * Each test logs in by phone number, opens screens through the screens rule or an
 * ActivityController, and waits for the server's answers before asserting on view text. A payment
 * is checked at the PayReq the app hands to WeChat, matched against the [PAY] line the server
 * prints with the order id, amount and prepay id. Where an order must change state, the test edits
 * the server's order record and posts the pay-state event itself. Helpers at the end open the list
 * at a tab, find the visible tab's list, open details and place orders through APIManager without
 * the UI.
 */
package com.yd.ggj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yd.common.PrefsUtil;
import com.yd.ggj.activity.goods.AffirmOrderActivity;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.activity.mine.AddressManageActivity;
import com.yd.ggj.activity.mine.CommentOrderActivity;
import com.yd.ggj.activity.mine.DiscountCouponActivity;
import com.yd.ggj.activity.mine.MyOrderActivity;
import com.yd.ggj.activity.mine.OrderDetailActivity;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.adapter.MyOrderAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.AffirmOrderModel;
import com.yd.ggj.model.OrderListModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.lastPrinted;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.payState;
import static com.yd.ggj.AppTestSupport.pullUp;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.waitForAnswer;
import static com.yd.ggj.AppTestSupport.weChat;
import static com.yd.ggj.OrderReviewTest.ids;
import static com.yd.ggj.ShopTest.openGoods;
import static com.yd.ggj.ShopTest.pick;
import static com.yd.ggj.ShopTest.popContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying and orders: checkout and payment up to the WeChat request, the order
 * tabs and the order details. The stand-in never reports a payment: where a test needs an order
 * paid or shipped, it acts as WeChat or the merchant on the stand-in's orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderTest {

    /**
     * Holds the screens each test opens, so they are handled together with the test rather than
     * left to the test body.
     */
    @Rule
    public final AppTestSupport.Screens screens = new AppTestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test talks to a running server; the tests below still
        // pick fresh orders by id rather than counting on an empty order list.
        AppTestSupport.startServer();
    }

    @Test
    public void fromAStoreAGoodsItemIsBoughtPaidUpToWeChatAndAwaitsPayment() throws Exception {
        logIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class).putExtra("storeId", "1");
        StoreDetailsActivity store = screens.start(StoreDetailsActivity.class, intent);
        waitForAnswer();
        // Position 2 of the store's recommended list is the aluminium display stand that the goods
        // screen below must show.
        tap(store.findViewById(R.id.rv_recommend), 2);
        GoodsDetailsActivity goods = screens.start(GoodsDetailsActivity.class, shadowOf(store).getNextStartedActivity());
        waitForAnswer();
        assertEquals("铝合金展架", text(goods, R.id.tv_goods_name));

        click(goods, R.id.tv_buy);
        View pop = popContent();
        // Picking the 120x200cm size and pressing plus once gives two items at 160.00, so the
        // confirm screen shows 320.00 for goods, 10.00 freight and 330.00 to pay.
        pick(pop, "120x200cm");
        pop.findViewById(R.id.iv_add).performClick();
        pop.findViewById(R.id.tv_to_submit).performClick();
        // The submit request is asynchronous, so the confirm screen is only started once the goods
        // screen has actually started it.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        AffirmOrderActivity confirm = screens.start(AffirmOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        // The address block is filled in by its own answer, so the test waits for the name and
        // phone before reading the address.
        waitFor(() -> text(confirm, R.id.tv_username).equals("李四 13800000002"));
        waitFor(() -> text(confirm, R.id.tv_amount_price).equals("¥330.00"));
        assertEquals("浙江省杭州市西湖区文三路20号", text(confirm, R.id.tv_address));
        RecyclerView stores = confirm.findViewById(R.id.rv_mer);
        assertEquals(Arrays.asList("光影标识旗舰店"), rows(stores, R.id.tv_store_name));
        // The first store row holds its own goods list; its first child is the single line for the
        // bought item.
        View line = ((RecyclerView) stores.getChildAt(0).findViewById(R.id.rv_goods)).getChildAt(0);
        assertEquals("铝合金展架", text(line, R.id.tv_title));
        assertEquals("120x200cm", text(line, R.id.tv_goods_specification));
        assertEquals("¥ 160.00", text(line, R.id.tv_price));
        assertEquals("x2", text(line, R.id.tv_num));
        assertEquals("¥320.00", text(confirm, R.id.tv_goods_total_price));
        assertEquals("¥10.00", text(confirm, R.id.tv_freight));
        assertEquals("¥330.00", text(confirm, R.id.tv_amount_price));

        // weChat collects the requests the screen sends to WeChat, and it must be set up before
        // paying so the PayReq is caught.
        List<BaseReq> sent = weChat(confirm);
        click(confirm, R.id.tv_to_pay);
        // Tapping pay opens a sheet showing the amount; its commit button is what sends the
        // request.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("支付金额 ¥330.00", ((TextView) sheet.findViewById(R.id.pay_amount)).getText().toString());
        sheet.findViewById(R.id.commit).performClick();
        waitFor(() -> !sent.isEmpty());
        PayReq pay = (PayReq) sent.get(0);
        // The prepay id the app sends must be the one the server printed for this 330.00 order of
        // user 2.
        assertEquals(lastPrinted("\\[PAY] 2 order \\w+ 330\\.00 (wx\\w+)"), pay.prepayId);
        // The PayReq must carry the app id the app is configured with, and WeChat's fixed package
        // value for app payments.
        assertEquals("YOUR_WECHAT_APP_ID", pay.appId);
        assertEquals("Sign=WXPay", pay.packageValue);
        // Sending the request does not close the confirm screen; it only closes once a pay result
        // arrives, as the next test shows.
        assertFalse(confirm.isFinishing());

        // Tab 1 is the unpaid tab, where the new order must appear as the first row with its
        // 330.00 total.
        MyOrderActivity orders = myOrders(1);
        RecyclerView unpaid = shownOrders(orders);
        waitFor(() -> unpaid.getAdapter().getItemCount() > 0);
        View row = unpaid.getChildAt(0);
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("330.00", total(row));
        assertEquals("铝合金展架", text(((RecyclerView) row.findViewById(R.id.rv_goods)).getChildAt(0), R.id.tv_title));
    }

    /**
     * Covers a confirm screen opened for an existing cart id: first with the confirm endpoint
     * taken away, then with it back.
     */
    @Test
    public void theConfirmScreenOpenedForAnOrderLoadsItAndPayWaitsForIt() throws Exception {
        logIn("13800000002");
        GoodsDetailsActivity goods = openGoods("5");
        click(goods, R.id.tv_buy);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        // The cart id the buy button created is reused for both confirm screens below.
        String cart = shadowOf(goods).getNextStartedActivity().getStringExtra("cartId");
        // 付款 on a screen whose order did not come opens nothing.
        Runnable back = AppTestSupport.takeAway("confirmOrder");
        AffirmOrderActivity.newInstanceForOrder(goods, cart);
        AffirmOrderActivity failed = screens.start(AffirmOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        // With the endpoint gone, the server's error shows as a toast, yet the address still loads
        // through its own request.
        waitFor(() -> "接口不存在".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(failed, R.id.tv_username).equals("李四 13800000002"));
        Dialog loading = ShadowDialog.getLatestDialog();
        click(failed, R.id.tv_to_pay);
        // The latest dialog is still the loading one, so tapping pay with no order opened no pay
        // sheet.
        assertSame(loading, ShadowDialog.getLatestDialog());
        // Puts the confirm endpoint back, so the second screen loads the 45.00 order.
        back.run();

        AffirmOrderActivity.newInstanceForOrder(goods, cart);
        AffirmOrderActivity confirm = screens.start(AffirmOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        waitFor(() -> text(confirm, R.id.tv_amount_price).equals("¥45.00"));
        waitFor(() -> text(confirm, R.id.tv_username).equals("李四 13800000002"));
    }

    @Test
    public void anOrderPaidThroughWeChatMovesToAwaitingShipment() throws Exception {
        logIn("13800000002");
        GoodsDetailsActivity goods = openGoods("5");
        click(goods, R.id.tv_buy);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        AffirmOrderActivity confirm = screens.start(AffirmOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        waitFor(() -> text(confirm, R.id.tv_amount_price).equals("¥45.00"));
        click(confirm, R.id.rl_address);
        Intent pickAddress = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(AddressManageActivity.class.getName(), pickAddress.getComponent().getClassName());
        // Type 1 opens the address list in its pick mode, for a result, rather than as the plain
        // address manager.
        assertEquals("1", pickAddress.getStringExtra("type"));
        click(confirm, R.id.rl_discount_coupon);
        assertEquals(DiscountCouponActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        List<BaseReq> sent = weChat(confirm);
        click(confirm, R.id.tv_to_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(() -> !sent.isEmpty());
        // The order id comes from the [PAY] line for this 45.00 payment; ids("0") must list it as
        // unpaid before the result.
        String order = lastPrinted("\\[PAY] 2 order (\\w+) 45\\.00");
        assertTrue(ids("0").contains(order));

        // The test is WeChat: it tells the stand-in, and the app, that the order is paid.
        AppTestSupport.server.orders().order(order).put("status", 1);
        EventBus.getDefault().post(payState(1));
        // The success event closes the confirm screen at once and sends the user to order tab 2,
        // awaiting shipment.
        assertTrue(confirm.isFinishing());
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("tab", -1));
        MyOrderActivity orders = screens.start(MyOrderActivity.class, next);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView paid = shownOrders(orders);
        waitFor(() -> paid.getAdapter().getItemCount() > 0);
        assertEquals("待发货", text(paid.getChildAt(0), R.id.tv_status));
        assertEquals("45.00", total(paid.getChildAt(0)));
        // Once paid on the server, the order no longer appears in the unpaid list.
        assertFalse(ids("0").contains(order));
    }

    @Test
    public void eachTabListsItsOrdersWhoseRowsActOnThem() throws Exception {
        logIn("13800000001");
        MyOrderActivity orders = myOrders(0);
        // Indexed by tab; tab 0 (all orders) is skipped by the loop starting at 1, and tab 6 holds
        // both refund states.
        String[][] titles = {{}, {"待付款"}, {"待发货"}, {"待收货"}, {"待评价"}, {"已完成"}, {"退款申请中", "已退款"}};
        for (int tab = 1; tab < titles.length; tab++) {
            ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(tab);
            RecyclerView list = shownOrders(orders);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            // containsAll passes only if every shown status is one of the tab's titles; an empty
            // list would pass too, hence the wait above.
            assertTrue(Arrays.asList(titles[tab]).containsAll(rows(list, R.id.tv_status)));
            View row = list.getChildAt(0);
            if (tab == 1) {
                press(row.findViewById(R.id.tv_order_red));
                Intent pay = shadowOf(orders).getNextStartedActivity();
                assertEquals(OrderDetailActivity.class.getName(), pay.getComponent().getClassName());
                // The unpaid row's main button opens the details in type 0, the unpaid mode used
                // again by detail(order, 0) below.
                assertEquals(0, pay.getIntExtra("type", -1));
            } else if (tab == 3) {
                // Confirming receipt removes the order from the shipped tab, so the row count must
                // drop by exactly one.
                int shipped = list.getAdapter().getItemCount();
                assertEquals("确认收货", text(row, R.id.tv_order_red));
                press(row.findViewById(R.id.tv_order_red));
                waitFor(() -> list.getAdapter().getItemCount() == shipped - 1);
                assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
            } else if (tab == 4) {
                press(row.findViewById(R.id.tv_order_red));
                Intent review = shadowOf(orders).getNextStartedActivity();
                assertEquals(CommentOrderActivity.class.getName(), review.getComponent().getClassName());
                // The review screen receives the whole row model, not just its id.
                assertTrue(review.getSerializableExtra("orderOj") instanceof OrderListModel);
            } else if (tab == 6) {
                // Taps the refunded row wherever it sits among the refund rows.
                tap(list, rows(list, R.id.tv_status).indexOf("已退款"));
                OrderDetailActivity refunded = screens.start(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
                assertEquals("已退款", text(refunded, R.id.tv_title));
            }
        }
    }

    @Test
    public void theDeleteButtonsOfDoneAndRefundOrdersAskForTheDelete() throws Exception {
        logIn("13800000001");
        MyOrderActivity orders = myOrders(5);
        RecyclerView done = shownOrders(orders);
        waitFor(() -> done.getAdapter().getItemCount() > 0);
        assertDeleteAsked(done.getChildAt(0).findViewById(R.id.tv_order_red));
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(6);
        RecyclerView refunds = shownOrders(orders);
        waitFor(() -> refunds.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("退款申请中", "已退款"), rows(refunds, R.id.tv_status));
        for (int row = 0; row < refunds.getChildCount(); row++) {
            assertDeleteAsked(refunds.getChildAt(row).findViewById(R.id.tv_delete_order));
        }
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgainByTheNextPullUp() throws Exception {
        logIn("13800000002");
        for (int i = 0; i < 10; i++) {
            placeOrder("2", 1);
        }
        // The ids of pages 1 and 2 of all orders are the order the list must end up showing, with
        // nothing skipped or doubled.
        List<String> twoPages = new ArrayList<>(ids("", 1));
        twoPages.addAll(ids("", 2));
        MyOrderActivity orders = myOrders(0);
        RecyclerView all = shownOrders(orders);
        // The first page holds ten orders; the load-more below must bring the rest.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        View refresh = (View) all.getParent();
        Context app = RuntimeEnvironment.getApplication();
        String token = PrefsUtil.getToken(app);
        // An unknown token makes the load-more fail with the log-in toast instead of adding rows.
        PrefsUtil.setToken(app, "expired");
        pullUp(refresh, all);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With the real token back, the next pull asks again for page 2 rather than page 3, which
        // the comparison with twoPages checks.
        PrefsUtil.setToken(app, token);
        pullUp(refresh, all);
        waitFor(() -> all.getAdapter().getItemCount() > 10);
        List<String> shown = new ArrayList<>();
        for (OrderListModel order : ((MyOrderAdapter) all.getAdapter()).getDatas()) {
            shown.add(order.getOrder_id());
        }
        assertEquals(twoPages, shown);
    }

    @Test
    public void orderDetailsPayCancelAndConfirmReceiptOfAShippedOrderOnly() throws Exception {
        logIn("13800000002");
        String order = placeOrder("2", 1);
        ActivityController<OrderDetailActivity> controller = detail(order, 0);
        OrderDetailActivity detail = controller.get();
        assertEquals("待付款", text(detail, R.id.tv_title));
        assertEquals("李四 13800000002", text(detail, R.id.tv_username));
        assertEquals("¥690.00", text(detail, R.id.tv_need_total_price));
        assertEquals(Arrays.asList("星辰灯饰店"), rows(detail.findViewById(R.id.rv_order), R.id.tv_store_name));

        List<BaseReq> sent = weChat(detail);
        // On an unpaid order, the red button pays: it sends the same prepay id the server printed
        // for this order.
        click(detail, R.id.tv_red);
        waitFor(() -> !sent.isEmpty());
        assertEquals(lastPrinted("\\[PAY] 2 order " + order + " 690\\.00 (wx\\w+)"), ((PayReq) sent.get(0)).prepayId);

        // The grey button cancels after confirming in the dialog; the screen closes with result
        // code 10 and the order is gone from all lists.
        click(detail, R.id.tv_hui);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10, shadowOf(detail).getResultCode());
        assertFalse(ids("").contains(order));
        // Gone, it no longer answers a payment made elsewhere.
        screens.remove(controller);
        // The controller is removed from screens before it is destroyed here, so it is not
        // destroyed twice.
        controller.pause().stop().destroy();
        EventBus.getDefault().post(payState(1));
        // A destroyed screen no longer hears pay events, so no screen is started.
        assertNull(shadowOf(detail).getNextStartedActivity());

        String other = placeOrder("2", 1);
        // Type 2 opens the details of an order in the receipt mode, whose red button confirms
        // receipt.
        OrderDetailActivity receipt = detail(other, 2).get();
        click(receipt, R.id.tv_red);
        waitForAnswer();
        // An order still unpaid on the server is refused with the not-yet-shipped toast and the
        // screen stays open.
        assertEquals("订单尚未发货", ShadowToast.getTextOfLatestToast());
        assertFalse(receipt.isFinishing());
        // The test is the merchant: it ships the order.
        AppTestSupport.server.orders().order(other).put("status", 2);
        click(receipt, R.id.tv_red);
        // Once the server marks it shipped, confirming receipt closes the screen and moves the
        // order to list 3.
        waitFor(receipt::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ids("3").contains(other));
    }

    @Test
    public void aDoneOrderShowsItsGoodsBeforeTheCouponAndItsDeleteAsksForTheDelete() throws Exception {
        logIn("13800000002");
        String order = placeOrder("2", 1);
        // The test is the shop: 20.00 of the order was paid with a coupon, and the order is done.
        AppTestSupport.server.orders().order(order).fluentPut("coupon_price", "20.00")
                .fluentPut("total_price", "670.00").put("status", 4);
        MyOrderActivity orders = myOrders(5);
        RecyclerView done = shownOrders(orders);
        waitFor(() -> done.getAdapter().getItemCount() > 0);
        tap(done, 0);
        OrderDetailActivity detail = screens.start(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        waitForAnswer();
        assertEquals("已完成", text(detail, R.id.tv_title));
        // The numbers agree: 680 goods + 10 freight − 20 coupon = 670.00 to pay; the goods total
        // is shown with one decimal.
        assertEquals("¥680.0", text(detail, R.id.tv_goods_total_price));
        assertEquals("-¥20.00", text(detail, R.id.tv_discount_coupon));
        assertEquals("¥10.00", text(detail, R.id.tv_freight));
        assertEquals("¥670.00", text(detail, R.id.tv_need_total_price));

        click(detail, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The details' delete raises the same delete event toast as the list rows do, and leaves
        // the screen open.
        assertEquals("5删除订单", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    // --- helpers

    private static void press(View button) {
        // Clicks then runs the main looper's pending work, so toasts and list changes posted by
        // the click have happened.
        button.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The button asks the order list for the order's delete (the list's 删除订单 event). */
    private static void assertDeleteAsked(View button) {
        assertEquals("删除订单", ((TextView) button).getText().toString());
        // Counting toasts ensures the press showed one new toast, not an old one with the same
        // text.
        int shown = ShadowToast.shownToastCount();
        press(button);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("5删除订单", ShadowToast.getTextOfLatestToast());
    }

    /** An order row's amount (its goods lines have prices of their own). */
    private static String total(View row) {
        // The row's amount is the tv_price next to tv_psf; the goods lines inside the row have
        // their own tv_price, so a plain lookup could hit one of them.
        return text((View) row.findViewById(R.id.tv_psf).getParent(), R.id.tv_price);
    }

    private MyOrderActivity myOrders(int tab) {
        // newInstance needs an activity to start from; a bare activity serves, and its started
        // intent opens the list at the tab.
        Activity from = Robolectric.setupActivity(Activity.class);
        MyOrderActivity.newInstance(from, tab);
        return screens.start(MyOrderActivity.class, shadowOf(from).getNextStartedActivity());
    }

    /** The list of the tab on screen. */
    private static RecyclerView shownOrders(MyOrderActivity orders) {
        // Runs pending work first so the pager has created the page fragment for the current item.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int tab = ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem();
        // The tag follows FragmentPagerAdapter's naming, android:switcher:<pager id>:<position>,
        // so this finds the fragment of the current item.
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private ActivityController<OrderDetailActivity> detail(String order, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", order).putExtra("type", type);
        // Built through a controller so a test can later pause, stop and destroy the screen
        // itself.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        screens.add(controller);
        // Returns only after the screen's first server answer, so its fields are filled when the
        // test reads them.
        waitForAnswer();
        return controller;
    }

    /** Buys count of a goods item without attributes and places the order as checkout does; its id. */
    private static String placeOrder(String goods, int count) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<String> cart = new AtomicReference<>();
        // Three calls in a chain, each waiting for the previous answer: a cart id for the goods,
        // the confirmed order for that cart, and the pay request for its order key.
        APIManager.getInstance().getCarId(app, goods, String.valueOf(count), "", into(cart));
        waitFor(() -> cart.get() != null);
        AtomicReference<AffirmOrderModel> confirmed = new AtomicReference<>();
        APIManager.getInstance().confirmOrder(app, cart.get(), into(confirmed));
        waitFor(() -> confirmed.get() != null);
        AtomicReference<Object> paying = new AtomicReference<>();
        APIManager.getInstance().toPay(app, confirmed.get().getOrderKey(), "3", "", "weixin", into(paying));
        waitFor(() -> paying.get() != null);
        // The order id is read from the [PAY] line the server printed for the pay request just
        // made.
        return lastPrinted("\\[PAY] 2 order (\\w+) ");
    }

    /**
     * Adapts APIManager's callback to an AtomicReference: success stores the data for the waitFor
     * polling it, and a refusal fails the test with the server's JSON.
     */
    private static <T> APIManager.APIManagerInterface.common_object<T> into(AtomicReference<? super T> result) {
        return new APIManager.APIManagerInterface.common_object<T>() {
            @Override
            public void Success(Context context, T data) {
                result.set(data);
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                throw new AssertionError("refused: " + json);
            }
        };
    }
}
