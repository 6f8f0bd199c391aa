/*
 * Lays out up to nine picture views in square cells separated by SPACING pixels. setUrlList keeps
 * the first nine URLs in urls, creates one ImageView per URL, and hides the whole layout when none
 * remain. On each pass, onMeasure and onLayout derive the column count and cell size from urls, so
 * both depend on the list kept by the last setUrlList call. A tap hands urls and the tapped index
 * to the photo pager.
 */
package com.yd.ggj.activity.goods.NineGrid;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.yd.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment's pictures, at most nine, in a grid of three columns (two for four pictures; one
 * picture at two thirds of the width). Each call of {@link #setUrlList} rebuilds the grid; a tap
 * opens the pictures big at the tapped one.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX = 9;
    private static final int SPACING = 8;

    private final List<String> urls = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        urls.clear();
        if (urlList != null) {
            // A list of twelve URLs keeps its first nine, and a shorter list is kept whole.
            urls.addAll(urlList.subList(0, Math.min(MAX, urlList.size())));
        }
        for (int i = 0; i < urls.size(); i++) {
            // Copied to a final local so each listener keeps its own index.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.setImageUrlDefaultPlaceholder(getContext(), image, urls.get(i));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the layout to sit in an Activity's context.
                    new PhotoPagerConfig.Builder((Activity) getContext())
                            .setBigImageUrls(urls)
                            .setSmallImageUrls(urls)
                            .setPosition(position)
                            .setSavaImage(true)
                            .build();
                }
            });
            addView(image);
        }
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
    }

    private int columns() {
        // Four pictures take two columns so they form a 2×2 block, while cells stay a third of the
        // width as cellSize gives them.
        return urls.size() == 1 ? 1 : urls.size() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // With an inner width of 316, one picture gives a cell of 316 * 2 / 3 = 210, and any other
        // count gives (316 - 16) / 3 = 100.
        return urls.size() == 1 ? width * 2 / 3 : (width - SPACING * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows, and no pictures
        // give 0.
        int rows = (urls.size() + columns() - 1) / columns();
        int exact = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exact, exact);
        }
        // Two rows of 100 give 2 * 100 + 8 = 208, since the gap comes only between rows.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * SPACING;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 in three columns lands in column 1 of row 1, at left padding + 108 when
            // cells are 100.
            int left = getPaddingLeft() + (i % columns()) * (cell + SPACING);
            int top = getPaddingTop() + (i / columns()) * (cell + SPACING);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
