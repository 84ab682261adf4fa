/*
 * flatMap step of SpecialServiceModel.requestData: reads the response body as text, extracts its
 * data field with AppUtils.parseDataField, and emits that as a single value. Read or JSON failures
 * become an error stream instead of a thrown exception, so subscribers see them through onError.
 */
package com.velvito.datagether.business.service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import com.velvito.datagether.common.AppUtils;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class ResponseParser implements rx.functions.Func1 {
    final SpecialServiceModel model;

    ResponseParser(final SpecialServiceModel specialServiceModel) {
        this.model = specialServiceModel;
    }

    @Override public final Object call(final Object o) {
        return parseResponse((com.frodo.app.framework.net.Response) o);
    }

    private static Observable<String> parseResponse(com.frodo.app.framework.net.Response res) {
        // string() consumes the body, so it can be read only once per response.
        final ResponseBody body = (ResponseBody) res.body;
        Observable<String> responseStream = null;
        try {
            responseStream = ScalarSynchronousObservable.create(AppUtils.parseDataField(body.string()));
        } catch (IOException | JSONException e) {
            responseStream = Observable.error(e);
        }
        return responseStream;
    }
}
