/*
 * A vertical LinearLayout that inflates view_no_data_tips into itself when it is built outside the
 * editor; setRetry attaches a click listener to the retryBtn view in that layout.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velvito.datagether.R;

public class NoDataTipsWidget extends LinearLayout {

    public NoDataTipsWidget(Context context) {
        super(context);
        initView(context);
    }

    public NoDataTipsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoDataTipsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        if(isInEditMode()) return;
        setOrientation(LinearLayout.VERTICAL);
        inflate(context,R.layout.view_no_data_tips,this);
    }

    public void setRetry(OnClickListener listener){
        // This works only after the layout is inflated, and initView skips that step in the
        // editor.
        findViewById(R.id.retryBtn).setOnClickListener(listener);
    }
}
