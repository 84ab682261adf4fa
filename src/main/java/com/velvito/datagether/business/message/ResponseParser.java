/*
 * Turns a network Response into an Observable of the message list. It reads the body as text,
 * passes it through AppUtils.parseDataField, and converts the result using the
 * MessageListTypeToken type.
 */
package com.velvito.datagether.business.message;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.MessageBean;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

final class ResponseParser implements rx.functions.Func1 {
    final MessageModel model;

    ResponseParser(MessageModel messageModel) {
        this.model = messageModel;
    }

    @SuppressWarnings("unchecked")
    private Observable<List<MessageBean>> parseResponse(Response response) {
        // Assumes that response.body holds an OkHttp ResponseBody. Its string() consumes the body,
        // so it is read only once here.
        ResponseBody body = (ResponseBody) response.body;
        Observable result;
        try {
            // A successful parse becomes a single-item Observable that emits the list and then
            // completes.
            result = ScalarSynchronousObservable
                    .create((List) JsonConverter.fromJson(AppUtils.parseDataField(body.string()), (new MessageListTypeToken(this)).getType()));
        } catch (IOException | JSONException e) {
            // Read and JSON failures become an error Observable, so the subscriber's error action
            // runs instead of an exception escaping flatMap.
            result = Observable.error(e);
        }

        return result;
    }

    @Override
    public final Object call(Object response) {
        return this.parseResponse((Response) response);
    }
}
