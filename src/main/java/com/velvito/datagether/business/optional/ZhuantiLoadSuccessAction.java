package com.velvito.datagether.business.optional;

import java.util.ArrayList;
import java.util.List;

final class ZhuantiLoadSuccessAction implements rx.functions.Action1<Object> {
    final ZhuantiCollectListener listener;

    ZhuantiLoadSuccessAction(final ZhuantiCollectListener baseTableListener) {
        listener = baseTableListener;
    }

    /**
     * Wraps the single loaded table in a one-element list for downloadFiles. selectedFigureType must
     * still be set when this arrives.
     */
    @Override public final void call(final Object o) {
        final List tableBeans = new ArrayList();
        tableBeans.add(o);
        OptionalFragment.downloadFiles(listener.fragment, listener.fragment.selectedFigureType.displayName,
                "zhuanti",
                tableBeans);
    }
}
