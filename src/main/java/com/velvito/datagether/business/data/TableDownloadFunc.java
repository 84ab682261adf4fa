/*
 * Mapping step in the table download chain. It takes the id emitted upstream, wraps it in a
 * one-element list, and asks the fragment's DataCenterModel to load it with the given timestamp
 * into a download folder under the cache directory. The model's return value is passed downstream.
 */
package com.velvito.datagether.business.data;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class TableDownloadFunc implements Func1 {
    final DataDetailActions fragmentRef;
    final long timestamp;

    TableDownloadFunc(DataDetailActions fragmentRef, long timestamp) {
        this.fragmentRef = fragmentRef;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call(Object o) {
        // "download/" is appended directly to the cache dir path with no separator inserted.
        String url = fragmentRef.fragment.getMainController().cacheSystem.getCacheDirPath() + "download/";
        List ids = new ArrayList<>();
        // The model call takes a list of ids, so the single emitted value is wrapped; the raw List
        // type accepts whatever object was emitted.
        ids.add(o);
        DataCenterModel model = this.fragmentRef.fragment.model;
        return model.loadWithTimestamp(url, timestamp, ids);
    }
}
