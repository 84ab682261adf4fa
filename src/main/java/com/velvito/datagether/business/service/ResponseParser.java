package com.velvito.datagether.business.service;

import java.io.IOException;

import okhttp3.ao;

import org.json.JSONException;

import com.velvito.datagether.common.AppUtils;

import rx.f_2;
import rx.internal.util.ScalarSynchronousObservable;

final class ResponseParser implements rx.b.f {
    final SpecialServiceModel model;

    ResponseParser(final SpecialServiceModel specialServiceModel) {
        this.model = specialServiceModel;
    }

    @Override public final Object a(final Object o) {
        return parseResponse((com.frodo.app.framework.f.k) o);
    }

    /**
     * Reads the body text and extracts its data field. Read or JSON failures become an error
     * stream instead of being thrown.
     */
    private static f_2<String> parseResponse(com.frodo.app.framework.f.k res) {
        final ao body = (ao) res.b;
        f_2<String> responseStream = null;
        try {
            responseStream = ScalarSynchronousObservable.a(AppUtils.parseDataField(body.string()));
        } catch (IOException | JSONException e) {
            responseStream = f_2.a(e);
        }
        return responseStream;
    }
}
