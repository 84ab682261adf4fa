package com.velvito.datagether.business.common;

import com.frodo.app.android.core.task.RequestTask;
import com.frodo.app.framework.net.NetworkRequest;
import com.frodo.app.framework.net.NetworkRequestBuilder;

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
     * Builds a GET request for /sys/getSaying and runs it on the host task runner. The RequestTask
     * delivers the response to the subscriber passed in.
     */
    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;
        final NetworkRequestBuilder builder = new NetworkRequestBuilder<>();
        builder.method = "GET";
        builder.path = "/sys/getSaying";
        final NetworkRequest request = builder.build();

        model.host.taskRunner.execute(new RequestTask(
                model.host.network,
                request,
                subscriber
        ));
    }
}
