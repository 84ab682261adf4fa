package com.velvito.datagether.business.data;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap in the share list by passing the tapped position, the commodity names and the
 * share title to DataDetailFragment.shareTo.
 */
final class DataDetailShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDownloadAction outerHolder;
    final String shareTitle;

    DataDetailShareItemClickListener(ShareDownloadAction holder, String shareTitle) {
        outerHolder = holder;
        this.shareTitle = shareTitle;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        final DataDetailFragment fragment = outerHolder.fragment.fragment;
        // The second text is "慧览 <commodityName> - <displayName> 分享"; names "A" and "B" give "慧览 A
        // - B 分享".
        DataDetailFragment.shareTo(fragment, position,
                fragment.commodity.getDisplayName(),
                String.format("慧览 %s - %s 分享", fragment.commodity
                        .getCommodityName(), fragment.commodity
                        .getDisplayName()), shareTitle, outerHolder.name);
    }
}
