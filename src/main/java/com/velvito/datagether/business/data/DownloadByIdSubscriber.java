/*
 * Runs on subscription: it packs the commodity id, price type, model type and name into a query
 * map. It then issues a GET to "/searchData/getDownLoadDataById", passing the subscriber so
 * ApiClient can deliver the response to it.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

final class DownloadByIdSubscriber implements rx.Observable.OnSubscribe {

    private final DataCenterModel model;

    private final String commodityName;

    private final int id;

    private final String modelType;

    private final String priceType;

    /**
     * The argument order is (model, id, priceType, modelType, commodityName).
     */
    DownloadByIdSubscriber(final DataCenterModel m, final int i, final String p, final String t, final String n) {
        model = m;
        id = i;
        priceType = p;
        modelType = t;
        commodityName = n;
    }

    @Override
    public final void call(Object t) {
        final rx.Subscriber subscriber = (rx.Subscriber) t;

        Map<String, String> argument = new HashMap<>();
        // The int id is stored as text, so 42 becomes "42".
        argument.put("id", "" + id);
        argument.put("priceType", priceType);
        argument.put("modelType", modelType);
        argument.put("commodityName", commodityName);
        ApiClient.requestGet(model.controller, "/searchData/getDownLoadDataById", argument, subscriber);
    }
}
