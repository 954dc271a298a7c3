/*
 * SwipeRefreshLayout that stops intercepting a gesture once it has moved sideways far enough.
 * Horizontally scrolling children keep such gestures, and all other moves go to the normal refresh
 * handling.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float lastX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal distance is measured from the down point. With a touch slop of 24,
                // the limit is 84 pixels; beyond it, returning false leaves the move to the child.
                if (Math.abs(event.getX() - lastX) > (touchSlop + 60)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
