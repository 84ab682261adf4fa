/*
 * Observable source that, on subscription, wraps its path and the subscriber in a FileDeleteTask
 * and runs it on the model controller's task runner, which reports the outcome as a Boolean.
 */
package com.velvito.datagether.business.common;

import rx.Observable;
import rx.Subscriber;

/**
 * 删除文件
 */
public final class FileDeleteAction implements Observable.OnSubscribe {

    final CommonModel model;
    final String path;

    public FileDeleteAction(final CommonModel model,
                            final String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;

        FileDeleteTask task = new FileDeleteTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
