// Stand-in for the missing com.frodo.app framework: sends a request and hands the response to a subscriber.
package com.frodo.app.android.core.task;

import com.frodo.app.framework.net.NetworkTransport;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.Response;
import com.frodo.app.framework.task.BackgroundTask;

import rx.Subscriber;

public class NetworkTask extends BackgroundTask {

    final NetworkTransport transport;

    final Request request;

    final Subscriber<? super Response> subscriber;

    public NetworkTask(final NetworkTransport transport, final Request request,
                       final Subscriber<? super Response> subscriber) {
        this.transport = transport;
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public Object doInBackground() throws Exception {
        return transport.execute(request);
    }

    @Override
    public void onResult(final Object result) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext((Response) result);
        }
    }

    @Override
    public void onComplete() {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    /**
     * A failed request reaches the subscriber as its error only.
     */
    @Override
    public void onError(final Throwable throwable) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(throwable);
        }
    }
}
