/*
 * Tests the main screen under Robolectric: the start on the home tab with its lists, switching
 * tabs, the double back press that exits, the search bar and its type popup behind the login gate,
 * picking a city, opening a best-goods item and the flipping notices. startMain is the common
 * entry: it builds MainActivity and waits until both the recommended goods and the company lists
 * have rows. The helpers count, stores and companies read adapter contents rather than laid-out
 * children, because horizontal lists show only some items at once. Activities the screen starts
 * are read back from Robolectric's record of started intents, and for the city picker its result
 * is fed back by hand.
 */
package com.yd.ggj;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.UpView;
import com.yd.ggj.activity.MainActivity;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.activity.goods.SearchGoodsActivity;
import com.yd.ggj.activity.goods.SearchStoreActivity;
import com.yd.ggj.activity.home.HomeCompanyActivity;
import com.yd.ggj.activity.home.SelectCityActivity;
import com.yd.ggj.fragment.ClassifyFragment;
import com.yd.ggj.fragment.HomeFragment;
import com.yd.ggj.fragment.MineFragment;
import com.yd.ggj.fragment.SendFragment;
import com.yd.ggj.fragment.ShoppingCartFragment;
import com.yd.ggj.fragment.StoreFragment;
import com.yd.ggj.model.AdCompanyModel;
import com.yd.ggj.model.StoreModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, the home page and its search bar, against the stand-in's seed
 * data.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The first page of the goods by sales. */
    private static final List<String> BEST_GOODS = Arrays.asList("宣传册印刷", "X型展架", "铝合金展架", "易拉宝展架",
            "LED发光字", "景观草坪灯", "亚克力门牌", "户外LED灯箱", "P4全彩LED屏", "不锈钢门头招牌");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theAppStartsOnTheHomeTabWithTheStandInsDataAndEachTabShowsItsPage() throws Exception {
        MainActivity main = startMain();
        // The permission request must ask for storage, camera and location in exactly this order.
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, CAMERA, ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        ViewPager pages = main.findViewById(R.id.vp_main);
        assertEquals(0, pages.getCurrentItem());
        // The address label keeps two spaces on each side, and the assertion compares them too.
        assertEquals("  合肥市  ", text(main, R.id.tv_address));
        // The notice flipper holds one child view per notice, three here, and its first child
        // shows the first notice's text.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.vf_advertising)).getChildCount());
        assertEquals("新店入驻：本月开店免佣金", text(main.findViewById(R.id.vf_advertising), R.id.tv1));
        assertEquals(6, count(main, R.id.rv_hot_recommend));
        assertEquals(BEST_GOODS, rows(main.findViewById(R.id.rv_recommend), R.id.tv_title));
        assertEquals(Arrays.asList("光影标识旗舰店", "星辰灯饰店", "合肥包河印刷店", "合肥瑶海广告设备店"), stores(main));
        assertEquals(7, count(main, R.id.rv_host_recommend));
        assertEquals(6, companies(main).size());

        // tabs and shown are parallel arrays. Each click must make that fragment the pager's
        // current item, with both its user-visible hint and isVisible true. Home comes last, so
        // the loop ends where the app started.
        int[] tabs = {R.id.rb_class, R.id.rb_send, R.id.rb_store, R.id.rb_mine, R.id.rb_cart, R.id.rb_home};
        Class<?>[] shown = {ClassifyFragment.class, SendFragment.class, StoreFragment.class, MineFragment.class,
                ShoppingCartFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Fragment page = page(pages, pages.getCurrentItem());
            assertEquals(shown[i], page.getClass());
            assertTrue(page.getUserVisibleHint() && page.isVisible());
        }
        // The pages that load their lists when first shown.
        waitFor(() -> count(page(pages, 1).getView(), R.id.rv_classify) > 0 && count(page(pages, 3).getView(), R.id.rv_list) > 0);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = startMain();
        // The first back press is consumed (true). It only shows the toast and leaves the activity
        // running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends the process: this JVM refuses the exit, and the test sees it.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        // The manager is installed only around the second press, and finally removes it so the
        // runner and later tests can exit normally.
        System.setSecurityManager(refuseExit);
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // isFinishing is true after the refused exit, so finish ran before System.exit was
        // attempted.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSearchBarOpensTheChosenSearchBehindTheLoginGate() throws Exception {
        MainActivity main = startMain();
        // With no user logged in, the search bar leads to LoginActivity whatever search type is
        // chosen.
        click(main, R.id.ll_search);
        assertStarted(main, LoginActivity.class);

        logIn("13800000001", "123456");
        // The gate reads the stored user id, so the test waits until PrefsUtil holds a non-empty
        // id before tapping again.
        waitFor(() -> !PrefsUtil.getUserId(main).equals(""));
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 1 switches the hint to the company search. Tab order then routes 1 to companies, 2
        // to stores and 0 to goods.
        tabs.getTabAt(1).select();
        assertEquals("搜索公司", text(main, R.id.tv_hint));
        click(main, R.id.ll_search);
        assertStarted(main, HomeCompanyActivity.class);
        tabs.getTabAt(2).select();
        click(main, R.id.ll_search);
        assertStarted(main, SearchStoreActivity.class);
        tabs.getTabAt(0).select();
        click(main, R.id.ll_search);
        assertStarted(main, SearchGoodsActivity.class);

        // The type popup under the type label decides too.
        int[] types = {R.id.tv_dp, R.id.tv_gs, R.id.tv_cp};
        String[] labels = {"店铺", "公司", "产品"};
        Class<?>[] searches = {SearchStoreActivity.class, HomeCompanyActivity.class, SearchGoodsActivity.class};
        // types, labels and searches are parallel arrays. The popup opens from a click on tv_cp,
        // the same label it then rewrites, so each pass also checks that the previous choice left
        // the label clickable.
        for (int i = 0; i < types.length; i++) {
            click(main, R.id.tv_cp);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(types[i]).performClick();
            assertFalse(pop.isShowing());
            assertEquals(labels[i], text(main, R.id.tv_cp));
            assertEquals("搜索" + labels[i], text(main, R.id.tv_hint));
            click(main, R.id.ll_search);
            assertStarted(main, searches[i]);
        }
    }

    @Test
    public void pickingACityReloadsTheHomeDataForItAndTheNextStartKeepsIt() throws Exception {
        MainActivity main = startMain();
        View notice = ((ViewGroup) main.findViewById(R.id.vf_advertising)).getChildAt(0);
        // The address label starts SelectCityActivity for a result. The test builds that screen
        // from the recorded intent, taps the first hot city, and hands the picker's result code
        // and intent back to MainActivity with receiveResult.
        click(main, R.id.tv_address);
        ShadowActivity.IntentForResult forCity = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), forCity.intent.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, forCity.intent).setup().get();
        settle();
        // The hot-city grid sits inside the first row of the city list, so it is found through
        // getChildAt(0).
        RecyclerView hotCities = ((RecyclerView) select.findViewById(R.id.rv_city_list)).getChildAt(0).findViewById(R.id.rv_hot_city);
        tap(hotCities, 0);
        shadowOf(main).receiveResult(forCity.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        List<String> beijing = Arrays.asList("北京京华广告传媒有限公司", "北京朝阳标识工程有限公司");
        // Both blocks load again: the notices are new views.
        waitFor(() -> companies(main).equals(beijing)
                && ((ViewGroup) main.findViewById(R.id.vf_advertising)).getChildAt(0) != notice);
        assertEquals("  北京市  ", text(main, R.id.tv_address));
        assertEquals(Arrays.asList("北京朝阳灯饰店"), stores(main));
        assertEquals(5, count(main, R.id.rv_host_recommend));

        // A new start asks for the stored place that its label shows.
        MainActivity again = startMain();
        assertEquals("  北京市  ", text(again, R.id.tv_address));
        assertEquals(beijing, companies(again));
    }

    @Test
    public void aTapOnABestGoodsItemOpensThatItem() {
        MainActivity main = startMain();
        RecyclerView goods = main.findViewById(R.id.rv_recommend);
        assertEquals("X型展架", rows(goods, R.id.tv_title).get(1));
        tap(goods, 1);
        Intent opened = assertStarted(main, GoodsDetailsActivity.class);
        // The opened item is identified by the goodsId extra "13" from the tapped row's data, not
        // by its position 1.
        assertEquals("13", opened.getStringExtra("goodsId"));
    }

    @Test
    public void theNoticesFlipAtTheIntervalSet() {
        MainActivity main = startMain();
        UpView notices = main.findViewById(R.id.vf_advertising);
        assertEquals(0, notices.getDisplayedChild());
        // With a 1000 ms interval, idling the main looper for exactly 1000 ms advances the flipper
        // by one child, from 0 to 1.
        notices.setInterval(1000);
        // Robolectric keeps the window hidden: shown, as on a device, the notices start flipping.
        View window = main.getWindow().getDecorView();
        // Dispatching VISIBLE to the decor view starts the flipping, and finally dispatches GONE
        // so the flipper stops posting work after the test.
        window.dispatchWindowVisibilityChanged(View.VISIBLE);
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(1, notices.getDisplayedChild());
        } finally {
            window.dispatchWindowVisibilityChanged(View.GONE);
        }
    }

    /** Starts the main screen and waits until the home page has both answers. */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        try {
            // waitFor declares Exception, so it is wrapped in AssertionError and callers of
            // startMain need no throws clause.
            waitFor(() -> count(main, R.id.rv_recommend) > 0 && count(main, R.id.rv_company) > 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return main;
    }

    private static Fragment page(ViewPager pages, int index) {
        // Reads the fragment the pager's FragmentPagerAdapter gives for the index, which the tab
        // test compares by class and visibility.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    private static Intent assertStarted(Activity screen, Class<?> started) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(started.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are included.
     */
    private static int count(Activity screen, int id) {
        return count(screen.getWindow().getDecorView(), id);
    }

    private static int count(View parent, int id) {
        return ((RecyclerView) parent.findViewById(id)).getAdapter().getItemCount();
    }

    /** The stores of the horizontal list (it shows only some at once). */
    private static List<String> stores(Activity main) {
        List<String> names = new ArrayList<>();
        // getDatas is read through CommonAdapter, and each entry is cast to StoreModel. A
        // different adapter type on rv_store fails this cast.
        for (Object store : ((CommonAdapter<?>) ((RecyclerView) main.findViewById(R.id.rv_store)).getAdapter()).getDatas()) {
            names.add(((StoreModel) store).getMerchant_name());
        }
        return names;
    }

    private static List<String> companies(Activity main) {
        List<String> names = new ArrayList<>();
        for (Object company : ((CommonAdapter<?>) ((RecyclerView) main.findViewById(R.id.rv_company)).getAdapter()).getDatas()) {
            names.add(((AdCompanyModel) company).getCompany_name());
        }
        return names;
    }
}
