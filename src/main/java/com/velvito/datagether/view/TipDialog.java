/*
 * Centred dialog with the title 提示 and one message text, kept open on outside taps. Callers set
 * the message and may add more views or buttons through BaseDialog. Its content area is at least
 * one default item height tall.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.velvito.datagether.R;

/**
 * 提示对话框，默认显示一段文字说明，用户可以自行添加其它样式控件
 */
public final class TipDialog extends BaseDialog {

    private TextView messageView;

    public TipDialog(Context context) {
        super(context);
        
        setTitle("提示");
        setContainerMinHeight(context.getResources().getDimensionPixelSize(R.dimen.item_height_default));
        
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        final int margin = (int) context.getResources().getDimension(R.dimen.margin_middle); // margin
        messageView.setPadding(margin, 0, margin, 0);
        // Sized in sp, so the text scales with the user's font size setting.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        
        addView(messageView);
        
        setCancelable(false);
    }

    @Override
    public final boolean isBottomAligned() {
        // Gives the centred four-fifths-width form with no slide animation.
        return false;
    }
    
    public final void setMessage(String msg) {
        messageView.setText(msg);
    }
}
