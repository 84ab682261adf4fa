/*
 * Starts a GET request for a commodity's price data each time the observable is subscribed and
 * passes the response to that subscriber.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class PriceRequestSubscriber implements Observable.OnSubscribe {
    final String commodityName;
    final long endTime;
    final OptionalModel model;
    final long startTime;

    PriceRequestSubscriber(OptionalModel optionalModel, String s) {
        super();
        model = optionalModel;
        commodityName = s;
        // Zero means no time bound; this constructor leaves both bounds unset.
        startTime = 0L;
        endTime = 0L;
    }

    @Override
    public final void call(Object subscriberObject) {
        Subscriber subscriber = (Subscriber) subscriberObject;
        Map<String, String> params = new HashMap<>();
        params.put("commodityName", commodityName);

        // Time bounds are sent only when non-zero, so with both at zero the query holds just
        // commodityName.
        if (startTime != 0L) {
            params.put("startTime", String.valueOf(startTime));
        }
        if (endTime != 0L) {
            params.put("endTime", String.valueOf(endTime));
        }
        ApiClient.requestGet(model.controller, "/customization/getIcispricedata", params, subscriber);
    }
}
