package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pull-to-refresh layout that leaves a sideways drag to the views inside it: once a drag has
 * gone further sideways than down, it is not taken for a pull until the next touch.
 */
public class SwipeRefreshLayoutHorizontal extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public SwipeRefreshLayoutHorizontal(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            sideways = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !sideways) {
            float dx = Math.abs(ev.getX() - startX);
            sideways = dx > touchSlop && dx > Math.abs(ev.getY() - startY);
        }
        return !sideways && super.onInterceptTouchEvent(ev);
    }
}
