/** Stand-in for the BGABanner library's banner view: written from this app's calls. */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of pages (the views given to {@link #setData}) in a pager. With auto play it turns to the
 * next page every few seconds, from the last back to the first, each turn taking the page change
 * duration; a tap on a page tells the {@link Delegate} its position.
 */
public class BGABanner extends RelativeLayout {

    private static final int AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private Delegate delegate;
    private boolean autoPlay;
    private int pageChangeDuration = 800;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size(), true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL_MS);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        slowScroller();
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Default is the pager's own slide: no page transformer.
        pager.setPageTransformer(false, null);
    }

    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(turn);
        postDelayed(turn, AUTO_PLAY_INTERVAL_MS);
    }

    /** Replaces the pages and shows the first. */
    public void setData(List<View> pages) {
        views.clear();
        views.addAll(pages);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** Page turns, by hand or by auto play, take pageChangeDuration. */
    private void slowScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, pageChangeDuration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
    }

    /** Told of a tap on a page: the page's view and its position among the pages. */
    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View page = views.get(position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, page, null, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages may have been replaced: rebuild them all.
            return POSITION_NONE;
        }
    }
}
