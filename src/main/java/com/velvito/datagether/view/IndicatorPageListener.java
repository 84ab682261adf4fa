/*
 * Forwards a ViewPager's page selections to its ViewPagerIndicator so it can repaint the dots;
 * scroll progress and scroll state changes are ignored.
 */
package com.velvito.datagether.view;

import android.support.v4.view.ViewPager;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final ViewPagerIndicator indicator;

    IndicatorPageListener(ViewPagerIndicator bar) {
        indicator = bar;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The position also becomes the indicator's remembered selectedIndex.
        indicator.selectPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
