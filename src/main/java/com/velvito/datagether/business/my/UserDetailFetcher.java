/*
 * Func1 that turns an HTTP Response into an Observable of UserDetailBean for the flatMap in
 * MyInfoLoader. It reads the okhttp body as text, extracts the data field with
 * AppUtils.parseDataField, and converts that JSON with JsonConverter into a single-value
 * Observable.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.UserDetailBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class UserDetailFetcher implements rx.functions.Func1 {
    final UserModel model;

    UserDetailFetcher(UserModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object response1) {
        return fetchUserDetail((Response) response1);
    }

    private static Observable<UserDetailBean> fetchUserDetail(Response response1) {
        ResponseBody responseBody = (ResponseBody) response1.body;
        Observable<UserDetailBean> result;
        try {
            // ResponseBody.string() reads the whole body and closes it, so the body can be read
            // only once.
            String json = responseBody.string();
            json = AppUtils.parseDataField(json);
            result = ScalarSynchronousObservable.create(JsonConverter.fromJson(json, UserDetailBean.class));
        } catch (IOException | JSONException e) {
            // Read and parse failures become an error Observable, so flatMap passes them on as
            // onError and MyInfoErrorHandler logs them.
            result = Observable.error(e);
        }
        return result;
    }
}
