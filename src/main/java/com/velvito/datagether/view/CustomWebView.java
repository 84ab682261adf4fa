/*
 * A WebView that, while its interceptCancel flag is set, consumes ACTION_CANCEL itself, so a
 * parent taking over a drag does not end the page's gesture; every other event gets WebView's
 * normal handling.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    /**
     * ParentViewOnViewPager sets this when it intercepts a move and clears it on the event that
     * ends the gesture.
     */
    boolean interceptCancel = false;

    public CustomWebView(Context context,AttributeSet set){
        super(context,set);
    }

    public CustomWebView(Context context,AttributeSet set,int defStyle){
        super(context,set,defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //父视图拦截滑动期间直接消费取消事件
        if(event.getAction()==MotionEvent.ACTION_CANCEL&&interceptCancel){
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }
}
