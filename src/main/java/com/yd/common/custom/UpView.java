/*
 * A ViewFlipper that cycles through supplied views on a timer with marquee in and out animations
 * and reports which one was tapped; setViews replaces the children, wires each click to the
 * listener and starts flipping.
 */
package com.yd.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.yd.ggj.R;

import java.util.List;

public class UpView extends ViewFlipper {

	private Context context;
	/**
	 * Milliseconds between flips, applied in init until setInterval changes it.
	 */
	private int Interval = 3000;
	private OnItemClickListener onItemClickListener;

	public UpView(Context context) {
		super(context);
		init(context);
	}

	public UpView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setFlipInterval(Interval);
		setInAnimation(context, R.anim.anim_marquee_in);
		setOutAnimation(context, R.anim.anim_marquee_out);
	}

	/**
	 * 设置间隔时间
	 */
	public void setInterval(int interval) {
		Interval = interval;
		setFlipInterval(interval);
	}

	/**
	 * 设置展示资源
	 */
	public void setViews(final List<View> views) {
		// A null or empty list keeps the current children and flipping state.
		if (views == null || views.size() == 0)
			return;
		removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			final int finalposition = i;
			views.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is read at click time, so it may be set before or after
					// setViews.
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(finalposition, views.get(finalposition));
					}
				}
			});
			addView(views.get(i));
		}
		startFlipping();
	}

	/**
	 * 设置点击监听
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}

	/**
	 * 消息点击监听
	 */
	public interface OnItemClickListener{
		void onItemClick(int position, View v);
	}
}
