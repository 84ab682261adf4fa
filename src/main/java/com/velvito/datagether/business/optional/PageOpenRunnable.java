/*
 * Deferred opening of a page after loadPages, chosen so that exactly one openPage happens for the
 * target position.
 */
package com.velvito.datagether.business.optional;

final class PageOpenRunnable implements Runnable {
    final OptionalPageView view;
    final int position;

    PageOpenRunnable(OptionalPageView pageView, int position) {
        super();
        view = pageView;
        this.position = position;
    }

    /**
     * Selecting the page that is already current fires no page change, so that page is opened
     * here directly; any other goes through PageSelectedListener.
     */
    @Override
    public final void run() {
        // Right after loadPages the pager sits at item 0. An index of 0 is therefore opened
        // directly, while index 2 goes through setCurrentItem.
        if (view.viewPager.getCurrentItem() == position) {
            view.openPage(position);
        } else {
            // smoothScroll false jumps without animation, and the page change it fires reaches
            // openPage through PageSelectedListener.
            view.viewPager.setCurrentItem(position, false);
        }
    }
}
