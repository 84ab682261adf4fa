/*
 * Pager listener that turns every page selection, from a swipe, a tab tap or setCurrentItem, into
 * a call to openPage.
 */
package com.velvito.datagether.business.optional;

import android.support.v4.view.ViewPager;

/**
 * Only page selection matters here. It opens the newly selected commodity page.
 */
final class PageSelectedListener implements ViewPager.OnPageChangeListener {
    final OptionalPageView view;

    PageSelectedListener(OptionalPageView pageView) {
        super();
        view = pageView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // openPage either restores a loaded page or starts its load, so swiping back to a page
        // does not refetch it.
        view.openPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
