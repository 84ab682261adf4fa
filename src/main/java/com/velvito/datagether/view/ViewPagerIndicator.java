/*
 * A centered row of dot ImageViews, one for each page of a ViewPager's adapter, with the current
 * page's dot drawn with selectedDrawable and the rest with unselectedDrawable. setViewPager builds
 * the dots and registers an IndicatorPageListener, which calls selectPage as pages change.
 * selectedIndex remembers the current page so setIndicator can repaint with new colors. The
 * default drawables are white and sized from indicator_default.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

/**
 * 箭头页码索引
 */
public class ViewPagerIndicator extends LinearLayout {

    private int indicatorSize;

    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    /**
     * Position last passed to selectPage, or the pager's current item after setViewPager.
     */
    private int selectedIndex;

    public ViewPagerIndicator(Context context) {
        super(context);
        initView();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // In the editor the size and both drawables stay unset.
        if (isInEditMode()) return;

        setGravity(Gravity.CENTER);

        indicatorSize = ResourceManager.getDimensionPixelSize(R.dimen.indicator_default);
        createIndicatorDrawables(ResourceManager.getColor(android.R.color.white));
    }

    private void createIndicatorDrawables(int color) {
        // Both drawables are rebuilt together here, so selected and unselected dots always share
        // one color.
        selectedDrawable = DrawableUtils.createRoundedDrawable(color,90);
        unselectedDrawable = DrawableUtils.createGradientDrawable(color, 3, ResourceManager.getColor(android.R.color.transparent), 90);
    }

    final void selectPage(int position) {
        selectedIndex = position;
        // Every child is cast to ImageView, and a position outside 0 to count - 1 leaves every dot
        // unselected. With 3 dots and position 1, dot 1 is filled and dots 0 and 2 are not.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView indicator = (ImageView) getChildAt(i);
            if (i == position) {
                indicator.setImageDrawable(selectedDrawable);
            } else {
                indicator.setImageDrawable(unselectedDrawable);
            }
        }
    }

    public void setIndicator(int size, int color, int margin) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView indicator = (ImageView) getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            params.width = size;
            params.height = size;
            // The same margin goes on every dot, including the first, which setViewPager left at
            // 0.
            params.leftMargin = margin;

            // -1 keeps the current drawables; as an ARGB int, -1 is also opaque white, so white
            // passed here leaves the color unchanged.
            if (color != -1) {
                createIndicatorDrawables(color);
                // Repaints with the new drawables, using the remembered selection.
                selectPage(selectedIndex);
            }
        }
    }

    public void setViewPager(ViewPager pager) {
        // Old dots are dropped first, so calling this again rebuilds the row for the new page
        // count.
        removeAllViews();
        selectedIndex = pager.getCurrentItem();
        // The pager needs its adapter set before this call.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);

            // The first dot has no left margin, so the row starts flush; the rest are spaced by
            // margin_xsmall.
            if (i == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = ResourceManager.getDimensionPixelSize(R.dimen.margin_xsmall);
            }

            if (i == pager.getCurrentItem()) {
                indicator.setImageDrawable(selectedDrawable);
            } else {
                indicator.setImageDrawable(unselectedDrawable);
            }

            addView(indicator, params);
        }

        // From here on, page changes reach selectPage through this listener.
        pager.addOnPageChangeListener(new IndicatorPageListener(this));
    }
}
