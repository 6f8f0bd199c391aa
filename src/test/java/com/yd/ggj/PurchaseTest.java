/*
 * Robolectric tests of publishing find-workers and need posts, the purchase list's two tabs and
 * their detail screens, editing a post, and the purchase need form, against the server
 * AppTestSupport starts. Posts carry a name made unique with System.nanoTime, so a test finds its
 * own post at the top of a shared, newest-first list. Helpers tap tabs and find the visible page's
 * list, scroll rows into view, load further pages by scrolling to the end, and refresh by calling
 * the SwipeRefreshLayout listener directly. Dates are picked through the form's DatePickerDialog
 * with a zero-based month.
 */
package com.yd.ggj;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.home.NeedDetailsActivity;
import com.yd.ggj.activity.home.PurchaseDetailsActivity;
import com.yd.ggj.activity.home.PurchaseListActivity;
import com.yd.ggj.activity.mine.SendPurchaseActivity;
import com.yd.ggj.activity.send.SendNeedActivity;
import com.yd.ggj.activity.send.SendTalentActivity;
import com.yd.ggj.fragment.SendFragment;
import com.yd.ggj.model.PurchaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.host;
import static com.yd.ggj.AppTestSupport.loadingMore;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.pickRegion;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.withoutNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing 找人 and 需求 posts, the purchase information list and its details screens, the
 * purchase need form, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void setUp() throws Exception {
        // Each test publishes into the same server; tests find their posts by unique name rather
        // than by position alone.
        AppTestSupport.startServer();
    }

    @Test
    public void publishAFindWorkersPostFromTheSendTabAndOpenIt() throws Exception {
        logIn("13800000001");
        String name = unique("找人");
        // sendTab taps the send tab entry and returns the intent it started; open checks it
        // targets this form.
        SendTalentActivity form = open(SendTalentActivity.class, sendTab(R.id.tv_send_talent));
        type(form, R.id.et_lxr, name);
        type(form, R.id.et_lxdh, "13712345678");
        type(form, R.id.et_gz, "瓦工");
        pickRegion(form, R.id.tv_sgdq, "江苏省", "南京市", "鼓楼区");
        // Month 8 is zero-based, so this picks 5 September 2025, shown below as 2025-09-05.
        pickDate(form, 2025, 8, 5);
        type(form, R.id.et_xxdz, "人民路1号");
        type(form, R.id.et_rs, "3");
        type(form, R.id.et_ts, "7");
        type(form, R.id.et_ysjg, "每天300元");
        type(form, R.id.et_yq, "有经验");
        click(form, R.id.tv_tj);
        waitFor(form::isFinishing);
        // A successful submit closes the form and says the post awaits review.
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());

        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView talents = page(list, 0, "找人");
        // The list is newest first, so the new post is row 0 once loaded.
        waitFor(() -> rowCount(talents) > 0 && text(row(talents, 0), R.id.tv_xm).equals("姓名：" + name));
        View row = row(talents, 0);
        assertEquals("地址：江苏省南京市鼓楼区人民路1号", text(row, R.id.tv_dz));
        // A fresh post shows the under-review icon and no refusal reason.
        assertUnderReview(row);

        row.performClick();
        NeedDetailsActivity details = open(NeedDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("找人详情", text(details, R.id.tv_title));
        assertEquals("联系人：" + name, text(details, R.id.tv_lxr));
        assertEquals("联系电话：13712345678", text(details, R.id.tv_lxdh));
        assertEquals("工种：瓦工", text(details, R.id.tv_gz));
        assertEquals("开工时间：2025-09-05", text(details, R.id.tv_kgsj));
        assertEquals("施工地点：江苏省南京市鼓楼区人民路1号", text(details, R.id.tv_sgdd));
        assertEquals("人数：3", text(details, R.id.tv_rs));
        assertEquals("天数：7", text(details, R.id.tv_ts));
        assertEquals("需求：有经验", text(details, R.id.tv_xq));
        assertEquals("预算：每天300元", text(details, R.id.tv_ys));
    }

    @Test
    public void publishANeedPostFromTheSendTabAndOpenIt() throws Exception {
        logIn("13800000002");
        String name = unique("需求");
        SendNeedActivity form = open(SendNeedActivity.class, sendTab(R.id.tv_send_need));
        type(form, R.id.et_lxr, name);
        type(form, R.id.et_lxdh, "13787654321");
        pickRegion(form, R.id.tv_sgdq, "浙江省", "宁波市", "鄞州区");
        type(form, R.id.et_xxdz, "天童路2号");
        type(form, R.id.et_yq, "大米100斤");
        click(form, R.id.tv_tj);
        waitFor(form::isFinishing);
        // This form's success toast uses an ASCII comma, unlike the find-workers form.
        assertEquals("发布成功,请等待审核", ShadowToast.getTextOfLatestToast());

        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView needs = page(list, 1, "需求");
        waitFor(() -> rowCount(needs) > 0 && text(row(needs, 0), R.id.tv_xm).equals("姓名：" + name));
        View row = row(needs, 0);
        assertEquals("电话：13787654321", text(row, R.id.tv_dh));
        assertEquals("需求：大米100斤", text(row, R.id.tv_xq));
        assertUnderReview(row);

        row.performClick();
        PurchaseDetailsActivity details = open(PurchaseDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("需求详情", text(details, R.id.tv_title));
        assertEquals("联系人：" + name, text(details, R.id.tv_lxr));
        assertEquals("联系电话：13787654321", text(details, R.id.tv_lxdh));
        assertEquals("联系地址：浙江省宁波市鄞州区天童路2号", text(details, R.id.tv_lxdz));
        assertEquals("采购需求：大米100斤", text(details, R.id.tv_cgxq));
    }

    @Test
    public void theSendTabSendsAGuestToLogIn() {
        assertEquals(LoginActivity.class.getName(), sendTab(R.id.tv_send_talent).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), sendTab(R.id.tv_send_need).getComponent().getClassName());
    }

    @Test
    public void editingAPostChangesItAndKeepsWhatWasNotTouched() throws Exception {
        logIn("13800000001");
        String name = unique("改");
        SendTalentActivity form = Robolectric.setupActivity(SendTalentActivity.class);
        type(form, R.id.et_lxr, name);
        type(form, R.id.et_lxdh, "13711112222");
        type(form, R.id.et_gz, "木工");
        pickRegion(form, R.id.tv_sgdq, "安徽省", "合肥市", "包河区");
        // Zero-based month 10 is November, hence 2025-11-20 on the edit form and the details.
        pickDate(form, 2025, 10, 20);
        type(form, R.id.et_rs, "2");
        type(form, R.id.et_ts, "4");
        type(form, R.id.et_yq, "旧要求");
        click(form, R.id.tv_tj);
        waitFor(form::isFinishing);

        // The post as the list hands it on; MineFragment's list of own posts will start the form so.
        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView talents = page(list, 0, "找人");
        waitFor(() -> rowCount(talents) > 0 && text(row(talents, 0), R.id.tv_xm).equals("姓名：" + name));
        row(talents, 0).performClick();
        Intent shown = shadowOf(list).getNextStartedActivity();
        // The row tap hands the post to the details screen as a parcelable; the same object opens
        // the form in edit mode.
        PurchaseModel post = shown.getParcelableExtra("purchaseModel");
        SendTalentActivity.newInstance(list, post);

        SendTalentActivity edit = open(SendTalentActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(name, text(edit, R.id.et_lxr));
        assertEquals("安徽省合肥市包河区", text(edit, R.id.tv_sgdq));
        assertEquals("2025-11-20", text(edit, R.id.tv_kgsj));
        assertEquals("2", text(edit, R.id.et_rs));
        assertEquals("4", text(edit, R.id.et_ts));
        // Only the head count and requirement change; region and date must survive the edit.
        type(edit, R.id.et_rs, "5");
        type(edit, R.id.et_yq, "新要求");
        click(edit, R.id.tv_tj);
        waitFor(edit::isFinishing);

        PurchaseListActivity again = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView edited = page(again, 0, "找人");
        // Row 0 must be the edited post with the new requirement, and row 1 a different post, so
        // the edit changed the post instead of adding a second one.
        waitFor(() -> rowCount(edited) > 1 && text(row(edited, 0), R.id.tv_xq).equals("需求：新要求"));
        assertEquals("姓名：" + name, text(row(edited, 0), R.id.tv_xm));
        assertNotEquals("姓名：" + name, text(row(edited, 1), R.id.tv_xm));
        row(edited, 0).performClick();
        NeedDetailsActivity details = open(NeedDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        assertEquals("人数：5", text(details, R.id.tv_rs));
        assertEquals("天数：4", text(details, R.id.tv_ts));
        assertEquals("开工时间：2025-11-20", text(details, R.id.tv_kgsj));
        assertEquals("施工地点：安徽省合肥市包河区", text(details, R.id.tv_sgdd));
    }

    @Test
    public void theListShowsTenPostsAPageLoadsMoreAtItsEndAndRefreshesToTheFirst() throws Exception {
        logIn("13800000002");
        String tag = unique("页");
        // Eleven needs, oldest first, so newest-first paging puts -11 to -2 on page 1 and -1 on
        // page 2.
        postElevenNeeds(tag);

        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView needs = page(list, 1, "需求");
        waitFor(() -> rowCount(needs) > 0);
        assertEquals(10, rowCount(needs));
        assertEquals("姓名：" + tag + "-11", text(row(needs, 0), R.id.tv_xm));
        // With ten rows a page, row 9 is the tenth newest, tag-2.
        assertEquals("姓名：" + tag + "-2", text(row(needs, 9), R.id.tv_xm));

        scrollToTheEnd(needs);
        waitFor(() -> rowCount(needs) > 10);
        // The eleventh row, tag-1, can only come from the second page loaded at the end of the
        // list.
        assertEquals("姓名：" + tag + "-1", text(row(needs, 10), R.id.tv_xm));

        pullToRefresh(needs);
        // A refresh reloads page 1 only, dropping the list back to ten rows with the newest first.
        waitFor(() -> rowCount(needs) == 10);
        assertEquals("姓名：" + tag + "-11", text(row(needs, 0), R.id.tv_xm));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        logIn("13800000002");
        String tag = unique("再");
        postElevenNeeds(tag);

        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView needs = page(list, 1, "需求");
        // The list's parent is the refresh layout whose load-more state loadingMore reads.
        View refresh = (View) needs.getParent();
        waitFor(() -> rowCount(needs) == 10);
        withoutNetwork(() -> {
            scrollToTheEnd(needs);
            // Waits until the failed load-more has finished, so the next scroll can ask again.
            waitFor(() -> !loadingMore(refresh));
            return null;
        });
        // The failed request added no rows.
        assertEquals(10, rowCount(needs));
        scrollToTheEnd(needs);
        // The retry must bring page 2, whose first row is tag-1.
        waitFor(() -> rowCount(needs) > 10 && !loadingMore(refresh));
        assertEquals("姓名：" + tag + "-1", text(row(needs, 10), R.id.tv_xm));
    }

    @Test
    public void aPostShowsTheIconOfItsStatusAndARefusedOneItsReason() throws Exception {
        // Seed posts, reviewed outside the app (under review is shown by the publishing tests).
        PurchaseListActivity list = Robolectric.setupActivity(PurchaseListActivity.class);
        RecyclerView talents = page(list, 0, "找人");
        View refused = find(talents, "地址：江苏省苏州市姑苏区人民路20号");
        // A refused post shows the refused icon and its reason; a passed post shows the passed
        // icon and hides the reason line.
        assertEquals(R.mipmap.mypurchase_didnotpass, icon(refused));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_yy).getVisibility());
        assertEquals("未通过原因：联系电话无法接通", text(refused, R.id.tv_yy));
        View passed = find(talents, "地址：安徽省合肥市蜀山区长江西路100号");
        assertEquals(R.mipmap.mypurchase_passed, icon(passed));
        assertEquals(View.GONE, passed.findViewById(R.id.tv_yy).getVisibility());
    }

    @Test
    public void theStartDateIsWrittenZeroPadded() {
        SendTalentActivity form = Robolectric.setupActivity(SendTalentActivity.class);
        pickDate(form, 2026, 8, 9);
        // Month 8 means September; day 9 and month 09 are both padded to two digits, while 10
        // needs none.
        assertEquals("2026-09-09", text(form, R.id.tv_kgsj));
        pickDate(form, 2026, 9, 10);
        assertEquals("2026-10-10", text(form, R.id.tv_kgsj));
    }

    @Test
    public void aPostTheServerTurnsDownKeepsTheFormOpenWithItsInput() throws Exception {
        logIn("13800000001");
        SendTalentActivity form = Robolectric.setupActivity(SendTalentActivity.class);
        type(form, R.id.et_lxr, "张三");
        // A non-number head count is refused by the server's number toast; the form stays open
        // with its input and the loading dialog closes.
        type(form, R.id.et_rs, "三个");
        click(form, R.id.tv_tj);
        waitFor(() -> "请填写数字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals("张三", text(form, R.id.et_lxr));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePurchaseNeedFormOpens() {
        SendPurchaseActivity form = Robolectric.setupActivity(SendPurchaseActivity.class);
        assertEquals("采购需求", text(form, R.id.tv_title));
        type(form, R.id.tv_xm, "王五");
        type(form, R.id.tv_dh, "13700000000");
        type(form, R.id.tv_xx, "面粉");
        click(form, R.id.iv_back);
        // The back arrow closes the form even with text typed in it.
        assertTrue(form.isFinishing());
    }

    private static String unique(String prefix) {
        // The nanosecond clock keeps names from this and earlier runs apart on the shared server.
        return prefix + System.nanoTime();
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow records the resource id the image was loaded from, so the
        // icon is compared by id.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_zt)).getDrawable()).getCreatedFromResId();
    }

    /** The row with this address, loading further pages by scrolling to the end as needed. */
    private static View find(RecyclerView list, String address) throws Exception {
        waitFor(() -> rowCount(list) > 0);
        // Has no end test: it returns only once a row matches, asking for another page whenever
        // all loaded rows are checked.
        for (int position = 0; ; position++) {
            if (position == rowCount(list)) {
                int shown = rowCount(list);
                scrollToTheEnd(list);
                // Waits for the new page before reading the row at this position.
                waitFor(() -> rowCount(list) > shown);
            }
            View row = row(list, position);
            if (text(row, R.id.tv_dz).equals(address)) {
                return row;
            }
        }
    }

    /** Scrolls the list from its top to its end, where it asks for the next page. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Scrolls to the top and lays rows out first, so the large scroll starts from a laid-out
        // list.
        row(list, 0);
        // A distance far beyond any page carries the list to its last row, which triggers the
        // load-more.
        list.scrollBy(0, 1_000_000);
    }

    /**
     * Pulls the list down to refresh. The pull's spinner animation only ends in a drawing pass,
     * which Robolectric does not run, so this calls what SwipeRefreshLayout calls when it ends.
     */
    private static void pullToRefresh(RecyclerView list) throws Exception {
        // Lays out the list so its parent SwipeRefreshLayout has its listener set; this relies on
        // the list's parent being that layout.
        row(list, 0);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called as the layout would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    private static void assertUnderReview(View row) {
        assertEquals(R.mipmap.mypurchase_underreview, icon(row));
        assertEquals(View.GONE, row.findViewById(R.id.tv_yy).getVisibility());
    }

    /** Taps an entry of the publish tab and returns the intent it started. */
    private static Intent sendTab(int entry) {
        // A new SendFragment is hosted in its own activity, so the tap's started intent is read
        // from that host.
        SendFragment tab = new SendFragment();
        FragmentActivity host = host(tab);
        tab.getView().findViewById(entry).performClick();
        // Runs the click's posted work so the login check or the start has happened.
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early if the intent targets another screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the start date dialog, sets the date on its picker (month from 0) and taps OK. */
    private static void pickDate(Activity form, int year, int month, int day) {
        click(form, R.id.tv_kgsj);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Sets the picker directly, then the positive button runs the form's date listener.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps a tab of the purchase list and returns the list of the page the pager then shows to the
     * user.
     */
    private static RecyclerView page(PurchaseListActivity screen, int index, String title) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals(title, tabs.getTabAt(index).getText().toString());
        // Selecting the tab moves the pager; idling lets the page fragment create its view.
        tabs.getTabAt(index).select();
        idle();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // The pager marks only its current page user-visible, so the first such page with a
            // view is the one shown.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // No visible page with a view means the pager never showed one.
        throw new AssertionError("no page shown");
    }

    private static int rowCount(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at this position as the list shows it, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A short idle lets the scroll and layout finish so the holder for the position exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row not laid out fails the test with its position rather than returning null.
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishes need posts <tag>-1 to <tag>-11 through the form, oldest first. */
    private static void postElevenNeeds(String tag) throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Each post uses a new form screen, and the next is opened only after the previous one
            // closes, so posts keep their order.
            SendNeedActivity form = Robolectric.setupActivity(SendNeedActivity.class);
            type(form, R.id.et_lxr, tag + "-" + i);
            type(form, R.id.et_yq, "第" + i + "条");
            click(form, R.id.tv_tj);
            waitFor(form::isFinishing);
        }
    }
}
