package com.velvito.datagether.business.message;

import com.frodo.app.android.core.util.JsonUtils;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.MessageBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.f_2;
import rx.internal.util.ScalarSynchronousObservable;

final class ResponseParser implements rx.b.f {
    final MessageModel model;

    ResponseParser(MessageModel messageModel) {
        this.model = messageModel;
    }

    @SuppressWarnings("unchecked")
    private f_2<List<MessageBean>> parseResponse(Response response) {
        ResponseBody body = (ResponseBody) response.body;
        f_2 result = null;
        try {
            result = ScalarSynchronousObservable
                    .a((List) JsonUtils.fromJson(AppUtils.parseDataField(body.string()), (new MessageListTypeToken(this)).getType()));
        } catch (IOException | JSONException e) {
            result = f_2.a(e);
        }

        return result;
    }

    @Override
    public final Object a(Object response) {
        return this.parseResponse((Response) response);
    }
}
