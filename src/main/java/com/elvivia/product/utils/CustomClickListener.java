package com.elvivia.product.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that guards against repeated taps: a tap goes to {@link #onSingleClick(View)},
 * and another tap within {@link #MIN_CLICK_INTERVAL} ms of the last accepted one goes to
 * {@link #onFastClick(View)}.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 1000L;

    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A zero mLastClickTime means no tap yet, so the first tap always passes. Only accepted
        // taps move the mark: taps at 0, 600 and 1200 ms give single, fast, single.
        if (mLastClickTime == 0 || now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            onSingleClick(v);
        } else {
            onFastClick(v);
        }
    }

    protected abstract void onSingleClick(View v);

    protected abstract void onFastClick(View v);
}
