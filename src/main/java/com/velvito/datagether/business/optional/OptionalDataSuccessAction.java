/*
 * Success handler for the commodity-group load: closes the dialog, caches the list on disk, stores
 * it in the model, then builds the pages and binds their listeners. Pages are loaded before
 * bindPageListeners runs, so the listeners attach to pages that already exist.
 */
package com.velvito.datagether.business.optional;

import com.frodo.app.framework.cache.Cache;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

final class OptionalDataSuccessAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final BaseDialog dialog;

    OptionalDataSuccessAction(final OptionalFragment optionalFragment, final BaseDialog baseDialog) {
        fragment = optionalFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        final List commodityGroups = (List) o;
        dialog.dialog.dismiss();

        // The cache key is the encoded endpoint path, so a reader finds this entry only by
        // encoding the same path.
        final String uri = SystemUtils.toBase64Alphanumeric("/customization/getCustomizationData");
        fragment.getMainController(). cacheSystem.put(uri, commodityGroups, Cache.Type.DISK);
        fragment.model.commodityNames = commodityGroups;
        ((OptionalPageView) fragment.uiView).loadPages(commodityGroups, fragment.currentIndex);
        OptionalFragment.bindPageListeners(fragment, commodityGroups);
    }
}
