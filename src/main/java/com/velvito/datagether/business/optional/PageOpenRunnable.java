package com.velvito.datagether.business.optional;

final class PageOpenRunnable implements Runnable {
    final OptionalPageView view;
    final int position;

    PageOpenRunnable(OptionalPageView pageView, int i) {
        super();
        view = pageView;
        position = i;
    }

    /**
     * Selecting the page that is already current fires no page change, so that page is opened
     * here directly; any other goes through PageSelectedListener.
     */
    @Override
    public final void run() {
        if (view.viewPager.getCurrentItem() == position) {
            view.openPage(position);
        } else {
            view.viewPager.setCurrentItem(position, false);
        }
    }
}
