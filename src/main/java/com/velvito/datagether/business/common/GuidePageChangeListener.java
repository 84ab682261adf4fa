/*
 * Page listener for the guide ViewPager. A page selection moves the highlighted dot, and
 * scroll-state changes keep guidePage.settled false from a drag until the pager settles. An idle
 * state reached on the last page while settled is still false, meaning a drag that turned no page,
 * opens the login screen through Navigator.
 */
package com.velvito.datagether.business.common;

import android.support.v4.view.ViewPager;

import com.frodo.app.android.ui.Navigator;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuidePageView guidePage;

    GuidePageChangeListener(final GuidePageView guidePage) {
        this.guidePage = guidePage;
    }

    @Override
    public void onPageSelected(final int position) {
        guidePage.selectDot(position);
    }

    @Override
    public void onPageScrolled(final int position,
                               final float positionOffset,
                               final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A drag has started, so it counts as a possible overscroll until the pager
                // settles.
                guidePage.settled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // Any settle animation after a drag marks that drag as not an overscroll.
                guidePage.settled = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // 在最后一页继续拖动且未翻页时，进入登录界面
                if (guidePage.viewPager.getCurrentItem() == guidePage
                        .viewPager
                        .getAdapter()
                        .getCount() - 1 && !guidePage.settled) {
                    // With three pages this fires on index 2 when the user drags past the end.
                    Navigator.open(guidePage.controller.getAndroidContext(), Navigator.BASE_URI + "/login");
                }

                // This is reset so that a later idle state without a fresh drag does not navigate
                // again.
                guidePage.settled = true;
                break;
        }
    }
}
