/*
 * On subscription, runs a SaveListTask on the controller's taskRunner to write the items to a
 * file. The task reads items, directory and fileName from the fields here.
 */
package com.velvito.datagether.business.data;

import java.util.List;

final class SaveListSubscriber implements rx.Observable.OnSubscribe {

    private final DataCenterModel model;

    final String directory;

    /**
     * Used as the file's base name: 123 becomes "123.tmp".
     */
    final long fileName;

    final List items;

    SaveListSubscriber(final DataCenterModel m, final List i, final String d, final long n) {
        model = m;
        items = i;
        directory = d;
        fileName = n;
    }

    @Override
    public final void call(Object t) {
        final rx.Subscriber subscriber = (rx.Subscriber) t;

        final SaveListTask task = new SaveListTask(this, subscriber);
        model.controller.taskRunner.execute(task);
    }
}
