package com.yd.ggj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.common.custom.MyRatingBar;
import com.yd.ggj.activity.goods.CommentDetailsActivity;
import com.yd.ggj.activity.goods.CommentListActivity;
import com.yd.ggj.activity.goods.bean.CommntListBean;
import com.yd.ggj.adapter.CommentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yd.ggj.AppTestSupport.assertViewerAt;
import static com.yd.ggj.AppTestSupport.pullUp;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods' comments: filters with counts, paging, and one comment with its pictures. Goods 1
 * of the seed has seven comments and is in no order, so no review adds to them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void commentsFilterAndPage() throws Exception {
        CommentListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        // 全部 adds the picture count to the three levels, as the screen computes it.
        assertEquals(Arrays.asList("全部( 10 )", "好评( 4 )", "中评( 2 )", "差评( 1 )", "有图( 3 )"), tags(screen));
        // Four good comments out of the seven with a level, 4 / 7 = 0.571, is shown as 57%.
        assertEquals("57%好评", text(screen, R.id.tv_feedback));
        assertEquals(4, ((MyRatingBar) screen.findViewById(R.id.rb_1)).getmSelectedNumber());
        assertEquals(Arrays.asList("吴先生", "周女士", "孙先生", "赵女士", "陈先生"), names(list));
        List<String> top = rows(list, R.id.tv_user_name);
        // Only the rows on screen have rating views, so the expected stars are cut to that many.
        assertEquals(Arrays.asList(3, 4, 2, 5, 3).subList(0, top.size()), stars(list));

        // Scrolling far past the end asks for the next page, which brings the count from 5 to all
        // 7.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Not a scroll to the end: that would load page 3, still in flight when a tag is tapped.
        list.scrollToPosition(6);
        settle();
        // The seventh comment is the last one in the seed.
        assertEquals("王先生", text(list.getChildAt(list.getChildCount() - 1), R.id.tv_user_name));

        // Tag 4 is 有图, and three of the seed's comments have pictures.
        tapTag(screen, 4);
        waitFor(() -> names(list).equals(Arrays.asList("孙先生", "赵女士", "王先生")));
        // Tag 3 is 差评, which matches the single comment.
        tapTag(screen, 3);
        waitFor(() -> names(list).equals(Arrays.asList("孙先生")));
        assertEquals(Arrays.asList("孙先生"), rows(list, R.id.tv_user_name));
    }

    @Test
    public void aNextPageOfCommentsThatFailedIsAskedForAgain() throws Exception {
        CommentListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        View refreshLayout = screen.findViewById(R.id.refreshLayout);
        Runnable back = AppTestSupport.takeAway("goodsCommentList");
        pullUp(refreshLayout, list);
        waitFor(() -> "接口不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The call is given back before the second pull, so the page that failed can load.
        back.run();
        pullUp(refreshLayout, list);
        // Seven items means the page that failed was asked for again and appended after the first
        // five.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void anAnswerForAScreenAlreadyLeftLeavesItsViewsAlone() throws Exception {
        Activity goods = Robolectric.setupActivity(Activity.class);
        CommentListActivity.newInstance(goods, "1");
        ActivityController<CommentListActivity> screen = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_comment);
        // The screen is destroyed before its first answer arrives, and the wait below idles the
        // looper through that late answer.
        screen.pause().stop().destroy();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void oneCommentShowsItsPicturesAndTheReply() throws Exception {
        CommentListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        tapTag(screen, 4);
        waitFor(() -> names(list).equals(Arrays.asList("孙先生", "赵女士", "王先生")));

        // A holder exists only for a laid-out row, so position 2 is scrolled into view first.
        list.scrollToPosition(2);
        settle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click only records the started Intent, and the detail screen is built from it by
        // hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        CommentDetailsActivity detail = Robolectric.buildActivity(CommentDetailsActivity.class, next).setup().get();
        assertEquals("王先生", text(detail, R.id.tv_user_name));
        assertEquals("字很亮，做工精细", text(detail, R.id.tv_content));
        assertEquals(5, ((MyRatingBar) detail.findViewById(R.id.rb)).getmSelectedNumber());
        assertEquals("感谢您的支持！", text(detail, R.id.response_tv));
        ViewGroup pictures = detail.findViewById(R.id.layout_nine_grid);
        assertEquals(2, pictures.getChildCount());

        settle();
        pictures.getChildAt(1).performClick();
        // Tapping the second of the two pictures must open the viewer on picture 1 of 2.
        assertViewerAt(detail, 1, 2);
    }

    private static CommentListActivity open() throws Exception {
        Activity goods = Robolectric.setupActivity(Activity.class);
        // newInstance starts the list from the bare screen for goods 1; Robolectric records that
        // Intent instead of opening the screen.
        CommentListActivity.newInstance(goods, "1");
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        // Five is the size of the first page, while the seed holds seven comments.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return screen;
    }

    /** Who wrote each comment the list holds, shown or scrolled out of sight. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (CommntListBean.ListBean comment : ((CommentAdapter) list.getAdapter()).getDatas()) {
            names.add(comment.getNickname());
        }
        return names;
    }

    private static List<String> tags(Activity screen) {
        ViewGroup tags = screen.findViewById(R.id.fl_comment);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Tags are counted in the order 全部, 好评, 中评, 差评, 有图.
     */
    private static void tapTag(Activity screen, int position) {
        ((ViewGroup) screen.findViewById(R.id.fl_comment)).getChildAt(position).performClick();
    }

    private static List<Integer> stars(RecyclerView list) {
        List<Integer> stars = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            stars.add(((MyRatingBar) list.getChildAt(i).findViewById(R.id.rb)).getmSelectedNumber());
        }
        return stars;
    }
}
