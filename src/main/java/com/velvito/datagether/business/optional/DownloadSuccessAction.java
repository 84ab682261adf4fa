/*
 * Success callback for saving a chart image that casts the emitted value to String as the saved
 * image path. For "share" it records the code "fx" and opens the share dialog, whose listener
 * reads name and pageUrl back from this object. For "download" it records "xz" and opens the
 * download screen. chartType is kept but unused here.
 */
package com.velvito.datagether.business.optional;

import android.os.Bundle;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.common.DialogFactory;

/**
 * Acts on the saved chart image for either the "share" or the "download" action. Any other action
 * does nothing.
 */
final class DownloadSuccessAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final String action;
    final String chartType;
    final String name;
    final String pageUrl;
    final String timestamp;

    DownloadSuccessAction(final OptionalFragment optionalFragment, final String action, final String chartType,
                          final String name, final String pageUrl, final String timestamp) {
        fragment = optionalFragment;
        this.action = action;
        this.chartType = chartType;
        this.name = name;
        this.pageUrl = pageUrl;
        this.timestamp = timestamp;
    }

    @Override public final void call(final Object o) {
        final String path = (String) o;
        // equals is called on action, so a null action throws NullPointerException; for example,
        // "Share" with a capital letter matches neither branch and nothing happens.
        if (action.equals("share")) {
            OptionalFragment.logAction(fragment, "fx");
            // The saved image path goes into the share dialog's item listener.
            DialogFactory.createShareDialog(fragment.getActivity(), new ChartShareItemClickListener(this, path));
        } else if (action.equals("download")) {
            OptionalFragment.logAction(fragment, "xz");
            // The download gets the timestamp, the type "png" and the commodity name as its file
            // name.
            Bundle bundle = new Bundle();
            // timestamp is already a String here and passes through unchanged; the image path is
            // not put in the bundle.
            bundle.putString("timestamp", timestamp);
            bundle.putString("type", "png");
            bundle.putString("fileName", name);
            Navigator.open(fragment.getActivity(), Navigator.BASE_URI + "/download", bundle);
        }
    }
}
