/*
 * Click listener for the title bar's right-hand "消息" button; it opens the "/message" route.
 */
package com.velvito.datagether.business.optional;

import android.view.View;

import com.frodo.app.android.ui.Navigator;

/**
 * Opens the message list from the title bar.
 */
final class MessageClickListener implements View.OnClickListener {
    final OptionalPageView view;

    MessageClickListener(OptionalPageView pageView) {
        super();
        view = pageView;
    }

    @Override
    public final void onClick(View v) {
        // The owning page view's controller supplies the Android context that Navigator needs.
        Navigator.open(view.controller.getAndroidContext(), Navigator.BASE_URI + "/message");
    }
}
