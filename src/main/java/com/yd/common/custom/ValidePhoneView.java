package com.yd.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Send code" button: after startTimer it stays disabled for 60 seconds showing the seconds left,
 * then offers to send again.
 */
public class ValidePhoneView extends TextView {

    private static final int SECONDS = 60;

    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                setText(left + "秒后重发");
                left--;
                postDelayed(this, 1000);
            } else {
                setText("重新发送");
                setEnabled(true);
            }
        }
    };

    public ValidePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the countdown from 60 again, replacing one that is running. */
    public void startTimer() {
        removeCallbacks(tick);
        setEnabled(false);
        left = SECONDS;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
