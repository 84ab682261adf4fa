/*
 * An empty LinearLayout: every constructor calls initView, which returns at once in the editor and
 * otherwise adds no children or settings, so the view shows only what is added to it from outside.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QuotesView extends LinearLayout {

    public QuotesView(Context context) {
        super(context);
        initView();
    }

    public QuotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) return;

    }
}
