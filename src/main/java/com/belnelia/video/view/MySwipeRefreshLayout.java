package com.belnelia.video.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to the pager inside it: once a gesture moves
 * more sideways than down, it is not taken for a pull until the finger goes down again.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The smallest move, in pixels on this device, that counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new touch starts undecided.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is horizontal, every later move in it is left to the children.
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Example: with a slop of 16, moving 20 sideways and 10 down marks the gesture
                // horizontal, but 20 sideways and 25 down does not. An equal dx and dy is not
                // horizontal.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
