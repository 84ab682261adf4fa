package com.velvito.datagether.business.service;

import java.util.Map;
import java.util.Set;

import okhttp3.w;
import okhttp3.x;

final class RequestSubscriber implements rx.g {
    final SpecialServiceModel model;
    final Map params;
    final String url;

    RequestSubscriber(final SpecialServiceModel specialServiceModel, final Map map, final String url) {
        this.model = specialServiceModel;
        this.params = map;
        this.url = url;
    }

    /**
     * Each subscription builds a new POST from every params entry, with values cast to String. The
     * task then delivers the result to this subscriber, so each subscribe sends its own request.
     */
    @Override public final void a(final Object o) {
        final rx.o subscriber = (rx.o) o;
        x formBuilder = new x();

        for (String key : (Set<String>) params.keySet()) {
            formBuilder.a(key, (String) params.get(key));
        }

        w requestBody = formBuilder.a();

        com.frodo.app.framework.f.j requestBuilder = new com.frodo.app.framework.f.j<>();

        requestBuilder.a = "POST";
        requestBuilder.b = url;
        requestBuilder.c = requestBody;

        com.frodo.app.framework.f.i request = requestBuilder.a();

        model.a_3.a.a(new com.frodo.app.android.core.task.g(model.a_3.f, request, subscriber));
    }
}
