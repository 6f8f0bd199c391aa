/*
 * Tests for reviewing a received order, run against the local server with user 13800000001 logged
 * in and camera and storage permissions granted. Orders are fetched with the app's own
 * getOrderList call. A review screen is opened from the intent CommentOrderActivity.newInstance
 * starts, and photos are fed in through the gallery picker. After the review is committed, the
 * tests check the order's status lists again and read comments back through goodsCommentList. The
 * static helpers are package-visible for use by other tests.
 */
package com.yd.ggj;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.awen.photo.photopick.controller.PhotoPickActivity;
import com.yd.ggj.activity.goods.bean.CommntListBean;
import com.yd.ggj.activity.mine.CommentOrderActivity;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.GoodsNewEvent;
import com.yd.ggj.model.OrderListModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.logIn;
import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.type;
import static com.yd.ggj.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviewing a received order: the order comes from getOrderList as the order list gets
 * it; photos come through the gallery picker and are uploaded before the review is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Every test here reviews an order of user 13800000001 with status "3", so the user is
        // logged in before any orders are fetched.
        logIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void reviewAReceivedOrderWithPhotos() throws Exception {
        // The first status-"3" order is the one reviewed, and its goods names must match the rows
        // the review screen shows.
        OrderListModel order = orders("3").get(0);
        CommentOrderActivity screen = open(order);
        assertEquals(names(order), rows(screen.findViewById(R.id.rv_order), R.id.tv_goods_name));

        RecyclerView photos = screen.findViewById(R.id.rv_image);
        pickPhotos(screen, photos, photo(), photo());
        // Two picked photos plus the add tile give 3 items.
        assertEquals(3, photos.getAdapter().getItemCount());
        click(screen, R.id.rb_good);
        // The nanoTime suffix makes the text unique, so findComment finds this run's comment and
        // not one left by an earlier run.
        String text = "做工很好 " + System.nanoTime();
        type(screen, R.id.et_comment, text);
        click(screen, R.id.tv_commit);
        waitFor(screen::isFinishing);

        // A sent review moves the order out of status "3" and into status "4".
        assertFalse(ids("3").contains(order.getOrder_id()));
        assertTrue(ids("4").contains(order.getOrder_id()));
        CommntListBean.ListBean comment = findComment(text);
        // rb_good is stored as 5 stars.
        assertEquals(5, comment.getStar());
        assertEquals(2, comment.getPics().size());
        for (String pic : comment.getPics()) {
            // read() returns -1 for an empty stream, so each uploaded picture's URL must serve at
            // least one byte.
            assertTrue(new URL(pic).openStream().read() >= 0);
        }
    }

    /** Many camera apps answer with an intent without a data Uri once the photo is in the file. */
    @Test
    public void aCameraAnswerWithoutAPhotoAddressTakesTheSavedFile() throws Exception {
        CommentOrderActivity screen = open(orders("3").get(0));
        RecyclerView photos = screen.findViewById(R.id.rv_image);
        tap(photos, 0);
        MineScreensTest.takePhoto(screen, new Intent());
        settle();
        // One photo taken from the saved file plus the add tile gives 2 items.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** Native graphics: a photo file that is gone then decodes to nothing, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedUploadLeavesTheReviewUnsent() throws Exception {
        OrderListModel order = orders("3").get(0);
        CommentOrderActivity screen = open(order);
        // The path names no file, so with native graphics the photo decodes to nothing and its
        // upload fails.
        pickPhotos(screen, screen.findViewById(R.id.rv_image), "/no/such/photo.jpg");
        click(screen, R.id.rb_center);
        click(screen, R.id.tv_commit);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // On the failed upload the dialog is closed, the screen stays open and the order keeps
        // status "3", so no review was sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(ids("3").contains(order.getOrder_id()));
    }

    private static CommentOrderActivity open(OrderListModel order) {
        Activity from = Robolectric.setupActivity(Activity.class);
        // newInstance only starts the screen from the given activity, so the started intent is
        // captured and the screen is built and set up from it.
        CommentOrderActivity.newInstance(from, new GoodsNewEvent(order, 4, 0));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CommentOrderActivity.class, next).setup().get();
    }

    /** Taps the add tile, then 从相册选择, and answers the system's image request with the files. */
    static void pickPhotos(Activity screen, RecyclerView grid, String... paths) {
        // The add tile is the last item, so the tap uses the last position whatever the grid
        // already holds.
        tap(grid, grid.getAdapter().getItemCount() - 1);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_xiangce).performClick();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        // At least one path is needed: paths[0] goes into the ClipData's first item, and each
        // further path is added as another item.
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            chosen.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        }
        Intent result = new Intent();
        result.setClipData(chosen);
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, result);
        settle();
    }

    static String photo() throws Exception {
        // createTempFile already makes an empty file, so the copy needs REPLACE_EXISTING. The
        // source path is relative, so tests must run from the module directory.
        File file = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/star_selected.png"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** The first page of the user's orders of a status, through the app's own call. */
    static List<OrderListModel> orders(String status) throws Exception {
        return orders(status, 1);
    }

    /** A page of the user's orders of a status, through the app's own call. */
    static List<OrderListModel> orders(String status, int page) throws Exception {
        // The callback fills the reference, and the test waits until it is set. Failure stores an
        // empty list, so the wait also ends on a server error and callers then see no orders.
        AtomicReference<List<OrderListModel>> got = new AtomicReference<>();
        APIManager.getInstance().getOrderList(RuntimeEnvironment.getApplication(), status, page,
                new APIManager.APIManagerInterface.common_list<OrderListModel>() {
                    @Override
                    public void Success(Context context, List<OrderListModel> data) {
                        got.set(data);
                    }

                    @Override
                    public void Failure(Context context, JSONObject json) {
                        got.set(new ArrayList<>());
                    }
                });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** The ids of the user's orders of that status ("" all), as the order list gets them. */
    static List<String> ids(String status) throws Exception {
        return ids(status, 1);
    }

    /** The ids of a page of the user's orders of that status ("" all). */
    static List<String> ids(String status, int page) throws Exception {
        List<String> ids = new ArrayList<>();
        for (OrderListModel order : orders(status, page)) {
            ids.add(order.getOrder_id());
        }
        return ids;
    }

    private static List<String> names(OrderListModel order) {
        List<String> names = new ArrayList<>();
        // Only the first cart-info entry's lines are read, and the name of each comes from its
        // product's store_name.
        for (OrderListModel.CartInfoBean.InfoBean line : order.getCartInfo().get(0).getInfo()) {
            names.add(line.getProductInfo().getStore_name());
        }
        return names;
    }

    /** The newest comment with this text among the goods of the seed orders (ids 2 to 4). */
    private static CommntListBean.ListBean findComment(String text) throws Exception {
        for (String goodsId : Arrays.asList("2", "3", "4")) {
            // A failed call never sets the reference, so the wait below gets no list for that
            // goods id.
            AtomicReference<CommntListBean> got = new AtomicReference<>();
            APIManager.getInstance().goodsCommentList(RuntimeEnvironment.getApplication(), goodsId, "1", "all",
                    new APIManager.APIManagerInterface.common_object<CommntListBean>() {
                        @Override
                        public void Success(Context context, CommntListBean data) {
                            got.set(data);
                        }

                        @Override
                        public void Failure(Context context, JSONObject json) {
                        }
                    });
            waitFor(() -> got.get() != null);
            // Only the first page, "1", with filter "all", is searched for each goods id, and the
            // first comment with equal text is returned.
            for (CommntListBean.ListBean comment : got.get().getList()) {
                if (comment.getComment().equals(text)) {
                    return comment;
                }
            }
        }
        // No matching comment on any of the three goods fails the test.
        throw new AssertionError("no comment " + text);
    }
}
