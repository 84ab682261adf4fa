/*
 * Background job for SuccessAction that does no work and returns true. onResult passes the value
 * to the subscriber's onNext, and onComplete ends the stream with onCompleted.
 */
package com.velvito.datagether.business.common;

import com.frodo.app.framework.task.BackgroundTask;

import rx.Subscriber;

final class SuccessTask extends BackgroundTask {

    final SuccessAction owner;
    final Subscriber subscriber;

    SuccessTask(final SuccessAction owner,
                final Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public Object doInBackground() {
        return true;
    }

    @Override
    public void onResult(final Object o) {
        subscriber.onNext(o);
    }

    @Override
    public void onComplete() {
        subscriber.onCompleted();
    }
}
