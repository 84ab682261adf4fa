/*
 * Rx function that reads a Response body, extracts a section with AppUtils.parseDataField, and
 * parses that into a PrePayBean emitted as a single value.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.PrePayBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class PrePayFunc implements rx.functions.Func1 {
    final WechatShareController owner;

    public PrePayFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private Observable<PrePayBean> parsePrePay(com.frodo.app.framework.net.Response response) {
        ResponseBody responseBody = (ResponseBody) response.body;
        try {
            final String jsonString = responseBody.string();
            final String data = AppUtils.parseDataField(jsonString);
            // PrePayTypeToken supplies the full PrePayBean Type to the JSON converter, and the
            // result is cast back to PrePayBean.
            final PrePayBean body = (PrePayBean) com.frodo.app.android.core.toolbox.JsonConverter.fromJson(data, new PrePayTypeToken(this).getType());
            return ScalarSynchronousObservable.create(body);
        } catch (IOException | JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public final Object call(Object response) {
        return parsePrePay((com.frodo.app.framework.net.Response) response);
    }
}
