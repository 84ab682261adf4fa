/*
 * Starts a GET request for the topic figure types each time the observable is subscribed, with the
 * given query parameters, and hands the result to that subscriber through ApiClient.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.ApiClient;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class FigureTypeRequestSubscriber implements Observable.OnSubscribe {
    final Map params;
    final OptionalModel model;

    FigureTypeRequestSubscriber(OptionalModel optionalModel, Map map) {
        super();
        model = optionalModel;
        params = map;
    }

    @Override
    public final void call(Object subscriberObject) {
        Subscriber subscriber = (Subscriber) subscriberObject;
        ApiClient.requestGet(model.controller,
                "/customization/getZhuanTIFigureType",
                params,
                subscriber);
    }
}
