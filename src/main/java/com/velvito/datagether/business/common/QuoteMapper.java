/*
 * Mapping function that takes a framework Response, reads its body as text, extracts the data
 * field through AppUtils and converts that JSON into a QuoteBean. The result is itself an
 * Observable: one item on success, or an error Observable when reading or parsing fails.
 */
package com.velvito.datagether.business.common;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.common.AppUtils;
import com.velvito.datagether.core.bean.QuoteBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * 解析一句语录
 */
public final class QuoteMapper implements Func1 {

    final CommonModel model;

    public QuoteMapper(final CommonModel model) {
        this.model = model;
    }

    private static Observable<QuoteBean> parseQuote(final Response response) {
        final ResponseBody body = (ResponseBody) response.body;
        Observable result;
        try {
            // OkHttp's string() reads the whole body and closes it, so the body can be consumed
            // only once.
            final String json = AppUtils.parseDataField(body.string());
            final QuoteBean quote = JsonConverter.fromJson(
                    json,
                    QuoteBean.class
            );
            result = ScalarSynchronousObservable.create(quote);
        } catch (IOException | JSONException e) {
            // Read and parse failures are passed downstream as an error instead of being thrown to
            // the caller.
            result = Observable.error(e);
        }

        return result;
    }

    @Override
    public Object call(final Object o) {
        return parseQuote((Response) o);
    }
}
