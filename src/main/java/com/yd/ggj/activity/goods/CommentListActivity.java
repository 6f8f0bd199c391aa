/*
 * Lists a product's reviews with filter tags, pull-to-refresh and paged load-more. getCommentList
 * sends goodsId, the current page and the current filter key to APIManager. Each reply rebuilds
 * the five filter tags with their counts, updates the overall star rating and percentage, and
 * either replaces the list (page 1) or appends to it. page, filter and setIndex are the shared
 * state: refresh resets page to 1, load-more increments it, a failed later page rolls it back, and
 * a tag click resets page and switches filter before reloading. Tapping a review opens
 * CommentDetailsActivity with that item.
 */
package com.yd.ggj.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.custom.MyRatingBar;
import com.yd.common.ui.BaseActivity;
import com.yd.common.widge.flowlayout.FlowLayout;
import com.yd.common.widge.flowlayout.TagAdapter;
import com.yd.common.widge.flowlayout.TagFlowLayout;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.bean.CommntListBean;
import com.yd.ggj.activity.goods.bean.GoodsLabel;
import com.yd.ggj.adapter.CommentAdapter;
import com.yd.ggj.api.APIManager;
import com.yd.ggj.model.GoodsCommentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fvg_comment)
    FlowViewGroup fvgComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.fl_comment)
    TagFlowLayout fl_comment;
    @BindView(R.id.rb_1)
    MyRatingBar rb_1;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty; filled only from replies, through setDatas or by appending to getDatas().
     */
    private CommentAdapter commentListAdapter;
    private String goodsId;
    /**
     * 1-based page number sent to the server; page 1 means the list is replaced rather than
     * extended.
     */
    private int page = 1;
    private CommentTitleAdapter commentTitleAdapter = null;
    /**
     * Filter key sent with every request; "all" matches the first tag built in setCommentCount.
     */
    private String filter = "all";
    List<String> labels = new ArrayList<>();
    List<GoodsLabel> labelsBean = new ArrayList<>();
    List<GoodsCommentModel> commentList = new ArrayList<>();
    private List<CommntListBean.ListBean> commentListBean = new ArrayList<>();
    /**
     * Position of the highlighted tag, kept so the highlight survives setCommentCount rebuilding
     * the tags on every reply.
     */
    private int setIndex = 0;


    /**
     * The id travels under the key "goodsId", the same key initView reads.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("goodsId", id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goodsId");
        tvTitle.setText("商品评价");
        // Both adapters are created here, because every reply writes into them.
        initAdapter();
        initCommentTAdepter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        getCommentList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page so the reply replaces the list instead of
                // appending.
                page = 1;
                getCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, Failure takes the
                // increment back.
                page += 1;
                getCommentList();
            }
        });
    }


    void initAdapter() {
        commentListAdapter = new CommentAdapter(this, new ArrayList<CommntListBean.ListBean>(), R.layout.item_goods_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes the adapter's own data list, which after appends holds every
                // loaded page in order.
                CommntListBean.ListBean commentDetailOj = commentListAdapter.getDatas().get(position);
                CommentDetailsActivity.newInstance(CommentListActivity.this, commentDetailOj);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getCommentList() {
        // The page asked for, which the answer goes by even if page has changed since.
        final int asked = page;

        APIManager.getInstance().goodsCommentList(CommentListActivity.this,
                goodsId,
                "" + page,
                filter,
                new APIManager.APIManagerInterface.common_object<CommntListBean>() {

                    @Override
                    public void Success(Context context, CommntListBean commntListBean) {
                        // 设置数量
                        setCommentCount(commntListBean.getHaop_count(),
                                commntListBean.getZhop_count(),
                                commntListBean.getChap_count(),
                                commntListBean.getPic_count());

                        // The binding's unbind sets these fields to null, so a reply arriving
                        // after that skips the view updates; tv_feedback is nulled along with
                        // rb_1, so one check covers both.
                        if (rb_1 != null) {
                            rb_1.setSelectedNumber(commntListBean.getStar());
                            // The server's percentage gets a percent sign and label, e.g. per "96"
                            // shows as "96%" followed by the label text.
                            tv_feedback.setText(commntListBean.getPer() + "%好评");
                        }

                        // A first-page answer replaces the whole list; a later page is added to
                        // the adapter's data list, and the adapter is told to redraw.
                        if (asked == 1) {
                            commentListAdapter.setDatas(commntListBean.getList());
                        } else {
                            commentListAdapter.getDatas().addAll(commntListBean.getList());
                            commentListAdapter.notifyDataSetChanged();
                        }
                        // Both indicators are stopped because the same method serves refresh and
                        // load-more, and the reply doesn't say which one started it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }


                    @Override
                    public void Failure(Context context, JSONObject jsonObj) {
                        // On failure the list is left as it was and a failed next page is asked
                        // for again by the next load-more; the indicators stop.
                        if (page > 1) {
                            page -= 1;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * 设置评价数量
     **/
    private void setCommentCount(String haop_count,
                                 String zhop_count,
                                 String chap_count,
                                 String pic_count) {

        // The previous labels are dropped so each reply builds exactly five.
        if (labelsBean.size() > 0) {
            labelsBean.clear();
        }

        // The first tag's count is the sum of all four counts, pic count included, e.g. 3, 1, 0
        // and 2 give "( 6 )". Integer.parseInt throws NumberFormatException on a null or
        // non-numeric count, which ends the rest of Success.
        int allCount = Integer.parseInt(haop_count) +
                Integer.parseInt(zhop_count) +
                Integer.parseInt(chap_count) +
                Integer.parseInt(pic_count);

        // Each label pairs display text with the filter key that is sent to the server when it is
        // tapped; the order of adding below is the tag order.
        GoodsLabel goodsLabel_all = new GoodsLabel();
        goodsLabel_all.setContent("全部( " + allCount + " )");
        goodsLabel_all.setFilrter("all");

        GoodsLabel goodsLabel_hap = new GoodsLabel();
        goodsLabel_hap.setContent("好评( " + haop_count + " )");
        goodsLabel_hap.setFilrter("haop");

        GoodsLabel goodsLabel_zhong = new GoodsLabel();
        goodsLabel_zhong.setContent("中评( " + zhop_count + " )");
        goodsLabel_zhong.setFilrter("zhop");

        GoodsLabel goodsLabel_cha = new GoodsLabel();
        goodsLabel_cha.setContent("差评( " + chap_count + " )");
        goodsLabel_cha.setFilrter("chap");

        GoodsLabel goodsLabel_pic = new GoodsLabel();
        goodsLabel_pic.setContent("有图( " + pic_count + " )");
        goodsLabel_pic.setFilrter("pic");

        labelsBean.add(goodsLabel_all);
        labelsBean.add(goodsLabel_hap);
        labelsBean.add(goodsLabel_zhong);
        labelsBean.add(goodsLabel_cha);
        labelsBean.add(goodsLabel_pic);

        // addData puts the labels into the adapter's own list, then setDef highlights the tag at
        // setIndex; setIndex always comes from a tapped tag position or 0, so it falls within
        // these five labels.
        commentTitleAdapter.addData(labelsBean);
        commentTitleAdapter.setDef(setIndex);
    }


    private void initCommentTAdepter() {
        // Created once; later calls reuse the adapter and its label list.
        if (commentTitleAdapter == null) {
            commentTitleAdapter = new CommentTitleAdapter(new ArrayList<GoodsLabel>());
        }

        fl_comment.setAdapter(commentTitleAdapter);
        fl_comment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Switching filter restarts from page 1 and saves the position, so the tag rebuild
                // on the next reply keeps this tag highlighted.
                page = 1;
                commentTitleAdapter.setDef(position);
                setIndex = position;
                filter = commentTitleAdapter.getData().get(position).getFilrter();

                getCommentList();

                return false;
            }
        });

    }

    /**
     * Tag adapter for the filter labels; it keeps the same list object it passes to TagAdapter and
     * edits it in place, so getData and the superclass see the same labels.
     */
    private class CommentTitleAdapter extends TagAdapter<GoodsLabel> {
        /**
         * 添加所有适配数据
         **/
        public void addData(List<GoodsLabel> goodsLabels) {
            // addData receives labelsBean, a different list, so clearing this one first does not
            // empty the source before addAll.
            if (this.goodsLabelList.size() > 0) {
                this.goodsLabelList.clear();
            }
            this.goodsLabelList.addAll(goodsLabels);
            notifyDataChanged();
        }

        public List<GoodsLabel> getData() {
            return goodsLabelList;
        }

        /**
         * Exactly one label ends up selected: all flags are cleared, then the one at def is set; a
         * def outside the list throws IndexOutOfBoundsException.
         */
        public void setDef(int def) {
            //重置选择状态
            for (GoodsLabel goodsLabel : this.goodsLabelList) {
                goodsLabel.setSelect(false);
            }
            //重新设置选择状态
            this.goodsLabelList.get(def).setSelect(true);
            notifyDataChanged();
        }

        private List<GoodsLabel> goodsLabelList;

        CommentTitleAdapter(List<GoodsLabel> goodsLabels) {
            super(goodsLabels);
            this.goodsLabelList = goodsLabels;
        }

        @Override
        public View getView(FlowLayout parent, int position, GoodsLabel bean) {
            // Inflates a fresh TextView for each tag, using parent for layout params without
            // attaching it; selected tags get the sel drawable and white text, others the nor
            // drawable and the other color.
            final TextView tv = (TextView) LayoutInflater.from(CommentListActivity.this).inflate(R.layout.comment_title_item,
                    parent, false);
            tv.setText(bean.getContent());
            if (bean.isSelect()) {
                tv.setBackgroundResource(R.drawable.bg_label_sel);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tv.setBackgroundResource(R.drawable.bg_label_nor);
                tv.setTextColor(Color.parseColor("#D9273D"));
            }
            return tv;
        }

    }
}
