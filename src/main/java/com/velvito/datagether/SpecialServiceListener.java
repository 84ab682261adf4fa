/*
 * Message callback registered under "CustomerService": it sets the pending flag, then selects tab
 * 2 so that createFragment can attach the tab argument.
 */
package com.velvito.datagether;

import com.frodo.app.framework.message.MessageCallback;

final class SpecialServiceListener implements MessageCallback {

    final HomeTabActivity activity;

    SpecialServiceListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object onMessage(Object value) {
        activity.specialTabPending = true;
        activity.tabLayout.getTabAt(2).select();

        return true;
    }
}
