/*
 * Success handler for one commodity page. It receives PageDataCombiner's three-part list, writes
 * each part to the disk cache under a key built from its request path and the commodity name,
 * builds the chart address and passes everything to the page through bindPageData. The dialog is
 * closed and the refresh stopped along the way, which ends the loading state that
 * ShowLoadingAction and the pull gesture began.
 */
package com.velvito.datagether.business.optional;

import com.frodo.app.framework.cache.Cache;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

/**
 * Success handler for one commodity page. It closes the progress dialog, caches each part on disk
 * under the keys the offline branch of loadCommodityDetail reads, then binds the page.
 */
final class PriceDataCallback implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final BaseDialog dialog;
    final int position;

    PriceDataCallback(final OptionalFragment optionalFragment, final BaseDialog baseDialog, final int position) {
        fragment = optionalFragment;
        dialog = baseDialog;
        this.position = position;
    }

    @Override public final void call(final Object o) {
        // The parts come in the order PageDataCombiner gives: sheet rows, figure types, choices.
        final List pageData = (List) o;
        dialog.dialog.dismiss();

        // position indexes commodityNames and the screen's pages alike, so both lists must be in
        // the same order.
        final String name = fragment.model.commodityNames.get(position);
        final Cache cache = fragment.getMainController().cacheSystem;
        // Each key pairs the request path that produced the part with the commodity name, so
        // different commodities never share an entry.
        cache.put(OptionalFragment.buildCommodityUrl("/customization/getIcispricedata", name), pageData.get(0), Cache.Type.DISK);
        cache.put(OptionalFragment.buildCommodityUrl("/customization/getZhuanTIFigureType", name), pageData.get(1), Cache.Type.DISK);
        cache.put(OptionalFragment.buildCommodityUrl("/searchData/getOmnibus", name), pageData.get(2), Cache.Type.DISK);

        // The same chart address as offline: "<host>/htmlData/getPrice?id=&commodityName=<name>&firstClass=".
        final String address = String.format("%s?id=%s&commodityName=%s&firstClass=%s",
                fragment.getMainController().config.getServerConfiguration().host + "/htmlData/getPrice", "", name, "");
        ((OptionalPageView) fragment.uiView).stopRefresh();
        ((OptionalPageView) fragment.uiView).bindPageData(position, address,
                (List) pageData.get(0), (List) pageData.get(1), (List) pageData.get(2));
    }
}
