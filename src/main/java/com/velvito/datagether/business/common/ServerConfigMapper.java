/*
 * Turns the raw response of the first-load request into a one-item ServerConfigBean stream. It
 * extracts the body's data field and deserializes it with the Type that ServerConfigType captures.
 */
package com.velvito.datagether.business.common;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.ServerConfigBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class ServerConfigMapper implements rx.functions.Func1 {
    final CommonModel commonModel;

    ServerConfigMapper(CommonModel commonModel) {
        this.commonModel = commonModel;
    }

    private Observable<ServerConfigBean> parseServerConfig(com.frodo.app.framework.net.Response response) {
        ResponseBody body = (ResponseBody) response.body;
        try {
            // string() consumes the body, which still works because ResponseInterceptor read only
            // a buffered copy.
            final String jsonString = AppUtils.parseDataField(body.string());
            ServerConfigBean serverConfig = com.frodo.app.android.core.toolbox.JsonConverter.fromJson(
                    jsonString, new ServerConfigType(this).getType());
            return ScalarSynchronousObservable.create(serverConfig);
        } catch (IOException | JSONException e) {
            // Read or parse errors become an error Observable, so they reach
            // ServerConfigErrorAction instead of being thrown.
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parseServerConfig((com.frodo.app.framework.net.Response) response);
    }
}
