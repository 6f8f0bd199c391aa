package com.yd.ggj;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.yd.common.custom.MyRatingBar;
import com.yd.ggj.activity.mine.DiscountCouponActivity;
import com.yd.ggj.activity.mine.RefundActivity;
import com.yd.ggj.activity.store.StoreIntroductionActivity;
import com.yd.ggj.adapter.MyCouponAdapter;
import com.yd.ggj.model.StoreModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static com.yd.ggj.AppTestSupport.click;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.waitFor;
import static com.yd.ggj.AppTestSupport.waitForAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The refund request, the coupons and a store's introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void aRefundTakesAReasonAndUploadsACameraPhoto() throws Exception {
        // Granting camera and storage up front makes the photo sheet lead straight to the camera,
        // with no permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers MediaFiles so the file Uri for the camera comes from its call method.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        Activity order = Robolectric.setupActivity(Activity.class);
        // newInstance starts RefundActivity from a plain activity with the order number. The
        // refund screen is then built from that recorded intent.
        RefundActivity.newInstance(order, "wx202405080001");
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();

        click(screen, R.id.rl_cause);
        // tv3 in the reason sheet is the quality-problem choice, which the reason label then
        // shows.
        sheet().getContentView().findViewById(R.id.tv3).performClick();
        assertEquals("质量问题", text(screen, R.id.tv_refund_cause));

        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        // The photo grid holds one cell before any photo. Tapping it opens the sheet with the
        // camera and album choices.
        tap(photos, 0);
        sheet().getContentView().findViewById(R.id.tv_paizhao).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is simulated by copying a real PNG into the output path, so the screen finds
        // an image file when the result arrives.
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/star_selected.png"), Paths.get(output.getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        File uploads = new File("stubs/server/www/upload");
        // The upload directory may not exist before the first upload, in which case 0 files are
        // counted.
        int before = uploads.exists() ? uploads.list().length : 0;
        // The result carries a null data intent, so the screen has only the file it handed out.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        waitForAnswer();
        // Exactly one new file must appear. After settle the grid grows from 1 cell to 2.
        assertEquals(before + 1, uploads.list().length);
        settle();
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** Many camera apps answer with an intent without a data Uri once the photo is in the file. */
    @Test
    public void aCameraAnswerWithoutAPhotoAddressTakesTheSavedFile() throws Exception {
        RefundActivity screen = refund();
        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        tap(photos, 0);
        // An empty Intent stands for a camera answer without a data Uri. The grid must still reach
        // 2 cells from the saved file.
        takePhoto(screen, new Intent());
        waitForAnswer();
        settle();
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void refundPhotosPickedFromTheAlbumAreUploadedToo() throws Exception {
        RefundActivity screen = refund();
        File uploads = new File("stubs/server/www/upload");
        int before = uploads.exists() ? uploads.list().length : 0;
        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        // Two album photos give 3 cells at once. The uploads follow on their own, so the test
        // waits for two new files and then drains the remaining answers.
        OrderReviewTest.pickPhotos(screen, photos, OrderReviewTest.photo(), OrderReviewTest.photo());
        assertEquals(3, photos.getAdapter().getItemCount());
        waitFor(() -> uploads.exists() && uploads.list().length == before + 2);
        waitForAnswer();
    }

    @Test
    public void theCouponsShowTheirRows() {
        DiscountCouponActivity screen = Robolectric.setupActivity(DiscountCouponActivity.class);
        assertEquals("优惠券", text(screen, R.id.tv_title));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(list.getAdapter() instanceof MyCouponAdapter);
        settle();
        // After settle every coupon row is laid out, so the child count equals the adapter's item
        // count.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
    }

    @Test
    public void theStoreIntroductionShowsTheStore() {
        StoreModel store = new StoreModel();
        store.setMerchant_name("光影标识旗舰店");
        store.setScore(4);
        store.setProvince("安徽省");
        store.setCity("合肥市");
        store.setDistrict("蜀山区");
        store.setAddress("长江西路100号");
        Activity details = Robolectric.setupActivity(Activity.class);
        StoreIntroductionActivity.newInstance(details, store);
        Intent next = shadowOf(details).getNextStartedActivity();
        StoreIntroductionActivity screen = Robolectric.buildActivity(StoreIntroductionActivity.class, next).setup().get();
        assertEquals("光影标识旗舰店", text(screen, R.id.tv_store_name));
        // A score of 4 must select 4 marks on the rating bar.
        assertEquals(4, ((MyRatingBar) screen.findViewById(R.id.rb)).getmSelectedNumber());
        // Province, city, district and address are joined with no separator.
        assertEquals("安徽省合肥市蜀山区长江西路100号", text(screen, R.id.tv_address));

        // Started with a null store, the screen still builds and shows an empty name.
        StoreIntroductionActivity.newInstance(details, null);
        StoreIntroductionActivity empty = Robolectric.buildActivity(StoreIntroductionActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("", text(empty, R.id.tv_store_name));
    }

    /**
     * The device's media store, as far as the framework asks it when a file is handed to the
     * camera: the file keeps its file:// address.
     */
    public static class MediaFiles extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the popup most recently shown in the application, which is the sheet opened by the
     * previous click.
     */
    private static PopupWindow sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A refund request screen, with the camera and storage allowed. */
    private static RefundActivity refund() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity order = Robolectric.setupActivity(Activity.class);
        RefundActivity.newInstance(order, "wx202405080001");
        return Robolectric.buildActivity(RefundActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
    }

    /**
     * Picks 拍照 in the photo sheet on screen: the camera saves a picture into the file the screen
     * handed it and answers with the given intent.
     */
    static void takePhoto(Activity screen, Intent answer) throws Exception {
        // takePhoto registers MediaFiles itself, so callers only need the photo sheet to be open
        // already.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        sheet().getContentView().findViewById(R.id.tv_paizhao).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/star_selected.png"), Paths.get(output.getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        // The answer intent is passed through unchanged. An intent without a data Uri therefore
        // tests the saved-file path, as in the test above.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, answer);
    }
}
