/*
 * Shows one product: it reads a goods id from the launching intent, requests the product details,
 * and fills an auto-playing image banner, a horizontal comment list, price and rating text, and a
 * WebView with the result. The parsed model and the raw JSON response are kept in fields that the
 * click handlers share, so the store, cart, buy and spec actions do nothing useful until that
 * response has arrived. Cart and buy either go through SelectGoodsSpecificationPop, which calls
 * back into affirmPop, or post directly with count 1. The customer-service dialog dials the
 * store's phone; if CALL_PHONE is not yet granted, the call is made in doNext once the permission
 * result comes back.
 */
package com.yd.ggj.activity.goods;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.store.StoreDetailsActivity;
import com.yd.ggj.adapter.GoodsDetailsCommentAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.GoodsDetailsModel;
import com.yd.ggj.model.SpecModel;
import com.yd.ggj.popupwindow.SelectGoodsSpecificationPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields are assigned by GoodsDetailsActivity_ViewBinding and set back to null by its
 * unbind.
 */
public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.banner)
    BGABanner mGbannerBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.tv_hp)
    TextView tvhp;
    List<String> imgModels = new ArrayList<>();
    /**
     * Raw details response, set in the success callback before parsing; it is handed whole to the
     * spec popup when that popup is first created.
     */
    private JSONObject response;
    /**
     * Null until the first successful response; setData, initBannerBga and the null checks in
     * onViewClicked all rely on it.
     */
    private GoodsDetailsModel goodsDetailsModel;
    private GoodsDetailsCommentAdapter commentAdapter;
    /**
     * Owned jointly with commentAdapter: it is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    List<GoodsDetailsModel.ReplyBean.ListBean> commentList = new ArrayList<>();
    private String goodsId;
    /**
     * Created lazily by the first showPop and then reused, with only its type changed.
     */
    private SelectGoodsSpecificationPop specificationPop;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView(Bundle bundle) {
        tvTitle.setText("商品详情");
        view_line.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.fenxiang);
        goodsId = getIntent().getStringExtra("goodsId");
        initWeb(webview);
        initAdapter();
        initBannerHeight();
        getGoodsDetails();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * Fetches the details asynchronously. On success it parses the "data" member with fastjson
     * into goodsDetailsModel, refreshes the comments, then builds the banner and the text. On
     * failure it only hides the loader, so the model stays null.
     */
    void getGoodsDetails() {
        showBlackLoading();
        APIManager.getInstance().getGoodsDetails(this, goodsId, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                // The views are null after unbind, so a late response must not touch them.
                if (tvGoodsName == null) return;
                response = (JSONObject) data;
                try {
                    // getString throws JSONException when "data" is missing; the catch below only
                    // logs it, so the model and the views are left unchanged.
                    goodsDetailsModel = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), GoodsDetailsModel.class);
                    commentList.clear();
                    commentList.addAll(goodsDetailsModel.getReply().getList());
                    commentAdapter.notifyDataSetChanged();
                    initBannerBga();
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Copies the store info into the views and into phone. The spec label is set here only for
     * products without attributes; for the others, affirmPop sets it once a spec is chosen.
     */
    void setData() {
        phone = goodsDetailsModel.getStoreInfo().getLink_tel();
        tvGoodsName.setText(goodsDetailsModel.getStoreInfo().getStore_name());
        tvPrice.setText("¥" + goodsDetailsModel.getStoreInfo().getPrice());
        tvYuanPrice.setText("¥" + goodsDetailsModel.getStoreInfo().getOt_price());
        // The strike-through flag is ORed into the existing paint flags, so any flags already set
        // stay on.
        tvYuanPrice.getPaint().setFlags(tvYuanPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, a count of 12 and a percentage of 95 show 商品评价（12） and 好评  95%.
        tvPj.setText("商品评价（" + goodsDetailsModel.getReply().getCount() + "）");
        tvhp.setText("好评  " + goodsDetailsModel.getReply().getPercentage() + "%");

        // The description field is loaded as a URL, using the settings from initWeb.
        webview.loadUrl(goodsDetailsModel.getStoreInfo().getDescription());

        if (goodsDetailsModel.getProductAttr().size() == 0) {
            tvSpecification.setText("规格：  " + goodsDetailsModel.getStoreInfo().getStore_name());
        }


    }

    void initAdapter() {
        commentAdapter = new GoodsDetailsCommentAdapter(this, commentList, R.layout.item_goods_details_comment);
        // The horizontal orientation makes the comments scroll sideways.
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvComment.setAdapter(commentAdapter);
    }

    void initBannerHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGbannerBg.getLayoutParams();
        // Multiplying before dividing matters, because 284 / 375 alone is 0 in integer arithmetic.
        // For example, 1080 * 284 / 375 = 306720 / 375, which truncates to 817.
        params.height = DeviceUtil.getScreenSize(this)[0] * 284 / 375;
        mGbannerBg.setLayoutParams(params);
    }

    /**
     * Builds one ImageView per slider URL and hands the list to the banner; an empty slider list
     * gives an empty banner. Clicking a page opens a photo pager over the same URL list, starting
     * at that page.
     */
    private void initBannerBga() {
        mGbannerBg.setTransitionEffect(TransitionEffect.Default);
        mGbannerBg.setPageChangeDuration(1000);
        mGbannerBg.startAutoPlay();
        List<View> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < goodsDetailsModel.getStoreInfo().getSlider_image().size(); i++) {
            list.add(getPageView(goodsDetailsModel.getStoreInfo().getSlider_image().get(i)));
        }
        mGbannerBg.setData(list);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                new PhotoPagerConfig.Builder(GoodsDetailsActivity.this)
                        .setBigImageUrls(goodsDetailsModel.getStoreInfo().getSlider_image())
                        .setSmallImageUrls(goodsDetailsModel.getStoreInfo().getSlider_image())
                        .setPosition(position)
                        .setSavaImage(true)
                        .build();
            }
        });
    }

    private View getPageView(String url) {
        ImageView imageView = new ImageView(this);
        ImageUtils.setImageUrlDefaultPlaceholder(this, imageView, url);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Launch helper; the "goodsId" extra key must match the key initView reads.
     */
    public static void newInstance(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    /**
     * Cart, buy and spec branch on product attributes. With attributes the popup picks count and
     * spec; without, count 1 and an empty unique are sent. Only buy checks login. Store, cart, buy
     * and spec do nothing until the details have loaded.
     */
    @OnClick({R.id.iv_back, R.id.iv_right,R.id.tv_store,R.id.tv_customer_service, R.id.tv_shopping_cart, R.id.tv_buy, R.id.rl_all_comment, R.id.rl_specification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.tv_store:
                if (goodsDetailsModel == null) break;
                StoreDetailsActivity.newInstance(GoodsDetailsActivity.this,goodsDetailsModel.getStoreInfo().getId()+"");
                break;
            case R.id.tv_customer_service:
                setDialog();
                break;
            case R.id.tv_shopping_cart:
                if (goodsDetailsModel == null) break;
                if (goodsDetailsModel.getProductAttr().size() != 0) {
                    showPop(1);
                }else {
                    toAddCart(1,"");
                }

                break;
            case R.id.tv_buy:
                if (PrefsUtil.getUserId(GoodsDetailsActivity.this).equals("")) {
                    IntentUtil.get().goActivity(this, LoginActivity.class);
                } else {
                    if (goodsDetailsModel == null) break;
                    if (goodsDetailsModel.getProductAttr().size() != 0) {
                        showPop(2);
                    }else {
                        getCarId(1,"");
                    }
                }
                break;
            case R.id.rl_all_comment:
                CommentListActivity.newInstance(this,goodsId);
                break;
            case R.id.rl_specification:
                if (goodsDetailsModel == null) break;
                if (goodsDetailsModel.getProductAttr().size() != 0) {
                    showPop(0);
                }
                break;
        }
    }

    /**
     * Dims the whole activity by changing the window alpha: showPop sets 0.5, and the popup's
     * dismiss listener restores 1.
     */
    @Override
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    /**
     * type decides what affirmPop does after confirmation: 1 adds to the cart, 2 buys, and 0 (from
     * the spec row) only updates the spec label. The first call builds the popup from the stored
     * response and installs the dismiss listener; later calls reuse it and reset only the type.
     */
    void showPop(int type) {
        backgroundAlpha(0.5f);
        if (specificationPop == null) {
            specificationPop = new SelectGoodsSpecificationPop(View.inflate(this, R.layout.pop_select_specification, null), this, type, response);
            // A background drawable combined with focusable and outside-touchable lets an outside
            // touch or Back dismiss the popup, which in turn restores the window alpha.
            specificationPop.setBackgroundDrawable(new BitmapDrawable());
            specificationPop.setFocusable(true);
            specificationPop.setOutsideTouchable(true);
            specificationPop.showAtLocation(tvTitle, Gravity.NO_GRAVITY, 0, 0);
            specificationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        } else {
            specificationPop.setType(type);
            specificationPop.showAtLocation(tvTitle, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Called with the popup's type, count and chosen spec. Dismissing first fires the listener
     * that restores the alpha.
     */
    public void affirmPop(int i, int count, SpecModel model) {
        specificationPop.dismiss();
        tvSpecification.setText("规格：  " + model.getSuk());
        if (i == 1) {
            toAddCart(count,model.getUnique());
        } else if (i == 2) {
            getCarId(count,model.getUnique());
        }
    }

    //    加入购物车
    void toAddCart(int count,String unique) {
        // count is sent as a string, and unique is the spec key, empty for products without
        // attributes. On success this also sets the changed-cart preference flag to true.
        showBlackLoading();
        APIManager.getInstance().addCart(this, goodsDetailsModel.getId(), count + "", unique, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                MyToast.showToast(context, "加入成功");
                PrefsUtil.setChangeCart(context, true);
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    //获取购物车id
    void getCarId(int count,String unique) {
        // Same parameters as toAddCart. Here the success data, converted to a string, becomes the
        // argument passed to AffirmOrderActivity.
        showBlackLoading();
        APIManager.getInstance().getCarId(this, goodsDetailsModel.getId(), count + "", unique, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                AffirmOrderActivity.newInstance(GoodsDetailsActivity.this,data+"");
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Stays empty until setData fills it; the dial button checks it, and doNext reads it after the
     * permission is granted.
     */
    String phone = "";

    /**
     * The custom layout is installed on the dialog window after show(), and its child views are
     * then looked up through that window.
     */
    void setDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();  //创建对话框
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView tvTitleDialog = window.findViewById(R.id.tv_title);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        Button btnOk = window.findViewById(R.id.btn_ok);
        TextView tvText = window.findViewById(R.id.textView55);
        tvText.setText(phone);
        tvTitleDialog.setText("拨打电话");
        tvTitleDialog.setVisibility(View.VISIBLE);
        btnCancel.setText("取消");
        btnOk.setText("确定");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone (details not yet loaded, or no number) keeps the dialog open and
                // shows a toast instead.
                if (!phone.equals("")) {
                    dialog.dismiss();
                    // From API 23 CALL_PHONE must be granted at runtime. Request code CALL_CODE is
                    // the value doNext checks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //如果Android版本大于等于6.0,就动态请求权限，否则就直接拨打电话
                        int checkPermission = ContextCompat.checkSelfPermission(GoodsDetailsActivity.this, Manifest.permission.CALL_PHONE);//检查拨打电话权限
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            GoodsDetailsActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                            GoodsDetailsActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                        } else {
                            callPhone(phone);
                        }
                    } else {
                        callPhone(phone);
                    }
                } else {
                    MyToast.showToast(GoodsDetailsActivity.this, "请选择要拨打的手机号码");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Request code that ties requestPermissions in setDialog to the check in doNext.
     */
    private static final int CALL_CODE = 1;

    //    动态申请权限后回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    /**
     * Only CALL_CODE results are handled. An empty grantResults array, as when the request is
     * cancelled, falls to the denial toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意获取通话权限
                callPhone(phone);
            } else {
                ToastUtil.ToastInfo(GoodsDetailsActivity.this, "请同意获取通话权限");
            }
        }

    }

    /**
     * webView配置
     *
     * @param webView
     */
    private void initWeb(WebView webView) {
        // Sets up the description WebView: JavaScript and DOM storage on, network-only loading,
        // fit-to-screen with a wide viewport, zoom with built-in controls, and file access off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//打开JavaScript支持
        //缓存
        settings.setDatabaseEnabled(false);

        //赋予Javascript访问本地存储的权限
        settings.setDomStorageEnabled(true);
        //设置自适应屏幕
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
        //支持缩放,支持缩放操作
        settings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。

        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式

        settings.setSupportMultipleWindows(false); // 不支持多窗口
        settings.setGeolocationEnabled(true);// 启用地理定位
        // Both database paths point into app-private directories created by getDir.
        settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath()); // 设置数据库路径
        settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());// 设置定位的数据库路径

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
