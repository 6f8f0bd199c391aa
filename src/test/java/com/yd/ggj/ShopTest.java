/*
 * Robolectric tests drive the store and goods screens of the app against a local server that setUp
 * starts before every test. Each test hosts StoreFragment or builds an activity, waits for the
 * server's answers, then checks the rows shown, the texts and the intents the screen starts. The
 * helpers at the bottom open screens and drive the spec popup: a test clicks a button that shows
 * the popup, then calls popContent, then pick. The tall h1000dp qualifier keeps every checked row
 * laid out, so getChildAt can reach it.
 */
package com.yd.ggj;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoViewerActivity;
import com.yd.common.custom.MyRatingBar;
import com.yd.ggj.activity.goods.CommentListActivity;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.activity.goods.SearchGoodsActivity;
import com.yd.ggj.activity.goods.SearchStoreActivity;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.activity.store.StoreIntroductionActivity;
import com.yd.ggj.fragment.StoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.yd.ggj.AppTestSupport.choose;
import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.confirm;
import static com.yd.ggj.AppTestSupport.entries;
import static com.yd.ggj.AppTestSupport.find;
import static com.yd.ggj.AppTestSupport.host;
import static com.yd.ggj.AppTestSupport.loadingMore;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.openPicker;
import static com.yd.ggj.AppTestSupport.pickRegion;
import static com.yd.ggj.AppTestSupport.pullUp;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.waitForAnswer;
import static com.yd.ggj.AppTestSupport.withoutNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores and goods against the stand-in's seed: the store tab and store search, a
 * store's page, goods search, goods details and the spec pop with the cart. A tall screen shows
 * every row of the lists checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        // Every test talks to this server, so it has to be up before any activity is built.
        AppTestSupport.startServer();
    }

    @Test
    public void theStoreTabPagesAndTheStoreSearchFiltersByRegionAndName() throws Exception {
        FragmentActivity host = host(new StoreFragment());
        RecyclerView stores = host.findViewById(R.id.rv_list);
        // The first page holds ten stores. Every row assertion below assumes this page has been
        // bound.
        waitFor(() -> stores.getAdapter().getItemCount() == 10);
        View first = stores.getChildAt(0);
        assertEquals("光影标识旗舰店", text(first, R.id.tv_store_name));
        assertEquals("安徽省合肥市蜀山区长江西路188号", text(first, R.id.tv_address));
        assertEquals("月销790   共3件商品", text(first, R.id.tv_store_num));
        pullUp(host.findViewById(R.id.refreshLayout), stores);
        // The pull-up adds a second page, and the total goes from 10 to 12.
        waitFor(() -> stores.getAdapter().getItemCount() == 12);
        // The pull-up scrolled the list to its end. Scrolling back lays row 0 out again as a
        // child, so the tap hits the first store.
        stores.scrollToPosition(0);
        tap(stores, 0);
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("storeId"));

        SearchStoreActivity search = Robolectric.setupActivity(SearchStoreActivity.class);
        waitForAnswer();
        RecyclerView found = search.findViewById(R.id.rv_list);
        // The area is narrowed to province, city and then the 不限 area of that city, which leaves
        // four stores and labels the area with the city.
        pickRegion(search, "安徽省", "合肥市", "不限");
        waitForAnswer();
        assertEquals("合肥市", text(search, R.id.tv_area));
        assertEquals(Arrays.asList("光影标识旗舰店", "星辰灯饰店", "合肥包河印刷店", "合肥瑶海广告设备店"),
                rows(found, R.id.tv_store_name));

        // The 不限 city offers the single area 不限 (no nameless one); the label is the province.
        List<ListView> levels = openPicker(search);
        choose(levels.get(0), "安徽省");
        choose(levels.get(1), "不限");
        assertEquals(Arrays.asList("不限"), entries(levels.get(2)));
        confirm();
        waitForAnswer();
        assertEquals("安徽省", text(search, R.id.tv_area));
        // A province-wide filter gives six stores, more than the four for the single city above.
        assertEquals(6, found.getAdapter().getItemCount());

        // The keyword is added on top of the province filter that is still set, and the two
        // together leave one store.
        type(search, R.id.et_search, "包河");
        click(search, R.id.tv_search);
        waitForAnswer();
        assertEquals(Arrays.asList("合肥包河印刷店"), rows(found, R.id.tv_store_name));
        tap(found, 0);
        // That store is sent to its page with storeId "11", where the first store of the tab was
        // "1".
        assertEquals("11", shadowOf(search).getNextStartedActivity().getStringExtra("storeId"));
    }

    @Test
    public void aStorePageShowsTheStoreAndItsGoodsAndCallsIt() throws Exception {
        StoreDetailsActivity store = openStore();
        // The score text comes from the store info, which openStore has already waited for.
        assertEquals("5", text(store, R.id.tv_store_score));
        RecyclerView goods = store.findViewById(R.id.rv_recommend);
        assertEquals(Arrays.asList("LED发光字", "不锈钢门头招牌", "铝合金展架"), rows(goods, R.id.tv_title));
        assertEquals("¥1500.00", text(goods.getChildAt(1), R.id.tv_price));

        // The permission is granted before the tap, so the OK button leads to a call intent that
        // can be checked.
        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(store, R.id.tv_customer_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the store's number, and the tel: URI below is built from the same
        // number.
        assertEquals("0551-66000001", ((TextView) dialog.findViewById(R.id.textView55)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0551-66000001", call.getDataString());

        click(store, R.id.tv_store_introduction);
        assertEquals(StoreIntroductionActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        tap(goods, 1);
        // The second recommended goods row opens goods id "3".
        assertEquals("3", shadowOf(store).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void aStoresPageThatFailedToLoadIsAskedForAgain() throws Exception {
        FragmentActivity host = host(new StoreFragment());
        RecyclerView stores = host.findViewById(R.id.rv_list);
        View refresh = host.findViewById(R.id.refreshLayout);
        waitFor(() -> stores.getAdapter().getItemCount() == 10);
        // The pull-up runs with no network. The wait ends once the list has left its loading-more
        // state, so the failure has been handled before the count is checked.
        withoutNetwork(() -> {
            pullUp(refresh, stores);
            waitFor(() -> !loadingMore(refresh));
            return null;
        });
        // The failed page added nothing.
        assertEquals(10, stores.getAdapter().getItemCount());
        pullUp(refresh, stores);
        // Once the network is back, the retried pull-up reaches 12, the same total a pull-up with
        // no failure gives.
        waitFor(() -> stores.getAdapter().getItemCount() == 12 && !loadingMore(refresh));
    }

    @Test
    public void theCallButtonWaitsForTheStoreInfo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class).putExtra("storeId", "1");
        // Tapped before the main looper has run the answers.
        ActivityController<StoreDetailsActivity> screen = Robolectric.buildActivity(StoreDetailsActivity.class, intent).create().start().resume();
        StoreDetailsActivity store = screen.get();
        store.findViewById(R.id.tv_customer_service).performClick();
        // A tap before the info arrives must not open the call dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Shown, the screen runs what the tap posted (the click debouncing's reset).
        screen.visible();
        waitFor(() -> text(store, R.id.tv_store_name).equals("光影标识旗舰店"));
        // The outstanding answers are drained so the test ends with no pending request.
        waitForAnswer();
    }

    @Test
    public void theRatingBarGrowsWithItsTotal() throws Exception {
        StoreDetailsActivity store = openStore();
        // The store page's bar: 12dp stars, 2dp apart.
        MyRatingBar stars = store.findViewById(R.id.rb);
        float dp = store.getResources().getDisplayMetrics().density;
        // Each size is cut to whole pixels before multiplying. At density 1 the bar is 5*12 + 4*2
        // = 68 px wide, and with 10 stars it is 10*12 + 9*2 = 138 px.
        int star = (int) (12 * dp);
        int gap = (int) (2 * dp);
        // Layout has to run before getWidth returns the measured width.
        settle();
        assertEquals(5 * star + 4 * gap, stars.getWidth());
        stars.setStartTotalNumber(10);
        // Setting the total must lay the bar out again, so its width follows the new star count.
        settle();
        assertEquals(10 * star + 9 * gap, stars.getWidth());
    }

    @Test
    public void goodsSearchFindsByKeywordAndSortsByPrice() throws Exception {
        SearchGoodsActivity search = searchGoods("展架");
        RecyclerView goods = search.findViewById(R.id.rv_goods);
        // This is the unsorted order. The first row's store name is shown in the tv_store_price
        // view.
        assertEquals(Arrays.asList("铝合金展架", "易拉宝展架", "X型展架"), rows(goods, R.id.tv_name));
        assertEquals("光影标识旗舰店", text(goods.getChildAt(0), R.id.tv_store_price));

        // One tap on the price tab sorts by price from low to high, so X型展架 at ¥25.00 comes first.
        sort(search, R.id.tv_jg);
        assertEquals(Arrays.asList("X型展架", "铝合金展架", "易拉宝展架"), rows(goods, R.id.tv_name));
        assertEquals("¥25.00", text(goods.getChildAt(0), R.id.tv_price));
        tap(goods, 0);
        // The cheapest item opens goods id "13".
        assertEquals("13", shadowOf(search).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void thePriceTabCyclesUpDownAndOff() throws Exception {
        SearchGoodsActivity search = searchGoods("展架");
        RecyclerView goods = search.findViewById(R.id.rv_goods);
        TextView price = search.findViewById(R.id.tv_jg);
        sort(search, R.id.tv_jg);
        sort(search, R.id.tv_jg);
        // A second tap reverses the order to high-to-low, and the tab shows the first colour.
        assertEquals(Arrays.asList("易拉宝展架", "铝合金展架", "X型展架"), rows(goods, R.id.tv_name));
        assertEquals(Color.parseColor("#D9273D"), price.getCurrentTextColor());

        sort(search, R.id.tv_jg);
        // A third tap switches price sorting off. The order goes back to the one at the start and
        // the tab gets the second colour.
        assertEquals(Arrays.asList("铝合金展架", "易拉宝展架", "X型展架"), rows(goods, R.id.tv_name));
        assertEquals(Color.parseColor("#8B8B8B"), price.getCurrentTextColor());

        sort(search, R.id.tv_jg);
        // A fourth tap starts the cycle again at low-to-high.
        assertEquals(Arrays.asList("X型展架", "铝合金展架", "易拉宝展架"), rows(goods, R.id.tv_name));
    }

    @Test
    public void aNextPageOfGoodsThatFailedIsAskedForAgain() throws Exception {
        SearchGoodsActivity search = Robolectric.setupActivity(SearchGoodsActivity.class);
        waitForAnswer();
        RecyclerView goods = search.findViewById(R.id.rv_goods);
        assertEquals(10, goods.getAdapter().getItemCount());
        // getProductList is taken away from the server, so the next pull-up gets no page.
        Runnable back = AppTestSupport.takeAway("getProductList");
        pullUp(search.findViewById(R.id.refreshLayout), goods);
        waitForAnswer();
        // The Runnable returned by takeAway is run before the retry.
        back.run();
        pullUp(search.findViewById(R.id.refreshLayout), goods);
        waitForAnswer();
        // The retry loads the page that failed: 10 on the first page and 3 on the next make 13.
        assertEquals(13, goods.getAdapter().getItemCount());
    }

    @Test
    public void goodsDetailsShowTheItemItsCommentsAndItsStore() throws Exception {
        GoodsDetailsActivity details = openGoods("1");
        assertEquals("LED发光字", text(details, R.id.tv_goods_name));
        assertEquals("¥120.00", text(details, R.id.tv_price));
        assertEquals("¥160.00", text(details, R.id.tv_yuan_price));
        // The title shows the total number of comments, 7, while the list below shows only 3 of
        // them.
        assertEquals("商品评价（7）", text(details, R.id.tv_pj));
        assertEquals("好评  57%", text(details, R.id.tv_hp));
        RecyclerView comments = details.findViewById(R.id.rv_comment);
        assertEquals(3, comments.getAdapter().getItemCount());
        assertEquals("吴先生", rows(comments, R.id.tv_username).get(0));
        WebView page = details.findViewById(R.id.webview);
        // The detail page is loaded from a per-goods HTML path that ends in the goods id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/www/goods/1.html"));

        // The banner view wraps a ViewPager, so the first one found inside it is used.
        ViewPager banner = find(details.findViewById(R.id.banner), ViewPager.class).get(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The page changes without animation, and settle lays the new page out before it is
        // clicked.
        banner.setCurrentItem(1, false);
        settle();
        banner.getChildAt(1).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The photo viewer is asked to open at the picture the user tapped, index 1.
        assertEquals(1, viewer.getIntExtra("position", -1));

        click(details, R.id.tv_store);
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("storeId"));
        click(details, R.id.tv_customer_service);
        // The customer service dialog on goods 1 shows the same number as store 1's page.
        assertEquals("0551-66000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView55)).getText().toString());
        click(details, R.id.rl_all_comment);
        Intent all = shadowOf(details).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("goodsId"));
    }

    @Test
    public void theGoodsButtonsWaitForTheDetails() throws Exception {
        logIn("13800000002");
        // Id 999 gets no details. Each of the four buttons must therefore neither start an
        // activity nor show a popup.
        GoodsDetailsActivity details = openGoods("999");
        for (int button : new int[]{R.id.tv_store, R.id.tv_shopping_cart, R.id.tv_buy, R.id.rl_specification}) {
            click(details, button);
        }
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aChosenSpecGoesToTheCartInTheChosenCount() throws Exception {
        logIn("13800000002");
        GoodsDetailsActivity details = openGoods("1");
        click(details, R.id.rl_specification);
        View pop = popContent();
        pick(pop, "红", "大号");
        // The chosen spec sets its own price and stock, which differ from the goods' ¥120.00 list
        // price.
        assertEquals("¥180.00", text(pop, R.id.tv_price));
        assertEquals("库存：5", text(pop, R.id.tv_stock));
        assertEquals("已选：红,大号", text(pop, R.id.tv_sel_specification));
        // The count starts at 1, so one add makes it 2 and puts 2 in the cart.
        pop.findViewById(R.id.iv_add).performClick();
        pop.findViewById(R.id.tv_to_cart).performClick();
        waitForAnswer();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // Once the spec is in the cart, the details line shows it.
        assertEquals("规格：  红,大号", text(details, R.id.tv_specification));

        // Added again through 加入购物车: the cart holds 2 of the 5, so 3 more fit and one more does not.
        click(details, R.id.tv_shopping_cart);
        // Opened from the cart button, the popup hides tv_to_cart and submits through
        // tv_to_submit.
        assertEquals(View.GONE, pop.findViewById(R.id.tv_to_cart).getVisibility());
        pop.findViewById(R.id.iv_add).performClick();
        // The count of 2 stays from the last opening, so one add makes 3. The cart then holds 2 +
        // 3 = 5, which matches the stock of 5.
        assertEquals("3", text(pop, R.id.tv_goods_num));
        // The first 加入成功 toast is cleared here. Without this, the check below could pass on the
        // old toast.
        ShadowToast.reset();
        pop.findViewById(R.id.tv_to_submit).performClick();
        waitForAnswer();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        click(details, R.id.tv_shopping_cart);
        ((TextView) pop.findViewById(R.id.tv_goods_num)).setText("1");
        pop.findViewById(R.id.tv_to_submit).performClick();
        waitForAnswer();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountStaysWithinTheStockAndASpecWithoutStockIsRefused() throws Exception {
        GoodsDetailsActivity details = openGoods("1");
        click(details, R.id.rl_specification);
        View pop = popContent();
        pick(pop, "红", "大号");
        // The count cannot go below 1.
        pop.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", text(pop, R.id.tv_goods_num));
        for (int i = 0; i < 6; i++) {
            pop.findViewById(R.id.iv_add).performClick();
        }
        // Six adds from 1 would make 7, but the count stops at the stock of 5.
        assertEquals("5", text(pop, R.id.tv_goods_num));

        pick(pop, "白", "小号");
        assertEquals("库存：0", text(pop, R.id.tv_stock));
        // A spec with no stock shows a count of 0.
        assertEquals("0", text(pop, R.id.tv_goods_num));
        pop.findViewById(R.id.iv_close).performClick();
        // The same popup opens again through the cart button, so the content view fetched earlier
        // is still the one on screen.
        click(details, R.id.tv_shopping_cart);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.findViewById(R.id.tv_to_submit).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // A refused add keeps the popup open, and no dialog is left showing.
        assertTrue(shown.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyCountIsNotSent() throws Exception {
        GoodsDetailsActivity details = openGoods("1");
        click(details, R.id.rl_specification);
        View pop = popContent();
        pick(pop, "红", "大号");
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) pop.findViewById(R.id.tv_goods_num)).setText("");
        pop.findViewById(R.id.tv_to_cart).performClick();
        pop.findViewById(R.id.tv_to_buy).performClick();
        assertTrue(shown.isShowing());
        click(details, R.id.tv_shopping_cart);
        pop.findViewById(R.id.tv_to_submit).performClick();
        assertTrue(shown.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // --- helpers

    private static SearchGoodsActivity searchGoods(String keyword) throws Exception {
        // The first list is awaited before typing, so the second wait below covers only the
        // search's answer.
        SearchGoodsActivity search = Robolectric.setupActivity(SearchGoodsActivity.class);
        waitForAnswer();
        type(search, R.id.et_search, keyword);
        click(search, R.id.tv_search);
        waitForAnswer();
        return search;
    }

    /** Taps a sort tab and waits until its list is in. */
    private static void sort(SearchGoodsActivity search, int tab) throws Exception {
        // Each tap sends a new list request, and the wait keeps the next assertion from reading
        // the old rows.
        click(search, tab);
        waitForAnswer();
    }

    static GoodsDetailsActivity openGoods(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", id);
        // setup() runs the activity through create, start, resume and visible, unlike the partly
        // started screen in theCallButtonWaitsForTheStoreInfo.
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitForAnswer();
        return details;
    }

    /** The spec pop on screen. */
    static View popContent() {
        // The popup is shown through the main looper, so settle runs before the latest popup is
        // read.
        settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This fails early if the clicked button showed no popup.
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Taps a value chip in each attribute row, in order. */
    static void pick(View pop, String... values) {
        // Attribute rows are read as laid-out children, so values[row] has to follow the order of
        // the rows on screen.
        RecyclerView attributes = pop.findViewById(R.id.rv_spec);
        settle();
        for (int row = 0; row < values.length; row++) {
            ViewGroup chips = attributes.getChildAt(row).findViewById(R.id.fvg_specification);
            for (int i = 0; i < chips.getChildCount(); i++) {
                // Every chip whose text matches is clicked. If no chip matches, nothing is clicked
                // and no error is raised.
                if (((TextView) chips.getChildAt(i)).getText().toString().equals(values[row])) {
                    chips.getChildAt(i).performClick();
                }
            }
        }
    }

    /** Store 1's page, once its info has come. */
    private static StoreDetailsActivity openStore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class).putExtra("storeId", "1");
        StoreDetailsActivity store = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
        waitForAnswer();
        // The name check shows that the store info has been bound, not just that a request
        // answered.
        waitFor(() -> text(store, R.id.tv_store_name).equals("光影标识旗舰店"));
        return store;
    }
}
