package com.velvito.datagether.business.common;

import com.frodo.app.android.core.task.NetworkTask;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.RequestBuilder;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求一句语录
 */
public final class SayingFetcher implements Observable.OnSubscribe {

    final CommonModel model;

    public SayingFetcher(final CommonModel model) {
        this.model = model;
    }

    /**
     * Builds a GET request for /sys/getSaying and runs it on the host task runner. The NetworkTask
     * delivers the response to the subscriber passed in.
     */
    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;
        final RequestBuilder builder = new RequestBuilder<>();
        builder.method = "GET";
        builder.url = "/sys/getSaying";
        final Request request = builder.build();

        model.controller.taskRunner.execute(new NetworkTask(
                model.controller.networkTransport,
                request,
                subscriber
        ));
    }
}
