/*
 * Builds a feedback form with a text field, a three-column grid of six fixed category labels and a
 * horizontal strip of attached images. The images list holds picture paths plus the DEFAULT_ADD
 * marker, whose tile adds pictures. Tapping that tile or a picture opens a bottom popup that
 * offers the camera or the gallery, and takePhoto first checks permissions. Gallery picks return
 * through the picker callback in photo, and camera shots return through onActivityResult using the
 * changePos and fileUri that camera saved; both rewrite images and redraw mAdapter. A
 * CloseImageEvent removes a picture, and event bus registration follows the tab's visibility.
 */
package com.yd.ggj.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.BitmapHelper;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.FeedbackImageAdapter;
import com.yd.ggj.adapter.RechargeAdapter;
import com.yd.ggj.event.CloseImageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendFeedBackFragment extends BaseLazyFragment {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_feed_type)
    RecyclerView rvFeedType;
    @BindView(R.id.rv_feed_image)
    RecyclerView rvFeedImage;
    //图片列表
    List<String> images = new ArrayList<>();
    //类型列表
    List<String> types = new ArrayList<>();
    //适配器
    private FeedbackImageAdapter mAdapter;
    //添加图片
    public static final String DEFAULT_ADD = "DEFAULT_ADD";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration starts here; onUserInvisible and onFirstUserInvisible drop it and
        // onUserVisible restores it, so CloseImageEvent is handled only while the tab is shown.
        EventBusUtil.register(this);
        initAdapter();
    }

    @Override
    protected void initEvent() {

    }

    public static SendFeedBackFragment newInstance() {
        return new SendFeedBackFragment();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    void initAdapter() {
        // The six labels fill exactly two rows of the three-column grid set up below.
        types.add("订单与支付");
        types.add("商品与团购");
        types.add("优惠券");
        types.add("现场购买");
        types.add("功能与意见");
        types.add("其他");
        final RechargeAdapter typeAdapter = new RechargeAdapter(getContext(), types, R.layout.item_recharge);
        rvFeedType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvFeedType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The chosen category is kept only in the adapter, through setPos.
                typeAdapter.setPos(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // The strip starts with the marker alone, so one add tile shows; the add paths below
        // always put the marker last.
        images.add(DEFAULT_ADD);
        // setPadding takes raw pixels, so this side inset of 30 varies in size with screen
        // density.
        rvFeedImage.setPadding(30, 0, 30, 0);
        mAdapter = new FeedbackImageAdapter(getContext(), images, R.layout.item_add_image);
        rvFeedImage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvFeedImage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The marker tile passes ADD_PHOTO, far above any index this short strip can
                // reach, so later steps can tell adding from replacing; a picture tile passes its
                // own index so that picture is replaced.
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

    private PopupWindow popupWindow;

    private void showPhotoPopupWindow(final int pos) {
        // Hides the soft keyboard of whatever view has focus, such as the text field, before the
        // popup opens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Dims the screen to half alpha; each close path and the dismiss listener set it back to
        // 1.
        backgroundAlpha(0.5f);
        View popupView = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        // The popup covers the full screen, so a tap anywhere on popupView outside the buttons closes
        // it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);//设置弹出时动画
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);//需要先对popupwindow进行样式（即颜色大小等属性）设置，之后才会显示。

        TextView tvQuxiao = popupView.findViewById(R.id.tv_quxiao);
        TextView tvPaizhao = popupView.findViewById(R.id.tv_paizhao);
        TextView tvXiangce = popupView.findViewById(R.id.tv_xiangce);

        TextView tv_huan = popupView.findViewById(R.id.tv_huan);
        tv_huan.setText(pos == ADD_PHOTO ? "添加图片" : "更换图片");

        //拍照
        tvPaizhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 1 selects the camera and 2 the gallery in takePhoto; the popup field is then
                // nulled so later checks see the popup as closed.
                takePhoto(1, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        //相册
        tvXiangce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断pop窗口是否存在及是否正在显示。如果存在对其进行关闭。
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check matters because the button handlers clear popupWindow right after
                // dismissing it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        //popwindow关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Alpha on the activity window's attributes dims the whole activity behind the popup.
        lp.alpha = bgAlpha;//0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    void takePhoto(int type, int pos) {
        //首先判断应用是否被赋予权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //已获得权限
            if (type == 1) {
                camera(pos);
            } else if (type == 2) {
                photo(pos);
            }
        } else {
            //请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    void photo(int pos) {
        new PhotoPickConfig
                .Builder(getActivity())
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(pos == ADD_PHOTO ? (4 - images.size()) : 1)
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean result) {
                        // A cancelled or empty pick leaves images untouched.
                        if (result.getPhotoLists() == null || result.getPhotoLists().isEmpty()) {
                            return;
                        }

                        if (pos == ADD_PHOTO) {
                            // Example: [a, DEFAULT_ADD] plus two picks becomes [a, b, c], and with
                            // three entries the marker is not re-added, so the strip is full. With
                            // one pick the result is [a, b, DEFAULT_ADD].
                            images.remove(DEFAULT_ADD);
                            images.addAll(result.getPhotoLists());
                            if (images.size() < 3) {
                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Removal by index comes before the marker is removed by value, so pos
                            // still points at the picture being replaced. For example, [a, b,
                            // DEFAULT_ADD] with index 0 replaced by x gives [b, DEFAULT_ADD], then
                            // [b], then [x, b], then [x, b, DEFAULT_ADD].
                            images.remove(pos);
                            images.remove(DEFAULT_ADD);
                            images.addAll(pos, result.getPhotoLists());
                            if (images.size() < 3) {
                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).build();
    }

    /**
     * Sentinel position meaning that a new picture is added rather than one replaced; the popup,
     * photo and camera paths all test for it.
     */
    static final int ADD_PHOTO = 2001;
    private File file;
    public static final int REQUEST_PICK = 9162;
    private Uri fileUri;
    private int changePos;

    void camera(int pos) {
        // The camera result arrives later in onActivityResult, so the target position and the
        // output Uri are kept in fields.
        changePos = pos;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to this Uri, and the first branch of onActivityResult
        // reads the file from here.
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // REQUEST_PICK marks this request so that onActivityResult can pick out the camera result.
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // A null intent, or one without a data Uri, means the photo is at fileUri. Otherwise
                // the path is looked up in the MediaStore DATA column. Both paths are compressed
                // before being stored.
                if (data == null || data.getData() == null) {
                    file = new File(BitmapHelper.compressImage(FileUtil.getPath(getContext(), fileUri)));
                } else {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                    // Reads the DATA column of the first row, which holds the file path of the
                    // returned content.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    file = new File(BitmapHelper.compressImage(picturePath));
                    cursor.close();
                }

                // Add mode appends one path and re-adds the marker while there are fewer than
                // three entries; for example, [a, b, DEFAULT_ADD] becomes [a, b, c] with no add
                // tile.
                if (changePos == ADD_PHOTO) {
                    images.remove(DEFAULT_ADD);
                    images.add(file.getPath());
                    if (images.size() < 3) {
                        images.add(DEFAULT_ADD);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Replacement swaps the path at changePos in place and leaves the marker where
                    // it is.
                    images.remove(changePos);
                    images.add(changePos, file.getPath());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.tv_feed)
    public void onViewClicked() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {
        // Once the picture is gone, the marker returns if it is absent; for example, [a, b, c]
        // without b becomes [a, c, DEFAULT_ADD].
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD)) {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }
}
