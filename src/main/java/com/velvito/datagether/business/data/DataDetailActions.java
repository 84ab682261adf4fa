package com.velvito.datagether.business.data;

import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.bean.LineInfoBean;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.DataListener;

import java.util.List;

final class DataDetailActions implements DataListener {

    final DataDetailFragment fragment;

    DataDetailActions(final DataDetailFragment f) {
        fragment = f;
    }

    /**
     * Tracks "sc" and then collects the fragment's current commodity. CollectShowLoadingAction opens the
     * loading dialog, and the result or error handler reports the outcome.
     */
    @Override
    public final void onLinesLoaded(final List<LineInfoBean> selected) {
        DataDetailFragment.reportAction(fragment, "sc");
        final BaseDialog loading = DialogFactory.createLoadingDialog(fragment.getActivity());
        fragment.model
                .collect(fragment.commodity.getType1(), "" + fragment.commodity.getId(),
                        fragment.commodity.getCommodityName())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new CollectShowLoadingAction(this, loading))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectResultAction(this, loading), new CollectErrorAction(this, loading));
    }

    @Override
    public final void onReset() {
        DataDetailFragment.reportAction(fragment, "xz");
        // Taken before the query, so the download step and the result handler measure from the
        // same start time.
        final long startTime = System.currentTimeMillis();
        fragment.model
                .queryWithArgs(fragment.commodity.getId(), fragment.commodity.getPriceType(),
                        fragment.commodity.getModelType(), fragment.commodity.getCommodityName())
                .flatMap(new TableDownloadFunc(this, startTime))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TableDownloadResultAction(this, startTime), new TableDownloadErrorAction(this));
    }

    /**
     * The download base is the fragment's base address plus "download/", so a base of "x/" gives
     * "x/download/". The base must end with "/". action, pageUrl and timestamp are
     * passed on to the share step.
     */
    @Override
    public final void onDataChanged(final String action, final String timestamp,
                              final String imageData, final String pageUrl) {
        String downloadDir = fragment.getMainController().cacheSystem.getCacheDirPath() + "download/";
        fragment.model
                .loadText(downloadDir, timestamp, imageData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShareDownloadAction(this, action, pageUrl, timestamp),
                        new ChartSaveErrorAction(this, action));
    }
}
