/*
 * Chart-panel callbacks for the "zhuanti" kind, keyed by the item at the fragment's current
 * position. A reset queries DataCenterModel for the selected figure type; on success
 * ZhuantiLoadSuccessAction downloads that single table, and failures go to ZhuantiLoadErrorAction.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.business.data.DataCenterModel;
import com.velvito.datagether.core.bean.LineInfoBean;
import com.velvito.datagether.view.DataListener;

import java.util.List;

final class ZhuantiCollectListener implements DataListener {
    final OptionalFragment fragment;
    final List items;

    ZhuantiCollectListener(final OptionalFragment optionalFragment, final List strings) {
        fragment = optionalFragment;
        items = strings;
    }

    @Override public final void onReset() {
        // selectedFigureType must be non-null here, since its id is read directly.
        fragment.getMainController().modelFactory.getOrCreate(DataCenterModel.class.getCanonicalName(),
                DataCenterModel.class, fragment.getMainController())
                .queryWithArgs(fragment.selectedFigureType.id,
                        "02",
                        "",
                        (String) items.get(fragment.currentPosition))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ZhuantiLoadSuccessAction(this), new ZhuantiLoadErrorAction(this));
    }

    @Override public final void onDataChanged(final String action, final String timestamp, final String imageData, final String pageUrl) {
        OptionalFragment.downloadFile(fragment, (String) items.get(fragment.currentPosition), "zhuanti", action, timestamp, imageData, pageUrl);
    }

    @Override public final void onLinesLoaded(final List<LineInfoBean> figures) {
        OptionalFragment.addToDataCenter(fragment, (String) items.get(fragment.currentPosition),
                "02",
                fragment.selectedFigureType == null ? "" : fragment.selectedFigureType.id + "");
    }
}
