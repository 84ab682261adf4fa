/*
 * On subscription, wraps itself and the subscriber in a SaveBitmapTask and runs it on the
 * controller's taskRunner. The task reads the three package-visible fields below.
 */
package com.velvito.datagether.business.data;

final class SaveBitmapSubscriber implements rx.Observable.OnSubscribe {

    private final DataCenterModel model;

    final String directory;

    final String fileName;

    final String imageData;

    SaveBitmapSubscriber(final DataCenterModel m, final String i, final String d, final String n) {
        model = m;
        imageData = i;
        directory = d;
        fileName = n;
    }

    @Override
    public final void call(Object t) {
        final rx.Subscriber subscriber = (rx.Subscriber) t;

        final SaveBitmapTask task = new SaveBitmapTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
