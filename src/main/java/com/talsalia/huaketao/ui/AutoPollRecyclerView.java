/*
 * After start, a runnable reposts itself every 16 ms and shifts the list 2 pixels each way.
 * Detaching from the window removes it.
 */
package com.talsalia.huaketao.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that scrolls itself on a timer once started, until it leaves the window.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first means repeated start calls never run two loops at once, which would
        // double the speed.
        removeCallbacks(poll);
        postDelayed(poll, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the runnable would keep reposting itself after the view is gone.
        removeCallbacks(poll);
    }
}
