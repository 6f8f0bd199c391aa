/*
 * Drives the company list, the company detail screen, the highlight helper of the company adapter,
 * a home picture tile and the category picture pages under Robolectric, and asserts on the texts,
 * row names and counts they show. setUp calls AppTestSupport.startServer before every test. Each
 * test then builds an activity, or hosts ClassifyFragment in a FragmentActivity, and waits with
 * waitFor or waitForAnswer before reading views, because the lists only fill once their answers
 * have run on the main looper. Started activities are not launched by Robolectric, so a test takes
 * the recorded intent and builds the next screen from it. Every count asserted here, such as 13
 * companies with 10 shown at first or 8 pictures with 6 shown at first, is tied to one fixed data
 * set.
 */
package com.yd.ggj;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.yd.ggj.activity.home.CompanyDetailActivity;
import com.yd.ggj.activity.home.HomeClassifyActivity;
import com.yd.ggj.activity.home.HomeCompanyActivity;
import com.yd.ggj.adapter.HomeAdCompanyAdapter;
import com.yd.ggj.fragment.ClassifyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.yd.ggj.AppTestSupport.assertViewerAt;
import static com.yd.ggj.AppTestSupport.choose;
import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.confirm;
import static com.yd.ggj.AppTestSupport.entries;
import static com.yd.ggj.AppTestSupport.host;
import static com.yd.ggj.AppTestSupport.loadingMore;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.mailedFile;
import static com.yd.ggj.AppTestSupport.openPicker;
import static com.yd.ggj.AppTestSupport.pickRegion;
import static com.yd.ggj.AppTestSupport.pullUp;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.waitForAnswer;
import static com.yd.ggj.AppTestSupport.withoutNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Companies and category pictures, against the stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theCompanyListFiltersByRegionAndNameAndPages() throws Exception {
        // setupActivity creates, starts and resumes the screen. waitForAnswer then lets the first
        // page reach the adapter, so the assertions below see filled rows rather than an empty
        // list.
        HomeCompanyActivity screen = Robolectric.setupActivity(HomeCompanyActivity.class);
        waitForAnswer();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The heading reports all 13 matches while the adapter holds only 10 rows, so the total
        // and the first page are checked separately.
        assertEquals("已为您找到13家公司", text(screen, R.id.tv_num));
        assertEquals(10, list.getAdapter().getItemCount());
        // No logIn call comes before this point, and the export label is GONE. The export test
        // below logs in first and finds the label VISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_dcsj).getVisibility());

        // Pulling up appends the second page, giving 10 + 3 = 13 rows. The wait also needs an idle
        // scroll state so the appended rows have settled before the region filter replaces the
        // list.
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 13 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        waitForAnswer();

        // pickRegion chooses province, city and area in that order. A concrete area narrows the
        // list to three companies, and the area label shows the area's own name.
        pickRegion(screen, "安徽省", "合肥市", "蜀山区");
        waitForAnswer();
        assertEquals("蜀山区", text(screen, R.id.tv_area));
        assertEquals(Arrays.asList("合肥光影广告有限公司", "合肥金字招牌标识有限公司", "合肥星辰灯光工程有限公司"),
                rows(list, R.id.tv_company_name));

        // Typing alone sends nothing. Only the click on the search label applies the name, and it
        // combines with the region already chosen, so one of the three companies remains.
        type(screen, R.id.et_search, "星辰");
        click(screen, R.id.tv_search);
        waitForAnswer();
        assertEquals("已为您找到1家公司", text(screen, R.id.tv_num));
        assertEquals(Arrays.asList("合肥星辰灯光工程有限公司"), rows(list, R.id.tv_company_name));
    }

    @Test
    public void aListAnswerAfterTheScreenClosedIsTakenQuietly() throws Exception {
        // Closed before the main looper ran the answer to its first request.
        ActivityController<HomeCompanyActivity> screen = Robolectric.buildActivity(HomeCompanyActivity.class).create().start().resume();
        // The list is looked up while the screen is alive so it can still be read after destroy.
        RecyclerView list = screen.get().findViewById(R.id.rv_list);
        // The screen is torn down before the main looper has run the first answer. The wait then
        // passes only if that late answer still fills 10 rows without throwing on the destroyed
        // screen.
        screen.pause().stop().destroy();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void theHighlightedTextIsTakenLiterally() {
        TextView name = new TextView(RuntimeEnvironment.getApplication());
        // Both search texts hold regular-expression metacharacters: "(光影" has an unmatched
        // parenthesis, and "." matches any character. The assertions require exactly one span
        // covering the literal text, so for "." only the single full stop in the name is coloured,
        // not every character.
        HomeAdCompanyAdapter.richText(name, "合肥(光影)广告.有限公司", "(光影");
        assertEquals(Arrays.asList("(光影"), highlighted(name));
        HomeAdCompanyAdapter.richText(name, "合肥(光影)广告.有限公司", ".");
        assertEquals(Arrays.asList("."), highlighted(name));
    }

    /**
     * Collects the text under each ForegroundColorSpan in getSpans order. The cast to Spanned
     * fails if richText left plain text in the view.
     */
    private static List<String> highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<String> parts = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            parts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return parts;
    }

    @Test
    public void theRegionLabelShowsTheMostSpecificChosenLevel() throws Exception {
        HomeCompanyActivity screen = Robolectric.setupActivity(HomeCompanyActivity.class);
        waitForAnswer();

        // With 不限 as the area, the label falls back to the city and the list holds the single
        // company in that city.
        pickRegion(screen, "安徽省", "芜湖市", "不限");
        waitForAnswer();
        assertEquals("芜湖市", text(screen, R.id.tv_area));
        assertEquals("已为您找到1家公司", text(screen, R.id.tv_num));

        // The 不限 city offers the single area 不限; the label falls back to the province.
        List<ListView> levels = openPicker(screen);
        choose(levels.get(0), "广东省");
        choose(levels.get(1), "不限");
        assertEquals(Arrays.asList("不限"), entries(levels.get(2)));
        confirm();
        waitForAnswer();
        assertEquals("广东省", text(screen, R.id.tv_area));
        assertEquals("已为您找到2家公司", text(screen, R.id.tv_num));

        // 不限 at every level removes the region filter, so the label shows 不限 and the count is back
        // to all 13.
        pickRegion(screen, "不限", "不限", "不限");
        waitForAnswer();
        assertEquals("不限", text(screen, R.id.tv_area));
        assertEquals("已为您找到13家公司", text(screen, R.id.tv_num));
    }

    @Test
    public void theExportMailsExactlyTheListedCompanies() throws Exception {
        // Logging in before the screen is built is what makes the export label visible at the
        // assertion below.
        logIn("13800000002");

        HomeCompanyActivity screen = Robolectric.setupActivity(HomeCompanyActivity.class);
        waitForAnswer();
        // The city with any area, plus the searched name, leaves four companies. The export must
        // mail exactly these four, in list order.
        pickRegion(screen, "安徽省", "合肥市", "不限");
        waitForAnswer();
        type(screen, R.id.et_search, "合肥");
        click(screen, R.id.tv_search);
        waitForAnswer();
        // Typed but not searched: the export follows the list shown, not the search box.
        type(screen, R.id.et_search, "芜湖");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_dcsj).getVisibility());
        // The export dialog's message states the count of the list on screen, 4, not a count for
        // the unsearched text in the box.
        click(screen, R.id.tv_dcsj);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("目前已为您找到4家公司，将发送到您的邮箱里，请注意查收",
                ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_email)).setText("export.t4@example.com");
        // Confirming sends the export. The success toast appears, and the dialog closes once the
        // answer has run.
        dialog.findViewById(R.id.tv_qd).performClick();
        waitForAnswer();
        assertEquals("发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        List<String> names = new ArrayList<>();
        // mailedFile gives the path of the file received for that address. The first line is
        // skipped, and the first comma-separated field of each later line is taken as a company
        // name.
        List<String> lines = Files.readAllLines(Paths.get(mailedFile("export.t4@example.com")), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            names.add(line.split(",")[0]);
        }
        assertEquals(Arrays.asList("合肥光影广告有限公司", "合肥金字招牌标识有限公司", "合肥星辰灯光工程有限公司",
                "合肥亮点LED显示科技有限公司"), names);
    }

    @Test
    public void companyDetailsShowTheProfileAndCallAChosenNumber() throws Exception {
        HomeCompanyActivity companies = Robolectric.setupActivity(HomeCompanyActivity.class);
        waitForAnswer();
        RecyclerView list = companies.findViewById(R.id.rv_list);
        // Tapping row 0 only records a start of CompanyDetailActivity. The detail screen is built
        // from that intent, so it receives whatever extras the list put in.
        tap(list, 0);
        Intent next = shadowOf(companies).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());

        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, next).setup().get();
        waitForAnswer();
        assertEquals("合肥光影广告有限公司", text(detail, R.id.tv_name));
        assertEquals("法定代表人：王建国", text(detail, R.id.tv_fddbr));
        // trim drops whitespace around the label, leaving the prefix and the two numbers to
        // compare.
        assertEquals("企业公示的联系电话：0551-65000001 13900000001", text(detail, R.id.tv_lxdh).trim());

        // With CALL_PHONE already granted, the OK button starts the call directly and no
        // permission request is made.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.tv_lxkf);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The spinner lists each published number, 2 here. Selecting index 1 picks the second one,
        // and idling the main looper lets the selection callback run before OK is pressed.
        Spinner numbers = dialog.findViewById(R.id.textView55);
        assertEquals(2, numbers.getCount());
        numbers.setSelection(1);
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the chosen second number as a tel: Uri, not the first number
        // shown in the label.
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void aCallNeedsANumberAndThePermission() throws Exception {
        // Company "6" has no published number, so the contact button only shows a toast and opens
        // no dialog.
        CompanyDetailActivity none = openDetail("6");
        click(none, R.id.tv_lxkf);
        assertEquals("该企业暂无公示的联系电话", ShadowToast.getTextOfLatestToast());

        // For company "1", CALL_PHONE is not granted. OK therefore requests it, and the test
        // answers that request by passing its recorded request code with PERMISSION_DENIED.
        CompanyDetailActivity detail = openDetail("1");
        click(detail, R.id.tv_lxkf);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意获取通话权限", ShadowToast.getTextOfLatestToast());
        List<String> started = new ArrayList<>();
        // Drains every intent the screen started. A denial must leave no ACTION_CALL among them.
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            started.add(next.getAction());
        }
        assertFalse(started.contains(Intent.ACTION_CALL));
    }

    /**
     * Builds the detail screen straight from an intent carrying the company id extra, then waits
     * for its answer so callers can read the filled views at once.
     */
    private static CompanyDetailActivity openDetail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("id", id);
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        waitForAnswer();
        return detail;
    }

    @Test
    public void aHomeTileShowsItsPicturesAndOpensTheTappedOne() throws Exception {
        // The tile's type and title travel as extras. The title extra becomes the screen title,
        // and type "3" yields four pictures.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeClassifyActivity.class)
                .putExtra("type", "3").putExtra("title", "景观照明");
        HomeClassifyActivity screen = Robolectric.buildActivity(HomeClassifyActivity.class, intent).setup().get();
        waitForAnswer();
        assertEquals("景观照明", text(screen, R.id.tv_title));
        RecyclerView grid = screen.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("景观照明1", "景观照明2", "景观照明3", "景观照明4"), rows(grid, R.id.tv_name));

        // Tapping index 2 must open the picture viewer at position 2 of 4, which assertViewerAt
        // checks on the host screen.
        tap(grid, 2);
        assertViewerAt(screen, 2, 4);
    }

    @Test
    public void categoryPicturesPageInAndOpenBig() throws Exception {
        FragmentActivity host = hostClassifyFragment();
        RecyclerView categories = host.findViewById(R.id.rv_classify);
        RecyclerView grid = host.findViewById(R.id.rv_goods);
        // The grid fills only after its first answer, so the wait comes before the counts: 4
        // categories and 6 pictures of the first category.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("门头招牌", "广告灯箱", "展架展板", "导视标识"), rows(categories, R.id.tv_classify));
        assertEquals(6, grid.getAdapter().getItemCount());

        // The second page adds 2 pictures for 8 in all. Tapping index 7 must open the viewer at 7
        // of 8, so the viewer receives every loaded page, not only the last one.
        pullUp(host.findViewById(R.id.mRefresh), grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 8 && grid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("门头招牌案例1", "门头招牌案例2", "门头招牌案例3", "门头招牌案例4", "门头招牌案例5",
                "门头招牌案例6", "门头招牌案例7", "门头招牌案例8"), rows(grid, R.id.tv_name));
        tap(grid, 7);
        assertViewerAt(host, 7, 8);
    }

    @Test
    public void anotherCategoryReplacesTheLoadedPages() throws Exception {
        FragmentActivity host = hostClassifyFragment();
        RecyclerView categories = host.findViewById(R.id.rv_classify);
        RecyclerView grid = host.findViewById(R.id.rv_goods);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        pullUp(host.findViewById(R.id.mRefresh), grid);
        // Page 2 answered and the list at rest: no other page is on its way when the tap comes.
        waitFor(() -> grid.getAdapter().getItemCount() == 8 && grid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);

        // Choosing the second category must replace the 8 loaded rows with that category's 4.
        // waitFor compares the full list of names, so any row kept from the earlier pages fails
        // it.
        tap(categories, 1);
        List<String> expected = Arrays.asList("广告灯箱案例1", "广告灯箱案例2", "广告灯箱案例3", "广告灯箱案例4");
        waitFor(() -> rows(grid, R.id.tv_name).equals(expected));
        tap(grid, 3);
        assertViewerAt(host, 3, 4);
    }

    @Test
    public void aCategoryPageThatFailedToLoadIsAskedForAgain() throws Exception {
        FragmentActivity host = hostClassifyFragment();
        RecyclerView grid = host.findViewById(R.id.rv_goods);
        View refresh = host.findViewById(R.id.mRefresh);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        // withoutNetwork runs the pull while requests cannot succeed, and the wait ends when
        // loading more has stopped. The count staying at 6 shows the failed page added nothing.
        // The next pull must then ask for that same page again and reach 8.
        withoutNetwork(() -> {
            pullUp(refresh, grid);
            waitFor(() -> !loadingMore(refresh));
            return null;
        });
        assertEquals(6, grid.getAdapter().getItemCount());
        pullUp(refresh, grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 8 && !loadingMore(refresh));
    }

    /**
     * Idling the main looper after hosting lets the fragment create its view, so the findViewById
     * calls in each test find the lists.
     */
    private static FragmentActivity hostClassifyFragment() {
        FragmentActivity host = host(new ClassifyFragment());
        shadowOf(getMainLooper()).idle();
        return host;
    }
}
