/*
 * Unread-message callback that shows the title bar's red mark when its Boolean argument is true
 * and removes it from layout otherwise.
 */
package com.velvito.datagether.business.optional;

import android.view.View;

/**
 * Shows the unread mark on the title bar when any message is unread and hides it otherwise.
 */
final class RefreshVisibilityCallback implements rx.functions.Action1 {
    final OptionalFragment fragment;

    RefreshVisibilityCallback(final OptionalFragment optionalFragment) {
        fragment = optionalFragment;
    }

    @Override public final void call(final Object o) {
        // The value is unboxed, so a null result would throw a NullPointerException here.
        final boolean hasUnread = (Boolean) o;
        ((OptionalPageView) fragment.uiView).unreadMark.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }
}
