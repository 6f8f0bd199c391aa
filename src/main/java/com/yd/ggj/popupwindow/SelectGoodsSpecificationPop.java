/*
 * Shows a popup for choosing a goods specification. The constructor parses the goods data from the
 * passed JSON, and init fills the cover, price, selected label and stock from the store info, then
 * lists one row of value chips per product attribute. Each chip click records that row's value in
 * map. Once every row has a value, the joined values pick an entry under data.productValue, which
 * setSpec displays and uses to reset the quantity. The plus, minus and bottom buttons read the
 * quantity field and stock, and the bottom buttons pass the quantity and specModel to
 * GoodsDetailsActivity.affirmPop.
 */
package com.yd.ggj.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.StringUtils;
import com.yd.common.utils.ToastUtil;
import com.yd.ggj.R;
import com.yd.ggj.activity.goods.GoodsDetailsActivity;
import com.yd.ggj.model.GoodsDetailsModel;
import com.yd.ggj.model.SpecModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择商品规格
 */
public class SelectGoodsSpecificationPop extends PopupWindow {
    /**
     * Used as a Context for building views and cast to GoodsDetailsActivity in the bottom button
     * listeners, so it must be that activity.
     */
    Activity mContext;
    private RecyclerView rv_spec;

    GoodsDetailsModel goodsDetailsModel;
    /**
     * Picked values joined in row order, each preceded by a comma. It is rebuilt from empty each
     * time all rows are picked.
     */
    String specifications = "";
    /**
     * Value of the most recently clicked chip.
     */
    String specification = "";
    /**
     * Maps row position to the picked value. As a TreeMap, values() comes out in ascending row
     * order. A second pick in the same row replaces the first, so size() equals the attribute
     * count only when every row has a pick.
     */
    Map<Integer, String> map = new TreeMap<>();
    /**
     * Spec entry for the full pick. It stays null until every row has a value and is passed
     * unchanged to affirmPop.
     */
    private SpecModel specModel;

    private ImageView ivCover;
    private TextView tvPrice;
    private TextView tvSelSpecification;
    private TextView tvStock;
    private EditText tvGoodsNum;
    private TextView tvToCart;
    private TextView tvToBuy;
    private TextView tvToSubmit;
    /**
     * Holds the one image URL currently shown on the cover, which the cover's image viewer reuses.
     */
    List<String> imgStr = new ArrayList<>();
    /**
     * Upper limit for the plus button, first taken from the store info and then from each picked
     * spec.
     */
    int stock = 0;
    int type;//0默认 1加入购物车 2立即购买
    /**
     * Kept so that chip clicks can read data.productValue from the raw JSON.
     */
    private JSONObject jsonObject;

    public SelectGoodsSpecificationPop(View view, Activity mContext, int type, JSONObject jsonObject) {
        super(view);
        this.mContext = mContext;
        this.type = type;
        this.jsonObject = jsonObject;

        try {
            // This must run before init, which reads goodsDetailsModel for the header and the
            // attribute rows.
            goodsDetailsModel = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("data"), GoodsDetailsModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        init();
    }

    private void init() {
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = getContentView();
        RelativeLayout rlSelSpecification = view.findViewById(R.id.rl_sel_specification);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        rv_spec = view.findViewById(R.id.rv_spec);
        tvToCart = view.findViewById(R.id.tv_to_cart);
        tvToBuy = view.findViewById(R.id.tv_to_buy);
        tvToSubmit = view.findViewById(R.id.tv_to_submit);
        ImageView ivAdd = view.findViewById(R.id.iv_add);
        ImageView ivMinus = view.findViewById(R.id.iv_minus);
        tvGoodsNum = view.findViewById(R.id.tv_goods_num);
        ivCover = view.findViewById(R.id.iv_cover);
        tvPrice = view.findViewById(R.id.tv_price);
        tvSelSpecification = view.findViewById(R.id.tv_sel_specification);
        tvStock = view.findViewById(R.id.tv_stock);

        // The header shows store info until a full spec is picked. For example, a store stock of 5
        // lets the plus button count up to 5.
        imgStr.clear();
        imgStr.add(goodsDetailsModel.getStoreInfo().getImage());
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, ivCover, goodsDetailsModel.getStoreInfo().getImage());
        tvPrice.setText("¥" + goodsDetailsModel.getStoreInfo().getPrice());
        tvSelSpecification.setText("已选：" + goodsDetailsModel.getStoreInfo().getKeyword());
        tvStock.setText("库存：" + goodsDetailsModel.getStoreInfo().getStock());
        stock = goodsDetailsModel.getStoreInfo().getStock();
        rv_spec.setLayoutManager(new LinearLayoutManager(mContext));
        // One row per ProductAttrBean. The adapter reads and writes this popup's map and
        // specModel.
        GoodsSpecAdapter adapter = new GoodsSpecAdapter(mContext, goodsDetailsModel.getProductAttr(), R.layout.item_spec);
        rv_spec.setAdapter(adapter);

        // Chooses which bottom buttons are visible based on type.
        initBottom();

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes imgStr to PhotoPagerConfig as both the big and small image lists at
                // position 0, with saving enabled, so the viewer shows the current cover image.
                new PhotoPagerConfig.Builder(mContext)
                        .setBigImageUrls(imgStr)
                        .setSmallImageUrls(imgStr)
                        .setPosition(0)
                        .setSavaImage(true)
                        .build();
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvGoodsNum.getText().toString().equals("")) {
                    // Plus stops when the quantity reaches stock. An empty field is left as is.
                    if (Integer.parseInt(tvGoodsNum.getText().toString()) >= stock) return;
                    // For example, with stock 3, "2" becomes "3", and a further tap returns at the
                    // check above.
                    tvGoodsNum.setText((Integer.parseInt(tvGoodsNum.getText().toString()) + 1) + "");
                }
            }
        });

        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvGoodsNum.getText().toString().equals("")) {
                    // The count never drops below 1 here. For example, "2" becomes "1", while "1"
                    // or a "0" set for an out-of-stock spec stays as it is.
                    if (Integer.parseInt(tvGoodsNum.getText().toString()) > 1)
                        tvGoodsNum.setText((Integer.parseInt(tvGoodsNum.getText().toString()) - 1) + "");
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Clicks that reach the root view itself, rather than a child with its own listener,
        // dismiss the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvToSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until every attribute row has a pick and a count is entered. Nothing tells
                // the user which row is missing.
                if (map.size() == goodsDetailsModel.getProductAttr().size() && !tvGoodsNum.getText().toString().equals("")) {
                    // When a full pick is out of stock, a toast is shown instead of calling
                    // affirmPop.
                    if (stock == 0) {
                        ToastUtil.ToastInfo(mContext, "库存不足");
                    } else {
                        ((GoodsDetailsActivity) mContext).affirmPop(type, Integer.parseInt(tvGoodsNum.getText().toString()), specModel);
                    }
                }
            }
        });

        tvToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as submit but without the stock check. It always passes type 1.
                if (map.size() == goodsDetailsModel.getProductAttr().size() && !tvGoodsNum.getText().toString().equals("")) {
                    ((GoodsDetailsActivity) mContext).affirmPop(1, Integer.parseInt(tvGoodsNum.getText().toString()), specModel);
                }
            }
        });

        tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard again. It always passes type 2.
                if (map.size() == goodsDetailsModel.getProductAttr().size() && !tvGoodsNum.getText().toString().equals("")) {
                    ((GoodsDetailsActivity) mContext).affirmPop(2, Integer.parseInt(tvGoodsNum.getText().toString()), specModel);
                }
            }
        });
    }

    /**
     * Called from a chip click after specModel is parsed. It replaces the cover, price, selected
     * label, imgStr and stock with the spec's values.
     */
    void setSpec() {
        //更新商品信息
        //商品规格对应的一些数据
        //价格、库存、商品图
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, ivCover, specModel.getImage());
        tvPrice.setText("¥" + specModel.getPrice());
        tvSelSpecification.setText("已选：" + specModel.getSuk());
        tvStock.setText("库存：" + specModel.getStock());

        imgStr.clear();
        imgStr.add(specModel.getImage());

        stock = specModel.getStock();

        // Every full pick resets the quantity, to "0" when the spec has no stock and to "1"
        // otherwise, so any count entered earlier is lost.
        if (stock == 0) {
            tvGoodsNum.setText("0");
        } else {
            tvGoodsNum.setText("1");
        }
    }

    //底部按钮
    void initBottom() {
        // Type 0 shows the cart and buy buttons, which pass their own fixed types. Any other type
        // shows only the submit button, which forwards type.
        if (type == 0) {
            //默认情况：显示加入购物车和立即购买
            tvToCart.setVisibility(View.VISIBLE);
            tvToBuy.setVisibility(View.VISIBLE);
            tvToSubmit.setVisibility(View.GONE);
        } else {
            tvToCart.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.GONE);
            tvToSubmit.setVisibility(View.VISIBLE);
        }
    }

    //对不同类型刷新规格  0默认  1加入购物车  2 立即购买
    //针对不用情况，做不同处理
    public void setType(int type) {
        // Calls initBottom again so the visible buttons match the new type. Picks and quantity are
        // kept.
        this.type = type;
        initBottom();
    }

    /**
     * The argument is ignored, and any width set on this popup becomes MATCH_PARENT.
     */
    @Override
    public void setWidth(int width) {
        super.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Likewise, any height becomes MATCH_PARENT.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
    }


    /**
     * 商品规格
     */
    class GoodsSpecAdapter extends CommonAdapter<GoodsDetailsModel.ProductAttrBean> {

        public GoodsSpecAdapter(Context context, List<GoodsDetailsModel.ProductAttrBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }


        /**
         * Titles each row with attr_name and builds its chips, using the row's layout position at
         * bind time as its key in map.
         */
        @Override
        public void convert(ViewHolder holder, GoodsDetailsModel.ProductAttrBean vo) {
            FlowViewGroup fvgSpecification = holder.getView(R.id.fvg_specification);
            TextView tvXh = holder.getView(R.id.tv_xh);
            tvXh.setText(vo.getAttr_name());
            initFvg(holder.getLayoutPosition(), vo, fvgSpecification);
        }

        void initFvg(int pos, GoodsDetailsModel.ProductAttrBean vo, FlowViewGroup fvgSpecification) {
            // A rebound row starts again from no chips, and its picked value stays highlighted.
            fvgSpecification.removeAllViews();
            for (String str : vo.getAttr_values()) {
                TextView tvSpec = new TextView(mContext);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.setMargins(DeviceUtil.dip2px(mContext, 9), DeviceUtil.dip2px(mContext, 9), 0, DeviceUtil.dip2px(mContext, 5));
                tvSpec.setLayoutParams(marginLayoutParams);
                tvSpec.setText(str);
                // map.get(pos) is null for a row with no pick, so equals returns false and the
                // chip is drawn unpicked.
                boolean picked = str.equals(map.get(pos));
                tvSpec.setBackgroundResource(picked ? R.drawable.bg_specification_sel : R.drawable.bg_specification_nor);
                tvSpec.setTextColor(Color.parseColor(picked ? "#FFFFFF" : "#555555"));
                tvSpec.setTextSize(12);
                tvSpec.setPadding(DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 5), DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 6));
                tvSpec.setClickable(true);
                tvSpec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every chip in this row before highlighting the clicked one, so
                        // only one chip per row looks picked.
                        for (int i = 0; i < fvgSpecification.getChildCount(); i++) {
                            TextView childAt = (TextView) fvgSpecification.getChildAt(i);
                            childAt.setBackgroundResource(R.drawable.bg_specification_nor);
                            childAt.setTextColor(Color.parseColor("#555555"));
                        }
                        tvSpec.setBackgroundResource(R.drawable.bg_specification_sel);
                        tvSpec.setTextColor(Color.parseColor("#FFFFFF"));

                        specification = tvSpec.getText().toString();
                        // Replaces any earlier pick for this row.
                        map.put(pos, specification);

                        // A spec is looked up only after a full pick. A partial pick leaves
                        // specModel and the header unchanged.
                        if (map.size() == goodsDetailsModel.getProductAttr().size()) {
                            specifications = "";
                            // For example, rows 0 and 1 picked as "Red" and "L" give ",Red,L".
                            // This string is passed through trimFirstAndLastChar with ',' to form
                            // the key under data.productValue.
                            for (String spec : new ArrayList<String>(map.values())) {
                                specifications = specifications + "," + spec;
                            }

                            try {
                                // If the key is missing, getJSONObject throws JSONException. The
                                // exception is printed and specModel and the header stay
                                // unchanged.
                                String s = jsonObject.getJSONObject("data").getJSONObject("productValue").getJSONObject(StringUtils.trimFirstAndLastChar(specifications, ',')).toString();
                                specModel = com.alibaba.fastjson.JSONObject.parseObject(s, SpecModel.class);
                                setSpec();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                fvgSpecification.addView(tvSpec);
            }
        }
    }
}
