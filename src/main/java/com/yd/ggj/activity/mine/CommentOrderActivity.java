/*
 * Lets the user review an order passed in the intent: it lists the order's goods, collects a
 * good/medium/bad choice, three star ratings, free text and a grid of photos, then submits them.
 * Photos live in images, where the DEFAULT_ADD marker is the trailing "add" tile. Tapping a tile
 * opens a popup that leads either to the camera, whose result returns through onActivityResult
 * using changePos and fileUri, or to a multi-pick gallery, whose result returns through a
 * callback. CloseImageEvent removes a tile. On submit each photo is compressed and uploaded
 * separately, each success appends its URL to picSucList, and when that count matches picList the
 * URLs are joined and sent with the review through APIManager; with no photos the review is sent
 * at once.
 */
package com.yd.ggj.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.XBJsonResponse;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.BitmapHelper;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.CommentAddImgAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.CloseImageEvent;
import com.yd.ggj.event.GoodsNewEvent;
import com.yd.ggj.model.OrderListModel;
import com.yd.ggj.model.UploadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.rb_good)
    RadioButton rbGood;
    @BindView(R.id.rb_center)
    RadioButton rbCenter;
    @BindView(R.id.rb_bad)
    RadioButton rbBad;

    @BindView(R.id.radiu_group)
    RadioGroup radiu_group;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Marker kept in images as the "add photo" tile; the add paths take it out before appending
     * photos and put it back at the end only while fewer than 9 entries remain, and it is skipped
     * when photos are gathered for upload.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Tile list given to CommentAddImgAdapter: local photo paths in display order, usually
     * followed by DEFAULT_ADD; every edit here is followed by notifyDataSetChanged.
     */
    List<String> images = new ArrayList<>();
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    private CommentAddImgAdapter mAdapter;
    /**
     * Position the camera result should replace, or ADD_PHOTO to append; set in camera() before
     * the capture starts because onActivityResult only receives the request code.
     */
    private int changePos;
    @BindView(R.id.rt_1)
    MyRatingBar rt1;
    @BindView(R.id.rt_2)
    MyRatingBar rt2;
    @BindView(R.id.rt)
    MyRatingBar rt;
    private OrderListModel orderListModel;
    /**
     * Comma-joined unique values of every goods line in the order, built by getUniqueData and sent
     * with the review.
     */
    private String unique;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    private List<String> uploadList = new ArrayList<>();
    private OrderGoodsAdapter orderGoodsAdapter = null;
    /**
     * 2 for good, 1 for medium, 0 for bad, set by the radio group; it stays -1 if nothing is
     * chosen and is then sent as "-1".
     */
    private int commentLevel=-1;
    private List<String> picList=new ArrayList<>();//需上传图片集合
    private List<String> picSucList=new ArrayList<>();//上传成功的集合
    private List<String> uniqueList=new ArrayList<>();//商品ID集合
    private int uploadCount=0;
    /**
     * Comma-joined uploaded URLs, rebuilt by picArray just before each submit; empty when no photo
     * was uploaded.
     */
    private String picStr="";

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activtiy_layout_comment_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order arrives serialized under "orderOj"; when it is absent the goods list and
        // unique stay empty, but the photo grid and radio listener are still set up.
        orderListModel = (OrderListModel) getIntent().getSerializableExtra("orderOj");
        // Registered here and unregistered in onDestroy so onCloseEvent receives tile removals
        // while the screen exists.
        EventBusUtil.register(this);
        tvTitle.setText("评价订单");

        if (orderListModel != null) {
            getUniqueData();
            initRvAdepter();
        }
        initAdapter();
        click();
    }

    /**
     * Walks every cart group and every goods line in it, collecting each unique value in order,
     * then joins them with commas and no trailing comma: values a, b, c give "a,b,c", and an order
     * with no lines gives "".
     */
    private void getUniqueData(){
        for (int i = 0; i < orderListModel.getCartInfo().size(); i++) {
            OrderListModel.CartInfoBean c=orderListModel.getCartInfo().get(i);
            for (int j = 0; j <c.getInfo().size() ; j++) {
                OrderListModel.CartInfoBean.InfoBean inf= c.getInfo().get(j);
                uniqueList.add(inf.getUnique());
            }
        }

        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < uniqueList.size(); i++) {

            if (i == (uniqueList.size() - 1)) {
                joined.append(uniqueList.get(i));
            } else {
                joined.append(uniqueList.get(i) + ",");
            }
        }
        unique=joined.toString();
    }

    /**
     * Binds one goods line to the view_comment_order layout: its name, a second text made of the
     * name, an x and the cart quantity, and the product image with a placeholder.
     */
    class OrderGoodsAdapter extends CommonAdapter<OrderListModel.CartInfoBean.InfoBean> {

        public OrderGoodsAdapter(Context context, List<OrderListModel.CartInfoBean.InfoBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderListModel.CartInfoBean.InfoBean item) {
            ImageView view = holder.getView(R.id.iv_goods);
            holder.setText(R.id.tv_goods_name, item.getProductInfo().getStore_name());
            // For a line named Tea with quantity 2 this shows "Teax2".
            holder.setText(R.id.tv_goods_specification, item.getProductInfo().getStore_name() + "x" + item.getCart_num());
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, view, item.getProductInfo().getImage());


        }
    }

    private void initRvAdepter() {
        // Shows the goods of the first cart group only, while unique covers every group.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this, orderListModel.getCartInfo().get(0).getInfo(), R.layout.view_comment_order);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        rv_order.setAdapter(orderGoodsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only camera captures use REQUEST_PICK; gallery picks report through the PhotoPickConfig
        // callback in photo().
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // When the camera wrote to EXTRA_OUTPUT it may return no intent, or one without a data
            // Uri, so the file is read back from fileUri.
            if (data == null || data.getData() == null) {
                file = new File(BitmapHelper.compressImage(FileUtil.getPath(this, fileUri)));
            } else {
                // Otherwise the returned content Uri is resolved to a file path through the
                // MediaStore DATA column, and that file is compressed.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                file = new File(BitmapHelper.compressImage(picturePath));
                cursor.close();
            }
            // Append case: the add tile is removed, the new path added, and the tile restored only
            // while fewer than 9 entries remain, so with 8 photos the ninth one fills the grid and
            // no add tile comes back.
            if (changePos == ADD_PHOTO) {
                images.remove(DEFAULT_ADD);

                images.add(file.getPath());
                if (images.size() < 9) {
                    images.add(DEFAULT_ADD);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Replace case: the photo at changePos is swapped in place, and the add tile stays
                // where it is.
                images.remove(changePos);
                images.add(changePos, file.getPath());

                mAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Removes the entry named by the event's pos, then restores the add tile if it is missing,
     * which is the case after the grid was full; it runs on the main thread because it touches the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent closeImageEvent) {
        images.remove(closeImageEvent.pos);
        if (!images.contains(DEFAULT_ADD))
            images.add(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the grid in 5 columns with only the add tile; tapping that tile opens the popup in
     * append mode (ADD_PHOTO), and tapping a photo opens it to replace that position.
     */
    void initAdapter() {
        images.add(DEFAULT_ADD);
        mAdapter = new CommentAddImgAdapter(this, images, R.layout.item_add_image);
        GridLayoutManager mgr = new GridLayoutManager(this, 5);
        rvImage.setLayoutManager(mgr);
        rvImage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (images.get(position).equals(DEFAULT_ADD)) {
                    showPhotoPopupWindow(ADD_PHOTO);
                } else {
                    showPhotoPopupWindow(position);

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Current photo-source popup; set to null whenever one of its click handlers dismisses it.
     */
    private PopupWindow popupWindow;

    /**
     * Hides the keyboard, dims the window to half alpha, and shows a full-screen popup at the
     * bottom with camera and gallery choices; pos is handed on to takePhoto so the result lands as
     * an append (ADD_PHOTO) or a replacement.
     */
    private void showPhotoPopupWindow(int pos) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //把屏幕透明度变暗
        backgroundAlpha(0.5f);

        View pview = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(pview, Gravity.BOTTOM, 0, 0);

        TextView quxiao = pview.findViewById(R.id.tv_quxiao);
        TextView camera = pview.findViewById(R.id.tv_paizhao);
        TextView res = pview.findViewById(R.id.tv_huan);
        res.setText(pos == ADD_PHOTO ? "添加图片" : "更换图片");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(1, pos);
                //设置屏幕透明度正常
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        TextView pic = pview.findViewById(R.id.tv_xiangce);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto(2, pos);
                //设置屏幕透明度正常
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Tapping the popup background dismisses it and restores full brightness.
        pview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    //设置屏幕透明度正常
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        pview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    //设置屏幕透明度正常
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // Restores brightness for any dismissal, including ones not made by the click handlers
        // above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    // type 1照相，2相册
    void takePhoto(int type, int pos) {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE are required, even for the gallery; if either is
        // missing the method only requests them with request code 1 and opens nothing.
        if (ContextCompat.checkSelfPermission(CommentOrderActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CommentOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (type == 1) {
                camera(pos);
            } else if (type == 2) {
                photo(pos);
            }
        } else {
            ActivityCompat.requestPermissions(CommentOrderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Opens a multi-pick gallery capped at 10 minus the current entry count: 3 photos plus the add
     * tile (4 entries) allow 6 more picks, 9 photos in all.
     */
    void photo(int pos) {
        new PhotoPickConfig.Builder(this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(10 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(final PhotoResultBean result) {
                        // A null or empty result leaves the grid unchanged.
                        if (result.getPhotoLists() == null || result.getPhotoLists().isEmpty()) return;
                        //图片选择完成后返回的结果，
                        //会封装在PhotoResultBean中，通过getPhotoLists()获取相应的图片路径，
                        //然后进行处理操作。
                        Log.e("TAG", "onResult: " + result.getPhotoLists().get(0));
                        if (pos == ADD_PHOTO) {
                            images.remove(DEFAULT_ADD);

                            images.addAll(result.getPhotoLists());
                            if (images.size() < 9) {

                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Replace case: the tapped photo and the add tile are removed, all
                            // picks are inserted starting at that position, and the add tile is
                            // re-appended while fewer than 9 entries remain; picking p1, p2 for
                            // position 1 of [a, b, add] gives [a, p1, p2, add].
                            images.remove(pos);
                            images.remove(DEFAULT_ADD);

                            images.addAll(pos, result.getPhotoLists());
                            if (images.size() < 9) {
                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();

    }

    /**
     * Request code that onActivityResult matches for camera captures.
     */
    public static final int REQUEST_PICK = 9162;
    /**
     * Position value meaning append instead of replace; passed as pos and compared with changePos.
     */
    static final int ADD_PHOTO = 2001;
    /**
     * Compressed image produced by the latest camera result.
     */
    private File file;
    /**
     * Capture target kept between camera() and onActivityResult, where it is read back when the
     * result carries no data Uri.
     */
    Uri fileUri;

    /**
     * Remembers pos in changePos, creates fileUri, and starts the camera writing its image there;
     * the result comes back to onActivityResult under REQUEST_PICK.
     */
    void camera(int pos) {
        changePos = pos;
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(it, REQUEST_PICK);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    public static void newInstance(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CommentOrderActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    public static void newInstance(Activity activity, GoodsNewEvent event) {
        Intent intent = new Intent(activity, CommentOrderActivity.class);
        // Passes the event's order as the "orderOj" extra that initView reads.
        intent.putExtra("orderOj", event.getOrderListModel());
        activity.startActivity(intent);
    }

    private void click() {
        radiu_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_good:
                        commentLevel=2;
                        break;
                    case R.id.rb_center:
                        commentLevel=1;
                        break;
                    case R.id.rb_bad:
                        commentLevel=0;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:

                    // Both lists are cleared so a second submit after a failed upload counts
                    // successes afresh instead of adding to the old lists.
                    picList.clear();
                    picSucList.clear();
                    uploadPic();

                break;
        }
    }

    /**
     * Collects every non-marker path into picList, then starts one upload per photo without
     * waiting for the previous one; commitComment runs once all of them have succeeded, or
     * straight away when there are none.
     */
    private void uploadPic() {
        for (int i = 0; i < images.size(); i++) {
            String str = images.get(i);
            if (!(str.equals(DEFAULT_ADD))) {
                picList.add(str);
            }
        }
        // picList is complete before any upload starts, since each success compares its count
        // against picList.size().
        for (String a:picList){
            // Each file is compressed, then passed through BitmapHelper.upLoadPic, and the
            // resulting string is sent as the uimages field.
            uploadPic(this, BitmapHelper.upLoadPic(new File(BitmapHelper.compressImage(a)).getPath()));

        }
        // 没有图片时直接提交评论
        if (picList.isEmpty()) {
            commitComment();
        }
        Log.e("ggg", picList.toString());
        Log.e("ggg", picList.size() + "集合大小");
    }

    /**
     * Posts one encoded image as the uimages form field and shows the loading box; each success
     * parses data into an UploadModel and appends its URL, so picSucList follows completion order,
     * not grid order.
     */
    public void uploadPic(final Context context, String images) {
        showBlackLoading();
        Request<String> request = NoHttp.createStringRequest(APIManager.url_upload_pic, RequestMethod.POST);
        request.add("uimages", images);
        MyAsyncHttpClient.postFormData(context, request, new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                // A non-200 reply hides the loading box and shows the server's message, and the
                // review is not sent.
                if (statusCode == 200) {
                    try {
                        UploadModel um = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UploadModel.class);
                        picSucList.add(um.getUrl());
                        Log.d("bbbb====", um.getUrl());

                        // Only the success that brings the count up to picList.size() submits:
                        // with 3 photos, the third success triggers commitComment.
                        if (picSucList.size() == picList.size()) {
                            commitComment();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        ToastUtil.ToastInfo(CommentOrderActivity.this, "图片上传失败");
                    }
                } else {
                    hideProgressDialog();
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                // The review stays unsent; the loading box goes so the user can try again.
                hideProgressDialog();
                ToastUtil.ToastInfo(CommentOrderActivity.this, "图片上传失败");

            }

        });
    }
    /**
     * Joins picSucList with commas and no trailing comma: [u1, u2] gives "u1,u2", and an empty
     * list gives "".
     */
    private void picArray(){
        StringBuilder joined =new StringBuilder();
        for(int i =0; i < picSucList.size(); i++){
            if(i == (picSucList.size()-1)) {
                joined.append(picSucList.get(i));
            }else {
                joined.append(picSucList.get(i) + ",");
            }
        }

        picStr=joined.toString();

    }

    /**
     * Joins the uploaded URLs first, then sends unique, commentLevel, the trimmed text, picStr and
     * the ratings of rt, rt1 and rt2, all as strings; on success it hides the loading box and
     * closes the screen, and on failure it only hides the box so the user can submit again.
     */
    private void commitComment() {
        picArray();
                APIManager.getInstance().commitGoodsComment(CommentOrderActivity.this, unique, "" + commentLevel, etComment.getText().toString().trim(), picStr, "" + rt.getmSelectedNumber(), "" + rt1.getmSelectedNumber(), "" + rt2.getmSelectedNumber(), new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String data) {
                        hideProgressDialog();

                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject response) {
                        hideProgressDialog();
                    }
                });

    }
}
