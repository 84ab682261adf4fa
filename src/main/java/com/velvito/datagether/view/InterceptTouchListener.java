/*
 * Touch handler that stops the given parent container from taking over a drag once the finger
 * moves, and gives interception back on lift or cancel.
 */
package com.velvito.datagether.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滑动图表时禁止父容器拦截触摸事件，抬起或取消时恢复
 */
public final class InterceptTouchListener implements View.OnTouchListener {

    final ViewGroup container;
    final PriceDynamicView view;

    public InterceptTouchListener(PriceDynamicView dynamicView, ViewGroup container) {
        view = dynamicView;
        this.container = container;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            container.requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            container.requestDisallowInterceptTouchEvent(false);
            break;
        }
        // Returning false leaves the event unconsumed, so the touched view still runs its own
        // touch handling.
        return false;
    }
}
