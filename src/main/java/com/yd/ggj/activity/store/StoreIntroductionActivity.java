/*
 * Shows a store's name, logo, rating bar, score text and full address, all read from the
 * StoreModel passed in the intent. newInstance is how callers pass that model. When the model is
 * null, every view except the title keeps its layout default.
 */
package com.yd.ggj.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.common.custom.MyRatingBar;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.model.StoreModel;

/**
 * A store's introduction: its name, logo, score and address. Opened before the store has loaded,
 * it shows only its title.
 */
public class StoreIntroductionActivity extends BaseActivity {

    /**
     * StoreModel travels as a Serializable and is read back with getSerializableExtra, and a null
     * model is accepted.
     */
    public static void newInstance(Activity activity, StoreModel storeModel) {
        Intent intent = new Intent(activity, StoreIntroductionActivity.class);
        intent.putExtra("storeModel", storeModel);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_store_introduction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("商家介绍");
        // The cast assumes that the extra, when present, is a StoreModel.
        StoreModel store = (StoreModel) getIntent().getSerializableExtra("storeModel");
        // Returning here leaves the name, logo, score and address as the layout has them.
        if (store == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_store_name)).setText(store.getMerchant_name());
        // The same score then drives both the rating bar and the text beside it, which adds the
        // unit 分.
        ImageUtils.setHeaderImage(this, (ImageView) findViewById(R.id.civ_store_logo), store.getImage());
        ((MyRatingBar) findViewById(R.id.rb)).setSelectedNumber(store.getScore());
        ((TextView) findViewById(R.id.tv_score)).setText(store.getScore() + "分");
        ((TextView) findViewById(R.id.tv_address)).setText(store.getProvince() + store.getCity()
                + store.getDistrict() + store.getAddress());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        finishOnBack();
    }
}
