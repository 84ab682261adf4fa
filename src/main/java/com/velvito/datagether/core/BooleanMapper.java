/*
 * Turns a GET Response into a single Boolean. The body text is read and its data field extracted,
 * and the result is emitted once before completion. A read failure or a JSON failure becomes an
 * error emission instead of a throw.
 */
package com.velvito.datagether.core;

import com.frodo.app.framework.net.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

import com.velvito.datagether.common.AppUtils;

final class BooleanMapper implements Func1 {
    private static Observable<Boolean> parseBoolean(Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        try {
            String jsonString = responseBody.string();
            String dataField = AppUtils.parseDataField(jsonString);
            // Only a case-insensitive "true" yields true; anything else, null included, yields
            // false.
            boolean success = Boolean.parseBoolean(dataField);
            return ScalarSynchronousObservable.create(success);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object obj) {
        return parseBoolean((Response) obj);
    }
}
