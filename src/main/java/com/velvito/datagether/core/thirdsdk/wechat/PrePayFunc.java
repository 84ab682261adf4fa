package com.velvito.datagether.core.thirdsdk.wechat;

import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.PrePayBean;

import java.io.IOException;

import okhttp3.ao;

import org.json.JSONException;

import rx.f_2;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Maps the /weixin/pay response to an observable of PrePayBean; read and JSON errors are returned
 * instead of thrown.
 */
public final class PrePayFunc implements rx.b.f {
    final WechatShareController owner;

    public PrePayFunc(WechatShareController owner) {
        this.owner = owner;
    }

    private f_2<PrePayBean> parsePrePay(com.frodo.app.framework.f.k response) {
        ao responseBody = (ao) response.b;
        try {
            final String jsonString = responseBody.string();
            // The bean comes from the data field of the JSON, not from the whole body.
            final String data = AppUtils.parseDataField(jsonString);
            final PrePayBean body = (PrePayBean) com.frodo.app.android.core.g.d.a(data, new PrePayTypeToken(this).b);
            return ScalarSynchronousObservable.a(body);
        } catch (IOException | JSONException e) {
            return f_2.a(e);
        }
    }

    @Override
    public final Object a(Object response) {
        return parsePrePay((com.frodo.app.framework.f.k) response);
    }
}
