/*
 * Turns a GET Response into one UserDetailBean for fetchUserDetail. The body text is read and its
 * data field extracted, and that JSON object is converted to the bean class. The bean is emitted
 * once and the stream completes, while read or JSON failures are emitted as an error.
 */
package com.velvito.datagether.core;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.core.bean.UserDetailBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

import com.velvito.datagether.common.AppUtils;

final class UserDetailMapper implements Func1 {
    private static Observable<UserDetailBean> parseUserDetail(Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        try {
            String jsonString = responseBody.string();
            String dataString = AppUtils.parseDataField(jsonString);
            UserDetailBean dataBean =
                    JsonConverter.fromJson(dataString, UserDetailBean.class);
            return ScalarSynchronousObservable.create(dataBean);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object obj) {
        return parseUserDetail((Response) obj);
    }
}
