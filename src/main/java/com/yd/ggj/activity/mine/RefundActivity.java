/*
 * Refund-request screen: the user picks a reason from a bottom popup, writes an explanation and
 * attaches photos shown in a five-column grid. The `images` list backs the grid and ends with the
 * DEFAULT_ADD marker while there is room. Tapping the marker opens the photo popup in append mode
 * (ADD_PHOTO). Tapping a photo opens it in replace mode for that position. The popup goes through
 * takePhoto() to camera() or photo(). Camera results return in onActivityResult, which uses the
 * fileUri and changePos that camera() saved; album results return in the picker callback. Each new
 * image is compressed and passed to uploadPic, and a CloseImageEvent from the event bus removes an
 * entry.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.BitmapHelper;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.ggj.R;
import com.yd.ggj.adapter.CommentAddImgAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.event.CloseImageEvent;
import com.yd.ggj.model.UploadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * Backs the photo grid; the adapter holds this same list, so changes show after
     * notifyDataSetChanged. It holds image paths, with the DEFAULT_ADD marker added as the last
     * entry while there is room.
     */
    List<String> images = new ArrayList<>();

    /**
     * Shared by the reason popup and the photo popup; click handlers set it to null after
     * dismissing, and the root-view handlers check for null first.
     */
    private PopupWindow popupWindow;
    /**
     * Last image file produced in onActivityResult, already compressed.
     */
    private File file;


    /**
     * Output location handed to the camera; read back in onActivityResult because the capture
     * result usually has no data Uri.
     */
    Uri fileUri;
    /**
     * onActivityResult compares against this to recognise the camera result.
     */
    public static final int REQUEST_PICK = 0x23ca;// 相机请求码
    // Position marker: append a new photo instead of replacing an existing one
    static final int ADD_PHOTO = 2001;
    /**
     * Marker entry in images that stands for the add tile; the item click listener compares it
     * with equals.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    private CommentAddImgAdapter mAdapter;
    /**
     * Saved by camera() because the capture result arrives in a separate callback;
     * onActivityResult uses it to choose between append and replace.
     */
    private int changePos;

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {

        return R.layout.activity_refund;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Registers with the event bus before the grid is built so onCloseEvent can receive events;
     * onDestroy unregisters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        tvTitle.setText("申请退款");
        initAdapter();

    }

    /**
     * Seeds the list with only the marker, so an empty grid shows a single add tile.
     */
    void initAdapter() {
        images.add(DEFAULT_ADD);
        mAdapter = new CommentAddImgAdapter(RefundActivity.this, images, R.layout.item_add_image);
        rvPhoto.setLayoutManager(new GridLayoutManager(RefundActivity.this, 5));
        rvPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // The marker cell opens the popup in append mode; any other cell passes its own
                // index for replacement.
                if (images.get(position).equals(DEFAULT_ADD)) {
                    showPhotoPopupWindow(ADD_PHOTO);
                } else {
                    showPhotoPopupWindow(position);
                }


            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Returning false leaves long-clicks unconsumed.
                return false;
            }
        });

    }


    /**
     * Click handler for the three ids wired by the generated binding; iv_back closes the screen
     * and rl_cause opens the reason popup.
     */
    @OnClick({R.id.iv_back, R.id.rl_cause, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cause:
                showRefundWindow();
                break;
            case R.id.tv_commit:
                break;
        }
    }

    /**
     * Dims the window to half alpha and shows a full-screen popup anchored at the bottom. Each of
     * the five options copies its own text into tvRefundCause and then dismisses. A tap on the
     * popup root outside the options dismisses it too. The dismiss listener restores alpha 1, so
     * the option handlers do not call backgroundAlpha themselves.
     */
    private void showRefundWindow() {
        backgroundAlpha(0.5f);
        View popView = this.getLayoutInflater().inflate(R.layout.pop_refund, null, false);
        // The final true makes the popup focusable, so back presses and touches go to it first.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);


        TextView tv1 = popView.findViewById(R.id.tv1);
        TextView tv2 = popView.findViewById(R.id.tv2);
        TextView tv3 = popView.findViewById(R.id.tv3);
        TextView tv4 = popView.findViewById(R.id.tv4);
        TextView tv5 = popView.findViewById(R.id.tv5);

        popView.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRefundCause.setText(tv1.getText().toString());
                popupWindow.dismiss();
                // Cleared so the root click handler's null check skips a second dismiss.
                popupWindow = null;
            }
        });
        popView.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRefundCause.setText(tv2.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popView.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRefundCause.setText(tv3.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popView.findViewById(R.id.tv4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRefundCause.setText(tv4.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popView.findViewById(R.id.tv5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRefundCause.setText(tv5.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
            }
        });


        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // Runs on each dismissal, including option taps and outside touches, so the dim is undone
        // on every path.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//0.0-1.0
            }
        });

    }

    /**
     * Hides the soft keyboard first so it does not cover the popup. pos is either ADD_PHOTO or a
     * grid index and is passed unchanged to takePhoto.
     */
    private void showPhotoPopupWindow(int pos) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        backgroundAlpha(0.5f);

        View popView = this.getLayoutInflater().inflate(R.layout.photo_item, null, false);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);


        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        TextView tvCancel = popView.findViewById(R.id.tv_quxiao);
        TextView tvTakePhoto = popView.findViewById(R.id.tv_paizhao);
        TextView tvChangePhoto = popView.findViewById(R.id.tv_huan);
        // The label reads "添加图片" in append mode and "更换图片" in replace mode.
        tvChangePhoto.setText(pos == ADD_PHOTO ? "添加图片" : "更换图片");

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // from 1 selects the camera; the album option below passes 2.
                takePhoto(1, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popView.findViewById(R.id.tv_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//0.0-1.0
            }
        });

    }

    /**
     * Dims or restores the whole window by setting its alpha: 0.5 while a popup is open, 1 after.
     */
    @Override
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, it requests both with
     * request code 1 and opens nothing, so the user must tap again after granting. Only from
     * values 1 (camera) and 2 (album) do anything.
     */
    void takePhoto(int from, int pos) {
        if (ContextCompat.checkSelfPermission(RefundActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(RefundActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (from == 1) {
                camera(pos);
            } else if (from == 2) {
                photo(pos);
            }
        } else {
            ActivityCompat.requestPermissions(RefundActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    1);
        }
    }


    /**
     * 从相册中选择图片
     */
    void photo(int pos) {
        // Multi-pick with the limit 10 - images.size(), where the marker counts as an entry. For
        // example, [marker] allows 9 picks and three photos plus the marker allow 6.
        new PhotoPickConfig
                .Builder(RefundActivity.this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(10 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean photoResultBean) {
                        // An empty or null result returns early, leaving the grid unchanged and
                        // uploading nothing.
                        if (photoResultBean.getPhotoLists() == null || photoResultBean.getPhotoLists().isEmpty()) {
                            return;
                        }
                        Log.e("TAG", "onResult: " + photoResultBean.getPhotoLists().get(0));
                        // Append example: three photos plus the marker, 6 picked. The marker is
                        // removed, nine photos remain, and 9 is not below 9, so no marker is
                        // re-added.
                        if (pos == ADD_PHOTO) {
                            // remove(Object) drops the marker by value, while images.remove(pos)
                            // below uses the int index overload.
                            images.remove(DEFAULT_ADD);
                            images.addAll(photoResultBean.getPhotoLists());
                            if (images.size() < 9) {
                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Replace example: [a,b,M] with pos 0 and picks [x,y] gives [b,M],
                            // then [b], then [x,y,b], then [x,y,b,M].
                            images.remove(pos);
                            images.remove(DEFAULT_ADD);
                            images.addAll(pos, photoResultBean.getPhotoLists());
                            if (images.size() < 9) {
                                images.add(DEFAULT_ADD);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Each pick is compressed and uploaded, as a camera photo is.
                        for (String path : photoResultBean.getPhotoLists()) {
                            uploadPic(BitmapHelper.upLoadPic(BitmapHelper.compressImage(path)));
                        }
                    }
                })
                .build();
    }

    /**
     * Saves pos before leaving the activity and asks the camera to write to a new Uri from
     * CameraPhotoUtil; the result returns under REQUEST_PICK.
     */
    void camera(int pos) {
        changePos = pos;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // where the camera writes the image
        startActivityForResult(cameraIntent, REQUEST_PICK);//调用系统拍照功能
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code leaves the grid and uploads untouched.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // The ACTION_IMAGE_CAPTURE result with EXTRA_OUTPUT usually carries no data, or no data
            // Uri. The image is then read from fileUri.
            if (data == null || data.getData() == null)//通过相机拍摄的没有data数据返回
            {
                file = new File(BitmapHelper.compressImage(FileUtil.getPath(this, fileUri)));
            } else {
                Uri uri = data.getData();//通过相册选择的有data的数据返回
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // Resolves the content Uri to a file path through the MediaStore DATA column; the
                // first row is read.
                Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);//从系统表中查询指定的uri对应的照片
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                file = new File(BitmapHelper.compressImage(picturePath));
                c.close();
            }
            // Camera append re-adds the marker only while size < 9. Replace leaves the marker
            // alone: [a,b,M] with changePos 1 gives [a,M], then [a,new,M].
            if (changePos == ADD_PHOTO) {
                images.remove(DEFAULT_ADD);
                images.add(file.getPath());
                if (images.size() < 9) {
                    images.add(DEFAULT_ADD);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                images.remove(changePos);
                images.add(changePos, file.getPath());
                mAdapter.notifyDataSetChanged();
            }
            // Camera images are uploaded here. Album picks are uploaded in photo()'s callback.
            uploadPic(BitmapHelper.upLoadPic(file.getPath()));
        }
    }

    /**
     * Shows a blocking loader and uploads one image through APIManager; both Success and Failure
     * hide the loader. Success receives the result as an UploadModel.
     */
    void uploadPic(String path) {
        showBlackLoading();
        APIManager.getInstance().uploadPic(this, path, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                UploadModel uploadModel = (UploadModel) object;


            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });

    }


    /**
     * Runs on the main thread. It removes the entry at event.pos, then re-adds the marker if it is
     * gone. For example, a full grid of nine photos loses one and gets its add tile back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD)) {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts this screen from the given activity with the order id stored under the extra key
     * "orderId".
     */
    public static void newInstance(Activity activity, String orderId) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no bus events reach a destroyed activity.
        EventBusUtil.unregister(this);

    }
}
