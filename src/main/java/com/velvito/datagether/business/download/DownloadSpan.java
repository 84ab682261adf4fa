/*
 * Makes a clickable text span that opens the "/myDownload" route under Navigator.BASE_URI, using
 * the Android context of the host view's controller.
 */
package com.velvito.datagether.business.download;

import android.text.style.ClickableSpan;
import android.view.View;

import com.frodo.app.android.ui.Navigator;

final class DownloadSpan extends ClickableSpan {

    /**
     * The view whose controller supplies the context the span navigates from.
     */
    final DownloadView host;

    DownloadSpan(DownloadView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View widget) {
        Navigator.open(host.controller.getAndroidContext(), Navigator.BASE_URI + "/myDownload");
    }
}
