/*
 * Func1 that turns an HTTP Response into an Observable of ScoreBean, which fits flatMap. It reads
 * the okhttp body as text, extracts the data field with AppUtils.parseDataField, and converts that
 * JSON with JsonConverter into a single-value Observable.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.ScoreBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class ScoreFetcher implements rx.functions.Func1 {
    final UserModel model;

    ScoreFetcher(UserModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object response) {
        return fetchScore((Response) response);
    }

    private static Observable<ScoreBean> fetchScore(Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        Observable<ScoreBean> result;
        try {
            // ResponseBody.string() reads the whole body and closes it, so the body can be read
            // only once.
            String json = responseBody.string();
            json = AppUtils.parseDataField(json);
            result = ScalarSynchronousObservable.create(JsonConverter.fromJson(json, ScoreBean.class));
        } catch (IOException | JSONException e) {
            // Read and parse failures become an error Observable, so a flatMap passes them on as
            // onError instead of throwing.
            result = Observable.error(e);
        }
        return result;
    }
}
