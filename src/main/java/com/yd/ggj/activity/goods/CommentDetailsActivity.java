/*
 * Shows one comment in detail: the caller passes the comment object through an intent extra, and
 * initView reads it back and fills in the user name, star rating, time, text, image grid and
 * merchant reply. The key "comment" links newInstance and initView, so changing one without the
 * other leaves the screen showing only its title. The back button just finishes the activity, and
 * the data and event hooks do nothing here.
 */
package com.yd.ggj.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.custom.CircleImageView;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.ui.BaseActivity;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.NineGrid.NineGridTestLayout;
import com.yd.ggj.activity.goods.bean.CommntListBean;
import com.yd.ggj.adapter.ChildCommentAdapter;
import com.yd.ggj.model.ChildCommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 */
public class CommentDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rb)
    MyRatingBar rb;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.response_tv)
    TextView response_tv;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.layout_nine_grid)
    NineGridTestLayout layout_nine_grid;
    @BindView(R.id.response_rela)
    RelativeLayout response_rela;
    List<String> images = new ArrayList<>();
    private ChildCommentAdapter commentAdapter;
    List<ChildCommentModel> childCommentModels = new ArrayList<>();
    CommntListBean.ListBean commentDetailOj;

    public static void newInstance(Activity activity, CommntListBean.ListBean commentDetailOj) {
        Intent intent = new Intent(activity, CommentDetailsActivity.class);
        // The bean is read back with getSerializableExtra and cast, so its type must be
        // Serializable for this to work.
        intent.putExtra("comment", commentDetailOj);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        commentDetailOj = (CommntListBean.ListBean) getIntent().getSerializableExtra("comment");
        tvTitle.setText("评论详情");
        // With no extra, every view except the title keeps its layout default.
        if (commentDetailOj != null) {
            tvUserName.setText(commentDetailOj.getNickname());
            rb.setSelectedNumber(commentDetailOj.getStar());
            tvTime.setText(commentDetailOj.getAdd_time());
            tvContent.setText(commentDetailOj.getComment());
            initImage();

            // TextUtils.isEmpty treats null and "" alike, so the reply block shows only when there
            // is reply text; visibility is set in both branches so the outcome doesn't depend on
            // the layout's starting state.
            if (TextUtils.isEmpty(commentDetailOj.getMerchant_reply_content())) {
                response_rela.setVisibility(View.GONE);
            } else {
                response_rela.setVisibility(View.VISIBLE);
                response_tv.setText(commentDetailOj.getMerchant_reply_content());
            }
        }
    }

    /**
     * Hands the comment's picture URL list to the nine-grid layout; the null guard makes it
     * harmless to call without an extra.
     */
    void initImage() {
        if (commentDetailOj != null) {
            layout_nine_grid.setUrlList(commentDetailOj.getPics());
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
}
