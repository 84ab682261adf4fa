/*
 * Centred, half-transparent black dialog with a check icon above a white message and a corner icon
 * at the top end; it has no title or buttons. show() arms a DismissRunnable on the content view,
 * so the dialog closes itself three seconds after the last show. A tap outside also closes it.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

/**
 * 居中的toast样式的提示框，3秒后自动取消。
 * 也可以通过dialog.dismiss()取消
 */
public final class ToastDialog extends BaseDialog {

    private TextView messageView;
    private ImageView cornerIcon;
    private ImageView checkIcon;
    /**
     * Field initialisers run after BaseDialog's constructor returns, so the task exists before
     * show() can be called.
     */
    private final DismissRunnable dismissRunnable = new DismissRunnable(this);

    public ToastDialog(Context context) {
        super(context);
        
        // Removes the title and the whole button row, so only the container remains.
        hideExtras();
        setCancelable(true);
        final int margin = (int) context.getResources().getDimension(R.dimen.margin_middle); // margin
        
        FrameLayout frameLayout = new FrameLayout(context);
        
        cornerIcon = new ImageView(context);
        LayoutParams cornerIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cornerIconParams.gravity = Gravity.END | Gravity.TOP;
        // Insets the corner icon from the top and end by a quarter of the standard margin, e.g. 4
        // px for a 16 px margin.
        cornerIconParams.rightMargin = margin / 4;
        cornerIconParams.topMargin = margin / 4;
        frameLayout.addView(cornerIcon, cornerIconParams);
        
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        checkIcon = new ImageView(context);
        checkIcon.setImageResource(R.mipmap.ic_down_check);
        linearLayout.addView(checkIcon);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(context.getResources().getColor(android.R.color.white));
        // Equal padding on all sides keeps the message clear of the rounded edges.
        messageView.setPadding(margin, margin, margin, margin);
        linearLayout.addView(messageView);
        frameLayout.addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        // The content area is at least dialog_content_height tall, even for a short message.
        setContainerMinHeight(context.getResources().getDimensionPixelSize(R.dimen.dialog_content_height));
        // Alpha 127 of 255 makes the black background about half transparent, replacing the opaque
        // white set by BaseDialog.
        setBackgroundColor(ResourceManager.getColor(android.R.color.black), 127);
        
        addView(frameLayout);
    }

    @Override
    public final boolean isBottomAligned() {
        return false;
    }
    
    public final void setMessage(String msg) {
        messageView.setText(msg);
    }
    
    /**
     * 默认3秒后自动取消，显示3秒
     */
    @Override
    public final void show() {
        super.show();
        // The timer is posted only after the dialog is shown. Each call to show() replaces the
        // pending 3000ms dismissal.
        contentView.removeCallbacks(dismissRunnable);
        contentView.postDelayed(dismissRunnable, 3000L);
    }
    
    public final void hideCornerIcon() {
        cornerIcon.setVisibility(View.GONE);
    }
    
}
