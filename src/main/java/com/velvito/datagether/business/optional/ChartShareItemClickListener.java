/*
 * Holds the DownloadSuccessAction that created it so it can read that action's fragment, name and
 * page address at tap time, along with the image path saved for this share.
 */
package com.velvito.datagether.business.optional;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap in the share list by passing the tapped position, the commodity name, the saved
 * image and the chart page address to OptionalFragment.share.
 */
final class ChartShareItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadSuccessAction action;
    final String imagePath;

    ChartShareItemClickListener(final DownloadSuccessAction successAction, final String path) {
        action = successAction;
        imagePath = path;
    }

    /**
     * The parent, view and row id are ignored; only the position tells share which list item was
     * chosen.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The second text is "慧览 <name> 分享"; name "A" gives "慧览 A 分享".
        OptionalFragment.share(action.fragment, position, action.name,
                String.format("慧览 %s 分享", action.name), imagePath, action.pageUrl);
    }
}
