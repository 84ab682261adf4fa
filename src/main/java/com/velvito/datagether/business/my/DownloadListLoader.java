/*
 * Wraps a directory scan as an RxJava source. Each subscription puts the subscriber into a new
 * DownloadListTask and hands that task to the controller's taskRunner, which reports results back
 * through the subscriber.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.task.BackgroundTask;

import rx.Observable;
import rx.Subscriber;

final class DownloadListLoader implements Observable.OnSubscribe {
    final UserModel model;
    final String path;

    DownloadListLoader(UserModel model, String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public final void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        BackgroundTask task = new DownloadListTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
