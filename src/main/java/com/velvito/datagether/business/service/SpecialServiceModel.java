/*
 * Model behind the special-service screen; requestData posts form parameters to a url and emits
 * the response's data field as a string, with a new request sent on each subscription.
 */
package com.velvito.datagether.business.service;

import com.frodo.app.framework.controller.AbstractModel;

import java.util.Map;

import rx.Observable;

public class SpecialServiceModel extends AbstractModel {
    public SpecialServiceModel(final com.frodo.app.framework.controller.MainController controller) {
        super(controller);
    }

    final Observable<String> requestData(final String url, final Map<String, String> params) {
        return Observable.create(new RequestSubscriber(this, params, url)).flatMap(new ResponseParser(this));
    }
}
