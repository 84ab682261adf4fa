/*
 * Observable source that, on subscription, runs a SuccessTask on the model controller's task
 * runner, so the subscriber receives true from that task.
 */
package com.velvito.datagether.business.common;

import rx.Observable;
import rx.Subscriber;

/**
 * 成功
 */
public final class SuccessAction implements Observable.OnSubscribe {

    final CommonModel model;

    public SuccessAction(final CommonModel model) {
        this.model = model;
    }

    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;

        SuccessTask task = new SuccessTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
