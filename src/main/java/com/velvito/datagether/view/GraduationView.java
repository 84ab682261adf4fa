/*
 * Draws a horizontal scale of the labels 1 to itemCount, spread evenly across the view's width, in
 * the primary color at 12sp. initView prepares the paint once, and onDraw measures the slot width
 * again and places the labels left to right on every draw; in the editor both steps are skipped,
 * so nothing is drawn there.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

/**
 * 刻度条
 */
public class GraduationView extends View {

    private int itemCount;//刻度总数
    private int textWidth;//刻度文字宽度
    private Paint paint;

    public GraduationView(Context context) {
        super(context);
        initView(context);
    }

    public GraduationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraduationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // In the editor paint stays null, which is why onDraw returns early under the same check.
        if (isInEditMode()) return;
        itemCount = 10;
        textWidth = 5;
        paint = new Paint();
        paint.setColor(ResourceManager.getColor(R.color.colorPrimary));
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
        Rect rect = new Rect();
        // The width of "00" is used for every slot, so the two-digit last label fits in the same
        // space as the single digits.
        paint.getTextBounds("00", 0, 2, rect);
        textWidth = rect.width();
        // The gap between labels is the width left after all slots and 5 spare pixels, shared
        // across itemCount - 1 spaces. Example: a 500px view with 14px slots gives (500 - 140 - 5)
        // / 9 = 39 after integer division.
        int width = (getWidth() - textWidth * itemCount - 5) / (itemCount - 1);
        int left = 0;
        for (int i = 0; i < itemCount; i++) {
            String text = String.valueOf(i + 1);
            rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // The label's own height is used as the baseline, which puts the top of the text near
            // the top edge of the view.
            canvas.drawText(text, left, rect.height(), paint);
            left += (textWidth + width);
        }

    }
}
