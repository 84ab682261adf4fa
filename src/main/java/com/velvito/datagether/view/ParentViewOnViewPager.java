/*
 * A LinearLayout that takes dragging over from its CustomWebView child and feeds the drag back to
 * it itself. On ACTION_DOWN it picks up the child web view; on the first ACTION_MOVE it sets the
 * web view's interceptCancel and intercepts, so the cancel that the framework then sends to the
 * child is swallowed. Later events arrive in onTouchEvent, which passes moves on to the web view
 * and, on any other action, clears the flag, forwards the event and lets the web view go.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 用于web嵌套
 */
public class ParentViewOnViewPager extends LinearLayout {

    private CustomWebView webView;

    public ParentViewOnViewPager(Context context) {
        super(context);
    }

    public ParentViewOnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentViewOnViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each gesture takes the web view child again, since the last one released it.
        for (int i = 0; ev.getAction() == MotionEvent.ACTION_DOWN && i < getChildCount(); i++) {
            // If more than one child is a CustomWebView, the last one found is kept.
            if (getChildAt(i) instanceof CustomWebView) {
                webView = (CustomWebView) getChildAt(i);
            }
        }
        if(ev.getAction()== MotionEvent.ACTION_MOVE&&null!=webView){
            webView.interceptCancel= true;
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if(null!=webView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    webView.onTouchEvent(event);
                    break;
                default:
                    webView.interceptCancel = false;
                    webView.onTouchEvent(event);
                    webView = null;
            }
            // While a web view is held, every event is consumed here and never reaches
            // LinearLayout's own handling.
            result =true;
        }else {
            result = super.onTouchEvent(event);
        }
        return result;
    }
}
